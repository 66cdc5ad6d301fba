/*
 * Lazily created single instance that passes a version check straight to CheckVersion. It forwards
 * the source tag, activity and progress dialog unchanged.
 */
package com.eldero.android.base.version;

import android.app.Activity;
import android.app.ProgressDialog;

import com.eldero.android.product.base.versionUpdate.CheckVersion;

/**
 * 版本检查："splash" 只在有新版本时提示；"about" 关闭等待框并说明结果
 */
public class VersionChecker {
    private static VersionChecker instance;

    public static VersionChecker getInstance() {
        // The first call creates the instance; later calls return that same one.
        if (instance == null) {
            instance = new VersionChecker();
        }
        return instance;
    }

    public void check(String source, Activity activity, ProgressDialog dialog) {
        CheckVersion.getInstance().requestNewVersion(source, activity, dialog);
    }
}
