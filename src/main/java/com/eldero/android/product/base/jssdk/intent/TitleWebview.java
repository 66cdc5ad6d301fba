/*
 * Activity that loads the webviewurl extra in a JavaScript-enabled WebView under a title bar. The
 * title comes from the cordovawebviewtitle extra, or from the page's own title when that extra is
 * empty. Back first steps through web history. Once no history remains, it closes the activity,
 * first opening the home screen when isgoback is "3".
 */
package com.eldero.android.product.base.jssdk.intent;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.product.BaseActivity;
import com.eldero.android.product.config.BaseConfig;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 带标题的网页；isgoback 为 "3" 时返回到首页
 */
@ContentView(R.layout.title_webview)
public class TitleWebview extends BaseActivity {
    @ViewInject(R.id.title_txt)
    private TextView title;
    @ViewInject(R.id.webview)
    private WebView webView;
    private String isgoback;

    @Override
    public void initWidget() {
        super.initWidget();
        String name = getIntent().getStringExtra("cordovawebviewtitle");
        isgoback = getIntent().getStringExtra("isgoback");
        title.setText(name);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // The page title is followed only when no name was passed, so an explicit title is never
        // overwritten.
        if (TextUtils.isEmpty(name)) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String text) {
                    title.setText(text);
                }
            });
        }
        webView.loadUrl(getIntent().getStringExtra("webviewurl"));
    }

    @Event(R.id.back_img)
    private void backClick(View v) {
        // The title-bar back image takes the same path as the hardware back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        if ("3".equals(isgoback)) {
            Intent intent = new Intent();
            // HOME_PACKAGE_URL is used as a class name inside this app's own package.
            intent.setComponent(new ComponentName(getPackageName(), BaseConfig.HOME_PACKAGE_URL));
            startActivity(intent);
        }
        finish();
    }
}
