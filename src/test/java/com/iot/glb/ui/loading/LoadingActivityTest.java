package com.iot.glb.ui.loading;

import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.AppTestBase;
import com.iot.glb.ui.main.MainActivity;
import com.iot.glb.ui.splash.SplashAdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LoadingActivityTest extends AppTestBase {

    /** The start: the launcher fetches the splash advert, which shows, counts down and opens the tabs. */
    @Test
    public void launcherShowsSplashAdThenMain() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        SplashAdActivity splash = next(loading, SplashAdActivity.class);
        assertTrue(loading.isFinishing());
        assertNotNull(((ImageView) splash.findViewById(R.id.imv_ads_pic)).getDrawable());
        elapse(1000);
        assertTrue(((TextView) splash.findViewById(R.id.tv_countdown)).getText().length() > 0);
        elapse(3000);
        MainActivity main = next(splash, MainActivity.class);
        assertTrue(main.getSupportFragmentManager().getFragments().size() > 0);
    }
}
