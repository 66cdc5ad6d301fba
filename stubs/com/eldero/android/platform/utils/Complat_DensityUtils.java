package com.eldero.android.platform.utils;

import android.content.Context;

/**
 * Stand-in for the maker's platform library (not to be had): screen sizes.
 */
public class Complat_DensityUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
