package com.iot.glb.ui.creditcard;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.iot.glb.widght.ListDialog;

public class JSGoHtml {
    public final int typeOne = 1;
    public final int typeTwo = 2;
    String pageUrl;
    String pageRemark;
    String pageTitle;
    String pageFlag;
    String pageExtra;
    ListDialog dialog;

    Context context;
    Handler handler;

    public JSGoHtml() {
    }

    public JSGoHtml(Context context) {
        this.context = context;
        handler = new Handler() {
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
    public void goHtmlOnAndroid(String title, String url, String remark, String flag, String type, String extra) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                pageTitle = title;
                pageUrl = url;
                pageRemark = remark;
                pageFlag = flag;
                pageExtra = extra;

                if ("2".equals(pageFlag)) {
                    context.startActivity(new Intent(context, CreditCardSearchActyivity.class));
                } else if ("web".equals(type)) {
                    Intent intent = new Intent(context, CreditGuideActivity.class);
                    intent.putExtra("url", pageUrl);
                    intent.putExtra("category", pageTitle);
                    context.startActivity(intent);
                }
            }
        });
    }
}
