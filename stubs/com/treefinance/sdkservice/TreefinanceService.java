// Stand-in for the Treefinance data-authorization SDK (not served here): its e-commerce/e-mail
// sign-in is not reachable, so start reports through the callback on the main thread: code 0
// (done) with a new order number when a token is given, code 1 otherwise.
package com.treefinance.sdkservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;

public class TreefinanceService {
    private static final TreefinanceService INSTANCE = new TreefinanceService();

    public interface TFSCallBack {
        void excute(int code, String message, String outerOrderNo, String token);
    }

    public static void init(Context context) {
    }

    public static TreefinanceService getInstance() {
        return INSTANCE;
    }

    public void start(Context context, final String token, String latitude, String longitude, String coorType,
                      String extra1, String extra2, int type, final TFSCallBack callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    callback.excute(1, "no user token", null, null);
                } else {
                    callback.excute(0, "success", UUID.randomUUID().toString(), token);
                }
            }
        });
    }
}
