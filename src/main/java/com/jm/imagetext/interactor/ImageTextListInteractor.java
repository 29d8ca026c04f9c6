package com.jm.imagetext.interactor;

import android.content.Context;

/**
 * Description：获取CommonList列表Interactor
 */

public interface ImageTextListInteractor {

    /***
     * 加载CommonList数据
     */
    void getCommonListData(Context context, int event_tag, String catalog_id, String sort,int page);
}
