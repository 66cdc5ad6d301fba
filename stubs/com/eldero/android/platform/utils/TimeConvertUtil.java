package com.eldero.android.platform.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the maker's platform library (not to be had): times in milliseconds as text.
 */
public class TimeConvertUtil {

    public static String formatDate1(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    public static String formatDate2(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }
}
