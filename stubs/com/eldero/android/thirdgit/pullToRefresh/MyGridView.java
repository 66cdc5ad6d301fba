package com.eldero.android.thirdgit.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the maker's copy of a full-height grid (not to be had): the platform's grid under this
 * package's name.
 */
public class MyGridView extends com.eldero.android.platform.widget.MyGridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
