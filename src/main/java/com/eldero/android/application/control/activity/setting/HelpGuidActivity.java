package com.eldero.android.application.control.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import com.eldero.android.product.application.control.activity.HomeSlideActivity;
import com.eldero.android.base.common.activity.BaseActivity;
import com.eldero.android.product.application.control.adapter.HelpGuidAdapter;
import com.eldero.android.zgtz.jmportal.activity.R;

public class HelpGuidActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private ViewPager guidePager;
	/**
	 * Stays 0 until a positive third argument arrives in onPageScrolled. Once non-zero it is
	 * not raised again until onPageScrollStateChanged(0) resets it.
	 */
	private int scrollOffset = 0;
	private String[] guideImages = { 
			"assets://feature_guide_0.png",
			"assets://feature_guide_1.png", 
			"assets://feature_guide_2.png",
			"assets://feature_guide_3.png",
			"assets://feature_guide_4.png"};
	private String fromSource;

	private void initViews() {
		guidePager = (ViewPager) findViewById(R.id.guidePages);
	}

	private void initData() {
		fromSource = getIntent().getStringExtra("from");
		HelpGuidAdapter adapter = 
				new HelpGuidAdapter(this, guideImages);
		guidePager.setAdapter(adapter);
		guidePager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageSelected(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		if (scrollOffset == 0)
			scrollOffset = Math.max(scrollOffset, arg2);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// 0：滑动已停止
		if (arg0 == 0) {
			// The guide closes only on the last image (index 4 of 5) and only while
			// scrollOffset is still 0. When opened from "splash", the home screen is started
			// first.
			if (scrollOffset == 0
					&& guidePager.getCurrentItem() == guideImages.length - 1) {
				if ("splash".equals(fromSource)) {
					startActivity(new Intent(HelpGuidActivity.this,
							HomeSlideActivity.class));
					HelpGuidActivity.this.finish();
				} else {
					HelpGuidActivity.this.finish();
				}
			}
			// Reset on every 0 so the next gesture starts fresh.
			scrollOffset = 0;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* 设置背景 */
		this.getWindow().setBackgroundDrawable(null);
		/* 去掉标题 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		/* 全屏显示 */
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.product_help_guid);
		initViews();
		initData();
	}
}
