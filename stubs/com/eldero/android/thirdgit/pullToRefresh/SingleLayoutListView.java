package com.eldero.android.thirdgit.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the maker's copy of a pull-to-refresh list (not to be had): the platform's list under
 * this package's name, so one layout serves both.
 */
public class SingleLayoutListView extends com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView {

    public SingleLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
