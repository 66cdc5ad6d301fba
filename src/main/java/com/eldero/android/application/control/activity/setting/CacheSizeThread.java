/*
 * Computes the cache size on its own thread, stores the number and its label on the activity, then
 * posts CACHE_SIZE so the handler shows the label on its thread.
 */
package com.eldero.android.application.control.activity.setting;

import com.eldero.android.application.logic.service.CacheManager;

import java.text.DecimalFormat;

/**
 * 计算缓存大小（M），没有缓存时为空
 */
class CacheSizeThread extends Thread {
    private SettingActivity activity;

    CacheSizeThread(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.sizeFormat == null) {
            activity.sizeFormat = new DecimalFormat("0.00");
        }
        // Bytes become megabytes: 3,670,016 / 1024 / 1024 = 3.5, formatted as 3.50M; a size of
        // zero gives an empty label.
        activity.totalCacheSize = new CacheManager(activity.cacheHandler).getCacheSize() / 1024.0 / 1024.0;
        activity.cacheSizeText = activity.totalCacheSize > 0 ? activity.sizeFormat.format(activity.totalCacheSize) + "M" : "";
        activity.cacheHandler.sendEmptyMessage(CacheManager.CACHE_SIZE);
    }
}
