package com.eldero.android.thirdgit.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the maker's copy of a pull-to-refresh list (not to be had): the platform's list,
 * refreshed when pulled down, with no load more.
 */
public class PushRefreshListView extends com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView {

    public PushRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setonRefreshListener(final com.eldero.android.thirdgit.pullToRefresh.OnRefreshListener listener) {
        // the platform list's own listener type has the same simple name
        setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }
}
