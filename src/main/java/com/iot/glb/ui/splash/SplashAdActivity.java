/*
 * Shows a splash advertisement whose image is decoded from a string in the launching intent, then
 * moves to MainActivity after a countdown. setUpDatas reads the "splash" parcelable, sets the
 * bitmap and starts the timer. The skip button cancels the timer and runs its onFinish at once.
 * Tapping the image cancels the timer and opens MainActivity with the ad under "splash_jump". The
 * click handlers and onDestroy all use countDownTimer, so the handlers rely on startCountdown
 * having already created it.
 */
package com.iot.glb.ui.splash;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseActivity;
import com.iot.glb.bean.SplashAdBean;
import com.iot.glb.ui.main.MainActivity;
import com.iot.glb.utils.BitmapUtil;
import com.iot.glb.utils.LogUtil;

public class SplashAdActivity extends BaseActivity {
    private LinearLayout skipLayout;
    private ImageView adImage;
    private TextView countdownText;
    private SplashAdBean splashAd;
    private CountDownTimer countDownTimer;

    @Override
    protected void setUpViews() {
        skipLayout = (LinearLayout) findViewById(R.id.llyt_skip);
        adImage = (ImageView) findViewById(R.id.imv_ads_pic);
        countdownText = (TextView) findViewById(R.id.tv_countdown);
    }

    @Override
    protected void setUpDatas() {
        Bundle bundle = getIntentBundle(getIntent());
        splashAd = bundle.getParcelable("splash");
        Bitmap splashBitmap = BitmapUtil.stringToBitmap(splashAd.getSplashImg());
        adImage.setImageBitmap(splashBitmap);
        startCountdown();
    }

    @Override
    protected void setListenner() {
        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.Log.error("Splash", "点击跳过按钮");
                // Cancelling first stops the timer from calling onFinish again later; the direct
                // call then reuses the same navigation to MainActivity.
                countDownTimer.cancel();
                countDownTimer.onFinish();
            }
        });
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countDownTimer.cancel();
                Bundle bundle = new Bundle();
                bundle.putParcelable("splash_jump", splashAd);
                startActivity(MainActivity.class, bundle);
                finish();
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_splash_ad;
    }

    @Override
    protected void onDestroy() {
        // The timer exists only after startCountdown. Cancelling it here keeps onFinish from
        // launching MainActivity after this activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void startCountdown() {
        // flashTime is a count of milliseconds held as a string, so "5000" shows 5 before the
        // first tick; a non-numeric value throws NumberFormatException.
        countdownText.setText(Integer.parseInt(splashAd.getFlashTime()) / 1000 + "");
        // onTick gets the milliseconds left, and integer division shows whole seconds rounded
        // down, so 4980 shows 4.
        countDownTimer = new CountDownTimer(Long.parseLong(splashAd.getFlashTime()), 1000) {
            @Override
            public void onTick(long l) {
                countdownText.setText(l / 1000 + "");
            }

            @Override
            public void onFinish() {
                startActivitywithnoBundle(MainActivity.class);
                finish();
            }
        }.start();
    }


}
