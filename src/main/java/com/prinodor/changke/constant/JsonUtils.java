package com.prinodor.changke.constant;

/**
 * Parses through the one shared Gson instance, AppConstants.JsonUtils.
 */
public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return AppConstants.JsonUtils.fromJson(json, classOfT);
    }
}
