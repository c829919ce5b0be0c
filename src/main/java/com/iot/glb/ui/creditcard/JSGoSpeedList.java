package com.iot.glb.ui.creditcard;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;

public class JSGoSpeedList {

    Context context;
    private Handler handler;

    public JSGoSpeedList(Context context) {
        this.context = context;
        handler = new Handler();
    }

    public JSGoSpeedList() {
    }

    @JavascriptInterface
    public void goSpeedListOnAndroid() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                context.startActivity(new Intent(context, CreditCardSearchActyivity.class));
            }
        });
    }
}
