package com.iot.glb.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.BaseResultListNoPage;

/**
 * One shared Gson, and the parsing of the server's result envelopes.
 */
public class GsonUtils {

    private static GsonUtils instance;

    private final Gson gson;

    private GsonUtils() {
        gson = new GsonBuilder().disableHtmlEscaping().create();
    }

    public static synchronized GsonUtils getInstance() {
        if (instance == null) {
            instance = new GsonUtils();
        }
        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * A BaseResult whose result is a T.
     */
    public <T> BaseResult<T> parseBaseResult(String json, Class<T> clz) {
        return gson.fromJson(json, TypeToken.getParameterized(BaseResult.class, clz).getType());
    }

    /**
     * A BaseResultList whose result is a T and whose paged rows are P.
     */
    public <T, P> BaseResultList<T, P> parseBaseResultList(String json, Class<T> clzT, Class<P> clzP) {
        return gson.fromJson(json, TypeToken.getParameterized(BaseResultList.class, clzT, clzP).getType());
    }

    /**
     * A BaseResultListNoPage whose result is a T and whose rows are P.
     */
    public <T, P> BaseResultListNoPage<T, P> parseBaseResultListNoPage(String json, Class<T> clzT, Class<P> clzP) {
        return gson.fromJson(json, TypeToken.getParameterized(BaseResultListNoPage.class, clzT, clzP).getType());
    }
}
