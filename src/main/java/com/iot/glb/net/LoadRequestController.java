/*
 * Runs form POST requests, a multipart upload and a file download, and turns each outcome into
 * either an android Message for a Handler or a call on an OnRequestListener. The four-argument
 * constructor sets up Handler mode, which loadRequest, loadRequestBill, loadRequestLong, the
 * upload and the download use. The three-argument constructor sets the listener, which only
 * loadRequestLoan uses. Handler messages carry what = success, failure or loading, and arg1 =
 * requestId. On success they also carry the JSON parsed by Gson into type. Only loadRequest goes
 * through the shared OkHttpClient with a hand-built URL-encoded body; the others go through the
 * OkHttpUtils builders.
 */
package com.iot.glb.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.iot.glb.utils.GsonUtils;
import com.iot.glb.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求的业务类
 *
 * @param <T>
 */
public class LoadRequestController<T> implements ILoadRequest {

    /**
     * Matches the body built by formattingHttpParam, whose values are URL-encoded as UTF-8.
     */
    public final static MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");
    /**
     * Used only by getClient; the OkHttpUtils-based methods pass their own values.
     */
    private static final long readTimeOut = 30 * 1000;
    private static final long writeTimeOut = 30 * 1000;
    private static final long connTimeOut = 30 * 1000;
    /**
     * 业务处理完毕的状态
     */
    protected final int MSG_UI_LOAD_SUCCESS = 1;
    /**
     * 业务处理失败的状态
     */
    protected final int MSG_UI_LOAD_FAILE = 2;
    /**
     * 业务处理中的状态
     */
    protected final int MSG_UI_LOADING = 3;
    /**
     * 上下文
     */
    protected Context context;
    /**
     * Handler 处理消息状态
     */
    private Handler handler;
    /**
     * 泛型处理
     */
    private Type type;
    /**
     * 请求码
     */
    private int requestId;
    /**
     * Set only by the three-argument constructor and null otherwise. When it is null,
     * loadRequestLoan's results are dropped.
     */
    private OnRequestListener<T> onRequestListener;
    /**
     * Built once and shared across all instances; only requsetPost uses it.
     */
    private static OkHttpClient client;

    /**
     * Handler mode, in which onRequestListener stays null. If handler is null here, messages are
     * built but never sent.
     */
    public LoadRequestController(Context context, Type type, Handler handler, int requestId) {
        this.context = context;
        this.handler = handler;
        this.type = type;
        this.requestId = requestId;
    }

    /**
     * Listener mode, in which handler stays null and requestId stays 0. The Handler-based methods
     * therefore send nothing from an instance made this way.
     */
    public LoadRequestController(Context context, Type type, OnRequestListener<T> onRequestListener) {
        this.context = context;
        this.type = type;
        this.onRequestListener = onRequestListener;
    }

    /**
     * Created lazily on first use, with read, write and connect timeouts of 30 * 1000 = 30000 ms.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                    .connectTimeout(connTimeOut, TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }

    /**
     * 网络请求封装
     *
     * @param params 请求参数
     * @param tag    网络请求约定
     */
    @Override
    public void loadRequest(Map<String, String> params, final String tag) {
        printlnParams(params, tag);
        requsetPost(ServerUrl.of("http://api.lender.example:10080/openapi/api/loan"), params, tag, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp background thread; the Handler moves the failure message to
                // its own Looper thread.
                LogUtil.Log.info(tag, e.toString());
                Message msg = Message.obtain();
                msg.what = MSG_UI_LOAD_FAILE;
                msg.arg1 = requestId;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body can be read only once. Reading and parsing sit inside the try, so a
                    // bad body or unparseable JSON becomes a failure message rather than an
                    // exception.
                    String json = response.body().string();
                    Message msg = Message.obtain();
                    LogUtil.Log.info(tag, json.toString());
                    // obj holds whatever Gson produces for type. arg1 tells a Handler shared by
                    // several controllers which request this message answers.
                    msg.obj = GsonUtils.getInstance().getGson().fromJson(json, type);
                    msg.arg1 = requestId;
                    msg.what = MSG_UI_LOAD_SUCCESS;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = MSG_UI_LOAD_FAILE;
                    msg.arg1 = requestId;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                }
            }
        });
    }

    /**
     * 网络请求封装
     *
     * @param params 请求参数
     * @param tag    网络请求约定
     */
    @Override
    public void loadRequestLoan(Map<String, String> params, final String tag) {
        printlnParams(params, tag);
        PostFormBuilder postFormBuilder = (PostFormBuilder) OkHttpUtils.g()
                .a(ServerUrl.of("http://api.lender.example:10080/openapi/api/loan"))
                .a((Object) tag);
        RequestCall request = postFormBuilder.a(params).a();
        // Passes 120 * 1000 = 120000 to each of the three calls. loadRequestBill uses 20000 and
        // loadRequestLong uses 150000 in the same places.
        request = request.c(120 * 1000);
        request = request.a(120 * 1000);
        request = request.b(120 * 1000);
        request.b(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport errors and parse errors both arrive as onRequestFail, so the listener
                // can tell them apart only by the exception type.
                if (onRequestListener != null) {
                    onRequestListener.onRequestFail(e);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtil.Log.info(tag, response.toString());
                    Object modle = GsonUtils.getInstance().getGson().fromJson(response, type);
                    if (onRequestListener != null) {
                        // An unchecked cast: type must describe T, otherwise a ClassCastException
                        // surfaces later, where the listener uses the value.
                        onRequestListener.onRequestSuccess((T) modle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (onRequestListener != null) {
                        onRequestListener.onRequestFail(e);
                    }
                }
            }
        });
    }

    /**
     * 网络请求封装
     *
     * @param params 请求参数
     * @param tag    网络请求约定
     */
    @Override
    public void loadRequestBill(Map<String, String> params, final String tag) {
        printlnParams(params, tag);
        PostFormBuilder postFormBuilder = (PostFormBuilder) OkHttpUtils.g()
                .a(ServerUrl.of("http://api.lender.example:10080/openapi/api/bill"))
                .a((Object) tag);
        RequestCall request = postFormBuilder.a(params).a();
        request = request.c(20 * 1000);
        request = request.a(20 * 1000);
        request = request.b(20 * 1000);
        request.b(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Message msg = Message.obtain();
                msg.what = MSG_UI_LOAD_FAILE;
                msg.arg1 = requestId;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
                // The failure message is sent before the trace is printed, and the exception
                // itself is not forwarded to the Handler.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtil.Log.info(tag, response.toString());
                    Message msg = Message.obtain();
                    msg.obj = GsonUtils.getInstance().getGson().fromJson(response, type);
                    msg.arg1 = requestId;
                    msg.what = MSG_UI_LOAD_SUCCESS;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = MSG_UI_LOAD_FAILE;
                    msg.arg1 = requestId;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                }
            }
        });
    }

    @Override
    public void loadRequestLong(Map<String, String> params, final String tag) {
        printlnParams(params, tag);
        // Follows the same flow as loadRequestBill, but posts to the loan endpoint and passes 150
        // * 1000 = 150000 to the three calls.
        PostFormBuilder postFormBuilder = (PostFormBuilder) OkHttpUtils.g()
                .a(ServerUrl.of("http://api.lender.example:10080/openapi/api/loan"))
                .a((Object) tag);
        RequestCall request = postFormBuilder.a(params).a();
        request = request.c(150 * 1000);
        request = request.a(150 * 1000);
        request = request.b(150 * 1000);
        request.b(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Message msg = Message.obtain();
                msg.what = MSG_UI_LOAD_FAILE;
                msg.arg1 = requestId;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtil.Log.info(tag, response.toString());
                    Message msg = Message.obtain();
                    msg.obj = GsonUtils.getInstance().getGson().fromJson(response, type);
                    msg.arg1 = requestId;
                    msg.what = MSG_UI_LOAD_SUCCESS;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = MSG_UI_LOAD_FAILE;
                    msg.arg1 = requestId;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                }
            }
        });
    }

    /**
     * 上传图片文件
     *
     * @param params   参数
     * @param fileMaps 文件集合
     * @param fileName 文件名称
     * @param tag      标记请求
     */
    @Override
    public void loadRequestUploadFile(Map<String, String> params, Map<String, File> fileMaps, String fileName, final String tag) {
        printlnParams(params, tag);
        PostFormBuilder postFormBuilder = OkHttpUtils.g();

        // fileMaps must not be null. When it holds an "image_best" entry, that file is passed once
        // more under the names "image" and "image_best", in addition to the whole map passed with
        // fileName below.
        if (fileMaps.containsKey("image_best")) {
            postFormBuilder.a("image", "image_best", fileMaps.get("image_best"));
        }

        postFormBuilder = (PostFormBuilder) postFormBuilder.a(fileName, fileMaps)
                .a(ServerUrl.of("http://api.lender.example:10080/openapi/api/loan"))
                .a((Object) tag);
        RequestCall request = postFormBuilder.a(params).a();
        // Sets only one value here, 20 * 1000 = 20000, unlike the three values set for the form
        // requests.
        request = request.c(20 * 1000);
        request.b(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Message msg = Message.obtain();
                msg.what = MSG_UI_LOAD_FAILE;
                msg.arg1 = requestId;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // Progress updates go out as MSG_UI_LOADING with the float progress boxed into
                // obj; the total is dropped.
                Message msg = Message.obtain();
                msg.what = MSG_UI_LOADING;
                msg.arg1 = requestId;
                msg.obj = progress;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtil.Log.info(tag, response.toString());
                    Message msg = Message.obtain();
                    msg.obj = GsonUtils.getInstance().getGson().fromJson(response, type);
                    msg.arg1 = requestId;
                    msg.what = MSG_UI_LOAD_SUCCESS;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = MSG_UI_LOAD_FAILE;
                    msg.arg1 = requestId;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                }
            }
        });
    }

    // 下载文件网络请求
    @Override
    public void loadRequestDownLoadFile(String destFileDir, String destFileName, final String tag) {
        // Sends no parameters and skips printlnParams. destFileDir and destFileName go to the
        // FileCallBack.
        OkHttpUtils.d()
                .a(ServerUrl.of("http://api.lender.example:10080/openapi/api/loan"))
                .a((Object) tag)
                .a()
                .b(new FileCallBack(destFileDir, destFileName) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        Message msg = Message.obtain();
                        msg.what = MSG_UI_LOADING;
                        msg.arg1 = requestId;
                        msg.obj = progress;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.Log.info(tag, "onError :" + e.getMessage());
                        Message msg = Message.obtain();
                        msg.what = MSG_UI_LOAD_FAILE;
                        msg.arg1 = requestId;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        LogUtil.Log.info(tag, response.getAbsolutePath().toString());
                        // The success message carries no obj; the saved file's path reaches only
                        // the log.
                        Message msg = Message.obtain();
                        msg.arg1 = requestId;
                        msg.what = MSG_UI_LOAD_SUCCESS;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                    }

                });
    }

    /**
     * 打印服务器请求的参数信息
     *
     * @param params
     * @param tag
     */
    private void printlnParams(Map<String, String> params, String tag) {
        if (params == null || params.entrySet() == null || params.entrySet().size() == 0)
            return;
        // Requests with one specific serCode value are not logged at all.
        if ("10016".equals(params.get("serCode")))
            return;
        StringBuilder printlnUrl = new StringBuilder();
        printlnUrl.append("serCode=").append(params.get("serCode")).append("----------");
        // Uses the same masking as HttpRequestHelper, so the token appears only as *** or null.
        printlnUrl.append("token=").append(params.get("token") != null ? "***" : null).append("----------");
        printlnUrl.append("dataMsg=").append(params.get("dataMsg")).append("----------");
        printlnUrl.append("userDevice=").append(params.get("userDevice")).append("----------");
        printlnUrl.append("pageSize=").append(params.get("pageSize")).append("----------");
        printlnUrl.append("pageNumber=").append(params.get("pageNumber")).append("\r\n");
        LogUtil.Log.info(tag, printlnUrl.toString());
    }

    /**
     * 封装方便调用者使用
     *
     * @param url      请求网址
     * @param params   请求的参数
     * @param tag      请求Tag，用于取消
     * @param callback 请求回调
     * @return
     */
    public Call requsetPost(String url, Map<String, String> params, final String tag, Callback callback) {
        // The call is asynchronous: this method returns at once, and the callback runs later on an
        // OkHttp thread.
        Request request = builderPostRquest(url, params, tag);
        Call call = getClient().newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * 构建一个Post请求，post普通表单参数
     *
     * @param url        请求的地址
     * @param params     请求的参数
     * @param tag        请求Tag，用于取消
     * @return
     */
    private Request builderPostRquest(String url, Map<String, String> params, final String tag) {
        RequestBody body = RequestBody.create(mediaType, formattingPostParam(params));

        return new Request.Builder()
                .url(url)
                .tag(tag)
                .post(body)
                .build();
    }

    /**
     * 把Map类型的请求参数转化为String类型，这里所有类型遵循http协议，例如：key1=value1&key2=value2
     *
     * @param param 请求参数的Map
     * @return
     */
    private String formattingPostParam(Map<String, String> param) {
        // A null map gives an empty body.
        return param == null ? "" : formattingHttpParam(param);
    }

    private String formattingHttpParam(Map<String, String> param) {
        StringBuilder sb = new StringBuilder();
        if (null != param && !param.isEmpty()) {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                try {
                    // Only values are encoded; keys are appended as they are. If encoding throws,
                    // for example on a null value, the entry is skipped after its stack trace
                    // prints. For example, {a="1 2", b="x&y"} gives "a=1+2&b=x%26y", in the map's
                    // iteration order.
                    String value = URLEncoder.encode(entry.getValue(), "UTF-8");
                    sb.append(entry.getKey()).append("=")
                            .append(value)
                            .append("&");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Removes the trailing '&' left by the last entry. The length check covers a map whose
            // every entry was skipped.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }

    /**
     * Only loadRequestLoan uses this listener.
     */
    public interface OnRequestListener<T> {
        void onRequestSuccess(T t);

        void onRequestFail(Exception e);
    }
}
