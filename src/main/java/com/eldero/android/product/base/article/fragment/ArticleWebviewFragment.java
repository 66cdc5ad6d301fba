/*
 * Web page for a URL passed in the arguments, with an optional title bar. Subclasses can override
 * showTopbar and getUrl to read other arguments. When no title is given, each loaded page's own
 * title fills the bar. Back, whether from the host through BackPressCallback or from the title
 * bar, steps back through web history before finishing the activity.
 */
package com.eldero.android.product.base.article.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldero.android.R;
import com.eldero.android.product.BaseSimpleFragment;
import com.eldero.android.product.base.BackPressCallback;
import com.eldero.android.product.view.widget.ProductTitleBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 网页：加载 webviewurl，showtopbar 为 show 时显示标题栏，标题取参数 title 或网页标题；返回时先回退网页
 */
@ContentView(R.layout.article_webview_fragment)
public class ArticleWebviewFragment extends BaseSimpleFragment implements ProductTitleBar.OnTopBackImgClickListener, BackPressCallback {

	@ViewInject(R.id.titlebar)
	private ProductTitleBar titlebar;
	@ViewInject(R.id.article_webview)
	protected WebView webView;
	private String title;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Missing arguments become an empty bundle, so title falls back to "" and getUrl returns
		// null.
		Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
		title = bundle.getString("title", "");
		if (showTopbar(bundle)) {
			titlebar.setVisibility(View.VISIBLE);
			titlebar.showTopView(R.color.white, 0, title, R.color.product_main_color, 0);
			titlebar.setOnTopBackImgClickListener(this);
		} else {
			titlebar.setVisibility(View.GONE);
		}
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String text) {
				// Only an empty argument title is replaced; each newly loaded page's title arrives
				// here, so the bar follows the current page.
				if ("".equals(title)) {
					titlebar.showTopView(R.color.white, 0, text, R.color.product_main_color, 0);
				}
			}
		});
		webView.loadUrl(getUrl(bundle));
	}

	protected boolean showTopbar(Bundle bundle) {
		return "show".equals(bundle.getString("showtopbar"));
	}

	protected String getUrl(Bundle bundle) {
		return bundle.getString("webviewurl");
	}

	@Override
	public void onBackPress() {
		// For example, after following two links, Back returns twice within the page, and the
		// third press finishes the activity.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			getActivity().finish();
		}
	}

	@Override
	public void backPress(String key) {
		onBackPress();
	}
}
