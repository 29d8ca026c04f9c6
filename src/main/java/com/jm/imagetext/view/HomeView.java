package com.jm.imagetext.view;

import com.github.obsessive.library.base.BaseLazyFragment;
import com.jm.imagetext.bean.NavigationEntity;

import java.util.List;

/**
 * Modeule:  View层代码设计
 * 具体实现方法由具体类实现
 */
public interface HomeView {

    /**
     * 初始化控件，包括底部导航栏，ViewPager
     * @param fragments
     * @param navigations
     */
    void initializeViews(List<BaseLazyFragment> fragments, List<NavigationEntity> navigations);

}
