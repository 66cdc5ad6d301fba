package com.eldero.android.platform.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Stand-in for the maker's platform library (not to be had): bitmap helpers.
 */
public class BitmapUtil {

    /** writes the bitmap as dirPath/fileName.png, making the folder; true when done */
    public static boolean saveBitmapToSDCard(Bitmap bitmap, String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (bitmap == null || !(dir.isDirectory() || dir.mkdirs())) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName + ".png"))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }
}
