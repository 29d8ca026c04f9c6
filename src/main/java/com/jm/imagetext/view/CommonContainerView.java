/*
 * Declares the call that builds pager views from a list of category entries.
 */
package com.jm.imagetext.view;

import com.jm.imagetext.bean.ImageTextCategoryEntity;

import java.util.List;

public interface CommonContainerView {

    /**
     * 初始化底部导航栏
     * @param listEntities
     */
    void initializePagerViews(List<ImageTextCategoryEntity.ListEntity> listEntities);

}
