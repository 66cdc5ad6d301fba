package com.eldero.android.platform.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the maker's platform library (not to be had): one toast at a time.
 */
public class MyToast {
    private static MyToast instance;
    private Toast toast;

    public static MyToast getInstance() {
        if (instance == null) {
            instance = new MyToast();
        }
        return instance;
    }

    public void showToast(String text, Context context) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
