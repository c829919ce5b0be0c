/*
 * Base fragment with a title bar that creates its presenter in onCreate and detaches it in
 * onDestroy. It exposes the host activity as the context and wraps the inherited loading calls.
 */
package com.iot.glb.base.mvp;

import android.content.Context;
import android.os.Bundle;

import com.iot.glb.base.BaseTitleFragment;

/**
 * 功能：带标题栏的MVPFragment基类。
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseTitleFragment {

    protected T presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Unlike the activity bases, the presenter is assigned after the parent onCreate, so it is
        // still null during that call.
        super.onCreate(savedInstanceState);
        //创建具体的Presenter。
        presenter = createPresenter();
    }

    /**
     * Fragment中创建具体的Presenter对象。
     */
    public abstract T createPresenter();

    /**
     * 获取创建的Presenter对象。
     */
    public T getPresenter() {
        return presenter;
    }

    @Override
    public Context getContext() {
        // Returns the inherited activity field rather than the framework's own context lookup.
        return activity;
    }

    public void showLoading2() {
        showLoading();
    }

    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onDestroy() {
        //释放Presenter对象。
        presenter.detachView();
        super.onDestroy();
    }

    public String getFragmentTag() {
        return tag;
    }
}
