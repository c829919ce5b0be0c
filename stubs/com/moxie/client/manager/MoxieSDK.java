// Stand-in for the Moxie data-import SDK (com.moxie.client, not served here): there is nothing to
// set up, as its import screen is the stand-in MainActivity.
package com.moxie.client.manager;

import android.app.Application;

public class MoxieSDK {
    public static void init(Application application) {
    }
}
