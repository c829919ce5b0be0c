package com.iot.glb.net;

import java.io.File;
import java.util.Map;

/**
 * The ways LoadRequestController sends a request: form posts to the loan and bill APIs, a file
 * upload and a file download.
 */
public interface ILoadRequest {

    void loadRequest(Map<String, String> params, String tag);

    void loadRequestLoan(Map<String, String> params, String tag);

    void loadRequestBill(Map<String, String> params, String tag);

    void loadRequestLong(Map<String, String> params, String tag);

    void loadRequestUploadFile(Map<String, String> params, Map<String, File> fileMaps, String fileName, String tag);

    void loadRequestDownLoadFile(String destFileDir, String destFileName, String tag);
}
