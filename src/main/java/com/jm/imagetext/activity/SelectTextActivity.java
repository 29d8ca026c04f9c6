/*
 * A text picker wired like the image picker. It sets its header, lets the base class wire the
 * list, creates the text list presenter, and only then creates the text container presenter. That
 * presenter delivers the categories, and the delivery triggers the first page load through
 * mTextsListPresenter. Rows are padded TextViews showing each item's content, and a tap returns
 * that content with result code 0x3011 and closes the screen.
 */
package com.jm.imagetext.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jm.imagetext.bean.ResponseImageTextCategoryEntity;
import com.jm.imagetext.presenter.TextsListPresenter;
import com.jm.imagetext.presenter.impl.TextsContainerPresenterImpl;
import com.jm.imagetext.presenter.impl.TextsListPresenterImpl;
import com.jm.imagetext.utils.CommonUtil;
import com.jm.imagetext.view.TextsListView;

/**
 * 选择文字：the chosen text goes back to MainActivity as "content".
 */
public class SelectTextActivity extends BaseSelectActivity implements TextsListView {

    private TextsListPresenter mTextsListPresenter;

    @Override
    protected void initViewsAndEvents() {
        initHeader("选择文字");
        super.initViewsAndEvents();
        // Assigned before the container presenter starts, because its category delivery leads
        // straight to loadListData here.
        mTextsListPresenter = new TextsListPresenterImpl(this, this);
        new TextsContainerPresenterImpl(this, this).initialized();
    }

    @Override
    protected void loadListData(int event_tag, String catalog_id, String sort, int page, boolean needSetRefresh) {
        mTextsListPresenter.loadListData("", event_tag, catalog_id, sort, page, needSetRefresh);
    }

    @Override
    protected View getItemView(ResponseImageTextCategoryEntity.ListEntity item, View convertView) {
        // Reused rows keep the padding and colour set at creation, so only the text is set again.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(this);
            int padding = CommonUtil.dp2px(this, 16);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(0xFF212121);
        }
        textView.setText(item.getContent());
        return textView;
    }

    @Override
    public void navigateToImagesDetail(int mTextBackType, ResponseImageTextCategoryEntity.ListEntity item, int position, int textColorIndex, int imageTextIndex, int getItemCount) {
        setResult(0x3011, new Intent().putExtra("content", item.getContent()));
        finish();
    }
}
