package com.jm.imagetext.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ta.utdid2.android.utils.StringUtils;

/**
 * Modeule: Json解析
 */
public class JsonUtil {


    @SuppressWarnings("unchecked")
    public static <T> T parse(String json, Class<T> tClass) {
        Gson gson = new Gson();
        // Only text starting with "[" or "{" reaches Gson. Null, empty or any other text, and
        // text that Gson cannot parse, returns null instead.
        if (!StringUtils.isEmpty(json) && (json.startsWith("[") || json.startsWith("{"))) {
            try {
                return gson.fromJson(json, tClass);
            } catch (JsonSyntaxException e) {
                return null;
            }
        } else {
            return null;
        }
    }


    public static String toJson(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }


}
