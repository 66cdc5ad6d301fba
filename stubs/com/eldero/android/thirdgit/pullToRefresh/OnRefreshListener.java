package com.eldero.android.thirdgit.pullToRefresh;

/**
 * Stand-in for the maker's copy of a pull-to-refresh list (not to be had): called when the list is pulled.
 */
public interface OnRefreshListener {
    void onRefresh();
}
