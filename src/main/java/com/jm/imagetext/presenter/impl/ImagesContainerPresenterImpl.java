/*
 * Supplies image categories to a container view. The constructor picks the image interactor, and
 * initialized() asks it for the category list and passes the result straight to
 * initializePagerViews. The call is synchronous, so everything initializePagerViews does has
 * happened by the time initialized() returns.
 */
package com.jm.imagetext.presenter.impl;

import android.content.Context;

import com.jm.imagetext.interactor.CommonContainerInteractor;
import com.jm.imagetext.interactor.impl.ImagesContainerInteractorImpl;
import com.jm.imagetext.presenter.Presenter;
import com.jm.imagetext.view.CommonContainerView;

/**
 * Description：存放图片（公共）容器Presenter
 */

public class ImagesContainerPresenterImpl implements Presenter {

    private CommonContainerView mCommonContainerView;

    private CommonContainerInteractor mCommonContainerInteractor;
    private Context mContext;

    public ImagesContainerPresenterImpl(Context context, CommonContainerView commonContainerView) {
        mContext = context;
        mCommonContainerView = commonContainerView;
        mCommonContainerInteractor = new ImagesContainerInteractorImpl();
    }


    @Override
    public void initialized() {
        mCommonContainerView.initializePagerViews(mCommonContainerInteractor.getCommonCategoryList(mContext));
    }
}
