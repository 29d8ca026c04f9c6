/*
 * Loads pages of text items for the text list view and routes results by event tag. loadListData
 * manages the loading indicator and hands the request to a TextsListInteractorImpl that reports
 * back to this object. onSuccess hides loading, then either replaces the list or appends a page,
 * and both failure callbacks hide loading and show the message.
 */
package com.jm.imagetext.presenter.impl;

import android.content.Context;

import com.jm.imagetext.R;
import com.jm.imagetext.bean.ResponseImageTextCategoryEntity;
import com.jm.imagetext.interactor.ImageTextListInteractor;
import com.jm.imagetext.interactor.impl.TextsListInteractorImpl;
import com.jm.imagetext.listeners.BaseMultiLoadedListener;
import com.jm.imagetext.presenter.TextsListPresenter;
import com.jm.imagetext.view.TextsListView;

/**
 * Description：文字列表Presenter的实现类
 */

public class TextsListPresenterImpl implements TextsListPresenter, BaseMultiLoadedListener<ResponseImageTextCategoryEntity> {

    private Context mContext = null;
    private TextsListView mTextsListView = null;

    private ImageTextListInteractor mCommonListInteractor = null;
    public TextsListPresenterImpl(Context context, TextsListView textsListView) {
        mContext = context;
        mTextsListView = textsListView;
        mCommonListInteractor = new TextsListInteractorImpl(this);
    }


    @Override
    public void onSuccess(int event_tag, ResponseImageTextCategoryEntity data) {
        // Loading is hidden before routing, so a success with a tag other than 306 or 316 only
        // dismisses the indicator and leaves the list unchanged.
        mTextsListView.hideLoading();
        // 306: 下拉刷新，316: 上拉加载更多
        if (event_tag == 306) {
            mTextsListView.refreshListData(data);
        }else if( event_tag == 316){
            mTextsListView.addMoreListData(data);
        }

    }

    @Override
    public void onError(String msg) {
        mTextsListView.hideLoading();
        mTextsListView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        // Network and parse failures are shown through the same showError as server errors; this
        // presenter has no separate exception display.
        mTextsListView.hideLoading();
        mTextsListView.showError(msg);
    }

    @Override
    public void onItemClickListener(int position, ResponseImageTextCategoryEntity.ListEntity curData, int dataSize, int screenWidth, int screenHeight, int cardWidth) {
    }

    @Override
    public void loadListData(String requestTag, int event_tag, String catalog_id, String sort, int page, boolean needSetRefresh) {
        // A previous indicator is cleared first, so a new request never leaves an older loading
        // message on screen.
        mTextsListView.hideLoading();
        // With needSetRefresh true the message is skipped; for example, a call with true and tag
        // 306 fetches quietly, and only the later callback hides loading and refreshes the list.
        if (!needSetRefresh) {
            mTextsListView.showLoading(mContext.getString(R.string.common_loading_message));
        }
        mCommonListInteractor.getCommonListData(mContext, event_tag, catalog_id,sort, page);
    }


}
