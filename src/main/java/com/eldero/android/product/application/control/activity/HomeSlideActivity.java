package com.eldero.android.product.application.control.activity;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;

import com.eldero.android.product.application.control.fragment.ProductLeftFragment;
import com.eldero.android.product.base.indexFrame.slidingMenu.SlideMainFragment;
import com.eldero.android.product.base.indexFrame.slidingMenu.SlideMenuActivity;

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
		// Each call builds a new instance.
		currentFragment = new SlideMainFragment();
		return currentFragment;
	}

	/**
	 * 设置左侧菜单Fragment
	 */
	@Override
	public Fragment getMenuFragment() {
		return new ProductLeftFragment();
	}

	@Override
	public void onBackPressed() {
		// Back never finishes the activity directly. Only the positive button's ExitDialogListener
		// acts on it, and the null negative listener just closes the dialog. An open menu or a page
		// that takes back (the column chooser) goes first.
		if (backHandled()) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("退出程序");
		builder.setMessage("是否退出应用？");
		builder.setPositiveButton("确定", new ExitDialogListener(this));
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

}
