/*
 * Static helpers for screen size, dp conversion, the pictures folder, toasts and bitmap sample
 * sizes. None keeps state, and the display values are read from whichever context is passed in.
 */
package com.jm.imagetext.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

/**
 * Modeule: 常用工具
 */
public class CommonUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel: 12 dp at density 1.5 is 18.0 +
        // 0.5, giving 18, and 4 dp at 2.625 is 10.5 + 0.5, giving 11.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 0 when the system names no status bar height */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * The public pictures folder on external storage, created when missing; null when it cannot
     * be.
     */
    public static File getSaveImagePath() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs is tried only when the folder is missing, and its false result on failure yields
        // null.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The largest power of two that, dividing both sides of options' bounds, keeps them at least
     * reqWidth x reqHeight.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Doubles while one more halving still meets both limits. Bounds of 4000x3000 with a
        // 1000x700 request go 1, 2 (2000x1500), 4 (1000x750), then stop, since 8 would give
        // 500x375. Bounds already below the request, or unfilled at 0, return 1.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
