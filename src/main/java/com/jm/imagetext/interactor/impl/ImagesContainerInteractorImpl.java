/*
 * Returns the image category list kept on the application object, so that list must already be
 * filled there before a container asks for it.
 */
package com.jm.imagetext.interactor.impl;

import android.content.Context;

import com.jm.imagetext.MyApplication;
import com.jm.imagetext.bean.ImageTextCategoryEntity;
import com.jm.imagetext.interactor.CommonContainerInteractor;

import java.util.List;

public class ImagesContainerInteractorImpl implements CommonContainerInteractor {


    @Override
    public List<ImageTextCategoryEntity.ListEntity> getCommonCategoryList(Context context) {
        // The cast throws ClassCastException unless the application class is MyApplication.
        MyApplication myApplication = (MyApplication) context.getApplicationContext();
        return myApplication.getImageCategoryList();
    }
}
