package com.jm.imagetext.view;

import com.jm.imagetext.bean.ResponseImageTextCategoryEntity;

/**
 * Modeule:View层优化代码次设计，次层依赖顶层接口，方便顶层接口修改后增强更多功能，子类继承次层代码
 */
public interface TextsListView extends BaseView {

    /**
     * 更新下拉刷新数据
     * @param imagesEntity
     */
    void refreshListData(ResponseImageTextCategoryEntity imagesEntity);

    /**
     * 添加上拉加载更多数据
     * @param imagesEntity
     */
    void addMoreListData(ResponseImageTextCategoryEntity imagesEntity);

    /**
     * 页面跳转
     * @param mTextBackType
     * @param item
     * @param position
     * @param textColorIndex
     * @param imageTextIndex
     * @param getItemCount
     */
    void navigateToImagesDetail(int mTextBackType, ResponseImageTextCategoryEntity.ListEntity item, int position, int textColorIndex, int imageTextIndex, int getItemCount);
}
