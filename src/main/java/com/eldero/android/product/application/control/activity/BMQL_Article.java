/*
 * Shows one administrative power item as an HTML page built in the app. onCreate reads infoid from
 * the intent, then findviewByid sets up the WebView and a Handler and asks BMQLBlf for the item.
 * The handler hides the progress bar, then either shows a toast for code 112 or renders the
 * QuanliEntity through getContent. onClick closes the screen from the back button.
 */
package com.eldero.android.product.application.control.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.product.application.model.blf.BMQLBlf;
import com.eldero.android.product.application.model.entity.QuanliEntity;

public class BMQL_Article extends Activity implements View.OnClickListener{
	
	private RelativeLayout top_back;
	private TextView textView;	
	private WebView webView;
	private ProgressBar progress;
	private Handler   handler;
	private BMQLBlf blf;
	private String infoid,columnid,title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bmbs_article_webview);
		// infoid must be read first, because findviewByid sends the request with it.
		onpreparams();	
		findviewByid();	
	}
	
	public void onpreparams(){
		Intent intent = getIntent();
		infoid = intent.getStringExtra("infoid");						
	}
	
	public void findviewByid(){
		top_back =(RelativeLayout) findViewById(R.id.top_back);
		textView = (TextView) findViewById(R.id.title);
		webView = (WebView) findViewById(R.id.webview);
		progress = (ProgressBar) findViewById(R.id.progress);

		
		// Stays visible until the handler gets any reply.
		progress.setVisibility(View.VISIBLE);		

		top_back.setOnClickListener(BMQL_Article.this);
		WebSettings webSettings = webView.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
		webSettings.setBlockNetworkImage(false);
		webSettings.setDomStorageEnabled(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setLongClickable(true);

		// Transparent, so the page background shows through the web view.
		webView.setBackgroundColor(Color.TRANSPARENT);
		// This later call turns zoom support back on after the false set above, while built-in and
		// on-screen zoom controls stay off.
		webSettings.setSupportZoom(true);
		
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				// Hidden on every reply, whether success or not.
				progress.setVisibility(View.GONE);
				if(msg.what==112){
					MyToast.getInstance().showToast("抱歉，暂无内容！", BMQL_Article.this);
				}
				else{
					// Any code other than 112 is taken to carry a QuanliEntity in obj.
					QuanliEntity entity = (QuanliEntity) msg.obj;
					// The page is loaded from the string with an empty base URL, so nothing in it
					// points to a server page.
					webView.loadDataWithBaseURL("",getContent(entity), "text/html", "utf-8", "");
				}
			}

		};
		blf = new BMQLBlf(handler, BMQL_Article.this);
		blf.getBMQL_article(infoid);

	}
	
	
	public void onClick(View v) {
		
		// Only the back container is wired to this listener here.
		switch (v.getId()) {
		case R.id.top_back:
			BMQL_Article.this.finish();
			break;

		default:
			break;
		}
	}	


	/**
	 * Maps the type code to a category label; e.g. "3" becomes 行政征收. Codes other than "0" to "9"
	 * fall to the same label as "9", and a null type throws NullPointerException at the string
	 * switch.
	 */
	public String getContent(QuanliEntity entity){

		String type = entity.getType();
		switch(type){
			case "0":
				type = "行政许可";
				break;
			case "1":
				type = "行政处罚";
				break;
			case "2":
				type = "行政强制";
				break;
			case "3":
				type = "行政征收";
				break;
			case "4":
				type = "行政给付";
				break;
			case "5":
				type = "行政裁决";
				break;
			case "6":
				type = "行政确认";
				break;
			case "7":
				type = "行政奖励";
				break;
			case "8":
				type = "行政征用";
				break;
			case "9":
				type = "其他行政权力";
				break;
			default:
				type = "其他行政权力";
				break;

		}
		// Builds a title row with a coloured bar, then a table of category, issuing body, code and
		// legal basis. The entity values are inserted as they are, so any markup in them is
		// rendered as HTML.
		String content = "\n<!doctype html>\n" +
				"<html>\n" +
				"<head>\n" +
				"<meta charset=\"utf-8\">\n" +
				"<title>1</title>\n" +
				"<style type=\"text/css\">\n" +
				".ab {\n" +
				"\tfont-family: 华文细黑;\n" +
				"\tcolor: #333333;\n" +
				"\tborder-width: medium;\n" +
				"\tborder-style: none;\n" +
				"\tborder-color: initial;\n" +
				"\tborder-collapse: collapse;\n" +
				"\tfont-size: 30px;\t\n" +
				"}\n" +
				"</style>\n" +
				"</head>\n" +
				"\n" +
				"<body style=\"padding: 10px;\">\n" +
				"    <table width=\"100%\"border=\"0\"cellpadding=\"0\"cellspacing=\"0\" style=\"margin-bottom: 20px;\">\n" +
				"    <tr>\n" +
				"        <td width=\"4\"valign=\"middle\" bgcolor=\"#004d8e\">\n" +
				"        </td>\n" +
				"        <td valign=\"middle\">\n" +
				"            <div style=\"padding-left:10px;padding-right:10px;\">\n" +
				"                <span style='font-size:50px;'>\n" +
				entity.getTitle() +
				"                </span>\n" +
				"            </div>\n" +
				"        </td>\n" +
				"    </tr>\n" +
				"    </table>\n" +
				"<table class=\"ab\" width=\"100%\" height=\"679\" border=\"1\">\n" +
				"    <tbody>\n" +
				"    <tr align=\"center\" >\n" +
				"      <td width=\"15%\" height=\"96\" bgcolor=\"#F9F9F9\">类别</td>\n" +
				"      <td colspan=\"3\" bgcolor=\"#F9F9F9\">"+type+"</td>\n" +
				"    </tr>\n" +
				"    <tr align=\"center\">\n" +
				"      <td height=\"121\">实施机关</td>\n" +
				"      <td width=\"37%\">"+entity.getBody()+"</td>\n" +
				"      <td width=\"10%\">编码</td>\n" +
				"      <td width=\"38%\">"+entity.getCode()+"</td>\n" +
				"    </tr>\n" +
				"    <tr align=\"center\">\n" +
				"      <td bgcolor=\"#F9F9F9\">法定依据</td>\n" +
				"      <td colspan=\"3\" bgcolor=\"#F9F9F9\" align=\"justify\">"+entity.getLawbase()+"</td>\n" +
				"    </tr>\n" +
				"  </tbody>\n" +
				"</table>\n" +
				"</body>\n" +
				"</html>\n";
		return content;
	}
}
