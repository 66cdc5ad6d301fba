package com.eldero.android.platform.config;

/**
 * Stand-in for the maker's platform library (not to be had): content font sizes (the sizes the
 * settings screens store as font_pos) and whether sharing is offered.
 */
public class AppSettings {
    public static String smallFontSize = "15px";
    public static String mediumFontSize = "17px";
    public static String largeFontSize = "19px";
    public static boolean shareEnabled = true;
}
