package com.iot.glb.base.mvp;

import android.content.Context;

/**
 *  功能：View层的基类,Activity和Fragment都会实现此接口。<P/>
 */
public interface BaseView {

	Context getContext();

	/**
	 * BaseMvpActivity and BaseMvpNoTitleFragment provide a method of this name.
	 */
	String getViewTag();

	/**
	 * The request tag for the presenter's calls (an activity's simple class name).
	 */
	String getTag();

	void showLoading3();

	void hideLoading();

	void showError(int errorCode,String errorMsg);
}
