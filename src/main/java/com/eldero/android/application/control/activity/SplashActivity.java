/*
 * Startup screen: puts a SplashFragment into main_fram, starts a version check tagged "splash",
 * then hands loading to a SplashHelper built on this activity. The loader's running task is kept
 * in SplashHelper's static activeTask, which onDestroy cancels. Pause and resume are reported to
 * MobclickAgent.
 */
package com.eldero.android.application.control.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.eldero.android.base.common.activity.BaseActivity;
import com.eldero.android.base.dispatch.main.loader.SplashHelper;
import com.eldero.android.base.splash.fragment.SplashFragment;
import com.eldero.android.base.version.VersionChecker;
import com.eldero.android.zgtz.jmportal.activity.R;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends FragmentActivity {
	
	private SplashHelper splashHelper;

	private void checkVersion() {
		// The dialog is passed unshown and without a message, unlike the about screen, which shows
		// it before its check.
		ProgressDialog progressDialog =  new ProgressDialog(SplashActivity.this);
		VersionChecker.getInstance().check("splash", this,progressDialog);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseActivity.currentActivity = this;
		setContentView(R.layout.slidemenu_frame_center);
		SplashFragment splashFragment = new SplashFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.main_fram, splashFragment).commit();
		checkVersion();
		splashHelper = new SplashHelper(this);
		splashHelper.load();
	}
	
	@Override
	protected void onDestroy() {
		// activeTask is static, so it is checked for null and cancelled before the activity is
		// torn down.
		if(SplashHelper.activeTask!=null){
			SplashHelper.activeTask.cancel();
		}
		super.onDestroy();		
	}
	
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
}
