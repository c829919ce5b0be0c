/*
 * Uploads a batch of local files or in-memory byte arrays to an OSS bucket one at a time, and
 * starts each next upload from the result of the previous one. uploadFileList or uploadDataList
 * stores the batch and its parameters in fields, then uploads the item at currentIndex. Each
 * asyncPutObject result posts a message to the Handler. On success the Handler advances
 * currentIndex and either uploads the next item or, once the index reaches the batch size, calls
 * listener.onAllUploaded. On failure it resets the index and calls onUploadFailed. Because batch
 * state lives in fields, starting a second batch on one instance overwrites the first.
 */
package com.iot.glb.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.iot.glb.net.ServerUrl;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.utils.FileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class OssService {
    /**
     * Tags carried in Message.arg1 so the Handler knows whether to advance through fileNames or
     * through dataArrays.
     */
    public static final int TYPE_FILE = 1;
    public static final int TYPE_DATA = 2;
    /**
     * Index of the item being uploaded; the Handler increments it after each success and resets it
     * to 0 on failure. A finished batch leaves it equal to the batch size, so resetIndex must be
     * called before reusing the instance.
     */
    private int currentIndex = 0;

    // 批量上传时最后一个文件使用的文件夹名
    private static final String ROOT_FOLDER = "rlz";

    private OSS ossClient;
    private String bucketName;
    private UIDisplayer displayer;
    private UploadCallBackListener listener;
    /**
     * When non-null, each put request asks OSS to POST a JSON body to this URL after storing the
     * object.
     */
    private String callbackUrl;
    /**
     * Built in the constructor with the no-argument Handler, so it is bound to that thread's
     * Looper and all batch stepping and listener calls run there.
     */
    private Handler handler;

    private List<String> fileNames;
    private byte[][] dataArrays;
    private String keyPrefix;
    private String pictureType;
    private String token;
    private String remark;
    private String dataType;
    /**
     * Shared by every object of one batch and sent as the x:uuid callback variable; uploadFile and
     * uploadBytes read it from this field, not from a parameter.
     */
    private String uuid;
    /**
     * When true, the last file of the list goes under ROOT_FOLDER, both as key prefix and as
     * picture type.
     */
    private boolean isBatch;

    public OssService(OSS ossClient, String bucketName, UIDisplayer displayer) {
        this.ossClient = ossClient;
        this.bucketName = bucketName;
        this.displayer = displayer;
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // what 1 means one item succeeded and what 2 means one item failed; both are
                // posted by the upload callbacks and by the local checks in uploadFile and
                // uploadBytes.
                switch (msg.what) {
                    case 1:
                        // The index is advanced before any check, so it now names the next item to
                        // send.
                        currentIndex = ((currentIndex+1));
                        switch (msg.arg1) {
                            case TYPE_FILE:
                                // With 3 files, the third success makes currentIndex 3, which
                                // equals size(), so the batch is reported complete instead of
                                // reading past the list.
                                if (fileNames != null && currentIndex == fileNames.size()) {
                                    if (listener != null) {
                                        listener.onAllUploaded();
                                    }
                                    break;
                                }
                                // With 3 files and isBatch set, the second success makes
                                // currentIndex 2, which is size() - 1, so the last file gets key
                                // prefix "rlz/" and picture type "rlz".
                                if(isBatch && currentIndex == fileNames.size() - 1) {
                                    uploadFile(ROOT_FOLDER + "/", fileNames.get(currentIndex), ROOT_FOLDER, token, remark);
                                    break;
                                }
                                if(fileNames != null && fileNames.size() > 0) {
                                    uploadFile(keyPrefix, fileNames.get(currentIndex), pictureType, token, remark);
                                }
                                break;
                            case TYPE_DATA:
                                if (dataArrays != null && currentIndex == dataArrays.length) {
                                    if (listener != null) {
                                        listener.onAllUploaded();
                                    }
                                    break;
                                }
                                uploadBytes(keyPrefix, dataArrays[currentIndex], pictureType, token, remark, dataType);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 2:
                        // 失败
                        currentIndex = 0;
                        if (listener != null) {
                            listener.onUploadFailed();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Only logs when the list is null or empty, so no listener is called in that case. Otherwise
     * it stores the parameters and uploads the item at the current index, which is 0 only on a
     * fresh or reset instance.
     */
    public void uploadFileList(String keyPrefix, List<String> fileNames, String pictureType, String token, String remark, String uuid,
                               boolean isBatch) {
        if(fileNames == null || fileNames.size() == 0) {
            Log.i("OssService", "上传文件集为空");
        }else {
            this.fileNames = fileNames;
            this.isBatch = isBatch;
            this.keyPrefix = keyPrefix;
            this.pictureType = pictureType;
            this.token = token;
            this.remark = remark;
            this.uuid = uuid;
            uploadFile(keyPrefix, fileNames.get(currentIndex), pictureType, token, remark);
        }
    }

    public void uploadDataList(String keyPrefix, byte[][] dataArrays, String pictureType, String token, String remark, String dataType, String uuid) {
        if(dataArrays == null || dataArrays.length == 0) {
            Log.i("OssService", "上传文件集为空");
        }else {
            this.dataArrays = dataArrays;
            this.keyPrefix = keyPrefix;
            this.pictureType = pictureType;
            this.token = token;
            this.remark = remark;
            this.dataType = dataType;
            this.uuid = uuid;
            uploadBytes(keyPrefix, dataArrays[currentIndex], pictureType, token, remark, dataType);
        }
    }

    /**
     * Builds a client with STS credentials for the logged-in member, fixed timeouts and retries,
     * the "appfile" bucket and the server callback URL. displayer may be null.
     */
    public static OssService createService(Context context, UIDisplayer displayer) {
        // The member token is appended to the credential endpoint at creation time, so a later
        // token change needs a new service.
        STSGetter stsGetter = "http://api.loanapp.example:10080/service-openapi/api/oss?token=".equals("") ? new STSGetter() :
                new STSGetter(ServerUrl.of("http://api.loanapp.example:10080/service-openapi/api/oss?token=" + UserInfoPref.getInstance().getMemberToken()));
        ClientConfiguration config = new ClientConfiguration();
        // 25-second connect and socket timeouts, up to 10 concurrent requests and 3 retries on
        // error.
        config.setConnectionTimeout(25000);
        config.setSocketTimeout(25000);
        config.setMaxConcurrentRequest(10);
        config.setMaxErrorRetry(3);
        // the Host header an IP endpoint (ServerUrl's server) is sent with
        config.setIpWithHeader("appfile.oss-cn-shenzhen.aliyuncs.com");
        OSS oss = new OSSClient(context, ServerUrl.of("http://oss-cn-shenzhen.aliyuncs.com"), stsGetter, config);
        OssService service = new OssService(oss, "appfile", displayer);
        service.setCallbackUrl("http://api.loanapp.example:10080/service-openapi/callback");
        return service;
    }

    /**
     * Uploads one file under keyPrefix plus a generated name and reports the result through the
     * Handler. An empty keyPrefix returns without posting any message, so the batch stops with no
     * listener call. A null keyPrefix throws.
     */
    public void uploadFile(String keyPrefix, String localFile, final String pictureType, final String token, final String remark) {
        if (keyPrefix.equals("")) {
            Log.w("AsyncPutImage", "ObjectNull");
            return;
        }

        // The object key is the prefix plus a name from FileUtil; for example, prefix "idcard/"
        // gives "idcard/" followed by that name.
        String ext = FileUtil.createImageFileName();
        String objectKey = keyPrefix + ext;
        File file = new File(localFile);
        // A missing local file posts what 2, so the batch fails the same way as a network error.
        if (!file.exists()) {
            Log.w("AsyncPutImage", "FileNotExist");
            Log.w("LocalFile", localFile);
            handler.sendEmptyMessage(2);
            return;
        }

        // 创建上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, localFile);
        if (callbackUrl != null) {
            final String finalExt = ext;
            // OSS fills ${object} with the stored object key and each ${x:...} placeholder with
            // the matching custom variable set below.
            put.setCallbackParam(new HashMap<String, String>() {{
                put("callbackUrl", callbackUrl);
                put("callbackBodyType", "application/json");
                put("callbackBody",
                        "{\"filename\":${object},\"picname\":${x:picname},\"pictype\":${x:pictype},\"token\":${x:token},\"remark\":${x:remark},\"organ\":${x:organ},\"uuid\":${x:uuid}}");
            }});
            put.setCallbackVars(new HashMap<String, String>() {{
                // picname is only the generated name, without the prefix. organ is always "face".
                put("x:picname", finalExt);
                put("x:pictype", pictureType);
                put("x:token", token);
                put("x:remark", remark);
                put("x:organ", "face");
                put("x:uuid", uuid);
            }});
        }
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Percentage as an integer; for example, 512 of 2048 bytes gives 100 * 512 / 2048
                // = 25.
                int progress = (int) (100 * currentSize / totalSize);
                if (displayer != null) {
                    displayer.updateProgress(progress);
                    displayer.displayInfo("上传进度: " + String.valueOf(progress) + "%");
                }
            }
        });

        // 异步上传
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");

                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());

                if (displayer != null) {
                    displayer.uploadComplete();
                    displayer.displayInfo("Bucket: " + bucketName + "\n" +
                            "Object: " + request.getObjectKey() + "\n" +
                            "ETag: " + result.getETag() + "\n" +
                            "RequestId: " + result.getRequestId() + "\n" +
                            "Callback: " + result.getServerCallbackReturnBody()
                    );
                }

                // The next step is posted rather than called directly, so it runs on the Handler's
                // thread and not on the SDK callback thread.
                Message msg = Message.obtain();
                msg.what = 1;
                msg.arg1 = TYPE_FILE;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                String info = "";

                if (clientExcepion != null) {
                    // 客户端异常，例如网络异常等
                    clientExcepion.printStackTrace();
                    info = clientExcepion.toString();
                }
                // If both exceptions are present, the service exception text replaces the client
                // one in info.
                if (serviceException != null) {
                    // 服务端异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    info = serviceException.toString();
                }

                if (displayer != null) {
                    displayer.uploadFail(info);
                    displayer.displayInfo(info);
                }

                // what 2 makes the Handler reset the index and call onUploadFailed. No further
                // item is started, so the batch ends here.
                Message msg = Message.obtain();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Same flow as uploadFile, but for an in-memory array, with an extra x:type callback variable
     * taken from dataType. Success posts TYPE_DATA so the Handler steps through dataArrays.
     */
    public void uploadBytes(String keyPrefix, byte[] uploadData, final String pictureType, final String token, final String remark, final String dataType) {
        if(keyPrefix.equals("")) {
            Log.w("AsyncPutImage", "ObjectNull");
            return;
        }
        // An empty array posts what 2 and fails the batch. A null array throws at this check.
        if(uploadData.length == 0) {
            Log.w("AsyncPutImage", "文件大小为空");
            Log.w("uploadData", uploadData.toString());
            handler.sendEmptyMessage(2);
            return;
        }
        String ext = FileUtil.createImageFileName();
        String objectKey = keyPrefix + ext;

        // 创建上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadData);
        if (callbackUrl != null) {
            put.setCallbackParam(new HashMap<String, String>() {{
                put("callbackUrl", callbackUrl);
                put("callbackBodyType", "application/json");
                put("callbackBody",
                        "{\"filename\":${object},\"picname\":${x:picname},\"pictype\":${x:pictype},\"token\":${x:token},\"remark\":${x:remark},\"organ\":${x:organ},\"type\":${x:type},\"uuid\":${x:uuid}}");
            }});
            put.setCallbackVars(new HashMap<String, String>() {{
                // ext is never reassigned, so the anonymous map can capture it without a final
                // copy.
                put("x:picname", ext);
                put("x:pictype", pictureType);
                put("x:token", token);
                put("x:remark", remark);
                put("x:organ", "face");
                put("x:type", dataType);
                put("x:uuid", uuid);
            }});
        }
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                int progress = (int) (100 * currentSize / totalSize);
                if (displayer != null) {
                    displayer.updateProgress(progress);
                    displayer.displayInfo("上传进度: " + String.valueOf(progress) + "%");
                }
            }
        });

        // 异步上传
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");

                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());

                if (displayer != null) {
                    displayer.uploadComplete();
                    displayer.displayInfo("Bucket: " + bucketName + "\n" +
                            "Object: " + request.getObjectKey() + "\n" +
                            "ETag: " + result.getETag() + "\n" +
                            "RequestId: " + result.getRequestId() + "\n" +
                            "Callback: " + result.getServerCallbackReturnBody()
                    );
                }

                Message msg = Message.obtain();
                msg.what = 1;
                // TYPE_DATA makes the Handler compare the index against dataArrays.length instead
                // of fileNames.
                msg.arg1 = TYPE_DATA;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                String info = "";

                if (clientExcepion != null) {
                    // 客户端异常，例如网络异常等
                    clientExcepion.printStackTrace();
                    info = clientExcepion.toString();
                }
                if (serviceException != null) {
                    // 服务端异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    info = serviceException.toString();
                }

                if (displayer != null) {
                    displayer.uploadFail(info);
                    displayer.displayInfo(info);
                }

                Message msg = Message.obtain();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Call this before starting another batch on the same instance after a completed batch,
     * because only failure resets the index by itself.
     */
    public void resetIndex() {
        currentIndex = 0;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setOssClient(OSS ossClient) {
        this.ossClient = ossClient;
    }

    /**
     * Passing null turns off the server callback for later requests.
     */
    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setListener(UploadCallBackListener listener) {
        this.listener = listener;
    }

    /**
     * Both methods run on the Handler's thread. onAllUploaded fires once after the last item
     * succeeds; onUploadFailed fires after the first failure.
     */
    public interface UploadCallBackListener {
        void onAllUploaded();

        void onUploadFailed();
    }
}
