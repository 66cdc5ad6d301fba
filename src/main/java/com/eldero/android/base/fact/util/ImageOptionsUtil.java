/*
 * Picks a power-of-two sample size from the image bounds so the decoded long side stays within
 * MAX_SIZE.
 */
package com.eldero.android.base.fact.util;

import android.graphics.BitmapFactory;

/**
 * 缩略图解码参数：长边不超过 MAX_SIZE
 */
public class ImageOptionsUtil {
    private static final int MAX_SIZE = 400;

    public static BitmapFactory.Options getOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // For example, with an image 1600 wide: 1600/2 = 800 is still over 400, and 1600/4 = 400
        // stops the loop, so sampleSize is 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return options;
    }
}
