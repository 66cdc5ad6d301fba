/*
 * Contract for a page that takes over the Back key. onBackPress returns nothing, so the page
 * itself must navigate back or finish the activity.
 */
package com.eldero.android.product.base;

/**
 * 内容页接管返回键：WrapFragmentActivity 按返回时交给它处理
 */
public interface BackPressCallback {
	void onBackPress();
}
