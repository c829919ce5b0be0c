/*
 * Keeps the signed-in user's details, loan-screen choices and two expiring media codes in a
 * preference store named "user", through one shared instance. Each getter reads one key from Keys
 * and returns a fixed default when the key is missing. Most setters write one key and return this,
 * so calls can be chained. The two media codes are valid for one hour (3,600,000 ms) from their
 * record time, and reading an expired one clears it. clearAll resets only the login, message,
 * push-tag and media-code keys; values such as usertoken, uuid, city and the static media code are
 * kept.
 */
package com.iot.glb.pref;

import android.content.Context;
import android.text.TextUtils;

import com.iot.glb.AppConstants;
import com.iot.glb.CreditApplication;
import com.iot.glb.utils.LogUtil;

/**
 * Read and write calls go through the inherited putX/getX helpers of PreferenceOpenHelper, keyed
 * by the constants in Keys.
 */
public class UserInfoPref extends PreferenceOpenHelper {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static UserInfoPref instance;

    private UserInfoPref(Context ctx, String name) {
        super(ctx, name);
    }

    /**
     * Synchronized so that two threads calling at the same time cannot build two instances. It
     * uses the application context, so the singleton never holds on to an activity.
     */
    public synchronized static UserInfoPref getInstance() {
        if (null == instance) {
            instance = new UserInfoPref(CreditApplication.getInstance().getApplicationContext(), "user");
        }
        return instance;
    }

    /**
     * Write order matters here. If the current media code was recorded less than an hour ago,
     * setMediaCode("") does nothing. The later setMediaCodeRecordTime(0) then makes getMediaCode
     * treat any leftover code as expired, clear it and return "".
     */
    public void clearAll() {
        setPassWord("");
        setMemberToken("");
        setUserName("");
        setUserMessage(0);
        setActivityMessage(0);
        setBasicMessage("");
        setPushSetTag(false);
        setMediaCode("");
        setMediaCodeRecordTime(0);
    }

    /**
     * These strings are the stored key names, used exactly as written, mixed case included.
     * Renaming one means values saved under the old name are no longer read.
     */
    public interface Keys {
        String USER_NAME = "user_name";
        String MEMBER_TOKEN = "member_token";
        String USER_TOKEN = "usertoken";
        String BILL_REMIND = "bill_remind";
        String LOAN_MONEY_BIG = "loan_money_big";
        String PASS_WORD = "pass_word";
        String IS_FIRST_IN = "is_first_in";
        String FIT_PEOPLE = "fitpeople";
        String MESSAGE = "message";
        String USER_MESSAGE = "user_message";
        String LOAN_MONEY = "loan_money";
        String LOAN_LIMIT_BIG = "loan_limit_big";
        String LOAN_BEGIN = "loan_begin";
        String IF_SHOWED = "ifshowed";
        String FILTER_LOAN = "filter_loan";
        String ACTIVITY_MESSAGE = "activity_message";
        String BASIC_MESSAGE = "basic_message";
        String USER_AUTHORIZATION_STATUS = "user_authorization_status";
        String PUSH_SET_TAG = "PUSH_SET_TAG";
        String CITY = "CITY";
        String LOAN_LIMIT = "loan_limit";
        String UUID = "uuid";
        String CONTACT_AUTHORIZATION = "CONTACT_AUTHORIZATION";
        String ACTIVITY_URL = "activityurl";
        String MEDIA_CODE = "mediacode";
        String MEDIA_CODE_RECORD_TIME = "mediacode_record_time";
        String ENTER_APP_TIME = "enter_app_time";
        String STATIC_MEDIA_CODE = "static_media_code";
        String STATIC_MEDIA_CODE_RECORD_TIME = "static_media_code_record_time";
    }

    /**
     * Like most setters here, it returns this so calls can be chained, for example
     * setUserName(n).setPassWord(p).
     */
    public UserInfoPref setUserName(String username) {
        putString(Keys.USER_NAME, username);
        return this;
    }

    public UserInfoPref setPassWord(String password) {
        putString(Keys.PASS_WORD, password);
        return this;
    }

    public UserInfoPref setMemberToken(String memberToken) {
        putString(Keys.MEMBER_TOKEN, memberToken);
        return this;
    }

    public UserInfoPref setUsertoken(String usertoken) {
        putString(Keys.USER_TOKEN, usertoken);
        return this;
    }

    public String getLoanMoneyBig() {
        return getString(Keys.LOAN_MONEY_BIG, "");
    }

    public String getUsertoken() {
        return getString(Keys.USER_TOKEN, "");
    }

    public UserInfoPref setLoanLimit(String LoanLimit) {
        putString(Keys.LOAN_LIMIT, LoanLimit);
        return this;
    }

    public UserInfoPref setLoanBegin(Boolean LoanBegin) {
        putBoolean(Keys.LOAN_BEGIN, LoanBegin);
        return this;
    }

    public UserInfoPref setLoanLimitBig(String LoanLimitBig) {
        putString(Keys.LOAN_LIMIT_BIG, LoanLimitBig);
        return this;
    }

    public UserInfoPref setIfShowed(Boolean ifShowed) {
        putBoolean(Keys.IF_SHOWED, ifShowed);
        return this;
    }

    public UserInfoPref setBasicMessage(String message) {
        putString(Keys.BASIC_MESSAGE, message);
        return this;
    }

    public UserInfoPref setUserMessage(int isMessage) {
        putInt(Keys.USER_MESSAGE, isMessage);
        return this;
    }

    public UserInfoPref setFitpeople(String fitpeople) {
        putString(Keys.FIT_PEOPLE, fitpeople);
        return this;
    }

    public UserInfoPref setLoanMoneyBig(String LoanMoneyBig) {
        putString(Keys.LOAN_MONEY_BIG, LoanMoneyBig);
        return this;
    }

    public UserInfoPref setLoanMoney(String LoanMoney) {
        putString(Keys.LOAN_MONEY, LoanMoney);
        return this;
    }

    public UserInfoPref setActivityMessage(int isMessage) {
        putInt(Keys.ACTIVITY_MESSAGE, isMessage);
        return this;
    }

    public UserInfoPref setUserAuthorizationStatus(String status) {
        putString(Keys.USER_AUTHORIZATION_STATUS, status);
        return this;
    }

    public UserInfoPref setPushSetTag(boolean pushSetTag) {
        putBoolean(Keys.PUSH_SET_TAG, pushSetTag);
        return this;
    }

    /**
     * Writes the same key as setPushSetTag, so the two calls are interchangeable.
     */
    public UserInfoPref savePushSetTag(boolean pushSetTag) {
        putBoolean(Keys.PUSH_SET_TAG, pushSetTag);
        return this;
    }


    /**
     * Default 0 when never written; clearAll also writes 0.
     */
    public int getActivityMessage() {
        return getInt(Keys.ACTIVITY_MESSAGE, 0);
    }

    public int getUserMessage() {
        return getInt(Keys.USER_MESSAGE, 0);
    }

    public String getLoanMoney() {
        return getString(Keys.LOAN_MONEY, "");
    }


    public String getUserName() {
        return getString(Keys.USER_NAME, "");
    }

    public String getCity() {
        return getString(Keys.CITY, "");
    }

    public String getPassWord() {
        return getString(Keys.PASS_WORD, "");
    }

    public String getLoanLimitBig() {
        return getString(Keys.LOAN_LIMIT_BIG, "");
    }

    public String getFitpeople() {
        return getString(Keys.FIT_PEOPLE, "");
    }

    public String getMemberToken() {
        return getString(Keys.MEMBER_TOKEN, "");
    }

    public String getLoanLimit() {
        return getString(Keys.LOAN_LIMIT, "");
    }

    public String getBasicMessage() {
        return getString(Keys.BASIC_MESSAGE, "");
    }

    /**
     * No setter for Keys.MESSAGE appears in this class, so this returns false unless that key is
     * written elsewhere.
     */
    public boolean getMessage() {
        return getBoolean(Keys.MESSAGE, false);
    }

    /**
     * Defaults to true, so bill reminders count as on until setBillRemind(false) is called.
     */
    public boolean getBillRemind() {
        return getBoolean(Keys.BILL_REMIND, true);
    }

    public void setBillRemind(boolean value) {
        putBoolean(Keys.BILL_REMIND, value);
    }

    public void setCity(String city) {
        putString(Keys.CITY, city);
    }

    /**
     * Defaults to true when never set.
     */
    public boolean getLoanBegin() {
        return getBoolean(Keys.LOAN_BEGIN, true);
    }

    public boolean getIfShowed() {
        return getBoolean(Keys.IF_SHOWED, false);
    }

    public UserInfoPref setFilterLoan(boolean filterLoan) {
        putBoolean(Keys.FILTER_LOAN, filterLoan);
        return this;
    }

    /**
     * Returns a boxed Boolean with a default of true, so the first launch reads true until
     * setIsFirstIn(false) is stored.
     */
    public Boolean getIsFirstIn() {
        return getBoolean(Keys.IS_FIRST_IN, true);
    }

    public UserInfoPref setIsFirstIn(Boolean isFirstIn) {
        putBoolean(Keys.IS_FIRST_IN, isFirstIn);
        return this;
    }

    public Boolean getContactAuthorization() {
        return getBoolean(Keys.CONTACT_AUTHORIZATION, false);
    }

    public void setContactAuthorization(boolean value) {
        putBoolean(Keys.CONTACT_AUTHORIZATION, value);
    }

    public String getUserAuthorizationStatus() {
        return getString(Keys.USER_AUTHORIZATION_STATUS, "");
    }

    public boolean getPushSetTag() {
        return getBoolean(Keys.PUSH_SET_TAG, false);
    }

    public String getUuid() {
        return getString(Keys.UUID, "");
    }

    /**
     * Falls back to AppConstants.ACTIVITY_URL until a URL has been stored with setActivityUrl.
     */
    public String getActivityUrl() {
        return getString(Keys.ACTIVITY_URL, AppConstants.ACTIVITY_URL);
    }

    public UserInfoPref setActivityUrl(String activityUrl) {
        putString(Keys.ACTIVITY_URL, activityUrl);
        return this;
    }

    public UserInfoPref setUuid(String uuid) {
        putString(Keys.UUID, uuid);
        return this;
    }

    /**
     * Accepts a new code only once the stored code is at least an hour old. Example: a code
     * recorded at 10:00 is kept over a new one at 10:30 but replaced at 11:01. A record time of 0
     * (never set or cleared) always passes, because the current time minus 0 far exceeds one hour.
     */
    public UserInfoPref setMediaCode(String mediaCode) {
        long curTime = System.currentTimeMillis();
        // 记录未满一小时时不覆盖已有媒体号
        if (curTime - getMediaCodeRecordTime() >= (1 * 60 * 60 * 1000)) {
            // An empty or null code that passes the age check clears both the code and its record
            // time.
            if (TextUtils.isEmpty(mediaCode)) {
                clearMediaCode();
            } else {
                putString(Keys.MEDIA_CODE, mediaCode);
                // Stamps the current time, which starts the one-hour window used by both this
                // method and getMediaCode.
                setMediaCodeRecordTime(curTime);
            }
        }
        return this;
    }

    public void clearMediaCode() {
        putString(Keys.MEDIA_CODE, "");
        setMediaCodeRecordTime(0);
    }

    /**
     * Returns the stored code while it is under an hour old; otherwise it returns "".
     */
    public String getMediaCode() {
        long curTime = System.currentTimeMillis();
        // 超过一小时则失效
        if (curTime - getMediaCodeRecordTime() >= (1 * 60 * 60 * 1000)) {
            // Reading an expired code has a side effect: it erases the code and resets the record
            // time to 0.
            clearMediaCode();
        } else {
            return getString(Keys.MEDIA_CODE, "");
        }
        return "";
    }

    public UserInfoPref setMediaCodeRecordTime(long time) {
        putLong(Keys.MEDIA_CODE_RECORD_TIME, time);
        return this;
    }

    /**
     * 0 means no code is recorded. Both expiry checks treat 0 as expired.
     */
    public long getMediaCodeRecordTime() {
        return getLong(Keys.MEDIA_CODE_RECORD_TIME, 0L);
    }


    /**
     * 记录进入app的时间
     */
    public UserInfoPref setEnterAppTime(String time) {
        putString(Keys.ENTER_APP_TIME, time);
        return this;
    }

    public String getEnterAppTime() {
        return getString(Keys.ENTER_APP_TIME, "");
    }

    /**
     * 缓存一份行为统计媒体号
     */
    public UserInfoPref setStaticMediaCode(String mediaCode) {
        // Unlike setMediaCode, there is no one-hour guard here: any non-empty code overwrites the
        // cached one and restarts its hour at once. Empty or null input is ignored and leaves the
        // old value in place.
        if (!TextUtils.isEmpty(mediaCode)) {
            long curTime = System.currentTimeMillis();
            putString(Keys.STATIC_MEDIA_CODE, mediaCode);
            setStaticMediaCodeRecordTime(curTime);
            LogUtil.Log.error("StaticMediaCode", "插入行为统计媒体号 : " + mediaCode + " 记录时间 : " + curTime);
        }
        return this;
    }

    /**
     * Uses the same one-hour expiry as getMediaCode. Example: a code stored at 09:00 is returned
     * at 09:59 and cleared at 10:00, when this returns "".
     */
    public String getStaticMediaCode() {
        long curTime = System.currentTimeMillis();
        String value = "";
        if (curTime - getStaticMediaCodeRecordTime() >= (1 * 60 * 60 * 1000)) {
            clearStaticMediaCode();
        } else {
            value = getString(UserInfoPref.Keys.STATIC_MEDIA_CODE, "");
        }
        // Runs after any clearing, so an expired code is logged as "" with record time 0.
        LogUtil.Log.error("StaticMediaCode", "获取行为统计媒体号 : " + value + " 记录时间 : " + getStaticMediaCodeRecordTime());
        return value;
    }

    public UserInfoPref setStaticMediaCodeRecordTime(long time) {
        putLong(Keys.STATIC_MEDIA_CODE_RECORD_TIME, time);
        return this;
    }

    public long getStaticMediaCodeRecordTime() {
        return getLong(UserInfoPref.Keys.STATIC_MEDIA_CODE_RECORD_TIME, 0L);
    }

    /**
     * Clears both keys together so that the value and its timestamp never disagree.
     */
    public UserInfoPref clearStaticMediaCode() {
        putString(Keys.STATIC_MEDIA_CODE, "");
        putLong(Keys.STATIC_MEDIA_CODE_RECORD_TIME, 0l);
        return this;
    }

    /**
     * The user's id as the server issues it at login (usertoken); none while logged out, since
     * clearAll keeps usertoken.
     */
    public String getUserId() {
        // The member token acts as the logged-in check: the stored usertoken is returned only
        // while a member token is present.
        return TextUtils.isEmpty(getMemberToken()) ? "" : getUsertoken();
    }
}
