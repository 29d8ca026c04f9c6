package com.jm.imagetext.interactor;

import android.content.Context;

import com.github.obsessive.library.base.BaseLazyFragment;
import com.jm.imagetext.bean.NavigationEntity;

import java.util.List;

/***
 * Description：Home的Interactor
 */

public interface HomeInteractor {

    /**
     * 获取导航列表数据
     */
    List<NavigationEntity> getNavigationListData(Context context);


    /**
     * 获取PagerFragment数据
     */
    List<BaseLazyFragment> getPagerFragments();

}
