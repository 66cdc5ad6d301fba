/*
 * Turns XG push on and off, stores the outcome under the shared preference "issuccess", and
 * reports it to a Handler as a Message. The context and handler are static and set by the
 * constructors, so one of them must run before initXGPush or uninitXGPush. Only the two-argument
 * constructor sets the handler that the callbacks send to. Results arrive later, through the
 * XGPushManager callbacks.
 */
package com.eldero.android.product.application.control.receiver;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

public class XGPushSwitch {
	private static Handler handler;

	public static Context context;
	private static boolean registerSuccessed;

	public XGPushSwitch(Context context2) {
		context = context2;
	}

	public XGPushSwitch(Handler handler2, Context context2) {
		context = context2;
		handler = handler2;
	}

	public static void initXGPush() {
		// The stored flag is only logged here; registration runs whether it is true or not.
		registerSuccessed = (Boolean) SharedPrefsUtil.get(context, "issuccess",
				false);
		Log.i("fpp123", " XGPushSwitch registerSuccessed11111"
				+ registerSuccessed);
		XGPushManager.registerPush(context, new XGIOperateCallback() {
			@Override
			public void onSuccess(Object data, int flag) {
				// Registration success stores true and reports what 100 with obj "success"; a
				// failure stores false and reports 111 with obj "fail".
				SharedPrefsUtil.put(context, "issuccess", true);
				Log.i("fpp123", "initXGPush success==============" + data);
				Message msg = new Message();
				msg.what = 100;
				msg.obj = "success";
				handler.sendMessage(msg);
			}

			@Override
			public void onFail(Object data, int errCode, String msg) {
				SharedPrefsUtil.put(context, "issuccess", false);
				Log.i("fpp123", "initXGPush false======" + data);
				Message msg2 = new Message();
				msg2.what = 111;
				msg2.obj = "fail";
				handler.sendMessage(msg2);
			}
		});
	}

	public static void uninitXGPush() {
		registerSuccessed = (Boolean) SharedPrefsUtil.get(context, "issuccess",
				false);
		// With no recorded registration nothing is unregistered, and the handler gets no message.
		if (registerSuccessed) {
			XGPushManager.unregisterPush(context, new XGIOperateCallback() {
				@Override
				public void onSuccess(Object data, int flag) {
					// A successful unregister reports 111, the same code as a failed registration,
					// so 111 means push is off; obj "off" tells it from a failure. A failed
					// unregister keeps the flag true and reports 0.
					SharedPrefsUtil.put(context, "issuccess", false);
					Message msg2 = new Message();
					msg2.what = 111;
					msg2.obj = "off";
					handler.sendMessage(msg2);
				}

				@Override
				public void onFail(Object data, int errCode, String msg) {
					SharedPrefsUtil.put(context, "issuccess", true);
					Message msg2 = new Message();
					msg2.what = 0;
					msg2.obj = "success";
					handler.sendMessage(msg2);
				}
			});
		}
	}
}
