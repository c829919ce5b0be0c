package com.iot.glb.oss;

/**
 * 上传进度和结果的显示
 */
public interface UIDisplayer {
    void updateProgress(int progress);

    void displayInfo(String info);

    void uploadComplete();

    void uploadFail(String info);
}
