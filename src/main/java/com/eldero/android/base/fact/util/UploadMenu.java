/*
 * Shows a popup menu at the bottom of the window whose items act by clicking existing views in the
 * host activity's layout. init must run before toggle, because toggle uses the popup that init
 * builds. dismiss does nothing before init.
 */
package com.eldero.android.base.fact.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldero.android.zgtz.jmportal.activity.R;

/**
 * 继续上传菜单："three" 拍照、相册、取消；"two" 录像、本地视频
 */
public class UploadMenu {
    private Activity activity;
    private String variant;
    private PopupWindow popup;

    public UploadMenu(Activity activity, String variant) {
        this.activity = activity;
        this.variant = variant;
    }

    public void init() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundResource(R.color.white);
        // Any variant other than "three", including null, gets the two video items.
        boolean three = "three".equals(variant);
        String[] names = three ? new String[]{"拍照", "相册", "取消"} : new String[]{"录像", "本地视频"};
        // targets lines up with names by index; 0 marks the cancel item, which only closes the
        // menu.
        final int[] targets = three ? new int[]{R.id.pic_open_system, R.id.pic_open_location, 0}
                : new int[]{R.id.video_open_system, R.id.video_open_location};
        for (int i = 0; i < names.length; i++) {
            final int target = targets[i];
            TextView item = new TextView(activity);
            item.setText(names[i]);
            item.setGravity(Gravity.CENTER);
            item.setMinHeight(activity.getResources().getDimensionPixelSize(R.dimen.fact_menu_item_height));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each item dismisses the popup first, then fires the click handler of the
                    // activity view whose id matches.
                    dismiss();
                    if (target != 0) {
                        activity.findViewById(target).performClick();
                    }
                }
            });
            layout.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void toggle() {
        // Shows the popup full width at the bottom of the decor view, or hides it if it is already
        // showing; popup must already exist from init.
        if (popup.isShowing()) {
            popup.dismiss();
        } else {
            popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }
}
