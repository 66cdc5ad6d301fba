/*
 * Shows one article in a WebView. Title, article id, column id and tab type come from the starting
 * Intent. onpreparams must run before findviewByid, which uses those values to set the title and
 * to request the article through BmzrBlf. The reply on the Handler is turned into HTML according
 * to the tab type.
 */
package com.eldero.android.product.application.control.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.product.application.model.BMZR_Article_MakeContent;
import com.eldero.android.product.application.model.blf.BmzrBlf;
import com.eldero.android.product.application.model.entity.BMZR_ZRBJArticleEntity;

public class BMZR_Article extends Activity implements View.OnClickListener{
	private RelativeLayout top_back;
	private TextView textView;
	private WebView webView;
	private Handler handler;
	private BmzrBlf blf;
	private String title;
	private String columnid;
	private String infoid;
	private ProgressBar progress;
	private String type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bmbs_article_webview);
		onpreparams();
		findviewByid();
	}
	
	
	
	
	/**
	 * Any missing extra is left null; findviewByid uses these values without checking them.
	 */
	public void onpreparams(){
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		infoid = intent.getStringExtra("infoid");
		columnid = intent.getStringExtra("columnid");
		type= intent.getStringExtra("type");
	}
	
	
	
	
	public void findviewByid(){
		top_back = (RelativeLayout) findViewById(R.id.top_back);
		textView = (TextView) findViewById(R.id.title);
		textView.setText(title);
		webView = (WebView) findViewById(R.id.webview);
		progress = (ProgressBar) findViewById(R.id.progress);
		progress.setVisibility(View.VISIBLE);
		top_back.setOnClickListener(this);
		
	    WebSettings webSettings = webView.getSettings();
	    webSettings.setBlockNetworkImage(false); //开启图片服务
	    webSettings.setDomStorageEnabled(true);//允许dom
		// Wide viewport is off here, so pages are laid out at the device width rather than a
		// desktop width.
		webSettings.setUseWideViewPort(false); 
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不做任何缓存处理
		webSettings.setJavaScriptEnabled(true); //开启javascript功能
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //开启js多窗口功能
		
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The spinner is hidden for every reply, including failures, which leave the
				// WebView empty.
				progress.setVisibility(View.GONE);
				String string = "";
				if(msg.what==111){
					BMZR_ZRBJArticleEntity entity =  (BMZR_ZRBJArticleEntity) msg.obj;
					// Type "1" shows the entity's HTML field as it is; types "2" to "4" build HTML
					// through BMZR_Article_MakeContent. Any other type leaves string empty, so an
					// empty page is loaded.
					if("1".equals(type)){
						string = entity.getJtgzsx();
					}else if("2".equals(type)){
						string = BMZR_Article_MakeContent.getbmbj(entity);
					}else if("3".equals(type)){
						string = BMZR_Article_MakeContent.getjgzd(entity);
					}else if("4".equals(type)){
						string = BMZR_Article_MakeContent.getfwsx(entity);
					}
					webView.loadDataWithBaseURL("", string, "text/html", "utf-8", "");
				}
				
			}
		};
		
		// The Handler must exist before BmzrBlf is built, since the request result is posted to
		// it.
		blf = new BmzrBlf(this, handler);
		blf.getArticle(infoid, columnid);
	}

	
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;

		default:
			break;
		}
		
	}
}
