/*
 * Handles every upload reply the same way first: it closes the progress dialog and shows the
 * message object as a toast. Only SUBMIT_OK also sets the static submitted flag and finishes the
 * page.
 */
package com.eldero.android.base.fact.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.base.fact.data.FactService;

/**
 * 上传结果：成功后关闭报料页
 */
class RevelationHandler extends Handler {
    private Fact_Revelation activity;

    RevelationHandler(Fact_Revelation activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
        if (msg.what == FactService.SUBMIT_OK) {
            Fact_Revelation.submitted = true;
            activity.finish();
        }
    }
}
