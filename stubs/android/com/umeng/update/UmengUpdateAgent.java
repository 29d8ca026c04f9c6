/*
 * update ignores its context entirely.
 */
package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the UMeng self-update service: there is never an update to offer.
 */
public class UmengUpdateAgent {

    public static void update(Context context) {
    }
}
