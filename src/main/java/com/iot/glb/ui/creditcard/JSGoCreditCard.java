package com.iot.glb.ui.creditcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

public class JSGoCreditCard {

    private Context context;
    private Handler handler;
    public final int typeOne = 1;
    public final int typeTwo = 2;
    String urlHtml;
    String titleHtml;
    String ownerId;

    public JSGoCreditCard() {
    }

    public JSGoCreditCard(Context context) {
        this.context = context;
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case typeOne:
                        break;
                    case typeTwo:
                        break;
                }
            }
        };
    }

    @JavascriptInterface
    public void goCreditCardOnAndroid(String ownerId, String url, String title) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("ownerid", ownerId);
                bundle.putString("category", title);
                bundle.putString("url", url);
                Intent intent = new Intent(context, CreditGuideActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
