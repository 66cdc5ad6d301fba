/*
 * A long press on a video attachment removes it through ImageLongClickListener.remove with the
 * "video/" kind. Returning true consumes the press, so no ordinary click follows.
 */
package com.eldero.android.base.fact.activity;

import android.view.View;

/**
 * 长按视频删除视频附件
 */
class VideoLongClickListener implements View.OnLongClickListener {
    private Fact_Revelation activity;

    VideoLongClickListener(Fact_Revelation activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        ImageLongClickListener.remove(activity, v, "video/");
        return true;
    }
}
