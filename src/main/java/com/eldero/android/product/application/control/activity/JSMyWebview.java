/*
 * Hosts a WebView under a title bar with back, close and refresh, loading either a URL or, when
 * the "contentstring" extra is 1, an HTML string passed as the URL. onCreate must run
 * prepareparams before findviewbyId and initmywebview, since both read the title, url and mode it
 * fills in. The WebView client watches for two marker URLs: one closes the screen, the other
 * returns a token or error message to the caller with result code 321. A load error hides the page
 * until refresh clears the error code.
 */
package com.eldero.android.product.application.control.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.utils.NetStateUtil;
import com.eldero.android.product.BaseActivity;
import com.eldero.android.product.base.user.model.UserBlf;

import org.xutils.common.util.LogUtil;

public class JSMyWebview extends BaseActivity implements View.OnClickListener{

	private RelativeLayout top_back_rl;
	private RelativeLayout top_close_r1;
	private RelativeLayout top_refresh_r1;
	private TextView webview_title;
	/**
	 * Last WebView error code, or 0; onPageFinished reveals the page only while it is 0, and
	 * refresh resets it.
	 */
	private int code=0;
	private WebView webView;
	private int nowProgress=0;
	private ProgressBar webviewProgress;
	private UserBlf blf;
	private SharedPreferences sharedPreferences;
	/**
	 * Load mode from the intent, default 5; 1 means url holds HTML markup rather than an address.
	 */
	private int contentstring;
    String title;
    String isgoback;
	private int from;
    String url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nb_my_webview);
		prepareparams();
		findviewbyId();
		initmywebview();
	}
	

	/**
	 * Sets only URL and title, so the screen runs with the defaults: URL mode 5, from 1 and no
	 * isgoback value.
	 */
	public static void intentStartActivity(Activity ac,String webviewurl,String cordovawebviewtitle) {
		Intent intent=new Intent(ac,JSMyWebview.class);
		intent.putExtra("webviewurl", webviewurl);
		intent.putExtra("cordovawebviewtitle", cordovawebviewtitle);
		ac.startActivity(intent);
	}


	public void prepareparams() {
        sharedPreferences = this.getSharedPreferences("user_info", MODE_PRIVATE);
        blf=new UserBlf(this, null);
		Intent intent=getIntent();
		url=intent.getStringExtra("webviewurl");
		LogUtil.d("JSMyWebviewurl==="+url);
		title=intent.getStringExtra("cordovawebviewtitle");
		isgoback=intent.getStringExtra("isgoback");
		contentstring=intent.getIntExtra("contentstring", 5);
		from=intent.getIntExtra("from",1);
		if (contentstring != 1) {
			if (!url.startsWith("http://") && !url.startsWith("file://")
					&& !url.startsWith("https://") ) {
				url = "http://" + url;
			}
		}
	
	}


	public void  findviewbyId() {
		top_back_rl=(RelativeLayout) findViewById(R.id.top_back_rl);
		top_close_r1=(RelativeLayout) findViewById(R.id.top_close_r1);
		top_refresh_r1=(RelativeLayout) findViewById(R.id.top_refresh_r1);
		webview_title=(TextView) findViewById(R.id.webview_title);
		webView=(WebView) findViewById(R.id.rl_webview);
		webviewProgress=(ProgressBar) findViewById(R.id.webview_progress);
		top_refresh_r1.setOnClickListener(this);
		top_back_rl.setOnClickListener(this);
		top_close_r1.setOnClickListener(this);
		webview_title.setText(title);
	}

    private void initmywebview(){
        WebSettings webSettings =webView.getSettings();
        webSettings.setUserAgentString(webSettings.getUserAgentString()+"eldero_Android_product/3.0.8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultFontSize(17);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDatabaseEnabled(true); // 开启 database storage API 功能
        String cacheDirPath = getApplicationContext().getDir("database", MODE_PRIVATE).getPath();
        webSettings.setGeolocationEnabled(true);// 启用地理定位
        webSettings.setGeolocationDatabasePath(cacheDirPath); // 设置定位的数据库路径
        webSettings.setDomStorageEnabled(true);
        webView.setLongClickable(true);
        // Downloads are not handled in the WebView; the URL goes to whatever app handles
        // ACTION_VIEW.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // This subclass replaces MyWebViewClient's link handling, so ordinary links return false
        // and load in this WebView by default.
        webView.setWebViewClient(new MyWebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true stops the WebView from loading the success marker URL while the
				// screen closes.
				if(url.contains("www.success.com")){
					if(from==2){
					}
					finish();
					return true;
				} else if(url.contains("www.taizhoulogin.success")){
					// 登录页回传 token 或错误信息
					Intent intent = new Intent();
					// The value is everything after "token=": substring from the match, then drop
					// its 6 characters, e.g. "...?token=ab12&x=1" yields "ab12&x=1". The error
					// message drops the 9 characters of "errormsg=" the same way.
					if (url.contains("token")) {
						intent.putExtra("token",
								url.substring(url.indexOf("token")).substring(6));
					}else if (url.contains("errormsg")) {
						intent.putExtra("errormsg",
								url.substring(url.indexOf("errormsg")).substring(9));
					}
					// The caller receives code 321 with one extra, or with neither when the URL
					// carries no token or errormsg.
					setResult(321, intent);
					finish();
				}
				 return false;

			}
			@Override
    		public void onPageFinished(WebView view, String url) {
    			// The page is shown only if no error was recorded since the last refresh.
    			if(code==0){
    				webView.setVisibility(View.VISIBLE);
    			}
    			// Without a title from the intent, the bar shows the loaded page's own title.
    			if(TextUtils.isEmpty(title)){
    				webview_title.setText(view.getTitle());
    			}
    			super.onPageFinished(view, url);
    		}
    		@Override
    		public void onReceivedError(WebView view, int errorCode,
    				String description, String failingUrl) {
    			// Both branches hide the WebView, so it stays hidden through later onPageFinished
    			// calls until refresh sets code back to 0.
    			code=errorCode;
    				if(NetStateUtil.NetworkIsAvailable(JSMyWebview.this)){
    					webView.setVisibility(View.GONE);
    				}else{
    					if(!NetStateUtil.NetworkIsAvailable(JSMyWebview.this)){
    						webView.setVisibility(View.GONE);					}
    				}
    			super.onReceivedError(view, errorCode, description, failingUrl);
    		}
        });
        webView.setWebChromeClient(new MyWebChromeClient(){

		});
        // Mode 1 renders url as inline HTML with no base URL; any other mode navigates to it.
        if(contentstring==1){
        	webView.getSettings().setDefaultTextEncodingName("utf-8");
			webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
		}else{
			webView.loadUrl(url);
		}
	}
	class MyWebChromeClient extends WebChromeClient{
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			nowProgress=newProgress;
			// At 100 the bar hides; a lower value reshows it when a new load starts after it was
			// hidden.
			if (nowProgress == 100) {
				webviewProgress.setVisibility(View.GONE);
			} else {
				if (webviewProgress.getVisibility()==View.GONE) {
					webviewProgress.setVisibility(View.VISIBLE);
				}
				webviewProgress.setProgress(nowProgress);
			}
			super.onProgressChanged(view, newProgress);
		};

	}
	@SuppressLint("ResourceAsColor")
	class MyWebViewClient extends WebViewClient{
		/**
		 * Loads each clicked link in this same view; the instance built in initmywebview overrides
		 * this method.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_close_r1:
			finish();
			break;
		case R.id.top_refresh_r1:
			// Clearing the error code lets onPageFinished reveal the page again after reloading
			// the starting url.
			code=0;
			webView.loadUrl(url);
			break;
		case R.id.top_back_rl:
			if(webView.canGoBack()){
				// A page whose URL contains "goback=1" closes the screen instead of stepping back
				// through history.
				if (webView.getUrl().contains("goback=1")) {
					finish();
				} else {
					webView.goBack();
				}
			}else{
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the WebView has history, Back steps it back rather than leaving the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) { // 表示按返回键
			webView.goBack(); // 后退
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
