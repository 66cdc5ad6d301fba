/*
 * Downloads an image on its own thread and writes it into the activity's cacheDir as a PNG. The
 * file is named by the hash of the URL, the same name ShareClickListener uses for the share image.
 */
package com.eldero.android.base.microBlog.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.eldero.util.HashUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * 下载图片并保存为 PNG
 */
class ImageDownloadTask extends Thread {
    private MicroBlogContent activity;
    private String url;

    ImageDownloadTask(MicroBlogContent activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            InputStream in = new URL(url).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            // A response that does not decode as an image writes no file. Any I/O error is only
            // printed, so the caller gets no signal.
            if (bitmap != null) {
                FileOutputStream out = new FileOutputStream(new File(activity.cacheDir, HashUtil.hash(url) + ".png"));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
