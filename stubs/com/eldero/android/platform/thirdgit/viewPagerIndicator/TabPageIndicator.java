package com.eldero.android.platform.thirdgit.viewPagerIndicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the maker's copy of ViewPagerIndicator's tab indicator: hands on to the served
 * library (com.mcxiaoke.viewpagerindicator 2.4.1). Its look comes from the theme attribute
 * vpiTabPageIndicatorStyle.
 */
public class TabPageIndicator extends com.viewpagerindicator.TabPageIndicator {

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
