package com.jm.imagetext.bean;

/**
 * Description：首页导航项
 */
public class NavigationEntity {
}
