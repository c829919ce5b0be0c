/*
 * Base fragment without a title bar that creates its presenter after the parent onCreate and
 * detaches it in onDestroy. Loading calls map to the inherited showLoading and dismissLoading
 * methods.
 */
package com.iot.glb.base.mvp;

import android.content.Context;
import android.os.Bundle;

import com.iot.glb.base.BasePostDelayFragment;

/**
 * 功能：无标题栏的MVPFragment基类。
 */
public abstract class BaseMvpNoTitleFragment<T extends BasePresenter> extends BasePostDelayFragment {
    protected T presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is null until the parent onCreate returns.
        presenter = createPresenter();
    }

    public abstract T createPresenter();

    public T getPresenter() {
        return presenter;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    public String getViewTag() {
        return tag;
    }

    /**
     * 显示加载框并设置提示文字。
     */
    public void showLoading3() {
        showLoading();
        // The message is set after the dialog is shown, replacing whatever text it started with.
        setLoadingMessage("正在奋力加载中...");
    }

    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
