package com.iot.glb;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.iot.glb.ui.loading.LoadingActivity;
import com.iot.glb.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn -B test -Dtest=StartApp): starts the API stand-in, launches the
 * launcher under Robolectric and follows the screens it opens, printing each one, up to the tabs.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        System.out.println("screen: " + screen.getClass().getName());
        while (!(screen instanceof MainActivity)) {
            Activity from = screen;
            Intent[] started = new Intent[1];
            waitUntil("the next screen", () -> {
                elapse(500);
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            });
            Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, started[0]).setup().get();
            System.out.println("screen: " + type.getName());
        }
        elapse(1000);
        for (Fragment tab : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (tab.getClass().getName().startsWith("com.iot.glb")) {
                System.out.println("  tab: " + tab.getClass().getName());
            }
        }
    }
}
