/*
 * After each edit it shows 140 minus the current length, so 25 characters give 115 remaining; the
 * other two callbacks do nothing.
 */
package com.eldero.android.application.control.activity.setting;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 剩余字数（最多 140 字）
 */
class OpinionTextWatcher implements TextWatcher {
    private Opinion activity;

    OpinionTextWatcher(Opinion activity) {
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
        activity.sizeText.setText("还可以输入" + (140 - s.length()) + "字");
    }
}
