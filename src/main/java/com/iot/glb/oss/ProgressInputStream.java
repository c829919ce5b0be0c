package com.iot.glb.oss;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a stream and reports bytes read through an OSSProgressCallback about once every hundredth
 * of totalSize, passing null as the request.
 */
public class ProgressInputStream extends InputStream {
    private InputStream source;
    private long bytesRead = 0;
    private long totalSize;
    private OSSProgressCallback progressCallback;
    private long callbackStep = 1;

    public ProgressInputStream(InputStream source, OSSProgressCallback progressCallback, long totalSize) {
        this.source = source;
        this.progressCallback = progressCallback;
        this.totalSize = totalSize;
        // For example, totalSize 5030 gives a step of 50; sizes of 100 or less keep a step of 1
        // and report every byte.
        if (totalSize > 100) {
            callbackStep = totalSize / 100;
        }
    }

    @Override
    public int read() throws IOException {
        int data = source.read();
        // End of stream is neither counted nor reported.
        if (data == -1) return data;
        bytesRead++;
        // The equality check adds a final report when the size is not a multiple of the step; for
        // 5030 the last multiple is 5000, so 5030 reports too. Only read() is overridden, and
        // InputStream's bulk reads call it per byte.
        if (bytesRead % callbackStep == 0 || bytesRead == totalSize) {
            progressCallback.onProgress(null, bytesRead, totalSize);
        }
        return data;
    }
}
