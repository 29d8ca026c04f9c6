/*
 * Feeds the text category list held by the application into the container view's pager setup. The
 * interactor is created in the constructor. initialized reads the categories synchronously and
 * passes them to initializePagerViews, so the categories must be stored on the application before
 * initialized is called.
 */
package com.jm.imagetext.presenter.impl;

import android.content.Context;

import com.jm.imagetext.interactor.CommonContainerInteractor;
import com.jm.imagetext.interactor.impl.TextsContainerInteractorImpl;
import com.jm.imagetext.presenter.Presenter;
import com.jm.imagetext.view.CommonContainerView;

/**
 * Description：存放文字（公共）容器Presenter
 */

public class TextsContainerPresenterImpl implements Presenter {

    private CommonContainerView mCommonContainerView;

    private CommonContainerInteractor mCommonContainerInteractor;
    private Context mContext;

    public TextsContainerPresenterImpl(Context context,CommonContainerView commonContainerView) {
        mContext = context;
        mCommonContainerView = commonContainerView;
        mCommonContainerInteractor = new TextsContainerInteractorImpl();
    }


    @Override
    public void initialized() {
        // The list is handed over as returned; if the application holds none yet, the view
        // receives whatever getTextCategoryList returns, including null.
        mCommonContainerView.initializePagerViews(mCommonContainerInteractor.getCommonCategoryList(mContext));
    }
}
