package com.jm.imagetext.view;

import android.view.animation.Animation;

/**
 * Modeule: 针对于View层的接口
 */
public interface SplashView {

    /**
     * 初始化UMeng
     */
    void initializeUmengConfig();

    /**
     * 控件初始化
     *      • 初始化广告栏静态图
     *      • 是否设置加载动画
     */
    void initializeViews(String localImagePath, String imageUrl, int duration);

    /**
     * 动画效果：等待网络模块通知动画替换的时机
    */
    void animateBackgroundImage(Animation animation);

    /**
     * 页面跳转：广告栏跳转
     */
    void navigateToHomePage();
}
