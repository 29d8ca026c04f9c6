package com.jm.imagetext.presenter;

import com.jm.imagetext.bean.ResponseImageTextCategoryEntity;

/**
 * Description：图片列表Presenter
 */

public interface ImagesListPresenter {


    /**
     * 加载数据
     */
    void loadListData(String requestTag, int event_tag, String catalog_id, String sort, int page, boolean needSetRefresh);

    /**
     * view 的回调函数
     **/
    void onItemClickListener(int position, ResponseImageTextCategoryEntity.ListEntity curData, int dataSize, int screenWidth, int screenHeight, int cardWidth);

}
