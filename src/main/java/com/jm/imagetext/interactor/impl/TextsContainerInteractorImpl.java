/*
 * Returns the text category list kept on the application object, so that list must already be
 * filled there before a text container asks for it through this interactor.
 */
package com.jm.imagetext.interactor.impl;

import android.content.Context;

import com.jm.imagetext.MyApplication;
import com.jm.imagetext.bean.ImageTextCategoryEntity;
import com.jm.imagetext.interactor.CommonContainerInteractor;

import java.util.List;

/**
 * Description：文字容器数据处理器
 */

public class TextsContainerInteractorImpl implements CommonContainerInteractor {


    @Override
    public List<ImageTextCategoryEntity.ListEntity> getCommonCategoryList(Context context) {
        // The cast throws ClassCastException unless the application class is MyApplication.
        MyApplication myApplication = (MyApplication) context.getApplicationContext();

        return myApplication.getTextCategoryList();
    }


}
