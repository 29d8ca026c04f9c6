/*
 * Reads one string from the app's default SharedPreferences, looking the preferences up again from
 * the given context on every call.
 */
package com.jm.imagetext.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Modeule: SharedPreferences工具类（默认的SharedPreferences）
 */
public class SharedPrefsUtil {

    /** null when nothing is saved under key */
    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }
}
