/*
 * Settings screen: three font-size buttons, cache size and clearing, and links to the about and
 * help screens. The chosen size is stored as "font_pos" in the "weimenhu" preferences.
 * applyFontSize turns it into ContentConfig.fontSize and button highlighting, and it runs on every
 * resume along with a fresh cache-size count. Cache work runs off the main thread through
 * CacheSizeThread and ClearCacheTask, and the one CacheHandler is shared with CacheManager.
 */
package com.eldero.android.application.control.activity.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.application.logic.service.CacheManager;
import com.eldero.android.application.logic.service.ClearCacheTask;
import com.eldero.android.base.content.config.ContentConfig;
import com.eldero.android.zgtz.jmportal.activity.R;

import java.text.DecimalFormat;

public class SettingActivity extends Activity implements View.OnClickListener {
	private Button backButton;
	private TextView smallFontView, middleFontView, bigFontView;
	// 选中的字体
	private int fontPos;
	private SharedPreferences prefs;
	// 字体大小 0-大 1-中 2-小
	private RelativeLayout clearCacheLayout, aboutLayout, helpLayout;
	// 缓存大小
	double totalCacheSize;
	// 缓存信息string
	String cacheSizeText;
	DecimalFormat sizeFormat;
	Handler cacheHandler;
	TextView cacheSizeView;
	private CacheManager cacheManager;
	ProgressDialog clearDialog;

	/**
	 * view初始化
	 */
	private void initViews() {
		backButton = (Button) findViewById(R.id.back);
		smallFontView = (TextView) findViewById(R.id.xiao);
		middleFontView = (TextView) findViewById(R.id.zhong);
		bigFontView = (TextView) findViewById(R.id.da);

		cacheSizeView = (TextView) findViewById(R.id.cache_size);

		clearCacheLayout = (RelativeLayout) findViewById(R.id.relativeLayout_05);
		aboutLayout = (RelativeLayout) findViewById(R.id.relativeLayout_06);
		helpLayout = (RelativeLayout) findViewById(R.id.relativeLayout_07);
	}

	/**
	 * 监听器初始化
	 */
	@SuppressLint("HandlerLeak")
	private void initListeners() {
		cacheHandler = new CacheHandler(this);
		cacheManager = new CacheManager(cacheHandler);
		// prefs is set here during onCreate, before the first onResume calls applyFontSize, which
		// reads it.
		prefs = getSharedPreferences("weimenhu", Activity.MODE_PRIVATE);

		backButton.setOnClickListener(this);
		smallFontView.setOnClickListener(this);
		middleFontView.setOnClickListener(this);
		bigFontView.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
	}

	/**
	 * 设置字体大小
	 */
	private void applyFontSize() {
		// Stored values map 0 to 19px (big), 1 to 17px (middle) and 2 to 15px (small), and with
		// nothing saved the default 1 gives 17px. Any other value matches no branch and leaves
		// fontSize and the buttons as they were. Each branch marks the chosen button with the
		// select background and white text and resets the other two.
		fontPos = prefs.getInt("font_pos", 1);
		if (fontPos == 1) {
			ContentConfig.fontSize = "17px";
			smallFontView.setBackgroundResource(R.drawable.product_center_btn_bg);
			smallFontView.setTextColor(Color.parseColor(getString(R.color.top_bg_color)));
			bigFontView.setBackgroundResource(R.drawable.product_center_btn_bg);
			bigFontView.setTextColor(Color.parseColor(getString(R.color.top_bg_color)));
			middleFontView.setBackgroundResource(R.drawable.product_center_btn_bg_select);
			middleFontView.setTextColor(Color.parseColor(getString(R.color.white)));
		} else if (fontPos == 2) {
			ContentConfig.fontSize = "15px";
			middleFontView.setBackgroundResource(R.drawable.product_center_btn_bg);
			middleFontView.setTextColor(Color.parseColor(getString(R.color.top_bg_color)));
			bigFontView.setBackgroundResource(R.drawable.product_center_btn_bg);
			bigFontView.setTextColor(Color.parseColor(getString(R.color.top_bg_color)));
			smallFontView.setBackgroundResource(R.drawable.product_center_btn_bg_select);
			smallFontView.setTextColor(Color.parseColor(getString(R.color.white)));
		} else if (fontPos == 0) {
			ContentConfig.fontSize = "19px";
			smallFontView.setBackgroundResource(R.drawable.product_center_btn_bg);
			middleFontView.setBackgroundResource(R.drawable.product_center_btn_bg);
			smallFontView.setTextColor(Color.parseColor(getString(R.color.top_bg_color)));
			middleFontView.setTextColor(Color.parseColor(getString(R.color.top_bg_color)));
			bigFontView.setBackgroundResource(R.drawable.product_center_btn_bg_select);
			bigFontView.setTextColor(Color.parseColor(getString(R.color.white)));
		}
	}

	/**
	 * 清空缓存
	 */
	private void clearCache() {
		// Uses the CacheManager built on cacheHandler in initListeners.
		new ClearCacheTask(cacheManager).execute();
	}

	/**
	 * 计算缓存大小
	 */
	public void calcCacheSize() {
		// A new thread is started on each call, and onResume calls this every time the screen
		// returns.
		new CacheSizeThread(this).start();
	}

	/**
	 * 各种点击事件
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// An editor is opened on every click, but only the three font cases put and commit a value
		// before re-applying it.
		SharedPreferences.Editor editor = prefs.edit();
		switch (v.getId()) {
		case R.id.back:
			finish();
			overridePendingTransition(0, R.anim.activity_out);
			break;
		case R.id.xiao:
			editor.putInt("font_pos", 2);
			editor.commit();
			applyFontSize();
			break;
		case R.id.zhong:
			editor.putInt("font_pos", 1);
			editor.commit();
			applyFontSize();
			break;
		case R.id.da:
			editor.putInt("font_pos", 0);
			editor.commit();
			applyFontSize();
			break;
		case R.id.relativeLayout_05: // 清空缓存
			// An empty size label counts as an already-empty cache: a toast shows and no task
			// starts.
			if (TextUtils.isEmpty(String.valueOf(cacheSizeView.getText()))) {
				Toast.makeText(this, "缓存已清空", Toast.LENGTH_SHORT).show();
			} else {
				// A new dialog is made for each clear and kept in the clearDialog field instead of
				// a local.
				clearDialog = new ProgressDialog(this);
				clearDialog.setMessage("清空缓存中...");
				clearDialog.show();

				clearCache();
			}
			break;
		case R.id.relativeLayout_06:// 关于
			// The one Intent made at the top of onClick gets its target class only in these two
			// cases.
			intent.setClass(SettingActivity.this, AboutUs.class);
			startActivity(intent);
			break;
		case R.id.relativeLayout_07:// 使用帮助
			intent.setClass(SettingActivity.this, HelpGuidActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_setting);
		initViews();
		initListeners();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 设置界面显示
		applyFontSize();
		// 初始化缓存大小
		calcCacheSize();
	}
}
