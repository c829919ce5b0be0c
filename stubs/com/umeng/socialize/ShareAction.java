// Stand-in for the Umeng share SDK's ShareAction (not served here): the platform clients (WeChat,
// QQ) are not reachable, so share() hands title, text and link to Android's own share sheet. As
// with the SDK, QQ and QZone answer through the sharing activity's onActivityResult (handed to
// UMShareAPI); the others report to the listener on the main thread at once.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.c.c;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String targetUrl, text, title;
    private UMImage media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setPlatform(c platform) {
        this.platform = SHARE_MEDIA.valueOf(platform.name());
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        targetUrl = url;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, (text == null ? "" : text + " ") + (targetUrl == null ? "" : targetUrl));
        boolean viaResult = platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE;
        Throwable error = null;
        try {
            if (viaResult) {
                activity.startActivityForResult(Intent.createChooser(send, title), UMShareAPI.REQUEST_QQ_SHARE);
            } else {
                activity.startActivity(Intent.createChooser(send, title));
            }
        } catch (ActivityNotFoundException e) {
            error = e;
        }
        if (viaResult && error == null) {
            UMShareAPI.get(activity).await(platform, listener);
            return;
        }
        final Throwable failure = error;
        final SHARE_MEDIA shared = platform;
        final UMShareListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    if (failure == null) {
                        l.onResult(shared);
                    } else {
                        l.onError(shared, failure);
                    }
                }
            });
        }
    }
}
