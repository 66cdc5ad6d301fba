/*
 * Keeps link clicks out of the web view by sending each URL to an ACTION_VIEW intent; returning
 * true stops the web view from loading the link itself.
 */
package com.eldero.android.base.content;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 内容页中的链接用浏览器打开
 */
public class ContentWebViewClient extends WebViewClient {
    private Activity activity;

    public ContentWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }
}
