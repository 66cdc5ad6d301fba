/*
 * Enforces the length limit on the report text and copies the accepted text, its length and a
 * count label into the activity.
 */
package com.eldero.android.base.fact.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 报料字数，最多 MAX_LENGTH 字
 */
class RevelationTextWatcher implements TextWatcher {
    static final int MAX_LENGTH = 500;
    private Fact_Revelation activity;

    RevelationTextWatcher(Fact_Revelation activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.textLimited = s.length() > MAX_LENGTH;
        if (activity.textLimited) {
            // Deleting the excess edits the text again, so this callback runs once more at 500
            // characters, clears textLimited and stores content and count; the return skips the
            // now stale values.
            s.delete(MAX_LENGTH, s.length());
            return;
        }
        activity.textContent = s.toString();
        activity.textCount = s.length();
        activity.textNum.setText(activity.textCount + "/" + MAX_LENGTH);
    }
}
