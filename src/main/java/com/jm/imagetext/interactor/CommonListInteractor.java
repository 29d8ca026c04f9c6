package com.jm.imagetext.interactor;

import android.content.Context;

/**
 * Description：获取CommonList列表Interactor
 */

public interface CommonListInteractor {

    /***
     * 加载CommonList数据
     */
    void getCommonListData(Context context, String request_method, int event_tag, String catalog_id, int page);
}
