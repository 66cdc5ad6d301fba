/*
 * Sends the typed feedback through the activity's service, after ignoring rapid repeat taps and
 * rejecting blank text. The progress dialog it shows is closed by the handler on success or on
 * failure.
 */
package com.eldero.android.application.control.activity.setting;

import android.view.View;
import android.widget.Toast;

import com.eldero.android.platform.utils.ScreenOperationUtil;

/**
 * 提交反馈：内容为空时提示
 */
class OpinionSubmitListener implements View.OnClickListener {
    private Opinion activity;

    OpinionSubmitListener(Opinion activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ScreenOperationUtil.isFastDoubleClick()) {
            return;
        }
        // Only the content is trimmed, so whitespace alone counts as empty; the contact is sent
        // exactly as typed.
        String content = activity.contentEdit.getText().toString().trim();
        String contact = activity.contactEdit.getText().toString();
        if ("".equals(content)) {
            Toast.makeText(activity, "您还没有输入内容", Toast.LENGTH_SHORT).show();
        } else {
            new ScreenOperationUtil().closeSoftInput(activity);
            activity.progressDialog.show();
            activity.opinionLoader.submitOpinion(content, contact, activity.userId);
        }
    }
}
