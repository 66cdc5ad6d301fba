/*
 * Just one shared static slot for an activity; nothing in this class sets or clears it.
 */
package com.eldero.android.base.common.activity;

import android.app.Activity;

/**
 * 界面基类：currentActivity 为最近打开的界面
 */
public class BaseActivity extends Activity {
    public static Activity currentActivity;
}
