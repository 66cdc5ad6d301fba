package com.eldero.android.platform.config;

import android.content.Context;

/**
 * Stand-in for the maker's platform library (not to be had): the values the app sets at start.
 */
public class Constant {
    public static Context context;
    /** 文章缓存目录 */
    public static String SYSTEM_ARTICLEPATH;
}
