/*
 * Measures and empties the app's cache directories and reports the result to a Handler the caller
 * supplies. initCacheSize adds up the bytes in the internal cache, the external cache and the
 * article directory, then posts the formatted total. ClearCache runs off the main thread: it
 * empties the image loader's memory cache and the same directories, then posts a completion
 * message from onPostExecute. The static sizeOf and clearDirs work on any directory array.
 */
package com.eldero.android.product.application.model.blf;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.config.Constant;
import com.eldero.android.platform.utils.FileUtil;
import com.eldero.android.product.application.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存：图片与文章缓存目录的大小（what 1，无缓存时为空串）与清空（what 789）
 */
public class SettingBlf {
    private Handler handler;

    public SettingBlf(Handler handler) {
        this.handler = handler;
    }

    /**
     * A new array is built on each call. getExternalCacheDir can return null when external storage
     * is unavailable; sizeOf counts such an entry as 0 and clearDirs skips it.
     */
    private File[] cacheDirs() {
        return new File[]{MyApplication.context.getCacheDir(), MyApplication.context.getExternalCacheDir(),
                new File(Constant.SYSTEM_ARTICLEPATH)};
    }

    public void initCacheSize() {
        long size = sizeOf(cacheDirs());
        Message msg = Message.obtain();
        msg.what = 1;
        // Zero bytes gives an empty string rather than "0.00KB".
        msg.obj = size == 0 ? "" : formatSize(size);
        handler.sendMessage(msg);
    }

    /**
     * 各目录的字节数（另一版本的设置页也用）
     */
    public static long sizeOf(File[] dirs) {
        long size = 0;
        for (File dir : dirs) {
            size += sizeOf(dir);
        }
        return size;
    }

    /**
     * 清空各目录里的文件，目录本身保留
     */
    public static void clearDirs(File[] dirs) {
        for (File dir : dirs) {
            // A null directory, a plain file or an unlistable directory yields null children and
            // is skipped. Only the directory's entries are handed to FileUtil.delFile.
            File[] children = dir == null ? null : dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    FileUtil.delFile(child.getPath());
                }
            }
        }
    }

    /**
     * Works recursively. A null file counts 0, a plain file counts its length, and a directory
     * sums its children. listFiles returns null for a non-directory and on I/O error, so an
     * unreadable directory counts 0.
     */
    private static long sizeOf(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Anything below 1 MiB is shown in KB: for example, 524288 bytes gives "512.00KB", while
        // 3145728 bytes gives "3.00MB".
        if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        }
        return df.format(size / 1024.0 / 1024.0) + "MB";
    }

    public class ClearCache extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            ImageLoader.getInstance().clearMemoryCache();
            clearDirs(cacheDirs());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Posted from the main thread only after every directory has been processed.
            handler.sendEmptyMessage(789);
        }
    }
}
