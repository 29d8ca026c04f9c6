/*
 * Connects an image list view to ImagesListInteractorImpl. loadListData starts a request, and the
 * interactor reports back through this object's listener methods. Every reply first dismisses the
 * loading dialog. A success is then routed by its event tag, so the tag given to loadListData
 * decides whether the page replaces the list or extends it. Errors and exceptions both end in
 * showError.
 */
package com.jm.imagetext.presenter.impl;

import android.content.Context;

import com.jm.imagetext.R;
import com.jm.imagetext.bean.ResponseImageTextCategoryEntity;
import com.jm.imagetext.interactor.ImageTextListInteractor;
import com.jm.imagetext.interactor.impl.ImagesListInteractorImpl;
import com.jm.imagetext.listeners.BaseMultiLoadedListener;
import com.jm.imagetext.presenter.ImagesListPresenter;
import com.jm.imagetext.view.ImagesListView;

/**
 * Description：图片列表Presenter的实现类
 */

public class ImagesListPresenterImpl implements ImagesListPresenter, BaseMultiLoadedListener<ResponseImageTextCategoryEntity> {

    private Context mContext = null;
    private ImagesListView mImagesListView = null;

    private ImageTextListInteractor mCommonListInteractor = null;

    public ImagesListPresenterImpl(Context context, ImagesListView imagesListView) {
        mContext = context;
        mImagesListView = imagesListView;
        // The interactor gets this presenter as its listener, so its replies arrive at onSuccess,
        // onError and onException below.
        mCommonListInteractor = new ImagesListInteractorImpl(this);
    }


    @Override
    public void onSuccess(int event_tag, ResponseImageTextCategoryEntity data) {
        mImagesListView.hideLoading();
        // 306: 下拉刷新，316: 上拉加载更多
        if (event_tag == 306) {
            mImagesListView.refreshListData(data);
        } else if (event_tag == 316) {
            mImagesListView.addMoreListData(data);
        }
    }

    @Override
    public void onError(String msg) {
        mImagesListView.hideLoading();
        mImagesListView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        mImagesListView.hideLoading();
        mImagesListView.showError(msg);
    }

    @Override
    public void onItemClickListener(int position, ResponseImageTextCategoryEntity.ListEntity curData, int dataSize, int screenWidth, int screenHeight, int cardWidth) {
    }

    @Override
    public void loadListData(String requestTag, int event_tag, String catalog_id, String sort, int page, boolean needSetRefresh) {
        // Clears any dialog left from an earlier request before deciding whether to show one.
        // First loads pass needSetRefresh false and get a dialog; more-loads pass true and get
        // none.
        mImagesListView.hideLoading();
        if (!needSetRefresh) {
            mImagesListView.showLoading(mContext.getString(R.string.common_loading_message));
        }
        // requestTag is not passed on; only the context, tag, catalog, sort and page reach the
        // interactor.
        mCommonListInteractor.getCommonListData(mContext, event_tag, catalog_id, sort, page);
    }


}
