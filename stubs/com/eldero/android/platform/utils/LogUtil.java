package com.eldero.android.platform.utils;

import android.util.Log;

/**
 * Stand-in for the maker's platform library (not to be had): logging.
 */
public class LogUtil {
    private static final String TAG = "jmportal";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
