/*
 * Fragment counterpart of the activity reporting base, sharing the application-wide UserBehavior.
 * initData fills it as a "view" for this page but sends nothing. The two loadStatic overloads send
 * "click" events and loadStaticView sends "view" events, each rewriting the fields that vary
 * before the request.
 */
package com.iot.glb.base;

import android.os.Bundle;

import com.iot.glb.CreditApplication;
import com.iot.glb.bean.UserBehavior;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.utils.AppUtil;

import java.util.Map;

/**
 * initData must run before any load method, because the behavior object is obtained there.
 */
public abstract class BaseStaticFragment extends BasePermissionFragment {

    protected Map<String, String> pageUrl;
    protected UserBehavior userBehavior;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Page info is looked up by the fragment tag; a null result gives an empty url and title.
        pageUrl = getPageInfo(tag);
        // The object is used without a null check, so the application must already hold one.
        userBehavior = CreditApplication.getInstance().getUserBehavior();
        userBehavior.setUrl(pageUrl == null ? "" : pageUrl.get("url"));
        userBehavior.setNetworktype(AppUtil.getActiveNetworkType(activity));
        userBehavior.setReferrer(CreditApplication.getInstance().getReferrer());
        userBehavior.setInnermedia(UserInfoPref.getInstance().getStaticMediaCode());
        userBehavior.setGyro(CreditApplication.getInstance().getGyro());
        userBehavior.setTitle(getPageInfo(tag) == null ? "" : getPageInfo(tag).get("title"));
        userBehavior.setEtype("view");
        userBehavior.setPosition("");
        // Fragments always start with an empty product tag; unlike the activity, they do not read
        // one from arguments.
        userBehavior.setProducttag("");
    }

    /**
     * Click with no position or product tag, sent with the fragment's activity as context and no
     * handler, so no reply reaches the fragment.
     */
    protected void loadStatic(String url, String title) {
        userBehavior.setEtype("click");
        userBehavior.setUrl(url);
        userBehavior.setTitle(title);
        userBehavior.setPosition("");
        userBehavior.setInnermedia(UserInfoPref.getInstance().getStaticMediaCode());
        userBehavior.setProducttag("");
        userBehavior.setReferrer(CreditApplication.getInstance().getReferrer());
        HttpRequestUtils.loadUserBehavor(userBehavior, activity, null, tag, 888888);
    }

    /**
     * Reports a view of content that appears within the fragment after initData.
     */
    protected void loadStaticView(String url, String title) {
        userBehavior.setEtype("view");
        userBehavior.setUrl(url);
        userBehavior.setTitle(title);
        userBehavior.setPosition("");
        userBehavior.setInnermedia(UserInfoPref.getInstance().getStaticMediaCode());
        userBehavior.setProducttag("");
        userBehavior.setReferrer(CreditApplication.getInstance().getReferrer());
        HttpRequestUtils.loadUserBehavor(userBehavior, activity, null, tag, 888888);
    }

    /**
     * Click carrying the list position and product tag given by the caller.
     */
    protected void loadStatic(String url, String title, String position, String productTag) {
        userBehavior.setEtype("click");
        userBehavior.setUrl(url);
        userBehavior.setTitle(title);
        userBehavior.setInnermedia(UserInfoPref.getInstance().getStaticMediaCode());
        userBehavior.setPosition(position);
        userBehavior.setProducttag(productTag);
        userBehavior.setReferrer(CreditApplication.getInstance().getReferrer());
        HttpRequestUtils.loadUserBehavor(userBehavior, activity, null, tag, 888888);
    }
}
