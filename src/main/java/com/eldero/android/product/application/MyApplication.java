/*
 * On process start, stores the application context in shared statics and initialises xUtils. It
 * then builds a tree of storage folders under the app's external files directory, or under
 * internal files when that is unavailable, and publishes the paths as static fields. Last, it
 * configures the global image loader to cache in memory and on disk. Other classes read these
 * statics, so they hold values only after onCreate has run.
 */
package com.eldero.android.product.application;

import android.app.Application;
import android.content.Context;

import com.eldero.android.platform.config.Constant;
import com.eldero.util.AppPaths;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.xutils.x;

import java.io.File;

public class MyApplication extends Application {

    public static Context context;

    /**
     * 文件存储路径
     */
    public static String SYSTEM_SDCARDPATH;
    public static String SYSTEM_Reader_SDCARDPATH;
    public static String SYSTEM_OFFICE_SDCARDPATH;
    public static String OFFLINE_FILEDOWNLOAD;
    public static String SYSTEM_ZIP;
    public static String SYSTEM_SHAREIMG;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Constant.context = context;
        x.Ext.init(this);

        File root = getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not mounted; falling back to
        // internal storage keeps every derived path non-null.
        if (root == null) {
            root = getFilesDir();
        }
        SYSTEM_SDCARDPATH = root.getPath() + "/jmportal/";
        AppPaths.basePath = SYSTEM_SDCARDPATH;
        SYSTEM_Reader_SDCARDPATH = SYSTEM_SDCARDPATH + "reader/";
        SYSTEM_OFFICE_SDCARDPATH = SYSTEM_SDCARDPATH + "office/";
        OFFLINE_FILEDOWNLOAD = SYSTEM_SDCARDPATH + "offline/";
        SYSTEM_ZIP = SYSTEM_SDCARDPATH + "zip/";
        SYSTEM_SHAREIMG = SYSTEM_SDCARDPATH + "shareimg";
        Constant.SYSTEM_ARTICLEPATH = SYSTEM_SDCARDPATH + "article/";
        for (String path : new String[]{SYSTEM_Reader_SDCARDPATH, SYSTEM_OFFICE_SDCARDPATH, OFFLINE_FILEDOWNLOAD,
                SYSTEM_ZIP, SYSTEM_SHAREIMG, Constant.SYSTEM_ARTICLEPATH}) {
            // mkdirs also creates missing parents, such as the jmportal root. Its result is not
            // checked, so a folder that already exists is simply left as it is.
            new File(path).mkdirs();
        }

        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options).build());
    }
}
