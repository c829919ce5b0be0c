package com.iot.glb.utils;

import com.google.gson.Gson;

/**
 * JSON access for the loan forms; the same settings as GsonUtils.
 */
public class JsonUtils {

    private static JsonUtils instance;

    private final Parser parser = new Parser();

    public static synchronized JsonUtils getInstance() {
        if (instance == null) {
            instance = new JsonUtils();
        }
        return instance;
    }

    public Gson getGson() {
        return GsonUtils.getInstance().getGson();
    }

    public Gson getConverter() {
        return getGson();
    }

    public Parser getParser() {
        return parser;
    }

    /**
     * Reads and writes JSON with the shared Gson.
     */
    public static class Parser {

        public <T> T parse(String json, Class<T> clz) {
            return fromJson(json, clz);
        }

        public <T> T fromJson(String json, Class<T> clz) {
            return GsonUtils.getInstance().getGson().fromJson(json, clz);
        }

        public String toJson(Object src) {
            return GsonUtils.getInstance().getGson().toJson(src);
        }
    }
}
