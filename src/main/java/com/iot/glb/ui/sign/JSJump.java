/*
 * Exposes goSignUp to page JavaScript, which opens SignInActivity from the hosting Activity. The
 * Handler made in the Context constructor carries the call over to the thread that built this
 * object.
 */
package com.iot.glb.ui.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;

/**
 * HTML中与Android的交互
 */
public class JSJump {

    private Context context;
    private Handler handler;

    public JSJump() {

    }

    /**
     * The Handler binds to the calling thread's looper, so this constructor should run on the UI
     * thread.
     */
    public JSJump(Context context) {
        this.context = context;
        this.context = context;
        handler = new Handler();
    }

    /**
     * 与JS交互时用到的方法，在JS里直接调用的
     */
    @JavascriptInterface
    public void goSignUp() {
        // The context must be an Activity. The cast fails at run time for any other Context.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = (Activity) context;
                activity.startActivity(new Intent(activity, SignInActivity.class));
            }
        });
    }
}
