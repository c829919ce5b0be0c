/*
 * Base activity that reports page views and clicks as user-behavior events and keeps one
 * accelerometer reading for those reports. onCreate fills the application-wide UserBehavior with
 * this page's url, title, network, referrer, media code, gyro and product tag, then sends a "view"
 * event. The loadStatic and loadStaticView methods overwrite the fields that change on that same
 * shared object and send it again. The sensor listener takes one accelerometer sample, stores it
 * in the application as the gyro string and then unregisters itself. getStaticParams builds a
 * query string of device and session values for other callers.
 */
package com.iot.glb.base;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.iot.glb.CreditApplication;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.UserBehavior;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.utils.AppUtil;
import com.iot.glb.utils.LogUtil;
import com.umeng.analytics.AnalyticsConfig;

import java.util.Map;

/**
 * Activity 基类, 上报页面浏览和点击的用户行为
 */
public abstract class BaseStaticActivity extends BaseActivity {

    /**
     * Page info looked up by the activity tag; the "url" and "title" keys feed the view event, and
     * it may be null when the tag has no entry.
     */
    public Map<String, String> pageUrl;

    public Map<String, String> getPageUrl() {
        return pageUrl;
    }

    /**
     * The UserBehavior object held by the application rather than a per-page copy, so every screen
     * that reports through it overwrites the same fields.
     */
    protected UserBehavior userBehavior;
    private SensorManager sensorManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sampling period below is in microseconds, so 1500000 asks for about one reading
        // every 1.5 seconds; the listener still stops after its first event.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor1 = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // 采样周期 1.5 秒 (微秒)
        sensorManager.registerListener(mySensorListener, sensor1, 1500000);
        // Must run after super.onCreate so that tag is already set for the page lookup.
        pageUrl = getPageUrl(tag);
        userBehavior = CreditApplication.getInstance().getUserBehavior();
        // Without an application-held behavior object, no view event is sent and the loadStatic
        // and loadStaticView methods have nothing to fill.
        if(userBehavior==null) return;
        userBehavior.setUrl(pageUrl == null ? "" : pageUrl.get("url"));
        userBehavior.setNetworktype(AppUtil.getActiveNetworkType(getApplicationContext()));
        userBehavior.setReferrer(CreditApplication.getInstance().getReferrer());
        userBehavior.setInnermedia(UserInfoPref.getInstance().getStaticMediaCode());
        // Sensor events are delivered only after onCreate returns, so this reads the value stored
        // by an earlier activity's listener, or whatever the application started with.
        userBehavior.setGyro(CreditApplication.getInstance().getGyro());
        userBehavior.setTitle(getPageUrl(tag) == null ? "" : getPageUrl(tag).get("title"));
        userBehavior.setEtype("view");
        userBehavior.setPosition("");
        // The product id comes from the "product_id" extra, which startApiLoanDetailActivity below
        // puts in; a missing bundle, a missing key or an empty value all give "".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String id = bundle.getString("product_id");
            if (!TextUtils.isEmpty(id)) {
                userBehavior.setProducttag(id);
            } else {
                userBehavior.setProducttag("");
            }
        } else {
            userBehavior.setProducttag("");
        }
        // A page with no url is not reported: for example, when pageUrl is null the url becomes ""
        // and the request is skipped.
        if(!TextUtils.isEmpty(userBehavior.getUrl())) {
            HttpRequestUtils.loadUserBehavor(userBehavior, context, mUiHandler, tag, 888888);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here covers the case where the activity is destroyed before any sensor
        // event arrives.
        sensorManager.unregisterListener(mySensorListener);
    }

    SensorEventListener mySensorListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Indexes 0, 1 and 2 of the accelerometer values are the x, y and z axes.
            float X_lateral = event.values[0];// 这三个方向上的加速度x,y,z.运动的时候这三个值会在一定范围内波动
            float Y_longitudinal = event.values[1];
            float Z_vertical = event.values[2];
            LogUtil.Log.info(tag, X_lateral + ",,,,,,,,," + Y_longitudinal + ",,,,,,,,,,,,," + Z_vertical);
            // Stored as "x,y,z", for example "0.1,9.8,0.2", and read into the gyro field of later
            // view events.
            CreditApplication.getInstance().setGyro(X_lateral + "," + Y_longitudinal + "," + Z_vertical);
            // Unregistering after the first event makes each activity take at most one sample.
            sensorManager.unregisterListener(mySensorListener);// 注销事件监听
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Sends a "click" event on the shared behavior object with no position or product tag; network
     * type and gyro keep the values set in onCreate.
     */
    public void loadStatic(String url, String title) {

        // 给变化重新赋值相当于动态生成bean
        userBehavior.setEtype("click");
        userBehavior.setUrl(url);
        userBehavior.setPosition("");
        userBehavior.setProducttag("");
        userBehavior.setInnermedia(UserInfoPref.getInstance().getStaticMediaCode());
        userBehavior.setTitle(title);
        userBehavior.setReferrer(CreditApplication.getInstance().getReferrer());
        HttpRequestUtils.loadUserBehavor(userBehavior, context, null, tag, 888888);
    }

    /**
     * Same as the two-argument loadStatic but reports a "view", for content that appears inside a
     * page after onCreate.
     */
    protected void loadStaticView(String url, String title) {
        // 给变化重新赋值相当于动态生成bean
        userBehavior.setEtype("view");
        userBehavior.setUrl(url);
        userBehavior.setPosition("");
        userBehavior.setProducttag("");
        userBehavior.setInnermedia(UserInfoPref.getInstance().getStaticMediaCode());
        userBehavior.setTitle(title);
        userBehavior.setReferrer(CreditApplication.getInstance().getReferrer());
        HttpRequestUtils.loadUserBehavor(userBehavior, context, null, tag, 888888);
    }

    /**
     * Click event with a caller-given list position and product tag, both sent as they are.
     */
    public void loadStatic(String url, String title, String position, String productTag) {
        userBehavior.setEtype("click");
        userBehavior.setUrl(url);
        userBehavior.setTitle(title);
        userBehavior.setInnermedia(UserInfoPref.getInstance().getStaticMediaCode());
        userBehavior.setPosition(position);
        userBehavior.setProducttag(productTag);
        userBehavior.setReferrer(CreditApplication.getInstance().getReferrer());
        HttpRequestUtils.loadUserBehavor(userBehavior, context, null, tag, 888888);
    }

    /**
     * Fills the click fields exactly as the four-argument loadStatic does but sends nothing; a
     * later send call on userBehavior uses these values.
     */
    protected void setUserBehavior(String url, String title, String position, String productTag) {
        userBehavior.setEtype("click");
        userBehavior.setUrl(url);
        userBehavior.setTitle(title);
        userBehavior.setInnermedia(UserInfoPref.getInstance().getStaticMediaCode());
        userBehavior.setPosition(position);
        userBehavior.setProducttag(productTag);
        userBehavior.setReferrer(CreditApplication.getInstance().getReferrer());
    }

    /**
     * The "product_id" extra here is what the new activity's onCreate reads as its product tag.
     */
    public void startApiLoanDetailActivity(Product product) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("product", product);
        bundle.putString("product_id", product.getProducttag());
        startActivity(ApiLoanDetailActivity.class, bundle);
    }

    /**
     * Returns a query string without a leading "?", beginning "efrom=jqb&ostype=1&channel=...";
     * each value is appended as returned.
     */
    public static String getStaticParams(Context context) {
        StringBuilder sb = new StringBuilder();
        // The media code time is divided by 1000 in integer arithmetic, so 1234567 becomes 1234.
        sb.append("efrom=").append("jqb")
                .append("&ostype=1")
                .append("&channel=").append(AnalyticsConfig.getChannel(context))
                .append("&devicetag=").append(AppUtil.getDeviceId2(CreditApplication.getInstance().getApplicationContext()))
                .append("&networktype=").append(AppUtil.getActiveNetworkType(CreditApplication.getInstance().getApplicationContext()))
                .append("&innermedia=").append(UserInfoPref.getInstance().getStaticMediaCode())
                .append("&productversion=").append(AppUtil.getAppVersionName(CreditApplication.getInstance().getApplicationContext()))
                .append("&systemname=").append("android OS")
                .append("&systemversion=").append(AppUtil.getSdkInt())
                .append("&token=").append(UserInfoPref.getInstance().getMemberToken())
                .append("&innermedia_time=").append(UserInfoPref.getInstance().getStaticMediaCodeRecordTime() / 1000);
        return sb.toString();
    }


}
