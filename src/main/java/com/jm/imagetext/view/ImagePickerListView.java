package com.jm.imagetext.view;

/**
 * Modeule:  View层优化代码次设计（利用一层抽象）
 */
public interface ImagePickerListView extends BaseView{

    /**
     * 更新主页显示数据
     */
    void refreshListData();

    /**
     * 页面跳转
     */
    void navigateToImagePickerDetail();
}
