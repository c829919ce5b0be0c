/*
 * Base for presenters that hold one view reference. The constructor attaches the view, and
 * detachView clears it when the owning screen is destroyed. Small helpers test text fields and
 * show toasts using a caller-supplied Context.
 */
package com.iot.glb.base.mvp;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

/**
 *  功能：Presenter层的基类。<P/>
 */
public abstract class BasePresenter<T extends BaseView> {

	//获取到具体的View对象（Activity或者Fragment）。
	public T view;

	/**
	 * The view is attached at construction, so getView is non-null until detachView runs.
	 */
	public BasePresenter(T view) {
        attachView(view);
    }

    /**
     * 绑定View对象。
     */
    public void attachView(T view) {
        this.view = view;
    }

    /**
     * 释放检测的View对象。
     */
    public void detachView() {
        // After this, getView returns null, so later callbacks must check for it.
        this.view = null;
    }

    public T getView() {
        return view;
    }

    /**
     * 验证给定的文本控件的值是否为空。
     */
    protected boolean isEmpty(TextView textView) {
        // Only null or zero-length text counts as empty. A field holding a single space has length
        // 1, so the result is false.
        return TextUtils.isEmpty(textView.getText().toString());
    }

    /**
     * Toast显示短文本信息。
     */
    protected void showShortToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Toast长时间显示文本信息。
     */
    protected void showLongToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

}
