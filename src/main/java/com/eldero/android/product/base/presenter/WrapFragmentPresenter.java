/*
 * Only stores the WrapFragmentActivity and Handler given to its constructor; it has no methods and
 * requests no data.
 */
package com.eldero.android.product.base.presenter;

import android.os.Handler;

import com.eldero.android.product.base.WrapFragmentActivity;

/**
 * WrapFragmentActivity的数据层：页面各自请求数据，这里只持有页面与消息处理
 */
public class WrapFragmentPresenter {
	private WrapFragmentActivity activity;
	private Handler handler;

	public WrapFragmentPresenter(WrapFragmentActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}
}
