/*
 * Shows the name list carried by the message in the fragment's grid with a fresh adapter, then
 * ends the scroll view's refresh.
 */
package com.eldero.android.base.phoneNum.activity;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.base.phoneNum.adapter.PhoneMainAdapter;

import java.util.ArrayList;

/**
 * 显示分类并结束刷新
 */
class MainGridHandler extends Handler {
    private PhoneMainGrid fragment;

    MainGridHandler(PhoneMainGrid fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A fragment no longer attached has no activity to build the adapter from, so the message
        // is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.items = (ArrayList) msg.obj;
        fragment.adapter = new PhoneMainAdapter(fragment.getActivity(), fragment.items);
        fragment.gridView.setAdapter(fragment.adapter);
        fragment.scrollView.onRefreshComplete();
    }
}
