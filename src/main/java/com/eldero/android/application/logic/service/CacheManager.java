/*
 * Measures and clears two cache locations, the app cache directory and a weibo folder under the
 * base path, and passes the actual work to SettingBlf. The handler given at construction receives
 * CACHE_CLEARED when a clear finishes.
 */
package com.eldero.android.application.logic.service;

import android.os.Handler;

import com.eldero.android.platform.config.Constant;
import com.eldero.android.product.application.model.blf.SettingBlf;
import com.eldero.util.AppPaths;

import java.io.File;

/**
 * 缓存：应用缓存目录与微博图片目录
 */
public class CacheManager {
    public static final int CACHE_SIZE = 1;
    public static final int CACHE_CLEARED = 2;
    private Handler handler;

    public CacheManager(Handler handler) {
        this.handler = handler;
    }

    private File[] cacheDirs() {
        return new File[]{Constant.context.getCacheDir(), new File(AppPaths.basePath + "weibo/")};
    }

    /**
     * 缓存字节数
     */
    public long getCacheSize() {
        return SettingBlf.sizeOf(cacheDirs());
    }

    public void clearCache() {
        SettingBlf.clearDirs(cacheDirs());
    }

    /**
     * Package-private. ClearCacheTask calls it after clearing, so the message goes out only once
     * the directories have been processed.
     */
    void notifyCleared() {
        handler.sendEmptyMessage(CACHE_CLEARED);
    }
}
