package com.jm.imagetext.presenter;

/**
 * Description：MainPresenter
 */

public interface MainPresenter {

    /**
     * 加载列表数据
     */
    void loadListData(String requestTag, int event_tag, String catalog_id, String sort, int page, boolean isSwipeRefresh);

    /**
     * view 的回调函数
     **/
    void initialized();

}
