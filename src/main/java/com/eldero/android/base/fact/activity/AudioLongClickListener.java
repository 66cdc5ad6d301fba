/*
 * Long-pressing the audio thumbnail removes the attachments that are neither image nor video, by
 * calling the shared remove with a null kind, and consumes the press.
 */
package com.eldero.android.base.fact.activity;

import android.view.View;

/**
 * 长按录音删除音频附件
 */
class AudioLongClickListener implements View.OnLongClickListener {
    private Fact_Revelation activity;

    AudioLongClickListener(Fact_Revelation activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        ImageLongClickListener.remove(activity, v, null);
        return true;
    }
}
