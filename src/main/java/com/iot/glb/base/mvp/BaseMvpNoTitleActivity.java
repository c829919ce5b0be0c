/*
 * Base activity without a title bar that holds a presenter for the activity's lifetime.
 * createPresenter runs before the parent onCreate, and onDestroy detaches the presenter before
 * parent teardown. The context is exposed as getActivityContext, and the inherited tag and loading
 * dialog are wrapped.
 */
package com.iot.glb.base.mvp;

import android.content.Context;
import android.os.Bundle;

import com.iot.glb.base.BaseStaticActivity;

/**
 *  功能：无标题栏的MVPActivity基类。
 */

public abstract class BaseMvpNoTitleActivity<T extends BasePresenter> extends BaseStaticActivity {

    public T presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //获取具体的Presenter对象。
        presenter = createPresenter();
        // Assigning the presenter first lets the parent onCreate run with it already set.
        super.onCreate(savedInstanceState);
    }


    /**
     * Activity中创建具体的Presenter对象。
     */
    public abstract T createPresenter();

    @Override
    protected void onResume() {
        // This only delegates to the parent.
        super.onResume();
    }

    /**
     * 获取创建的Presenter对象。
     */
    public T getPresenter() {
        return presenter;
    }


    @Override
    protected void onDestroy() {
        //释放Presenter对象。
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * 获取当前的context对象。
     */
    public Context getActivityContext() {
        return context;
    }

    public void showLoading() {

        showLoadingDialog();
    }

    public void hideLoading() {

        hideLoadingDialog();
    }

    /**
     * Returns the inherited tag field unchanged.
     */
    public String getTag() {
        return tag;
    }

}
