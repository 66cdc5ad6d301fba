package com.eldero.util;

/**
 * Stand-in for the maker's utility library (not to be had): the app's storage folder, ending with
 * "/", set when the application starts.
 */
public class AppPaths {
    public static String basePath;
}
