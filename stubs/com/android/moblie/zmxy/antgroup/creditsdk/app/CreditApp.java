// Stand-in for the Zhima credit SDK (not served here): the Zhima/Alipay sign-in is not reachable, so
// authenticate completes at once on the main thread, handing back the request's "params" and
// "sign" in the result bundle as the SDK does; without params it reports onError.
package com.android.moblie.zmxy.antgroup.creditsdk.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

public class CreditApp {
    private static CreditApp instance;

    private CreditApp() {
    }

    public static synchronized CreditApp getOrCreateInstance(Context context) {
        if (instance == null) {
            instance = new CreditApp();
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    /** The SDK's screen is never opened, so there is no result of its own to take. */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void authenticate(Activity activity, String appId, String channel, String params, String sign,
                             Map<String, String> extParams, final ICreditListener listener) {
        final Bundle result = new Bundle();
        result.putString("params", params);
        result.putString("sign", sign);
        final boolean ok = !TextUtils.isEmpty(params);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    if (ok) {
                        listener.onComplete(result);
                    } else {
                        listener.onError(result);
                    }
                }
            });
        }
    }
}
