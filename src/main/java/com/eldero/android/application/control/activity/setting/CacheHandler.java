/*
 * Runs on the thread that owns the handler and handles the two cache messages by writing into the
 * setting activity's fields. For CACHE_SIZE it shows the size text that was already computed. For
 * CACHE_CLEARED it closes the dialog and shows a toast.
 */
package com.eldero.android.application.control.activity.setting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.application.logic.service.CacheManager;

/**
 * 显示缓存大小；清空后关闭等待框并重新计算
 */
class CacheHandler extends Handler {
    private SettingActivity activity;

    CacheHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == CacheManager.CACHE_SIZE) {
            activity.cacheSizeView.setText(activity.cacheSizeText);
        } else if (msg.what == CacheManager.CACHE_CLEARED) {
            activity.clearDialog.dismiss();
            Toast.makeText(activity, "缓存已清空", Toast.LENGTH_SHORT).show();
            // Recalculating after a clear makes the label follow the emptied directories instead
            // of the old size.
            activity.calcCacheSize();
        }
    }
}
