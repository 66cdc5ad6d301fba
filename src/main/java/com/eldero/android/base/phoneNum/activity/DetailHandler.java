/*
 * Takes the PhoneDetailModel carried by the message, as PhoneNumPresenter.requestDetailData sends
 * it. It builds a new adapter for the model, sets it on the activity's list and ends the
 * pull-to-refresh state.
 */
package com.eldero.android.base.phoneNum.activity;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.base.phoneNum.adapter.PhoneDetailAdapter;
import com.eldero.android.base.phoneNum.data.PhoneDetailModel;

/**
 * 显示单位电话并结束刷新
 */
class DetailHandler extends Handler {
    private PhoneDetailListView activity;

    DetailHandler(PhoneDetailListView activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.detailModel = (PhoneDetailModel) msg.obj;
        activity.detailAdapter = new PhoneDetailAdapter(activity, activity.detailModel);
        activity.listView.setAdapter(activity.detailAdapter);
        activity.listView.onRefreshComplete();
    }
}
