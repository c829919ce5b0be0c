package com.iot.glb.ui.loading;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.duorong.jielema.R;
import com.google.gson.reflect.TypeToken;
import com.iot.glb.CreditApplication;
import com.iot.glb.base.BaseActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.SplashAdBean;
import com.iot.glb.net.HttpDataMsgUtil;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.ui.main.MainActivity;
import com.iot.glb.ui.splash.SplashAdActivity;
import com.iot.glb.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The launcher. Under the launch picture it asks the server first for the system parameters
 * (kept in CreditApplication's cache, where the main screens read "SHOWACTIVITY" and "state"),
 * then for the splash advert. An advert with a picture and a display time opens SplashAdActivity with the
 * advert (picture bytes included) under "splash"; otherwise, or when the server does not answer
 * within MAX_WAIT, MainActivity opens. Either way this screen finishes.
 */
public class LoadingActivity extends BaseActivity {
    public static final long MAX_WAIT = 5000;
    private static final int MSG_TIMEOUT = 1;
    private static final int MSG_SPLASH_READY = 2;

    private boolean leaving = false;

    @Override
    protected int generateLayout() {
        return R.layout.activity_loading;
    }

    @Override
    protected void setUpDatas() {
        mUiHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, MAX_WAIT);
        requestSystemData();
    }

    @Override
    protected void handleUiMessage(Message msg) {
        switch (msg.what) {
            case MSG_TIMEOUT:
                openMain();
                break;
            case MSG_SPLASH_READY:
                openSplash((SplashAdBean) msg.obj);
                break;
            default:
                break;
        }
    }

    private void requestSystemData() {
        Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
        }.getType();
        new LoadRequestController<BaseResult<HashMap<String, String>>>(this, type,
                new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
                    @Override
                    public void onRequestSuccess(BaseResult<HashMap<String, String>> result) {
                        if (result != null && "0000".equals(result.getResponseCode()) && result.getResult() != null) {
                            for (Map.Entry<String, String> entry : result.getResult().entrySet()) {
                                if (entry.getKey() != null && entry.getValue() != null) {
                                    CreditApplication.put(entry.getKey(), entry.getValue());
                                }
                            }
                        }
                        requestSplashAd();
                    }

                    @Override
                    public void onRequestFail(Exception e) {
                        LogUtil.Log.error(tag, "system data: " + e);
                        requestSplashAd();
                    }
                }).loadRequestLoan(HttpDataMsgUtil.getBasicRequestData(SerCodeAndNo.SystemData.getNo(), null, null, null), tag);
    }

    private void requestSplashAd() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        String dataMsg = HttpDataMsgUtil.getSplashAdDataMsg(metrics.widthPixels + "", metrics.heightPixels + "");
        Type type = new TypeToken<BaseResult<SplashAdBean>>() {
        }.getType();
        new LoadRequestController<BaseResult<SplashAdBean>>(this, type,
                new LoadRequestController.OnRequestListener<BaseResult<SplashAdBean>>() {
                    @Override
                    public void onRequestSuccess(BaseResult<SplashAdBean> result) {
                        SplashAdBean ad = result == null || !"0000".equals(result.getResponseCode()) ? null : result.getResult();
                        if (isShowable(ad)) {
                            loadPicture(ad);
                        } else {
                            openMain();
                        }
                    }

                    @Override
                    public void onRequestFail(Exception e) {
                        LogUtil.Log.error(tag, "splash ad: " + e);
                        openMain();
                    }
                }).loadRequestLoan(HttpDataMsgUtil.getBasicRequestData(SerCodeAndNo.SplashAdview.getNo(), dataMsg, null, null), tag);
    }

    /**
     * SplashAdActivity needs a picture and a display time in milliseconds.
     */
    static boolean isShowable(SplashAdBean ad) {
        if (ad == null || TextUtils.isEmpty(ad.getImagepath()) || TextUtils.isEmpty(ad.getFlashTime())) {
            return false;
        }
        try {
            return Long.parseLong(ad.getFlashTime()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Fetches the advert's picture off the main thread; the advert goes on only with its bytes.
     */
    private void loadPicture(final SplashAdBean ad) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ad.setSplashImg(download(ad.getImagepath()));
                    mUiHandler.sendMessage(mUiHandler.obtainMessage(MSG_SPLASH_READY, ad));
                } catch (IOException e) {
                    LogUtil.Log.error(tag, "splash picture: " + e);
                    mUiHandler.sendEmptyMessage(MSG_TIMEOUT);
                }
            }
        }).start();
    }

    static byte[] download(String url) throws IOException {
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            InputStream in = response.body().byteStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            response.close();
        }
    }

    private void openSplash(SplashAdBean ad) {
        if (leaving) {
            return;
        }
        leaving = true;
        Bundle bundle = new Bundle();
        bundle.putParcelable("splash", ad);
        startActivity(SplashAdActivity.class, bundle);
        finish();
    }

    private void openMain() {
        if (leaving) {
            return;
        }
        leaving = true;
        startActivitywithnoBundle(MainActivity.class);
        finish();
    }
}
