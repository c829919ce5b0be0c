/*
 * Callbacks an organ uses to reach its host screen: context and token for requests, loading dialog
 * and toasts, click statistics, navigation including login, and success tests for the three reply
 * shapes.
 */
package com.iot.glb.ui.loan.api.organ1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.BaseResultListNoPage;

import java.util.Map;

public interface IOrganView {
    Context getContext();

    String getToken();


    void showLoadingDialog();

    void hideLoadingDialog();

    void setDialogCannotCansel(boolean cancelable);

    void showToastShort(String msg);

    /**
     * Both organ classes pass a ClickBtNameAndvalue code first, then a label made of page title,
     * "_" and button name ("" without a page map), an empty position, and a product tag or id.
     */
    void loadStatic(String url, String title, String position, String productTag);

    Map<String, String> getPageUrl();


    void startActivityNeedResult(Class<? extends Activity> aClass, Bundle bundle, int requestCode);

    void showToastLong(String msg);

    void startActivity(Class<? extends Activity> aClass, Bundle bundle);

    void showLoginPage();

    void finish();

    void startActivitywithnoBundle(Class<? extends Activity> aClass);

    boolean isSuccess(BaseResult<? extends Object> result);

    void startActivityForResult(Intent intent, int code);

    boolean isSuccessList(BaseResultList<? extends Object, ? extends Object> result);


    boolean isSuccessListNoPage(BaseResultListNoPage<? extends Object, ? extends Object> result);
}
