/*
 * Builds the Universal Image Loader configuration: by default every display caches in memory and
 * on disk. The disk cache has no size limit and sits in the folder that
 * StorageUtils.getOwnCacheDirectory resolves from cacheDir. getInstance makes a new helper on
 * every call, and each helper holds only the application context.
 */
package com.jm.imagetext.utils;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

/**
 * Modeule: ImageLoader配置，图片缓存在内存和磁盘
 */
public class ImageLoaderHelper {

    private final Context context;

    private ImageLoaderHelper(Context context) {
        // Keeping the application context means a helper built from an activity does not hold on
        // to that activity.
        this.context = context.getApplicationContext();
    }

    public static ImageLoaderHelper getInstance(Context context) {
        return new ImageLoaderHelper(context);
    }

    /**
     * cacheDir is a path under external storage, such as "/SimplifyReader/Images/"; without
     * external storage the app's own cache folder is used.
     */
    public ImageLoaderConfiguration getImageLoaderConfiguration(String cacheDir) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // UnlimitedDiskCache never evicts by size, so the folder grows with every distinct image
        // loaded.
        return new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(context, cacheDir)))
                .defaultDisplayImageOptions(options)
                .build();
    }
}
