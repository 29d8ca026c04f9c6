/*
 * An image picker built on the shared select screen. It sets its header, lets the base class wire
 * the list, then creates the image list presenter. Last it creates the image container presenter,
 * whose initialized call hands the categories to initializePagerViews. That call at once selects
 * the first category and requests its first page through mImagesListPresenter, so the list
 * presenter must exist first. Rows are full-width pictures drawn by the ImageLoader, and a tap
 * returns the picture's URL and closes the screen.
 */
package com.jm.imagetext.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.jm.imagetext.bean.ResponseImageTextCategoryEntity;
import com.jm.imagetext.presenter.ImagesListPresenter;
import com.jm.imagetext.presenter.impl.ImagesContainerPresenterImpl;
import com.jm.imagetext.presenter.impl.ImagesListPresenterImpl;
import com.jm.imagetext.utils.CommonUtil;
import com.jm.imagetext.view.ImagesListView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 选择背景图片：the chosen picture's URL goes back to MainActivity as "imagePath".
 */
public class SelectImageActivity extends BaseSelectActivity implements ImagesListView {

    private ImagesListPresenter mImagesListPresenter;

    @Override
    protected void initViewsAndEvents() {
        initHeader("选择图片");
        super.initViewsAndEvents();
        // Must come before the next line: initialized() selects the first category synchronously,
        // which reaches loadListData and this presenter.
        mImagesListPresenter = new ImagesListPresenterImpl(this, this);
        new ImagesContainerPresenterImpl(this, this).initialized();
    }

    @Override
    protected void loadListData(int event_tag, String catalog_id, String sort, int page, boolean needSetRefresh) {
        mImagesListPresenter.loadListData("", event_tag, catalog_id, sort, page, needSetRefresh);
    }

    @Override
    protected View getItemView(ResponseImageTextCategoryEntity.ListEntity item, View convertView) {
        // Rows given back as convertView were built by this method, so the cast holds; null means
        // a new row is needed.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(this);
            // Every row is 160 dp high and cropped to fill, so pictures of any shape line up in
            // the list.
            imageView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, CommonUtil.dp2px(this, 160)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Also runs for reused rows, so a recycled ImageView is pointed at the new item's picture.
        ImageLoader.getInstance().displayImage(item.getImage(), imageView);
        return imageView;
    }

    @Override
    public void navigateToImagesDetail(int type, ResponseImageTextCategoryEntity.ListEntity item, int position, int imageIndex, int id, int listSize) {
        // The item's image URL is returned as is, not a downloaded file.
        setResult(0x2011, new Intent().putExtra("imagePath", item.getImage()));
        finish();
    }
}
