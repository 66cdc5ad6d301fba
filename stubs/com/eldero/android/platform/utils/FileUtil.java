package com.eldero.android.platform.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the maker's platform library (not to be had): file helpers.
 */
public class FileUtil {

    /** copies src to dirPath/fileName (the extension of src kept), making the folder; true when done */
    public static boolean copyFile(File src, String dirPath, String fileName) {
        String name = src.getName();
        int dot = name.lastIndexOf('.');
        File dir = new File(dirPath);
        if (!src.isFile() || !(dir.isDirectory() || dir.mkdirs())) {
            return false;
        }
        File dest = new File(dir, dot < 0 ? fileName : fileName + name.substring(dot));
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** deletes a file or a folder with all it holds */
    public static void delFile(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
