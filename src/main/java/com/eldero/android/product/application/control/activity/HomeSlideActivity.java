package com.eldero.android.application.control.activity;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;

import com.eldero.android.application.control.fragment.home.FirstStyleHomeFragment;
import com.eldero.android.application.control.fragment.home.MenuFragment;
import com.eldero.android.application.control.fragment.home.SecondStyleHomeFragment;
import com.eldero.android.application.control.fragment.home.ThirdStyleHomeFragment;
import com.eldero.android.base.frame.ui.slide.SlideMenuActivity;
import com.eldero.android.common.config.AppConfig;

/**
 * <p>App首页面</p>
 */
public class HomeSlideActivity extends SlideMenuActivity {
	Fragment currentFragment = new Fragment();

	/**
	 * 设置内容区域Fragment
	 */
	@Override
	public Fragment getContentFragment() {
		// If homeStyle is none of "1", "2" or "3", the Fragment already held in currentFragment is
		// returned unchanged. Each call builds a new instance.
		if(AppConfig.homeStyle=="1"){
			currentFragment = new FirstStyleHomeFragment();
		}
		if(AppConfig.homeStyle=="2"){
			currentFragment = new SecondStyleHomeFragment();
		}
		if(AppConfig.homeStyle=="3"){
			currentFragment = new ThirdStyleHomeFragment();
		}
		return currentFragment;
	}

	/**
	 * 设置左侧菜单Fragment
	 */
	@Override
	public Fragment getMenuFragment() {
		return new MenuFragment();
	}

	@Override
	public void onBackPressed() {
		// Back never finishes the activity directly. Only the positive button's ExitDialogListener
		// acts on it, and the null negative listener just closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("退出程序");
		builder.setMessage("是否退出应用？");
		builder.setPositiveButton("确定", new ExitDialogListener(this));
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

}
