/*
 * Load-more callback: it sets page 2 so the handler appends the coming results instead of clearing
 * the list, then asks the activity to load.
 */
package com.eldero.android.application.control.activity.setting;

import com.eldero.android.thirdgit.pullToRefresh.SingleLayoutListView;

class OpinionLoadListener implements SingleLayoutListView.OnLoadMoreListener {
    private Opinion activity;

    OpinionLoadListener(Opinion activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.pageNum = 2;
        activity.loadOpinions();
    }
}
