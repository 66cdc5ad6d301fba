package com.eldero.android.platform.thirdgit.materialdialogs;

/**
 * Stand-in for the maker's copy of a material dialog library: the dialog's light or dark look.
 */
public enum Theme {
    LIGHT, DARK
}
