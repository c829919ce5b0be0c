/*
 * Base activity with a title bar that ties a presenter to the activity lifecycle. The subclass
 * builds the presenter in createPresenter, and onDestroy detaches it from the view. The inherited
 * context, tag and loading dialog are also exposed through public methods.
 */
package com.iot.glb.base.mvp;

import android.content.Context;
import android.os.Bundle;

import com.iot.glb.base.BaseTitleActivity;

/**
 * 功能：带标题栏的MVPActivity基类。
 */
public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseTitleActivity {

    public T presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //获取具体的Presenter对象。
        presenter = createPresenter();
        // The presenter is assigned before the parent onCreate runs, so it already exists during
        // that call.
        super.onCreate(savedInstanceState);
    }

    /**
     * Activity中创建具体的Presenter对象。
     */
    public abstract T createPresenter();

    /**
     * 获取创建的Presenter对象。
     */
    public T getPresenter() {
        return presenter;
    }

    /**
     * createPresenter must not return null, because this method calls detachView on the result.
     */
    @Override
    protected void onDestroy() {
        //释放Presenter对象。
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * 获取当前的context对象。
     */
    public Context getContext() {
        return context;
    }

    /**
     * 显示加载框。
     */
    public void showLoading3() {
        showLoadingDialog();
    }

    /**
     * 隐藏加载框。
     */
    public void hideLoading() {
        hideLoadingDialog();
    }

    public String getViewTag() {
        return tag;
    }
}
