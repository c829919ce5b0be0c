package com.iot.glb.ui.mine;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Reports the outcome of a share and closes the share screen after a success.
 */
public class ShareResultListener implements UMShareListener {
    private final ShareActivity activity;

    public ShareResultListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
    }
}
