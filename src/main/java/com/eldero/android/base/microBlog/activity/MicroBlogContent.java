/*
 * Shows one micro-blog entry as HTML in a WebView. onCreate reads the entry from the intent, binds
 * the toolbar views, sets up the WebView with a JavaScript bridge and a custom client, then builds
 * the HTML through MicroBlogPresenter and loads it at the font size saved in preferences. The
 * steps must run in that order: buildHtml needs the entry from initData, and initWebView needs the
 * view found by initViews. cacheImage saves an image to disk from the ImageLoader memory cache if
 * it is there, and otherwise starts a download.
 */
package com.eldero.android.base.microBlog.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.eldero.android.platform.config.AppSettings;
import com.eldero.android.base.content.ContentJsInterface;
import com.eldero.android.base.content.ContentWebViewClient;
import com.eldero.android.base.content.data.ContentPresenter;
import com.eldero.android.base.microBlog.data.MicroBlogEntity;
import com.eldero.android.base.microBlog.data.MicroBlogPresenter;
import com.eldero.android.zgtz.jmportal.activity.R;
import com.eldero.util.AppPaths;
import com.eldero.util.HashUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 微博内容页面
 */
public class MicroBlogContent extends Activity {
	protected WebView webView;
	public ImageView collectButton;
	protected ImageView commentButton;
	public ImageView shareButton;
	protected Button backButton;
	protected ImageView fontSetButton;
	protected ImageView oriTextButton;
	private MicroBlogPresenter microBlogPresenter;
	/**
	 * Replaced by initData; it becomes null if the intent carries no "microBlogEntity" extra.
	 */
	MicroBlogEntity microBlogEntity = new MicroBlogEntity();
	ContentPresenter contentPresenter;
	private ContentJsInterface jsInterface;
	private ContentWebViewClient webViewClient;
	String htmlContent = "";
	String fontSize = "";
	/**
	 * Folder for images saved by cacheImage; it is created on first use.
	 */
	String cacheDir = AppPaths.basePath + "weibo/";

	/**
	 * 初始化数据
	 */
	private void initData() {
		microBlogEntity = (MicroBlogEntity) getIntent().getSerializableExtra("microBlogEntity");
	}

	/**
	 * 替换大小
	 * @param html  HTML内容
	 */
	final void showContent(String html) {
		this.webView.clearView();
		// Every "size: <medium>" in the HTML becomes "size: <chosen>", so the HTML must be built
		// at the medium size. If medium is chosen, nothing changes; if fontSize is still empty,
		// the size value is removed. replaceAll reads the medium value as a regex.
		html = html.replaceAll("size: " + AppSettings.mediumFontSize, "size: " + fontSize);
		// The empty base URL means relative links in the HTML have no host to resolve against.
		this.webView.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
	}

	/**
	 * 提取内容中的链接地址
	 * @param content
	 * @return 最后一个匹配的链接，没有匹配时返回原内容
	 */
	final String findUrl(String content) {
		String pattern = "http://[^ ]*";
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(content);
		while (m.find()) {
			content = m.group();
		}
		return content;
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		shareButton = (ImageView) findViewById(R.id.content_share);
		fontSetButton = (ImageView) findViewById(R.id.font_set);
		collectButton = (ImageView) findViewById(R.id.content_collect);
		backButton = (Button) findViewById(R.id.content_back);
		commentButton = (ImageView) findViewById(R.id.content_comment);
		oriTextButton = (ImageView) findViewById(R.id.content_oritext);
		webView = (WebView) findViewById(R.id.content_webview);
		
		// Collect, original-text and comment are always hidden on this page; only share depends on
		// a setting.
		collectButton.setVisibility(View.GONE);
		oriTextButton.setVisibility(View.GONE);
		commentButton.setVisibility(View.GONE);
		
		//分享设置
		if(AppSettings.shareEnabled){
			shareButton.setVisibility(View.VISIBLE);
		}else{
			shareButton.setVisibility(View.GONE);
		}
	}

	/**
	 * JS类与WebView
	 */
	@SuppressLint("SetJavaScriptEnabled") 
	private void initWebView() {
		this.jsInterface = new ContentJsInterface(this);
		this.webViewClient = new ContentWebViewClient(this);
		// 0 is a fully transparent colour, so the layout behind shows through the page.
		this.webView.setBackgroundColor(0);
		this.webView.setWebViewClient(this.webViewClient);
		this.webView.setVerticalScrollBarEnabled(false);
		this.webView.setLongClickable(true);
		// The page's JavaScript reaches jsInterface under the name "methods"; this works only
		// because JavaScript is enabled below.
		this.webView.addJavascriptInterface(this.jsInterface, "methods");
		WebSettings webSettings = this.webView.getSettings();
		webSettings.setBlockNetworkImage(false);
		webSettings.setDomStorageEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
	}

	/**
	 * 缓存图片
	 * @param url
	 */
	final void cacheImage(String url) {
		// Null or empty URLs are ignored.
		if ((url != null) && (!"".equals(url))) {
			List bitmapList = new ArrayList();
			// Looks the URI up in the ImageLoader memory cache; the list holds the bitmaps cached
			// for it, if any.
			bitmapList = MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache());
			try {
				File cacheDirFile = new File(cacheDir);
				if (!cacheDirFile.exists()) {
					cacheDirFile.mkdirs();
				}
				// The file name is the hash of the URL, so the same URL always maps to the same
				// file, and an existing file means nothing more is done.
				File file = new File(cacheDir, HashUtil.hash(url) + ".png");
				if (!file.exists()) {// 先查看缓存中是否有缓存图片
					if (bitmapList.size() > 0) {
						FileOutputStream outputStream = new FileOutputStream(file);
						Bitmap bitmap = (Bitmap) bitmapList.get(0);
						// Only the first cached bitmap is written; PNG is lossless, so the quality
						// value has no effect.
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
						outputStream.flush();
						outputStream.close();
					} else {
						// Not in memory either, so the image is fetched by ImageDownloadTask.
						new ImageDownloadTask(this, url).start();
					}
				}
			} catch (Exception e) {
				// Any failure, such as a write error, is printed and dropped, and the page carries
				// on.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 事件监听绑定
	 */
	private void initEvents() {
		microBlogPresenter = new MicroBlogPresenter(this, null);
		contentPresenter = new ContentPresenter(this, null);
		backButton.setOnClickListener(backListener);
		fontSetButton.setOnClickListener(fontSetListener);
		shareButton.setOnClickListener(shareListener);

		
		
		// Needs microBlogEntity from initData; a null entry reaches the presenter as is.
		htmlContent = microBlogPresenter.buildHtml(microBlogEntity);
	
		SharedPreferences preferences = getSharedPreferences("weimenhu", Context.MODE_PRIVATE);
		// font_pos as the settings store it: 0 large, 1 (the default) medium, 2 small. A value
		// outside 0..2 leaves fontSize unchanged.
		int type = preferences.getInt("font_pos", 1);
		switch (type) {
		case 0:
			fontSize = AppSettings.largeFontSize;
			break;
		case 1:
			fontSize = AppSettings.mediumFontSize;
			break;
		case 2:
			fontSize = AppSettings.smallFontSize;
			break;
		}
		// Runs after fontSize is chosen, since showContent rewrites the sizes with it.
		showContent(htmlContent);
	}

	/**
	 * 字体设置监听事件
	 */
	protected View.OnClickListener fontSetListener = new FontSetClickListener(this);

	/**
	 * 回退监听事件
	 */
	private View.OnClickListener backListener = new BackClickListener(this);

	/**
	 * 分享监听事件
	 */
	public View.OnClickListener shareListener = new ShareClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up its views.
		setContentView(R.layout.content_single_webview);

		// The call order matters: data, views, WebView, then content.
		initData();

		initViews();

		initWebView();

		initEvents();
	}

}
