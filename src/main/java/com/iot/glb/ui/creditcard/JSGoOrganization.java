package com.iot.glb.ui.creditcard;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;

public class JSGoOrganization {

    Context context;
    private Handler handler;

    public JSGoOrganization() {
    }

    public JSGoOrganization(Context context) {
        this.context = context;
        handler = new Handler();
    }

    @JavascriptInterface
    public void goOrganizationOnAndroid(String url) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, CreditGuideActivity.class);
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        });
    }
}
