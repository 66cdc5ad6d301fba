/*
 * Opens the share panel for the current microblog. It sets the author name as title, the text, a
 * URL that activity.findUrl takes from the text, and the image when there is one.
 */
package com.eldero.android.base.microBlog.activity;

import android.text.TextUtils;
import android.view.View;

import com.eldero.util.HashUtil;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 分享微博：正文、其中的链接与图片
 */
class ShareClickListener implements View.OnClickListener {
    private MicroBlogContent activity;

    ShareClickListener(MicroBlogContent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.microBlogEntity.getText();
        String imageUrl = activity.microBlogEntity.getImageUrl();
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(activity.microBlogEntity.getName());
        oks.setText(text);
        oks.setUrl(activity.findUrl(text));
        if (!TextUtils.isEmpty(imageUrl)) {
            // The image is passed as its cached file, named by the URL hash, rather than as a URL.
            activity.cacheImage(imageUrl);
            oks.setImagePath(activity.cacheDir + HashUtil.hash(imageUrl) + ".png");
        }
        oks.show(activity);
    }
}
