package com.iot.glb.ui.loan.speed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download from the page (usually the lender's app) is handed to the browser.
 */
class DownloadListenerImpl implements DownloadListener {

    private final LittleLoanJumpActivity activity;

    DownloadListenerImpl(LittleLoanJumpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
