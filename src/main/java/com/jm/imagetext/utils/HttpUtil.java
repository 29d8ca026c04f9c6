/*
 * Sends a POST request for one page of a list through the shared Volley request queue and hands
 * the result back through a listener. The method only builds and queues the request. The response
 * or error arrives later in the Volley callbacks. There the body is parsed by JsonUtil into a
 * ResponseImageTextCategoryEntity.
 */
package com.jm.imagetext.utils;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jm.imagetext.R;
import com.jm.imagetext.bean.ResponseImageTextCategoryEntity;
import com.jm.imagetext.listeners.BaseMultiLoadedListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Modeule: Tools
 */
public class HttpUtil {


    /**
     * Loads one page of entries: the page number goes into the URL query and catalog_id is posted
     * as a form field. The outcome goes to loadedListener, and only onSuccess also receives
     * event_tag.
     */
    public static void getImageTextList(final Context context, final int event_tag, final String catalog_id, final int page, final BaseMultiLoadedListener<ResponseImageTextCategoryEntity> loadedListener) {
        // The page number is appended as the last query value, so page 3 gives a URL ending in
        // "&p=3".
        String url = "http://api.example/apps.php?g=app&m=home&a=getlist&p=" + page;
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String content) {
                        LogUtil.e("=============page: " + page + "\n" + content);
                        // JsonUtil.parse returns null for an empty body, for a body not starting
                        // with "[" or "{", and for text Gson rejects.
                        ResponseImageTextCategoryEntity imageTextCategoryEntity = JsonUtil.parse(content, ResponseImageTextCategoryEntity.class);
                        // A parsed entity whose list is empty goes down the same failure path as a
                        // parse failure, so a page past the end reaches onException, not
                        // onSuccess.
                        if (imageTextCategoryEntity != null && imageTextCategoryEntity.getList().size() != 0) {
                            loadedListener.onSuccess(event_tag, imageTextCategoryEntity);
                        } else {
                            loadedListener.onException(context.getString(R.string.tips_decode_null));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures pass only the error's text to the listener.
                        loadedListener.onException(error.toString());
                    }
                }) {
            // the category id is sent as a POST form parameter
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("catalog_id", catalog_id);
                return map;
            }
        };
        // The method returns as soon as the request is queued; the listener is called later, once
        // per request.
        VolleyHelper.getInstance().getRequestQueue().add(request);
    }


}
