/*
 * Shows one service page in a WebView. What it shows and how it renders depend on the "title"
 * extra. setWebView runs first so the settings and both clients are in place before preparePrams
 * loads anything. The "在线办理" title loads the "url" extra directly. The flowchart title and every
 * other title wrap the "data" extra as HTML through two BanshiContentMake builders. Links to
 * office documents and archives are held back behind a confirm dialog and then given to another
 * app.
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
import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.platform.thirdgit.materialdialogs.Theme;
import com.eldero.android.platform.utils.ScreenOperationUtil;
import com.eldero.android.product.application.model.BanshiContentMake;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.banshiwebview_layout)
public class BanshiWebviewActivity extends Activity{

	@ViewInject(R.id.top_back) private RelativeLayout top_back;
	@ViewInject(R.id.title) private TextView title1;
	@ViewInject(R.id.progress) private ProgressBar progress;
	@ViewInject(R.id.webview) private WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		setWebView();
		preparePrams();
	}

	private void preparePrams() {		
		Intent intent = getIntent();
		String data = intent.getStringExtra("data");
		String title = intent.getStringExtra("title");
		title1.setText(title);
		// Zoom is turned on for the two titles that can show wide content; the other pages turn it
		// back off, so the value set in setWebView is only a starting point.
		if(title.equals("在线办理")){
			String url = intent.getStringExtra("url");
			webView.getSettings().setSupportZoom(true);
			webView.loadUrl(url);
		}else if(title.equals("办理流程图")){
			webView.getSettings().setSupportZoom(true);
			String content = BanshiContentMake.getjibenxingxicontent1(data);
			webView.loadDataWithBaseURL("", content, "text/html", "utf-8", "");	
		}else{
			webView.getSettings().setSupportZoom(false);
			String content = BanshiContentMake.getjibenxingxicontent(data);
			webView.loadDataWithBaseURL("", content, "text/html", "utf-8", "");	
		}
		top_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void setWebView(){
		WebSettings webSettings = webView.getSettings(); 
		webSettings.setUseWideViewPort(true);   //将图片调整到适合webview的大小 
		webSettings.setLoadWithOverviewMode(true);   //缩放至屏幕的大小  
		webSettings.setJavaScriptEnabled(true);  //支持js
		webSettings.setLoadWithOverviewMode(true); //缩放至屏幕的大小 
		webSettings.setBuiltInZoomControls(true); //开启缩放按钮
		// preparePrams sets zoom support again for each title, so this value only holds until the
		// page is loaded.
		webSettings.setSupportZoom(false); //不允许缩放 
		webSettings.setDisplayZoomControls(true); //显示缩放按钮
		webSettings.setBlockNetworkImage(false);//开启图片服务
		webSettings.setDomStorageEnabled(true); //允许dom

		webView.setVerticalScrollBarEnabled(false);//垂直不显示滚动条
		webView.setLongClickable(true);     //开启长按事件
		webView.setBackgroundColor(Color.TRANSPARENT);

		webView.setWebViewClient(new WebViewClient(){
			public boolean shouldOverrideUrlLoading(WebView view, final String url) {
				Intent intent = new Intent();
				// The match uses endsWith and is case-sensitive, so only these lower-case
				// extensions are stopped; every other URL returns false and loads inside the
				// WebView.
				if(url.endsWith(".xls")||url.endsWith(".doc")||url.endsWith(".ppt")||url.endsWith(".pdf")
						||url.endsWith(".xlsx")||url.endsWith(".docx")||url.endsWith(".pptx")||url.endsWith(".rar")
						||url.endsWith(".zip")){
					// If ScreenOperationUtil reports a rapid repeat tap, no dialog is shown, but
					// the link is still consumed by the true below.
					if(!ScreenOperationUtil.isFastDoubleClick()){
						new MaterialDialog.Builder(BanshiWebviewActivity.this)
						.theme(Theme.LIGHT).canceledOnTouchOutside(false)
						.title(R.string.article_is_download)
						.positiveText(R.string.sure)
						.negativeText(R.string.cancle)
						.negativeColor(Color.parseColor("#444344"))
						.callback(new MaterialDialog.ButtonCallback() {
							@Override
							public void onPositive(MaterialDialog dialog) {
								dialog.dismiss();
								Uri uri = Uri.parse(url);
								// The file URL is handed to whatever app handles ACTION_VIEW for
								// it; the WebView itself never loads it.
								Intent intent = new Intent(Intent.ACTION_VIEW,uri);
								startActivity(intent);
							}	
							@Override
							public void onNegative(MaterialDialog dialog) {
								dialog.dismiss();
							}
						}).show();
					}
					// Returning true stops the WebView from loading the file link, whether or not
					// the dialog appeared.
					return true;
				}
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
		});
		webView.setWebChromeClient(new WebChromeClient(){
			public void onProgressChanged(WebView view, int newProgress){
				super.onProgressChanged(view, newProgress);
				// Example: a page finishes at 100 and hides the bar; following a link then reports
				// 10, which makes the bar visible again and sets it to 10.
				if(newProgress == 100){                    		  
					progress.setVisibility(View.GONE);
				}else{
					if (View.GONE == progress.getVisibility()) {
						progress.setVisibility(View.VISIBLE);
					}
					progress.setProgress(newProgress);
				}
			}
		});	
	}
	
}
