package com.jm.imagetext.view;

/**
 * Modeule:Base View
 *
 * 基础视图中的若干子视图的功能描述，主要是视图相关的操作，包括显示加载动画、更新Data、
 * 页面跳转等，具体方法由更底层视图实现，甚至可以根据情况抽象化
 */
public interface BaseView {

    /**
     * 显示加载圈
     * @param msg 正在加载的消息描述
     */
    void showLoading(String msg);

    /**
     * 隐藏加载圈
     */
    void hideLoading();

    /**
     * 错误提示
     * @param message 错误消息描述
     */
    void showError(String message);

    /**
     * 异常提示
     * @param message 异常消息描述
     */
    void showException(String message);


    /**
     * 网络错误提示
     */
    void showNetError();
}
