/*
 * Takes the name list carried by the message and replaces the activity's items and adapter with
 * new ones on each message. It then ends the list's refresh state.
 */
package com.eldero.android.base.phoneNum.activity;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.base.phoneNum.adapter.PhoneNumAdapter;

import java.util.ArrayList;

/**
 * 显示单位列表并结束刷新
 */
class NumListHandler extends Handler {
    private PhoneNumList activity;

    NumListHandler(PhoneNumList activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.items = (ArrayList) msg.obj;
        activity.adapter = new PhoneNumAdapter(activity, activity.items);
        activity.listView.setAdapter(activity.adapter);
        activity.listView.onRefreshComplete();
    }
}
