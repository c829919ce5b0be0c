// Stand-in for the Umeng share SDK's UMShareAPI (not served here): a QQ or QZone share answers
// through the sharing activity's onActivityResult, which the activity hands on here; the answer
// goes to that share's listener (back without a result: cancelled).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** The request code the QQ client's share answers under. */
    static final int REQUEST_QQ_SHARE = 10103;

    private static UMShareAPI instance;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    void await(SHARE_MEDIA platform, UMShareListener listener) {
        this.platform = platform;
        this.listener = listener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareListener l = listener;
        if (requestCode != REQUEST_QQ_SHARE || l == null) {
            return;
        }
        listener = null;
        if (resultCode == Activity.RESULT_CANCELED) {
            l.onCancel(platform);
        } else {
            l.onResult(platform);
        }
    }
}
