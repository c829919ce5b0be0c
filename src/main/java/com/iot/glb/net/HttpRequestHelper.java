/*
 * Sends form POST requests to one loan endpoint and hands the server's JSON back to a listener,
 * parsed as one of three result shapes. init must run first. It stores the Context used for the
 * connectivity check and creates the Handler through which every network outcome reaches the
 * listener. Each post method logs selected parameters, checks connectivity and builds the call
 * through builderRequest. On error or response it wraps the listener call in a
 * CatchExceptionRunable and posts it to that Handler. When offline, the listener instead gets a
 * no-connection result at once, and nothing is sent.
 */
package com.iot.glb.net;

import android.content.Context;
import android.os.Handler;

import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.utils.AppUtil;
import com.iot.glb.utils.GsonUtils;
import com.iot.glb.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

import okhttp3.Call;

public class HttpRequestHelper {
    private static final String TAG = "HttpRequestHelper";

    /**
     * Shared by every request and null until init runs, so a callback that arrives before init
     * would fail on handler.post.
     */
    private static Handler handler;
    private static Context context;

    /**
     * The no-argument Handler binds to the Looper of the calling thread, so this must be called on
     * a thread that has one. Every listener callback after a network call runs on that thread.
     */
    public static void init(Context context) {
        handler = new Handler();
        HttpRequestHelper.context = context;
    }


    /**
     * Parses the response into BaseResult<T>, with clz as the payload class. Both failure results
     * use the code "0001" and differ only in their message.
     */
    public static <T> void post4Result(final Map<String, String> params, final Class<T> clz, final String tag, final OnRequestListener<T> listener) {
        printlnParams(params, tag);
        boolean hasConnectedNetwork = AppUtil.hasConnectedNetwork(context);

        // When offline, the listener is called right here on the caller's thread, before this
        // method returns. The network outcomes below are posted to the Handler instead.
        if (!hasConnectedNetwork) {
            if (listener != null) {
                listener.onRequestFinish(new BaseResult<T>("没有网络连接", "0001"));
            }
            return;
        }

        // All three post methods target the same loan endpoint; only the shape of the parsed
        // result differs.
        builderRequest(params, ServerUrl.of("http://api.lender.example:10080/openapi/api/loan"), tag)
                .b(new StringCallback() {
                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        // A transport failure logs the full stack trace, then reports a generic
                        // network-error result. The exception itself is not passed to the
                        // listener.
                        printError(e);
                        if (listener != null) {
                            handler.post(new CatchExceptionRunable() {
                                @Override
                                public void safeRun() {
                                    listener.onRequestFinish(new BaseResult<T>("网络异常", "0001"));
                                }
                            });
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.Log.info(TAG, response);
                        if (listener != null) {
                            // Parsing happens before posting, so only the finished result object
                            // crosses to the Handler's thread. Nothing is parsed when no listener
                            // is set.
                            BaseResult<T> baseResult = GsonUtils.getInstance().parseBaseResult(response, clz);

                            handler.post(new CatchExceptionRunable() {
                                @Override
                                public void safeRun() {
                                    listener.onRequestFinish(baseResult);
                                }
                            });

                        }
                    }
                });
    }

    /**
     * 如果返回的数据结构是 有page信息的baseResult,解析成[<T>result,<P>page]
     *
     * @param params
     * @param tag
     * @param listener
     */
    public static <T, P> void post4BaseResultList(final Map<String, String> params, final Class<T> clzT, final Class<P> clzP, final String tag, final OnRequestBaseResultListListener<T, P> listener) {
        // Follows the same flow as post4Result, but parses the response into BaseResultList, with
        // clzT for the items and clzP for the page part.
        printlnParams(params, tag);

        boolean hasConnectedNetwork = AppUtil.hasConnectedNetwork(context);

        if (!hasConnectedNetwork) {
            if (listener != null) {
                listener.onRequestFinish(new BaseResultList<T, P>("0001", "没有网络连接"));
            }
            return;
        }

        builderRequest(params, ServerUrl.of("http://api.lender.example:10080/openapi/api/loan"), tag)
                .b(new StringCallback() {
                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        printError(e);
                        if (listener != null) {
                            handler.post(new CatchExceptionRunable() {
                                @Override
                                public void safeRun() {
                                    listener.onRequestFinish(new BaseResultList<T, P>("0001", "网络异常"));
                                }
                            });
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.Log.info(TAG, response);
                        if (listener != null) {
                            final BaseResultList<T, P> baseResult = GsonUtils.getInstance().parseBaseResultList(response, clzT, clzP);

                            handler.post(new CatchExceptionRunable() {
                                @Override
                                public void safeRun() {
                                    listener.onRequestFinish(baseResult);
                                }
                            });
                        }
                    }
                });
    }


    public static <T, P> void post4BaseResultListNoPage(final Map<String, String> params, final Class<T> clzT, final Class<P> clzP, final String tag, final OnRequestBaseResultListNoPageListener<T, P> listener) {
        // Follows the same flow again, parsing into BaseResultListNoPage with the two given
        // classes.
        printlnParams(params, tag);
        boolean hasConnectedNetwork = AppUtil.hasConnectedNetwork(context);

        if (!hasConnectedNetwork) {
            if (listener != null) {
                listener.onRequestFinish(new BaseResultListNoPage<T, P>("没有网络连接", "0001"));
            }
            return;
        }

        builderRequest(params, ServerUrl.of("http://api.lender.example:10080/openapi/api/loan"), tag)
                .b(new StringCallback() {
                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        printError(e);
                        if (listener != null) {
                            handler.post(new CatchExceptionRunable() {
                                @Override
                                public void safeRun() {
                                    listener.onRequestFinish(new BaseResultListNoPage<T, P>("网络异常", "0001"));
                                }
                            });
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.Log.info(TAG, response);
                        if (listener != null) {
                            final BaseResultListNoPage<T, P> baseResult = GsonUtils.getInstance().parseBaseResultListNoPage(response, clzT, clzP);

                            handler.post(new CatchExceptionRunable() {
                                @Override
                                public void safeRun() {
                                    listener.onRequestFinish(baseResult);
                                }
                            });

                        }
                    }
                });
    }

    /**
     * Builds the call shared by the three post methods. The URL and tag go to the builder, and
     * params become the form. The value 60 * 1000 = 60000 is passed to each of the three calls on
     * the RequestCall before it is returned to the caller.
     */
    private static RequestCall builderRequest(Map<String, String> params, String url, String tag) {
        PostFormBuilder postFormBuilder = (PostFormBuilder) OkHttpUtils.g()
                .a(url)
                .a((Object) tag);

        RequestCall request = postFormBuilder.a(params).a();
        request = request.c(60 * 1000);
        request = request.a(60 * 1000);
        request = request.b(60 * 1000);
        return request;

    }

    private static void printlnParams(final Map<String, String> params, final String tag) {
        // Nothing is logged for a null or empty map.
        if (params == null || params.entrySet() == null || params.entrySet().size() == 0)
            return;
        StringBuilder printlnUrl = new StringBuilder();
        printlnUrl.append("serCode=").append(params.get("serCode")).append("----------");
        // The token value never reaches the log: it shows as *** when present and as null when
        // absent. Any other key missing from the map also prints as null.
        printlnUrl.append("token=").append(params.get("token") != null ? "***" : null).append("----------");
        printlnUrl.append("dataMsg=").append(params.get("dataMsg")).append("----------");
        printlnUrl.append("userDevice=").append(params.get("userDevice")).append("----------");
        printlnUrl.append("pageSize=").append(params.get("pageSize")).append("----------");
        printlnUrl.append("pageNumber=").append(params.get("pageNumber")).append("\r\n");

        LogUtil.Log.info(tag, printlnUrl.toString());
    }

    /**
     * Renders the stack trace into a string so that it goes through LogUtil at error level.
     */
    private static void printError(Exception e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);

        LogUtil.Log.error(TAG, sw.toString());
    }


    public interface OnRequestListener<T> {
        void onRequestFinish(BaseResult<T> result);
    }

    public interface OnRequestBaseResultListListener<T, P> {
        void onRequestFinish(BaseResultList<T, P> result);
    }

    public interface OnRequestBaseResultListNoPageListener<T, P> {
        void onRequestFinish(BaseResultListNoPage<T, P> result);
    }

    /**
     * Catches and logs any Throwable thrown by a listener, so a failing listener does not
     * propagate out of the Handler's run call.
     */
    public static abstract class CatchExceptionRunable implements Runnable {
        @Override
        public void run() {
            try {
                safeRun();
            } catch (Throwable e) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                LogUtil.Log.error(TAG, sw.toString());
            }
        }

        public abstract void safeRun();
    }
}
