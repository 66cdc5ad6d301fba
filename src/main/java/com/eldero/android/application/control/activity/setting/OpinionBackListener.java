/*
 * Back button of the feedback screen, which closes the soft keyboard first and then finishes the
 * activity.
 */
package com.eldero.android.application.control.activity.setting;

import android.view.View;

import com.eldero.android.platform.utils.ScreenOperationUtil;

class OpinionBackListener implements View.OnClickListener {
    private Opinion activity;

    OpinionBackListener(Opinion activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new ScreenOperationUtil().closeSoftInput(activity);
        activity.finish();
    }
}
