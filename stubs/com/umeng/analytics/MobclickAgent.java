package com.umeng.analytics;

import android.content.Context;

/**
 * Plain stand-in for the Umeng analytics service (not rebuilt): sessions are not counted.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
