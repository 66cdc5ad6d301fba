/*
 * Base activity for a drawer layout. Subclasses supply the content and menu fragments, which are
 * added only when there is no saved state. It routes the back key: an open drawer is closed first,
 * then the registered BackHandledFragment may consume the key, and only otherwise does the default
 * back run. It also relays bottom-bar hide and show requests to the content fragment when that is
 * a SlideMainFragment.
 */
package com.eldero.android.product.base.indexFrame.slidingMenu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.eldero.android.R;
import com.eldero.android.product.base.column.fragment.BackHandledFragment;
import com.eldero.android.product.base.column.fragment.BackHandledInterface;

/**
 * 侧滑菜单框架：内容区域与左侧菜单由子类给出，内容中的页面可先处理返回键
 */
public abstract class SlideMenuActivity extends FragmentActivity implements BackHandledInterface {
	private DrawerLayout drawerLayout;
	private BackHandledFragment selectedFragment;

	/**
	 * 设置内容区域Fragment
	 */
	public abstract Fragment getContentFragment();

	/**
	 * 设置左侧菜单Fragment
	 */
	public abstract Fragment getMenuFragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slidingmenu_main);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// On recreation the fragment manager restores both fragments itself. Adding them again
		// would stack duplicates in the containers.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.main_fram, getContentFragment())
					.add(R.id.menu_frame, getMenuFragment()).commit();
		}
	}

	public void showLeftMenu() {
		drawerLayout.openDrawer(GravityCompat.START);
	}

	/**
	 * 只有一个菜单（其中含设置），右侧的入口同样打开它
	 */
	public void showRightMenu() {
		drawerLayout.openDrawer(GravityCompat.START);
	}

	/**
	 * 返回键先关闭菜单，再交给登记的页面（如栏目选择面板），都未处理时返回false
	 */
	protected boolean backHandled() {
		if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
			drawerLayout.closeDrawer(GravityCompat.START);
			return true;
		}
		// selectedFragment is whatever was last passed to setSelectedFragment; null means no page
		// claims the key.
		return selectedFragment != null && selectedFragment.onBackPressed();
	}

	@Override
	public void setSelectedFragment(BackHandledFragment selectedFragment) {
		this.selectedFragment = selectedFragment;
	}

	@Override
	public void notifyHomeBottomHide(BackHandledFragment fragment) {
		showHomeBottom(false);
	}

	@Override
	public void notifyHomeBottomShow(BackHandledFragment fragment) {
		showHomeBottom(true);
	}

	private void showHomeBottom(boolean show) {
		// Looked up by container on each call rather than stored, so the request is ignored when
		// the content is another fragment type.
		Fragment content = getSupportFragmentManager().findFragmentById(R.id.main_fram);
		if (content instanceof SlideMainFragment) {
			((SlideMainFragment) content).showBottom(show);
		}
	}

	@Override
	public void onBackPressed() {
		if (!backHandled()) {
			super.onBackPressed();
		}
	}
}
