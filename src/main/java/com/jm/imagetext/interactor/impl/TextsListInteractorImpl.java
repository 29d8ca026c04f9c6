/*
 * Fetches one page of text list items from the same getlist endpoint as the image loader with a
 * Volley POST, and reports the parsed result to the listener given to the constructor. The form
 * body carries type 0 plus optional catalog_id and sort. Volley later calls onResponse or
 * onErrorResponse, which end in onSuccess with the caller's event_tag or in onException with a
 * message.
 */
package com.jm.imagetext.interactor.impl;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jm.imagetext.R;
import com.jm.imagetext.bean.ResponseImageTextCategoryEntity;
import com.jm.imagetext.interactor.ImageTextListInteractor;
import com.jm.imagetext.listeners.BaseMultiLoadedListener;
import com.jm.imagetext.utils.JsonUtil;
import com.jm.imagetext.utils.LogUtil;
import com.jm.imagetext.utils.VolleyHelper;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description：文字列表数据源处理器
 */

public class TextsListInteractorImpl implements ImageTextListInteractor {

    /**
     * Receives every outcome of getCommonListData; it is set once in the constructor, which
     * TextsListPresenterImpl calls with itself.
     */
    private BaseMultiLoadedListener<ResponseImageTextCategoryEntity> loadedListener = null;

    /***
     * 构造函数
     */
    public TextsListInteractorImpl(BaseMultiLoadedListener<ResponseImageTextCategoryEntity> loadedListener) {
        this.loadedListener = loadedListener;
    }


    @Override
    public void getCommonListData(final Context context, final int event_tag, final String catalog_id, final String sort, final int page) {
        // The page goes in the query string, so page 3 ends the URL with p=3 while the filters
        // travel in the POST body.
        String url = "http://imagetext.example/apps.php?g=app&m=home&a=getlist&p=" + page;

        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        LogUtil.e("=============page: " + page + "\n" + response);

                        ResponseImageTextCategoryEntity imageTextCategoryEntity =
                                JsonUtil.parse(response, ResponseImageTextCategoryEntity.class);

                        // A null parse result or an empty list is reported as onException with the
                        // decode-null text, so running past the last page surfaces as an error
                        // rather than as an empty success.
                        if (imageTextCategoryEntity == null || imageTextCategoryEntity.getList().size() == 0) {
                            loadedListener.onException(context.getString(R.string.tips_decode_null));
                        } else {
                            loadedListener.onSuccess(event_tag, imageTextCategoryEntity);
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Transport failures forward the VolleyError text to onException; onError
                        // is never called from here.
                        loadedListener.onException(error.toString());
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // Each filter is posted only when StringUtils.isEmpty reports it non-empty;
                // otherwise the server gets no such field.
                if (!StringUtils.isEmpty(catalog_id)) {
                    map.put("catalog_id", catalog_id);
                }
                if (!StringUtils.isEmpty(sort)) {
                    map.put("sort", sort);
                }
                // type 0 is what separates this text request from the image request, which posts
                // the same URL with type 1.
                map.put("type", "0");
                return map;
            }

        };

        // Queuing returns at once; the result arrives later through the listeners above.
        VolleyHelper.getInstance().getRequestQueue().add(request);
    }


}
