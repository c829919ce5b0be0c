package com.iot.glb.net;

import android.content.Context;
import android.os.Handler;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * The request form of the older screens: loadData(method, url, params, tag). Every request is a
 * form post to the API, so it goes out through LoadRequestController.loadRequest, and the reply
 * reaches the handler the same way (what 1 or 2, arg1 the request id, obj the parsed reply).
 */
public class RequestController<T> extends LoadRequestController<T> {

    public RequestController(Context context, Type type, Handler handler, int requestId) {
        super(context, type, handler, requestId);
    }

    /**
     * method and url are the older HTTP library's call form and are not needed: the API address is
     * fixed. params are posted when they are a map of form fields.
     */
    @SuppressWarnings("unchecked")
    public void loadData(Object method, String url, Object params, String tag) {
        Map<String, String> form = params instanceof Map ? (Map<String, String>) params : new HashMap<String, String>();
        loadRequest(form, tag);
    }
}
