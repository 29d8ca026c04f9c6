/*
 * Wraps android.util.Log so that every message uses one fixed tag and passes through one
 * compile-time level check. Each e, w, i and d overload compares the same constant LOGGING_LEVEL
 * against ERROR_WARN_INFO_DEBUG. The map variant prints a request's parameters and then its
 * address through i and e.
 */
package com.jm.imagetext.utils;

import android.util.Log;

import java.util.Map;

/**
 * Modeule: 日志工具类
 */
public class LogUtil {

    /**
     * Levels run from NONE (0) to ERROR_WARN_INFO_DEBUG (4) and are compared with >=.
     */
    public static final int NONE = 0;
    public static final int ERROR_ONLY = 1;
    public static final int ERROR_WARN = 2;
    public static final int ERROR_WARN_INFO = 3;
    public static final int ERROR_WARN_INFO_DEBUG = 4;

    /**
     * Every method tests against ERROR_WARN_INFO_DEBUG, not against a level of its own. Setting
     * this to ERROR_ONLY, for example, silences e as well as d.
     */
    private static final int LOGGING_LEVEL = ERROR_WARN_INFO_DEBUG;
    private static final String LOG_TAG = "STONE";

    // only show when ERROR_WARN_INFO_DEBUG
    public static void e(String message) {
        if (LOGGING_LEVEL >= ERROR_WARN_INFO_DEBUG) {
            Log.e(LOG_TAG, message);
        }
    }

    // show a String and a Throwable
    public static void e(String message, Throwable t) {
        if (LOGGING_LEVEL >= ERROR_WARN_INFO_DEBUG) {
            Log.e(LOG_TAG, message, t);
        }
    }

    // only show when ERROR_WARN_INFO_DEBUG
    public static void w(String message) {
        if (LOGGING_LEVEL >= ERROR_WARN_INFO_DEBUG) {
            Log.w(LOG_TAG, message);
        }
    }

    // show a String and a Throwable
    public static void w(String message, Throwable t) {
        if (LOGGING_LEVEL >= ERROR_WARN_INFO_DEBUG) {
            Log.w(LOG_TAG, message, t);
        }
    }

    // only show when ERROR_WARN_INFO_DEBUG
    public static void i(String message) {
        if (LOGGING_LEVEL >= ERROR_WARN_INFO_DEBUG) {
            Log.i(LOG_TAG, message);
        }
    }
    // show a String and a Throwable
    public static void i(String message, Throwable t) {
        if (LOGGING_LEVEL >= ERROR_WARN_INFO_DEBUG) {
            Log.i(LOG_TAG, message, t);
        }
    }

    // only show when ERROR_WARN_INFO_DEBUG
    public static void d(String message) {
        if (LOGGING_LEVEL >= ERROR_WARN_INFO_DEBUG) {
            Log.d(LOG_TAG, message);
        }
    }

    // show a String and a Throwable
    public static void d(String message, Throwable t) {
        if (LOGGING_LEVEL >= ERROR_WARN_INFO_DEBUG) {
            Log.d(LOG_TAG, message, t);
        }
    }

    /* 同时打印 request */
    public static void d(final String urn, final Map<String, String> request) {
        // The map must not be null. A null key, or a key mapped to null, is reported through e
        // without a value; every other pair is printed through i.
        for (final String key : request.keySet()) {
            if (key == null || request.get(key) == null)
                e("key = " + key + "空的post值");
            else
                i("REQUEST: key=" + key + "|value=" + request.get(key));
        }
        // The address is printed after all parameters.
        i("REQUEST: >>>" + urn);
    }

}
