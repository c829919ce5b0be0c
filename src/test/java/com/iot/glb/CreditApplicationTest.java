package com.iot.glb;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

public class CreditApplicationTest extends AppTestBase {

    /**
     * The app's start: the location service on its stand-in reports into the application, and the
     * user-behaviour record filled at start goes out with the first screen's view event.
     */
    @Test
    public void startLocatesAndReportsTheFirstScreenView() throws Exception {
        CreditApplication app = CreditApplication.getInstance();
        assertSame(app, RuntimeEnvironment.getApplication());
        System.setProperty("baidu.location.lat", "31.23");
        System.setProperty("baidu.location.lng", "121.47");
        try {
            app.locationService.registerListener();
            app.locationService.start();
            waitUntil("location", () -> app.getLocation() != null);
            assertEquals(121.47, app.getLocation().getLongitude(), 1e-9);
        } finally {
            System.clearProperty("baidu.location.lat");
            System.clearProperty("baidu.location.lng");
        }

        loggedIn("13700000001");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("view event of the home page", () -> !homeViews().isEmpty());
        JsonObject view = homeViews().get(0);
        assertEquals("首页", view.get("title").getAsString());
        assertEquals("1.0.0", view.get("productversion").getAsString());
        assertFalse(view.get("devicetag").getAsString().isEmpty());
    }

    private static List<JsonObject> homeViews() {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (String e : server.events("13700000001", SerCodeAndNo.UserBehavior)) {
            JsonObject o = JsonParser.parseString(e).getAsJsonObject();
            if ("view".equals(o.get("etype").getAsString()) && "home_page".equals(o.get("url").getAsString())) out.add(o);
        }
        return out;
    }
}
