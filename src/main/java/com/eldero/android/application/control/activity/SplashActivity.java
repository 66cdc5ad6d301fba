package com.eldero.android.application.control.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.h;

import com.e.a.g;
import com.eldero.android.base.common.activity.BaseActivity;
import com.eldero.android.base.dispatch.main.loader.SplashHelper;
import com.eldero.android.base.splash.fragment.SplashFragment;
import com.eldero.android.base.version.VersionChecker;
import com.eldero.android.zgtz.jmportal.activity.R;

public class SplashActivity extends h {
	
	private SplashHelper splashHelper;

	private void showSplashAd() {
		ProgressDialog progressDialog =  new ProgressDialog(SplashActivity.this);
		// The "splash" tag and a dialog that is not yet shown are handed to the checker.
		VersionChecker.getInstance().check("splash", this,progressDialog);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseActivity.currentActivity = this;
		setContentView(R.layout.slidemenu_frame_center);
		SplashFragment splashFragment = new SplashFragment();
		e().a().a(R.id.main_fram, splashFragment).a();
		showSplashAd();
		splashHelper = new SplashHelper(this);
		splashHelper.load();
	}
	
	@Override
	protected void onDestroy() {
		// activeTask is static, so it is not tied to this instance. It is null-checked because it
		// may never have been set. Any task still pending is cancelled before teardown.
		if(SplashHelper.activeTask!=null){
			SplashHelper.activeTask.cancel();
		}
		super.onDestroy();		
	}
	
	@Override
	protected void onPause() {
		g.a(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		g.b(this);
		super.onResume();
	}
}
