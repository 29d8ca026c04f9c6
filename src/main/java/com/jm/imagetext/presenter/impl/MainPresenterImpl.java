/*
 * Drives the main screen's list. It builds an image list interactor that reports back to this
 * object, forwards load requests to it, and passes each asynchronous outcome on to MainView. Every
 * success replaces the list through refreshListData whatever the event tag, an exception goes to
 * showException, and initialized asks the view to build its widgets.
 */
package com.jm.imagetext.presenter.impl;

import android.content.Context;

import com.jm.imagetext.bean.ResponseImageTextCategoryEntity;
import com.jm.imagetext.interactor.ImageTextListInteractor;
import com.jm.imagetext.interactor.impl.ImagesListInteractorImpl;
import com.jm.imagetext.listeners.BaseMultiLoadedListener;
import com.jm.imagetext.presenter.MainPresenter;
import com.jm.imagetext.view.MainView;

public class MainPresenterImpl implements MainPresenter, BaseMultiLoadedListener<ResponseImageTextCategoryEntity> {

    private Context mContext = null;
    private MainView mainView = null;

    private int mCurrentPage = 1;  //下拉列表数据加载的页数

    private ImageTextListInteractor mCommonListInteractor;

    public MainPresenterImpl(Context context, MainView mainView, String flag) {
        // Only mainView is checked here; a null context would fail later, when the interactor
        // reads strings or the application from it.
        if (mainView == null) {
            throw new IllegalArgumentException("Constructor's parameters must not be Null");
        }

        mContext = context;
        this.mainView = mainView;
        // Passing this as the listener is what routes the interactor's callbacks into onSuccess
        // and onException below.
        mCommonListInteractor = new ImagesListInteractorImpl(this);

    }


    @Override
    public void onSuccess(int event_tag, ResponseImageTextCategoryEntity data) {
        mainView.refreshListData(data);
    }

    @Override
    public void onError(String msg) {
        mainView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        mainView.showException(msg);
    }

    @Override
    public void loadListData(String requestTag, int event_tag, String catalog_id, String sort, int page, boolean needSetRefresh) {
        mCommonListInteractor.getCommonListData(mContext, event_tag, catalog_id, sort, page);
    }

    /*****************************************************加入Presenter 自定义逻辑处理***********************************************************************/


    @Override
    public void initialized() {
        mainView.initializeViews();
    }


}
