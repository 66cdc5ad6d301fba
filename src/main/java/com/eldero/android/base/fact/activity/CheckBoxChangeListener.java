/*
 * Keeps the activity's submitType string in step with the checkbox on every toggle; the values are
 * strings, not a boolean.
 */
package com.eldero.android.base.fact.activity;

import android.widget.CompoundButton;

/**
 * 匿名报料：选中为 "2"，否则 "1"
 */
class CheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {
    private Fact_Revelation activity;

    CheckBoxChangeListener(Fact_Revelation activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.submitType = isChecked ? "2" : "1";
    }
}
