package com.iot.glb.session;

import com.iot.glb.pref.UserInfoPref;

/**
 * 会话: the logged-in user's token and phone, the borrower form of the loan steps, and the
 * one-time prompts. Kept in the user preferences (UserInfoPref), so the token and phone are the
 * ones the rest of the app reads.
 */
public class AppSession {

    private static final String KEY_BORROWER = "borrower_json";
    private static final String KEY_GUIDE_SHOWN = "guide_shown";
    private static final String KEY_GUIDE_SKIPPED = "guide_skipped";
    private static final String KEY_PRIVACY_ACCEPTED = "privacy_accepted";
    private static final String KEY_INFO_REFRESHED = "info_refreshed";
    private static final String KEY_REFRESH_PROMPT_SHOWN = "refresh_prompt_shown";
    private static final String KEY_ACTIVE = "session_active";

    private static AppSession instance;

    public static synchronized AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    private UserInfoPref pref() {
        return UserInfoPref.getInstance();
    }

    public String getToken() {
        return pref().getMemberToken();
    }

    public AppSession setToken(String token) {
        pref().setMemberToken(token);
        return this;
    }

    /** The phone number, which is the login name. */
    public String getMobile() {
        return pref().getUserName();
    }

    public AppSession setMobile(String mobile) {
        pref().setUserName(mobile);
        return this;
    }

    public String getPhone() {
        return getMobile();
    }

    public AppSession setPhone(String phone) {
        return setMobile(phone);
    }

    /** The borrower form (UserBorrower as JSON) filled in over the loan steps. */
    public String getBorrowerJson() {
        return pref().getString(KEY_BORROWER, "");
    }

    public AppSession setBorrowerJson(String json) {
        pref().putString(KEY_BORROWER, json);
        return this;
    }

    public AppSession saveBorrowerJson(String json) {
        return setBorrowerJson(json);
    }

    public AppSession setBorrowerInfo(String json) {
        return setBorrowerJson(json);
    }

    public String getUserInfo() {
        return getBorrowerJson();
    }

    public AppSession saveUserInfo(String json) {
        return setBorrowerJson(json);
    }

    /** Unread messages, the flag UserInfoPref keeps under "message". */
    public boolean hasMessage() {
        return pref().getMessage();
    }

    public AppSession setHasMessage(boolean hasMessage) {
        pref().putBoolean(UserInfoPref.Keys.MESSAGE, hasMessage);
        return this;
    }

    public AppSession setHasUnreadMessage(boolean hasMessage) {
        return setHasMessage(hasMessage);
    }

    public boolean isGuideShown() {
        return pref().getBoolean(KEY_GUIDE_SHOWN, false);
    }

    public AppSession setGuideShown(boolean shown) {
        pref().putBoolean(KEY_GUIDE_SHOWN, shown);
        return this;
    }

    public boolean isGuideSkipped() {
        return pref().getBoolean(KEY_GUIDE_SKIPPED, false);
    }

    public boolean isPrivacyAccepted() {
        return pref().getBoolean(KEY_PRIVACY_ACCEPTED, false);
    }

    public boolean isInfoRefreshed() {
        return pref().getBoolean(KEY_INFO_REFRESHED, false);
    }

    public boolean isRefreshPromptShown() {
        return pref().getBoolean(KEY_REFRESH_PROMPT_SHOWN, false);
    }

    public AppSession setRefreshPromptShown(boolean shown) {
        pref().putBoolean(KEY_REFRESH_PROMPT_SHOWN, shown);
        return this;
    }

    public AppSession setActive(boolean active) {
        pref().putBoolean(KEY_ACTIVE, active);
        return this;
    }
}
