package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

/**
 * Plain stand-in for the ShareSDK one-key share (not rebuilt): it says what it was given to share.
 */
public class OnekeyShare {
    private String platform = "";
    private String title = "";
    private String titleUrl = "";
    private String text = "";
    private String imagePath = "";
    private String url = "";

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
        Toast.makeText(context, "分享" + platform + "：" + title + " " + text + " " + url + " " + imagePath,
                Toast.LENGTH_LONG).show();
    }
}
