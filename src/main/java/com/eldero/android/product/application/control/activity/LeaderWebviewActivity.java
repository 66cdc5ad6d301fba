/*
 * Shows one leader profile as an HTML article composed on the device and displayed in a WebView.
 * intentActivity packs the entity's name, time, image URL, summary and body HTML into extras.
 * onCreate injects views and configures the WebView and its clients; preparePrams then reads the
 * extras, builds the page in initData and loads it. Links to office or archive files ask for
 * confirmation and open in an external app instead of the WebView.
 */
package com.eldero.android.product.application.control.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.config.Constant;
import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.platform.thirdgit.materialdialogs.Theme;
import com.eldero.android.platform.utils.ScreenOperationUtil;
import com.eldero.android.product.application.model.entity.LeaderEntity;
import com.eldero.android.product.config.BaseConfig;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.banshiwebview_layout)
public class LeaderWebviewActivity extends Activity {
	@ViewInject(R.id.webview)
	private WebView webView;
	@ViewInject(R.id.progress)
	private ProgressBar progress;
	@ViewInject(R.id.title)
	private TextView title1;
	@ViewInject(R.id.top_back)
	private RelativeLayout top_back;
	private String data = "";
	private String imgurl = "";
	private String spec = "";

	private String title = "";
	private String time = "";
	/**
	 * Full page markup, rebuilt from the fields above by initData.
	 */
	private String htmlData = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be injected before setWebView and preparePrams use them, and the clients are
		// attached before the page loads so its first progress and link events reach them.
		x.view().inject(this);
		setWebView();
		preparePrams();
	}

	private void preparePrams() {
		Intent intent = getIntent();
		data = intent.getStringExtra("data");
		imgurl = intent.getStringExtra("imgurl");
		title = intent.getStringExtra("title");
		spec = intent.getStringExtra("spec");
		time = intent.getStringExtra("time");
		title1.setText(title);
		top_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// initData must run before the load, since it fills htmlData from the fields just read;
		// the load uses Constant.SYSTEM_ARTICLEPATH as base URL, so relative image and link paths
		// in data resolve against it.
		initData();
		// 调用加载方法
		webView.loadDataWithBaseURL(Constant.SYSTEM_ARTICLEPATH, htmlData, "text/html", "utf-8", "");

	}

	private void initData() {
		// Concatenates the extras straight into markup without escaping: title goes into both
		// <title> and the header row, time below it, imgurl as a centred image capped at 35%
		// width, spec as a paragraph and data as raw body HTML. A missing extra appears as the
		// text "null", as Java string concatenation renders null that way.
		htmlData = "<!DOCTYPE html>"
				+ "<html><head><meta charset=\"UTF-8\"><title>"
				+ title + "</title>"
				+ "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />"
				+ "<style type=\"text/css\">"
				+ "body {margin: 0px;line-height: "+BaseConfig.GOL_TEXT_LINEHEIGHT+";font-family: KannadaSangamMN;font-color: #333333;word-wrap: break-word;overflow: auto;background: #F6F6F6; }"
				+ "a {text-decoration: none;}" + "p {margin:0 10px 0 10px;}"
				+ "* {-webkit-tap-highlight-color: rgba(0,0,0,0);}"
				+ "</style></head>" + "<body>" + "<br>" + "" +
				"<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">"
				+ "<tr>"
				+ "<td width=\"4\" valign=\"middle\" bgcolor=\""+BaseConfig.COLOR_ONE+"\"></td><td valign=\"middle\">"
				+ "<div style=\"padding-left:10px;padding-right:10px;font-size: "+BaseConfig.GOL_ARTICAL_TITLE_FONTSIZE+";color: #333333;\">"+ title + "</div></td>"
				+ "</tr><tr>" + "<td width=\"4\"></td>"
				+ "<td valign=\"middle\">"
				+ "<div style=\"padding:10px;font-size: "+BaseConfig.GOL_ARTICAL_DATE_FONTSIZE+";color: #808080;\">"+ time + "</div></td></tr></table>"
				+ "<center  style='margin-right: 15px; margin-left: 15px;background-color: #EEEEEE;height: 1px;'></center>"
				+ "<div align=\"center\" style=\"width:100%;margin:10px 0 0 0;\">"
				+ "<img style=\"border: 0px solid #eee;max-width:35%;\" src=\""
				+ imgurl  + "\"/></div>"
				+ "<p>"	+ spec + "</p>"
				+ data + "</body></html>";

	}

	private void setWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true); // 设置WebView属性，运行执行JS脚本
		webSettings.setLoadWithOverviewMode(true);// 自适应屏幕
		// 缩放操作
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(false);
		// 增加缩放按钮
		webSettings.setDisplayZoomControls(true);
		webSettings.setBlockNetworkImage(false);
		webSettings.setDomStorageEnabled(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setLongClickable(true);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setWebViewClient(new WebViewClient() {
			// The suffix match is case-sensitive and checks only the URL's end, so a ".PDF" link
			// or a file URL followed by a query string falls through to the WebView.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, final String url) {
				// 判断点击的链接是否以后缀来判断是否是下载链接
				if ((url.endsWith(".xls") || url.endsWith(".doc")
						|| url.endsWith(".ppt") || url.endsWith(".pdf")
						|| url.endsWith(".xlsx") || url.endsWith(".docx")
						|| url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip"))
						&& !ScreenOperationUtil.isFastDoubleClick()){
					// The positive button hands the URL to an external ACTION_VIEW app, and
					// returning true keeps the WebView from loading it. A tap counted as a fast
					// double click skips the dialog and returns false, so the WebView loads the
					// link itself.
					new MaterialDialog.Builder(LeaderWebviewActivity.this).theme(Theme.LIGHT).canceledOnTouchOutside(false)
							.title(R.string.article_is_download)
							.positiveText(R.string.sure)
							.negativeText(R.string.cancle)
							.negativeColor(Color.parseColor("#444344")).callback(new MaterialDialog.ButtonCallback() {
						@Override
						public void onPositive(MaterialDialog dialog) {
							dialog.dismiss();
							Uri uri = Uri.parse(url);
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);
						}

						@Override
						public void onNegative(MaterialDialog dialog) {
							dialog.dismiss();
						}
					}).show();
					return true;
				}
				// Links that are not download files load inside the WebView.
				return false;
			}

			@Override
			public void onPageStarted(WebView view, final String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// At 100 the bar hides; any lower value shows it again and updates its level.
				if (newProgress == 100) {
					progress.setVisibility(View.GONE);
				} else {
					if (android.view.View.GONE == progress.getVisibility()) {
						progress.setVisibility(View.VISIBLE);
					}
					progress.setProgress(newProgress);
				}
			}
		});
	}

	/**
	 * Maps getLeader_context to data, getVc_name to title, getLeader_img to imgurl, getVc_abs to
	 * spec and getLeader_time to time.
	 */
	public static void intentActivity(Activity activity, LeaderEntity entity) {
		Intent intent = new Intent(activity, LeaderWebviewActivity.class);
		intent.putExtra("data", entity.getLeader_context());
		intent.putExtra("title", entity.getVc_name());
		intent.putExtra("imgurl", entity.getLeader_img());
		intent.putExtra("spec", entity.getVc_abs());
		intent.putExtra("time", entity.getLeader_time());
		activity.startActivity(intent);
	}

}
