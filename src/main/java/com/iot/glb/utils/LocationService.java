/*
 * Wraps a Baidu LocationClient so a caller gets a single location fix, or a single error, through
 * a callback. The constructor creates the client with the cached default option and builds a
 * listener, but results reach the callback only after setCallback, registerListener and start are
 * called. Each result is logged. A GPS, network or offline fix is stored on CreditApplication and
 * passed to onLocation, then the client stops. Other results count down remainingRetries until
 * onLocationError fires. start and stop share a lock and check isStarted, so a repeated start or
 * stop does nothing.
 */
package com.iot.glb.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.iot.glb.CreditApplication;

public class LocationService {
    private LocationClient client = null;
    private BDLocationListener locationListener;
    private LocationClientOption option;
    private LocationClientOption defaultOption;
    private BaiduLocationCallBackListenner callback;
    /**
     * start and stop both take this monitor, so a stop from inside the listener and a start from a
     * caller cannot interleave their isStarted checks.
     */
    private Object lock = new Object();

    /**
     * start resets this to 2, and each result that is not a fix decrements it. Example: after
     * start, a first network-exception result leaves 1 and reports nothing; the second leaves 0,
     * stops the client and calls onLocationError.
     */
    private int remainingRetries = 2;//尝试2次定位
    public LocationService(Context locationContext){
        synchronized (lock) {
            if(client == null){
                // 声明LocationClient类
                client = new LocationClient(locationContext);
                // The client already runs with the default option here, so getOption still returns
                // null until setLocationOption is called.
                client.setLocOption(buildDefaultOption());
            }
        }
        locationListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null result or a server error ends the attempt at once through the else branch
                // below, without using the retry budget.
                if (null != location
                        && location.getLocType() != BDLocation.TypeServerError) {
                    // The summary is built for every result that is not a server error; it goes to
                    // the log and, on the last failed retry, becomes the error message passed to
                    // the callback.
                    StringBuffer sb = new StringBuffer(256);
                    sb.append("time : ");
                    sb.append(location.getTime());
                    sb.append("\nlocType : ");// 定位类型
                    sb.append(location.getLocType());
                    sb.append("\nlocType description : ");// *****对应的定位类型说明*****
                    sb.append(location.getLocTypeDescription());
                    sb.append("\nlatitude : ");// 纬度
                    sb.append(location.getLatitude());
                    sb.append("\nlontitude : ");// 经度
                    sb.append(location.getLongitude());
                    sb.append("\nradius : ");// 半径
                    sb.append(location.getRadius());
                    sb.append("\nCountryCode : ");// 国家码
                    sb.append(location.getCountryCode());
                    sb.append("\nCountry : ");// 国家名称
                    sb.append(location.getCountry());
                    sb.append("\ncitycode : ");// 城市编码
                    sb.append(location.getCityCode());
                    sb.append("\ncity : ");// 城市
                    sb.append(location.getCity());
                    sb.append("\nDistrict : ");// 区
                    sb.append(location.getDistrict());
                    sb.append("\nStreet : ");// 街道
                    sb.append(location.getStreet());
                    sb.append("\nStreetNumber : ");// *****门牌号*****
                    sb.append(location.getStreetNumber());
                    sb.append("\naddr : ");// 地址信息
                    sb.append(location.getAddrStr());
                    sb.append("\nUserIndoorState: ");// *****返回用户室内外判断结果*****
                    sb.append(location.getUserIndoorState());
                    sb.append("\nDirection(not all devices have value): ");
                    sb.append(location.getDirection());// *****方向信息，单位度*****
                    sb.append("\nlocationdescribe: ");
                    sb.append(location.getLocationDescribe());// *****位置语义化信息*****
                    sb.append("");
                    // POI names are appended one after another, each ended by a semicolon, only
                    // when the service returned a non-empty list.
                    if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                        for (int i = 0; i < location.getPoiList().size(); i++) {
                            Poi poi = (Poi) location.getPoiList().get(i);
                            sb.append(poi.getName() + ";");
                        }
                    }
                    // Only the describe line and the type-specific fields depend on locType; other
                    // types add nothing here but still go through the retry logic below.
                    if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                        sb.append("\nspeed : ");
                        sb.append(location.getSpeed());// 速度 单位：千米每小时
                        sb.append("\nsatellite : ");
                        sb.append(location.getSatelliteNumber());// 卫星数
                        sb.append("\nheight : ");
                        sb.append(location.getAltitude());// 海拔高度 单位：米
                        sb.append("\ngps status : ");
                        sb.append(location.getGpsAccuracyStatus());// *****gps质量判断*****
                        sb.append("\ndescribe : ");
                        sb.append("");
                    } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                        if (location.hasAltitude()) {// *****如果有海拔高度*****
                            sb.append("\nheight : ");
                            sb.append(location.getAltitude());// 单位：米
                        }
                        sb.append("\noperationers : ");// 运营商信息
                        sb.append(location.getOperators());
                        sb.append("\ndescribe : ");
                        sb.append("网络定位成功");
                    } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                        sb.append("\ndescribe : ");
                        sb.append("离线定位成功，离线定位结果也是有效的");
                    } else if (location.getLocType() == BDLocation.TypeServerError) {
                        sb.append("\ndescribe : ");
                        sb.append("");
                    } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                        sb.append("\ndescribe : ");
                        sb.append("网络不同导致定位失败，请检查网络是否通畅");
                    } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                        sb.append("\ndescribe : ");
                        sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                    }
                    // LogUtil writes only when its DEBUG flag is true, so with DEBUG false this
                    // summary is built but never printed.
                    LogUtil.Log.info("LocationService", sb.toString());
                    // 定位失败兼容处理
                    if (
                            location.getLocType() == BDLocation.TypeGpsLocation
                                    || location.getLocType() == BDLocation.TypeNetWorkLocation
                                    || location.getLocType() == BDLocation.TypeOffLineLocation) {
                        // The fix is stored on the application before the callback runs, so the
                        // stored location is already current when onLocation is called.
                        CreditApplication.getInstance().setLocation(location);
                        if(callback != null){
                            callback.onLocation(location);
                        }
                        // Stopping after the first fix turns the repeating scan of the default
                        // option into a single-shot request.
                        stop();// 停止定位
                    } else {
                        // Only the result that brings the count to exactly zero reports an error;
                        // earlier failures are silent while the scan keeps requesting.
                        remainingRetries--;
                        if(remainingRetries == 0){
                            stop();// 停止定位
                            if(callback != null){
                                callback.onLocationError(sb.toString());
                            }
                        }
                    }
                } else {
                    stop();// 停止定位
                    if(callback != null){
                        callback.onLocationError("");
                    }
                }
            }
        };
    }
    /**
     * Receives the outcome of a start: onLocation gets a GPS, network or offline fix;
     * onLocationError gets the summary text, or no summary for a null or server-error result.
     */
    public interface BaiduLocationCallBackListenner{
        void onLocationError(String msg);
        void onLocation(BDLocation location);
    }



    /**
     * 注册定位监听
     */
    public boolean registerListener() {
        // Registers the listener built in the constructor; the constructor always assigns it, so
        // this returns true.
        boolean flag = false;
        if (locationListener != null) {
            client.registerLocationListener(locationListener);
            flag = true;
        }
        return flag;
    }

    /**
     * 注销定位监听
     */
    public void unregisterListener(BDLocationListener listener) {
        // Accepts any listener, not only the private one registered above; a null listener is
        // ignored.
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * 设置定位参数
     */
    public boolean setLocationOption(LocationClientOption option) {
        boolean flag = false;
        if (option != null) {
            // The client is stopped before the new option is applied and is not restarted, so the
            // caller must call start again, which also resets remainingRetries.
            if (client.isStarted()) {
                client.stop();
            }
            this.option = option;
            client.setLocOption(option);
            flag = true;
        }
        return flag;
    }

    /**
     * 获取定位参数
     */
    public LocationClientOption getOption() {
        return option;
    }

    /**
     * 获取默认定位参数
     */
    public LocationClientOption buildDefaultOption() {
        // Built once and cached, so later calls return the same object and a change to it reaches
        // every holder.
        if(defaultOption == null){
            defaultOption = new LocationClientOption();
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
            defaultOption.setCoorType(""); // 设置返回值的坐标类型。
            // A 3000 ms scan span makes the client deliver a result every three seconds while
            // started, which is what gives failed results their retries until the listener stops
            // it.
            defaultOption.setScanSpan(3000); // 设置发起定位请求的间隔时间
            defaultOption.setIsNeedAddress(true);
            defaultOption.setIsNeedLocationDescribe(true);// 设置是否需要位置语义化结果
            defaultOption.setNeedDeviceDirect(false);// 设置是否需要设备方向结果
            defaultOption.setLocationNotify(false);// 设置是否当gps有效时按照1S1次频率输出GPS结果
            defaultOption.setIgnoreKillProcess(true);// 设置是否在stop的时候杀死这个进程
            defaultOption.setIsNeedLocationDescribe(true);// 设置是否需要位置语义化结果
            defaultOption.setIsNeedLocationPoiList(true);
            defaultOption.SetIgnoreCacheException(false);// 设置是否收集CRASH信息
            defaultOption.setIsNeedAltitude(false);// 设置是否需要海拔高度
        }
        return defaultOption;
    }

    public void start(){
        synchronized (lock) {
            // The counter is reset only when the client actually starts, so calling start while it
            // is running keeps the current retry count.
            if (client != null && !client.isStarted()) {
                client.start();
                remainingRetries = 2;
            }
        }
    }

    /**
     * 停止定位
     */
    public void stop(){
        synchronized (lock) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }

    /**
     * 设置回调
     */
    public void setCallback(BaiduLocationCallBackListenner callback) {
        // The listener reads this field on each result and skips the call when it is null, so the
        // callback may be set or replaced at any time.
        this.callback = callback;
    }
}
