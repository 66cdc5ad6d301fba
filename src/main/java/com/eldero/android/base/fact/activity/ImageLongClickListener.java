/*
 * Long-pressing the image thumbnail drops every image attachment and hides that thumbnail. The
 * static remove holds this logic and is shared with the audio listener. Files are sorted by the
 * MIME type guessed from their names.
 */
package com.eldero.android.base.fact.activity;

import android.view.View;

import java.io.File;
import java.net.URLConnection;

/**
 * 长按图片删除图片附件
 */
class ImageLongClickListener implements View.OnLongClickListener {
    private Fact_Revelation activity;

    ImageLongClickListener(Fact_Revelation activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        remove(activity, v, "image/");
        return true;
    }

    /**
     * 去掉该类附件（按文件名判断，kind 为空时去掉图片与视频以外的附件）并隐藏其缩略图；没有附件时三种附件都可再选
     */
    static void remove(Fact_Revelation activity, View thumbnail, String kind) {
        // Walking backward lets remove(i) run without skipping the element that follows.
        for (int i = activity.fileList.size() - 1; i >= 0; i--) {
            String type = URLConnection.guessContentTypeFromName(((File) activity.fileList.get(i)).getName());
            // Unknown extensions give null, which is treated as empty, so such files count as
            // other, the audio case.
            type = type == null ? "" : type;
            boolean other = !type.startsWith("image/") && !type.startsWith("video/");
            // A null kind selects the other group; otherwise it is a prefix match, such as image/
            // against image/jpeg.
            if (kind == null ? other : type.startsWith(kind)) {
                activity.fileList.remove(i);
            }
        }
        thumbnail.setVisibility(View.GONE);
        if (activity.fileList.isEmpty()) {
            activity.upfileLayout.setVisibility(View.GONE);
            activity.upImg.setClickable(true);
            activity.upVideo.setClickable(true);
            activity.upAudio.setClickable(true);
        }
    }
}
