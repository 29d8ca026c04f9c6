/*
 * Builds the shared picker: a container presenter hands categories to initializePagerViews, which
 * makes the tabs and selects the first one. Each tab choice or scroll to the list end calls the
 * subclass's loadListData. The replies come back through refreshListData, which replaces the rows
 * and resets the page counter, or addMoreListData, which appends rows and advances it.
 * mCurrentCategory and mCurrentPage are the state these paths share. initViewsAndEvents must run
 * before initializePagerViews, since the tabs go into llTabs and the replies fill mAdapter.
 */
package com.jm.imagetext.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jm.imagetext.R;
import com.jm.imagetext.bean.ImageTextCategoryEntity;
import com.jm.imagetext.bean.ResponseImageTextCategoryEntity;
import com.jm.imagetext.utils.CommonUtil;
import com.jm.imagetext.view.CommonContainerView;

import java.util.List;

/**
 * The pickers' shared screen: a row of category tabs over the chosen category's items. Choosing a
 * tab loads its page 1 (event 306), reaching the end of the list loads the next page (316), and a
 * tap hands the item to navigateToImagesDetail.
 */
public abstract class BaseSelectActivity extends BaseActivity implements CommonContainerView {

    private LinearLayout llTabs;
    private ListView lvList;
    private ArrayAdapter<ResponseImageTextCategoryEntity.ListEntity> mAdapter;
    /**
     * Null until a tab is selected; the scroll listener checks it, so no next-page request goes
     * out before a category is chosen.
     */
    private ImageTextCategoryEntity.ListEntity mCurrentCategory;
    /**
     * Last page shown: reset to 1 on a first-page reply and raised on each more-load. After page 1
     * and one more-load it is 2, so the next scroll to the end asks for page 3.
     */
    private int mCurrentPage = 1;

    /** Asks the list presenter for a page; its answer comes to refreshListData or addMoreListData. */
    protected abstract void loadListData(int event_tag, String catalog_id, String sort, int page, boolean needSetRefresh);

    /** The row that shows item, reusing convertView when given. */
    protected abstract View getItemView(ResponseImageTextCategoryEntity.ListEntity item, View convertView);

    /**
     * The click listener here passes 0 for type, imageIndex and id, and the adapter's current
     * count as listSize.
     */
    public abstract void navigateToImagesDetail(int type, ResponseImageTextCategoryEntity.ListEntity item, int position, int imageIndex, int id, int listSize);

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select;
    }

    @Override
    protected void initViewsAndEvents() {
        llTabs = (LinearLayout) findViewById(R.id.ll_tabs);
        lvList = (ListView) findViewById(R.id.lv_list);
        // Resource id 0 is passed because getView is overridden and never inflates a layout; every
        // row comes from getItemView.
        mAdapter = new ArrayAdapter<ResponseImageTextCategoryEntity.ListEntity>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getItemView(getItem(position), convertView);
            }
        };
        lvList.setAdapter(mAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                navigateToImagesDetail(0, mAdapter.getItem(position), position, 0, 0, mAdapter.getCount());
            }
        });
        lvList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires when scrolling stops with the last row in view: with 20 rows loaded, last
                // visible position 19 equals 20 - 1.
                if (scrollState == SCROLL_STATE_IDLE && mCurrentCategory != null
                        && view.getLastVisiblePosition() == mAdapter.getCount() - 1) {
                    // needSetRefresh true makes the image list presenter skip its loading dialog
                    // for a more-load.
                    loadListData(316, mCurrentCategory.getId(), mCurrentCategory.getSort(), mCurrentPage + 1, true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    public void initializePagerViews(final List<ImageTextCategoryEntity.ListEntity> listEntities) {
        // Converted once for all tabs; at density 2.0 this is 24 px on each side.
        int padding = CommonUtil.dp2px(this, 12);
        for (int i = 0; i < listEntities.size(); i++) {
            // Copied into a final local so each tab's listener keeps its own position.
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(listEntities.get(i).getName());
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCategory(listEntities, index);
                }
            });
            llTabs.addView(tab);
        }
        // The first category is selected and loaded at once; an empty list adds no tab and leaves
        // mCurrentCategory null.
        if (!listEntities.isEmpty()) {
            selectCategory(listEntities, 0);
        }
    }

    private void selectCategory(List<ImageTextCategoryEntity.ListEntity> listEntities, int index) {
        // Highlights only the tab at index; relies on llTabs holding exactly the tabs built from
        // listEntities, in the same order.
        for (int i = 0; i < llTabs.getChildCount(); i++) {
            TextView tab = (TextView) llTabs.getChildAt(i);
            tab.setBackgroundColor(i == index ? 0xFF3949AB : 0x00000000);
            tab.setTextColor(i == index ? 0xFFFFFFFF : 0xFF212121);
        }
        mCurrentCategory = listEntities.get(index);
        // Event 306 with page 1 and needSetRefresh false: the reply goes to refreshListData, and
        // the image presenter shows its dialog meanwhile.
        loadListData(306, mCurrentCategory.getId(), mCurrentCategory.getSort(), 1, false);
    }

    public void refreshListData(ResponseImageTextCategoryEntity entity) {
        // The page counter resets and the list scrolls to the top because a 306 reply is a
        // category's first page, replacing whatever was listed.
        mCurrentPage = 1;
        mAdapter.clear();
        mAdapter.addAll(entity.getList());
        lvList.setSelection(0);
    }

    public void addMoreListData(ResponseImageTextCategoryEntity entity) {
        // Counted when a reply arrives, not when the request is made, so a failed more-load leaves
        // the number unchanged and the next scroll asks for the same page again.
        mCurrentPage++;
        mAdapter.addAll(entity.getList());
    }
}
