/*
 * Lets the user pick the microblog text size in a dialog. The choice is saved as font_pos in
 * shared preferences, and the page is redrawn at the new size.
 */
package com.eldero.android.base.microBlog.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.eldero.android.platform.config.AppSettings;

/**
 * 选择字号：font_pos 0 大、1 中、2 小（与设置页相同）
 */
class FontSetClickListener implements View.OnClickListener {
    private MicroBlogContent activity;

    FontSetClickListener(MicroBlogContent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A missing font_pos defaults to 1, medium.
        final int pos = activity.getSharedPreferences("weimenhu", Context.MODE_PRIVATE).getInt("font_pos", 1);
        // The list runs small to large while font_pos runs large to small, so both directions use
        // 2 - x. font_pos 0 (large) shows as item 2, and picking item 0 (small) stores 2.
        new AlertDialog.Builder(activity).setTitle("字体大小")
                .setSingleChoiceItems(new String[]{"小", "中", "大"}, 2 - pos, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int fontPos = 2 - which;
                        activity.getSharedPreferences("weimenhu", Context.MODE_PRIVATE).edit().putInt("font_pos", fontPos).commit();
                        // fontSize is set before showContent re-renders htmlContent, so the new
                        // size applies at once.
                        activity.fontSize = fontPos == 0 ? AppSettings.largeFontSize
                                : fontPos == 1 ? AppSettings.mediumFontSize : AppSettings.smallFontSize;
                        activity.showContent(activity.htmlContent);
                        dialog.dismiss();
                    }
                }).show();
    }
}
