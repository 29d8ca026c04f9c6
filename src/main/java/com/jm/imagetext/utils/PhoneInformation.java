/*
 * Captures the display's pixel width and height once, when created. The values do not follow later
 * rotation or size changes, so a caller wanting current numbers must call getPhoneInformation
 * again.
 */
package com.jm.imagetext.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Modeule: 手机信息（屏幕宽高，单位px）
 */
public class PhoneInformation {

    private final int phoneWidth;
    private final int phoneHeight;

    private PhoneInformation(int phoneWidth, int phoneHeight) {
        this.phoneWidth = phoneWidth;
        this.phoneHeight = phoneHeight;
    }

    public static PhoneInformation getPhoneInformation(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // widthPixels and heightPixels follow the current orientation, so the two swap between
        // portrait and landscape.
        return new PhoneInformation(dm.widthPixels, dm.heightPixels);
    }

    public int getPhoneWidth() {
        return phoneWidth;
    }

    public int getPhoneHeight() {
        return phoneHeight;
    }

    @Override
    public String toString() {
        return "PhoneInformation{phoneWidth=" + phoneWidth + ", phoneHeight=" + phoneHeight + "}";
    }
}
