/*
 * Applies the feedback service's results to the opinion screen. List results replace the rows on
 * page 1 (refresh) or extend them on page 2 (load more), then update the paging flags. A
 * successful submit clears both inputs and reloads. Failures close the spinner or the loading
 * state and show a toast.
 */
package com.eldero.android.application.control.activity.setting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.application.logic.service.OpinionService;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;

/**
 * 反馈列表与提交结果
 */
class OpinionHandler extends Handler {
    private Opinion activity;

    OpinionHandler(Opinion activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == OpinionService.OPINION_LIST) {
            // Page 1 comes from a refresh, so old rows are cleared before the new ones are added;
            // page 2 keeps them and appends.
            if (activity.pageNum == 1) {
                activity.listView.onRefreshComplete();
                activity.opinionList.clear();
            } else if (activity.pageNum == 2) {
                activity.listView.onLoadMoreComplete();
            }
            ArrayList morelist = (ArrayList) msg.obj;
            activity.opinionList.addAll(morelist);
            // total follows the rows actually held, so after two full pages of LIST_COUNT items it
            // is twice LIST_COUNT.
            activity.total = activity.opinionList.size();
            activity.adapter.notifyDataSetChanged();
            // 不足一页即为最后一页
            activity.hasMore = morelist.size() >= BaseConfig.LIST_COUNT;
            activity.listView.setCanLoadMore(activity.hasMore);
            activity.listView.setAutoLoadMore(activity.hasMore);
        } else if (msg.what == OpinionService.OPINION_SUBMIT) {
            activity.progressDialog.dismiss();
            activity.contentEdit.setText("");
            activity.contactEdit.setText("");
            // Setting page 1 before loading makes the next result replace the list rather than
            // append to it, and it ends any refresh state.
            activity.pageNum = 1;
            activity.loadOpinions();
        } else if (msg.what == OpinionService.SUBMIT_FAIL) {
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "反馈失败，请检查网络设置！", Toast.LENGTH_SHORT).show();
        } else if (msg.what == OpinionService.LIST_FAIL) {
            // A failed refresh only closes the header; a failed load more marks the footer as
            // failed so the user can see it stopped.
            if (activity.pageNum == 1) {
                activity.listView.onRefreshComplete();
            } else {
                activity.listView.setLoadFailed(true);
            }
            Toast.makeText(activity, "反馈列表获取失败，请检查网络设置！", Toast.LENGTH_SHORT).show();
        }
    }
}
