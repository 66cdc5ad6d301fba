/*
 * Clears the cache directories in doInBackground. Then onPostExecute, which AsyncTask runs on the
 * main thread, has the manager send CACHE_CLEARED to its handler.
 */
package com.eldero.android.application.logic.service;

import android.os.AsyncTask;

/**
 * 后台清空缓存，完成后通知 CacheManager 的 handler
 */
public class ClearCacheTask extends AsyncTask<String, Void, Void> {
    private CacheManager cacheManager;

    public ClearCacheTask(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    @Override
    protected Void doInBackground(String... params) {
        cacheManager.clearCache();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        cacheManager.notifyCleared();
    }
}
