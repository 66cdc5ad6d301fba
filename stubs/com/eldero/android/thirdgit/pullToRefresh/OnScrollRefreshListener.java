package com.eldero.android.thirdgit.pullToRefresh;

/**
 * Stand-in for the maker's copy of a pull-to-refresh scroll view (not to be had): called when it is pulled.
 */
public interface OnScrollRefreshListener {
    void onRefresh();
}
