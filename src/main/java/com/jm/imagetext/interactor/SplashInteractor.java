package com.jm.imagetext.interactor;

import android.content.Context;
import android.view.animation.Animation;

/**
 * Description：Splash的Interactor，封装一些操作的接口
 */

public interface SplashInteractor {

    /***
     * 获取版本名称
     */
    String getVersionName(Context context);

    /***
     * 获取CopyRight信息，一般CopyRight的年份需要根据时间动态获取
     */
    String getCopyright(Context context);

    /***
     * 获取背景图，每个应用都可以更换成本地的图片或者网络缓存图片
     */
    int getBackgroundImageResID();

    /**
     * 获取图片分类
     * catalog_id   参数可以为空
     */
    void getImageCategory(Context context, int event_tag, String catalog_id);

    /**
     * 获取文字分类
     * catalog_id   参数可以为空
     */
    void getTextCategory(Context context, int event_tag, String catalog_id);

    /**
     * 获取动画
     */
    Animation getBackgroundImageAnimation(Context context);

    /***
     * 保存数据（图片分类）到sp
     */
    void save2sp(Context context, String key, String value);
}
