package cn.sharesdk.onekeyshare;

import android.content.Context;

/**
 * Plain stand-in for the ShareSDK one-key share service (not rebuilt): show() shares nothing, it
 * records what it was given in lastShown (the silent flag aside).
 */
public class OnekeyShare {
    public static OnekeyShare lastShown;

    public String platform;
    public String title;
    public String titleUrl;
    public String text;
    public String imagePath;
    public String url;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSilent(boolean silent) {
    }

    public void show(Context context) {
        lastShown = this;
    }
}
