/*
 * Smallest presenter contract: one initialized call that starts the view's setup.
 */
package com.jm.imagetext.presenter;

/**
 * 开发中你可以定义很多的Presenter来辅助Activity编写逻辑处理，这不是唯一的MVP设计模式。
 */
public interface Presenter {

    void initialized();

}
