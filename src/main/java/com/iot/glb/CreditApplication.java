/*
 * Keeps process-wide state for the Android app. onCreate stores the single instance, creates the
 * shared cache, starts the push SDK, fills the user-behaviour record and creates the location
 * service. getInstance and the static cache methods work only after onCreate has run. The session,
 * referral, share, location and page fields are simple holders, and many differently named methods
 * are aliases over three of them: referrer, jumpType and productTag. checkLogin and exitToLoading
 * send the user to the login or loading screen.
 */
package com.iot.glb;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.iot.glb.bean.UserBehavior;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.loading.LoadingActivity;
import com.iot.glb.ui.login.LoginActivity;
import com.iot.glb.utils.AppUtil;
import com.iot.glb.utils.LocationService;
import com.moxie.client.manager.MoxieSDK;

import java.util.Hashtable;

public class CreditApplication extends Application {
	private static CreditApplication instance;

	/**
	 * The static put, get and hasKey methods share this table. Hashtable synchronises each call
	 * and rejects null keys and values with a NullPointerException. The table is created in
	 * onCreate, so any use before then also fails.
	 */
	private static Hashtable<String, Object> cache;

	//设置单例
	@Override
	public void onCreate() {
		super.onCreate();
		// The instance must be stored before initUserBehavior runs, because that method calls
		// getInstance and would otherwise throw.
		instance = this;
		cache = new Hashtable<String, Object>();
		JPushInterface.setDebugMode(AppConstants.IS_DEBUG);
		JPushInterface.init(this);

		initUserBehavior();
        locationService = new LocationService(getApplicationContext());

        MoxieSDK.init(this);
	}

	// 获取实例
	public static CreditApplication getInstance() {
		if (instance != null) {
			return instance;
		} else
			throw new IllegalStateException("Application is not created.");
	}

	// 解决65535问题
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installing MultiDex here, before onCreate, lets classes from secondary dex files load
		// when onCreate and the SDK setups run.
		MultiDex.install(this);
	}

	//内存不够了 trim clean up
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	//多用来做清理工作 刷新等工作
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
	}

	//配置改变 配置的修改
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public static void put(String key, Object value) {
		cache.put(key, value);
	}

	public static Object get(String key) {
		// Returns null for a missing key. The table cannot hold null values, so null here always
		// means the key is absent.
		return cache.get(key);
	}

	public static boolean hasKey(String key) {
		return cache.containsKey(key);
	}

	/**
	 * 保存用户定位的地址信息
	 */
	public LocationService locationService;
	private BDLocation location;

	public BDLocation getLocation() {
		return location;
	}

	public void setLocation(BDLocation location) {
		this.location = location;
	}

	/**
	 * 用户SESSION_KEY
	 */
	private String sessionKey;
	/**
	 * 推荐码
	 */
	private String referenceId;

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}


	/**
	 * 登录用户的行为信息
	 */
	private UserBehavior userBehavior;

	public UserBehavior getUserBehavior() {
		return userBehavior;
	}

	/**
	 * 分享码
	 */
	private String shareCode;

	public String getShareCode() {
		return shareCode;
	}

	public void setShareCode(String shareCode) {
		this.shareCode = shareCode;
	}

	/**
	 * 分享标记
	 */
	private String shareTag;

	public String getShareTag() {
		return shareTag;
	}

	public void setShareTag(String shareTag) {
		this.shareTag = shareTag;
	}

	/**
	 * 初始化用户行为
	 */
	public void initUserBehavior() {
		// A repeat call reuses the existing record and overwrites its fields with fresh device
		// values.
		if (userBehavior == null) {
			userBehavior = new UserBehavior();
		}
		// The user-agent value is built from the first two entries of this array, so the array
		// must hold at least two elements.
		String[] results = AppUtil.getUserAgentParts(getApplicationContext());
		userBehavior.setEfrom(AppConstants.EMPTY_VALUE_0);
		userBehavior.setIp(AppUtil.getIpAddress2(getApplicationContext()));
		userBehavior.setDevicetag(AppUtil.getDeviceId2(getApplicationContext()));
		userBehavior.setChannel(AppUtil.getUmengChannel());
		userBehavior.setSystemversion(Build.VERSION.RELEASE);
		userBehavior.setProductversion( AppUtil.getBuildVersionName(CreditApplication.getInstance().getApplicationContext())+"");
		userBehavior.setUseragent(results[0] + "," + results[1]);

	}

	/**
	 * 判断用户是否登录
	 * 
	 * @return
	 */
	public static boolean checkLogin(Activity act) {
		// A null or empty member token counts as logged out. The login screen then opens with
		// login_from set to 1 and request code 2, so the calling activity gets its answer in
		// onActivityResult with that code, and this method returns false at once.
		if (TextUtils.isEmpty(UserInfoPref.getInstance().getMemberToken())) {
			Bundle bundle = new Bundle();
			bundle.putString("login_from", "1");
			Intent loginIntent = new Intent(act, LoginActivity.class);
			loginIntent.putExtras(bundle);
			act.startActivityForResult(loginIntent, 2);
			return false;
		} else {
			return true;
		}
	}

	public void sendExitBroadcast() {
		Intent intent = new Intent();
		intent.setAction("com.example.scoolmate.exit");
		sendBroadcast(intent);
	}

	/**
     * 登录退出---回到首页loading
     */
    public void exitToLoading(){
        sendExitBroadcast();
        Intent intentcopy = new Intent(this, LoadingActivity.class);
        // This flag is needed because the activity is started from the application context rather
        // than from an activity.
        intentcopy.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intentcopy);
    }

	/**
	 * 来源页面: the page url recorded before a new screen opens, reported as the next screen's referrer.
	 */
	private String referrer = "";

	public String getReferrer() {
		return referrer;
	}

	public void setReferrer(String referrer) {
		this.referrer = referrer;
	}

	/**
	 * setLastPageUrl, recordPage, setCurrentPage and setPageName all write referrer, so whichever
	 * runs last decides what getReferrer returns.
	 */
	public void setLastPageUrl(String url) {
		setReferrer(url);
	}

	public void recordPage(String page) {
		setReferrer(page);
	}

	public void setCurrentPage(String page) {
		setReferrer(page);
	}

	public void setPageName(String page) {
		setReferrer(page);
	}

	/**
	 * 陀螺仪: the last accelerometer reading, "x,y,z".
	 */
	private String gyro = "";

	public String getGyro() {
		return gyro;
	}

	public void setGyro(String gyro) {
		this.gyro = gyro;
	}

	/**
	 * 认证入口: where the authentication flow was entered from. "0" a general entry (back to the loan
	 * list when done), "1" a single product (back to that product, see productTag).
	 */
	private String jumpType = "0";

	public String getJumpType() {
		return jumpType;
	}

	public void setJumpType(String jumpType) {
		this.jumpType = jumpType;
	}

	/**
	 * getLoanType and getApiType return jumpType, and every setter from setLoanType to
	 * setJumpSource stores into it, so all these names read or replace the same value.
	 */
	public String getLoanType() {
		return jumpType;
	}

	public void setLoanType(String type) {
		setJumpType(type);
	}

	public String getApiType() {
		return jumpType;
	}

	public void setAdmit(String type) {
		setJumpType(type);
	}

	public void setProductType(String type) {
		setJumpType(type);
	}

	public void setEntranceType(String type) {
		setJumpType(type);
	}

	public void setEntryType(String type) {
		setJumpType(type);
	}

	public void setApplyType(String type) {
		setJumpType(type);
	}

	public void setJumpSource(String type) {
		setJumpType(type);
	}

	/**
	 * 产品标识 of the product the authentication flow returns to.
	 */
	private String productTag = "";

	public String getProductTag() {
		return productTag;
	}

	public void setProductTag(String productTag) {
		this.productTag = productTag;
	}

	/**
	 * getProductId and getJumpProductTag read productTag and setProductId writes it, so they share
	 * one value with getProductTag and setProductTag.
	 */
	public String getProductId() {
		return productTag;
	}

	public void setProductId(String productId) {
		setProductTag(productId);
	}

	public String getJumpProductTag() {
		return productTag;
	}
}
