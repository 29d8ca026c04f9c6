package com.jm.imagetext.interactor;

import android.content.Context;

import com.jm.imagetext.bean.ImageTextCategoryEntity;

import java.util.List;

/**
 * Description：
 * 公共容器Interactor
 */

public interface CommonContainerInteractor {

    /**
     * 获取CategoryList列表
     */
    List<ImageTextCategoryEntity.ListEntity> getCommonCategoryList(Context context);

}
