package com.eldero.android.application.logic.service;

import android.os.Handler;

import com.eldero.android.platform.config.Constant;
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
        long size = 0;
        for (File dir : cacheDirs()) {
            size += sizeOf(dir);
        }
        return size;
    }

    public void clearCache() {
        for (File dir : cacheDirs()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    delete(file);
                }
            }
        }
    }

    void notifyCleared() {
        handler.sendEmptyMessage(CACHE_CLEARED);
    }

    private static long sizeOf(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : files) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }
}
