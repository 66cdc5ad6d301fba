package com.eldero.util;

import android.app.Activity;

import com.eldero.android.platform.utils.ScreenOperationUtil;

/**
 * Stand-in for the maker's utility library (not to be had): the platform's screen helpers under
 * this name.
 */
public class CommonUtil {

    public static boolean isFastDoubleClick() {
        return ScreenOperationUtil.isFastDoubleClick();
    }

    public void hideSoftInput(Activity activity) {
        new ScreenOperationUtil().closeSoftInput(activity);
    }
}
