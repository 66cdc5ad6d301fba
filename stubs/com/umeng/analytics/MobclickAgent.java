package com.umeng.analytics;

import android.content.Context;

/**
 * Plain stand-in for the Umeng analytics service (not rebuilt): sessions are counted here only.
 */
public class MobclickAgent {
    public static int resumed;

    public static void onResume(Context context) {
        resumed++;
    }

    public static void onPause(Context context) {
        resumed--;
    }
}
