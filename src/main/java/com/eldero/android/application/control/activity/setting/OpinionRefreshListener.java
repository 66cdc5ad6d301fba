/*
 * Pull-to-refresh callback: it sets page 1 so the handler clears the list and closes the refresh
 * header, then asks the activity to load.
 */
package com.eldero.android.application.control.activity.setting;

import com.eldero.android.thirdgit.pullToRefresh.SingleLayoutListView;

class OpinionRefreshListener implements SingleLayoutListView.OnRefreshListener {
    private Opinion activity;

    OpinionRefreshListener(Opinion activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageNum = 1;
        activity.loadOpinions();
    }
}
