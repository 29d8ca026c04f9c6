/*
 * Declares the view calls for setting up widgets and showing a fetched list.
 */
package com.jm.imagetext.view;

import com.jm.imagetext.bean.ResponseImageTextCategoryEntity;

public interface MainView extends BaseView {

    /**
     * 初始化控件
     */
    void initializeViews();

    /**
     * 更新主页显示数据
     */
    void refreshListData(ResponseImageTextCategoryEntity imagesEntity);
}
