/*
 * Schedules one delayed move away from the splash screen. After SPLASH_TIME milliseconds a timer
 * task opens the guide on the first run, marked with from=splash, or the home screen otherwise. It
 * then finishes the splash activity.
 */
package com.eldero.android.base.dispatch.main.loader;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;

import com.eldero.android.product.config.BaseConfig;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 欢迎页跳转：停留 SPLASH_TIME 后首次运行打开引导页，否则打开首页
 */
public class SplashHelper {
    public static final long SPLASH_TIME = 3000;
    /** 引导页（from=splash 时看完打开首页） */
    static final String GUIDE = "com.eldero.android.application.control.activity.setting.HelpGuidActivity";
    /**
     * Holds the pending task so other code can reach it; the task clears this field when it runs.
     */
    public static TimerTask activeTask;
    private Activity activity;

    public SplashHelper(Activity activity) {
        this.activity = activity;
    }

    public void load() {
        activeTask = new TimerTask() {
            @Override
            public void run() {
                activeTask = null;
                SharedPreferences prefs = activity.getSharedPreferences("HelpGuid", Activity.MODE_PRIVATE);
                Intent intent = new Intent();
                if (prefs.getBoolean("isfirst", true)) {
                    // The first-run flag is written before leaving, so the guide opens only once.
                    prefs.edit().putBoolean("isfirst", false).commit();
                    intent.putExtra("from", "splash");
                    intent.setComponent(new ComponentName(activity.getPackageName(), GUIDE));
                } else {
                    intent.setComponent(new ComponentName(activity.getPackageName(), BaseConfig.HOME_PACKAGE_URL));
                }
                activity.startActivity(intent);
                activity.finish();
            }
        };
        // The timer runs the task on its own daemon thread, so the start and the finish happen off
        // the main thread.
        new Timer(true).schedule(activeTask, SPLASH_TIME);
    }
}
