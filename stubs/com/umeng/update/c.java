// Stand-in for the Umeng update SDK's agent (com.umeng.update.c, not served here): no update server
// is reachable, so an update check always answers "no update" through the listener.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class c {
    /** UpdateStatus.No */
    public static final int NO_UPDATE = 1;
    private static UmengUpdateListener listener;

    /** setUpdateListener(listener) */
    public static void a(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** setUpdateAutoPopup(flag): no update is ever offered, so there is nothing to pop up. */
    public static void c(boolean popup) {
    }

    /** update(context): nothing to offer, so there is no popup and the listener hears NO_UPDATE. */
    public static void c(Context context) {
        final UmengUpdateListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    l.onUpdateReturned(NO_UPDATE, null);
                }
            });
        }
    }
}
