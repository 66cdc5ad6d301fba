/*
 * Handler bound to a WrapFragmentActivity. It overrides nothing, so each message it receives is
 * dropped by the default handleMessage.
 */
package com.eldero.android.product.base;

import android.os.Handler;

/**
 * WrapFragmentActivity的消息处理：页面不经它通信，无消息需要处理
 */
public class WrapFragmentHandler extends Handler {
	private WrapFragmentActivity activity;

	public WrapFragmentHandler(WrapFragmentActivity activity) {
		this.activity = activity;
	}
}
