/*
 * Holds one Volley RequestQueue for the whole process. init must run before getRequestQueue, which
 * returns null until then. Calling init again replaces the queue with a new one.
 */
package com.jm.imagetext.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Modeule: 全局唯一的Volley请求队列
 */
public class VolleyHelper {

    private static final VolleyHelper INSTANCE = new VolleyHelper();

    private RequestQueue requestQueue;

    public static VolleyHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
