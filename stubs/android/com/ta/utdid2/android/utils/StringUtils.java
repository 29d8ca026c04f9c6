/*
 * Whitespace-only text counts as non-empty.
 */
package com.ta.utdid2.android.utils;

/**
 * Stand-in for the utdid string helper: empty means null or of length 0.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
