/*
 * Application subclass that sets up analytics, update checks, Volley and the image loader when the
 * process starts, then records screen size and builds two category lists. Both lists are filled
 * once in onCreate from JSON stored in SharedPreferences, falling back to a string resource when
 * none is stored. Each list gets two fixed entries ahead of the parsed ones. Other code reads the
 * size and lists through the getters. exitApp clears managed activities and ends the process.
 */
package com.jm.imagetext;

import android.app.Application;

import com.github.obsessive.library.base.BaseAppManager;
import com.jm.imagetext.bean.ImageTextCategoryEntity;
import com.jm.imagetext.utils.ImageLoaderHelper;
import com.jm.imagetext.utils.JsonUtil;
import com.jm.imagetext.utils.LogUtil;
import com.jm.imagetext.utils.PhoneInformation;
import com.jm.imagetext.utils.SharedPrefsUtil;
import com.jm.imagetext.utils.VolleyHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ta.utdid2.android.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

	/**
	 * Both stay 0 until getPhoneInfomation runs in onCreate.
	 */
	private int phoneWidth;
	private int phoneHeight;

	/**
	 * Created empty so the getters never return null, even when parsing yields no list.
	 */
	private List<ImageTextCategoryEntity.ListEntity> imageCategoryList = new ArrayList<>();
	private List<ImageTextCategoryEntity.ListEntity> textCategoryList = new ArrayList<>();

	@Override
	public void onCreate() {
		super.onCreate();
		// MobclickAgent
		MobclickAgent.setDebugMode(true);
		MobclickAgent.updateOnlineConfig(this);
		MobclickAgent.openActivityDurationTrack(false);
		// UMeng
		UmengUpdateAgent.update(this);
		// 初始化VolleyHelper
		VolleyHelper.getInstance().init(this);
		// ImageLoader
		ImageLoader.getInstance().init(
				ImageLoaderHelper.getInstance(this)
						.getImageLoaderConfiguration("/SimplifyReader/Images/"));
		// 获取手机信息
		getPhoneInfomation();
		// 获取图片和文字分类
		getImageTextCategoryFromLocal();

	}

	public void getPhoneInfomation() {
		PhoneInformation pi = PhoneInformation.getPhoneInformation(this);
		phoneWidth = pi.getPhoneWidth();
		phoneHeight = pi.getPhoneHeight();
		LogUtil.e(pi.toString());
	}

	/**
	 * 从本地获取图片和文字分类
	 */
	private void getImageTextCategoryFromLocal() {
		ImageTextCategoryEntity.ListEntity newEntity = new ImageTextCategoryEntity.ListEntity(
				"", "1", "最新", "new");
		ImageTextCategoryEntity.ListEntity topEntity = new ImageTextCategoryEntity.ListEntity(
				"", "1", "推荐", "top");
		String json = SharedPrefsUtil.getString(this,
				"SP_KEY_IMAGE_CATEGORY");
		if (StringUtils.isEmpty(json)) {
			json = getString(R.string.image_category);
			LogUtil.e("===============从资源文件获取图片分类\n");
		}
		ImageTextCategoryEntity imageTextCategoryEntity = JsonUtil.parse(json,
				ImageTextCategoryEntity.class);
		// When the parsed list is null, neither fixed entry is added and the list stays empty.
		if (imageTextCategoryEntity.getList() != null) {
			// add(0) and add(1) rely on the list being empty here; a second call to this method
			// would append a duplicate set.
			imageCategoryList.add(0, newEntity);
			imageCategoryList.add(1, topEntity);
			imageCategoryList.addAll(imageTextCategoryEntity.getList());
		}

		// Fresh instances are built because the first pair already sits in the image list, and the
		// text pair differs in its second argument.
		newEntity = new ImageTextCategoryEntity.ListEntity("", "0", "最新",
				"new");
		topEntity = new ImageTextCategoryEntity.ListEntity("", "0", "推荐", "top");
		json = SharedPrefsUtil.getString(this, "SP_KEY_TEXT_CATEGORY");
		if (StringUtils.isEmpty(json)) {
			json = getString(R.string.text_category);
			LogUtil.e("==============从资源文件获取文字分类\n");
		}
		imageTextCategoryEntity = JsonUtil.parse(json,
				ImageTextCategoryEntity.class);
		if (imageTextCategoryEntity.getList() != null) {
			textCategoryList.add(0, newEntity);
			textCategoryList.add(1, topEntity);
			textCategoryList.addAll(imageTextCategoryEntity.getList());
		}

	}

	@Override
	public void onLowMemory() {
		// A low-memory signal frees the cached images; the process keeps running.
		ImageLoader.getInstance().clearMemoryCache();
		super.onLowMemory();
	}

	// 关闭时
	public void exitApp() {
		// Analytics is told of the kill before killProcess, since nothing after that call runs.
		BaseAppManager.getInstance().clear();
		System.gc();
		MobclickAgent.onKillProcess(this);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public List<ImageTextCategoryEntity.ListEntity> getImageCategoryList() {
		return imageCategoryList;
	}

	/**
	 * Replaces the reference; anyone holding the old list keeps seeing the old contents.
	 */
	public void setImageCategoryList(
			List<ImageTextCategoryEntity.ListEntity> imageCategoryList) {
		this.imageCategoryList = imageCategoryList;
	}

	public List<ImageTextCategoryEntity.ListEntity> getTextCategoryList() {
		return textCategoryList;
	}

	public void setTextCategoryList(
			List<ImageTextCategoryEntity.ListEntity> textCategoryList) {
		this.textCategoryList = textCategoryList;
	}

	/** 设备屏幕宽 */
	public int getPhoneWidth() {
		return phoneWidth;
	}

	public void setPhoneWidth(int phoneWidth) {
		this.phoneWidth = phoneWidth;
	}

	/** 设备屏幕高 */
	public int getPhoneHeight() {
		return phoneHeight;
	}

	public void setPhoneHeight(int phoneHeight) {
		this.phoneHeight = phoneHeight;
	}

}
