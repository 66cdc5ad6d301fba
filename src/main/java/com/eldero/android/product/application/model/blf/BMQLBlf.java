/*
 * Fetches department power-list data over HTTP with xUtils and reports each result as a Message on
 * the handler given to the constructor. getBumenList sends 101 with a list of departments, which
 * may be empty. getBMQLlist sends 111 with the parsed entries, or BaseConfig.REQUEST_FAIL with a
 * list. getBMQL_article sends 111 with one entry, or 112 with a null obj. Because the list and the
 * article both use 111, a handler must know which call it made before it casts obj.
 */
package com.eldero.android.product.application.model.blf;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.product.application.model.entity.BanshiColumEntity;
import com.eldero.android.product.application.model.entity.QuanliEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 部门权力清单：部门列表 101，清单列表 111（失败 500，均带列表），清单内容（无内容或失败 112）
 */
public class BMQLBlf {
	private Handler handler;
	private Context context;

	public BMQLBlf(Handler handler, Context context) {
		this.handler = handler;
		this.context = context;
	}

	//部门列表
	public void getBumenList(String channelid) {
		String url = BaseRequestUrl.getInstance().getBumenUrl(channelid);
		x.http().get(new RequestParams(url), new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String jsonstr) {
				List<BanshiColumEntity> list = new ArrayList<BanshiColumEntity>();
				try {
					JSONObject json = new JSONObject(jsonstr);
					// A non-null modecode is shown to the user as a toast, but parsing continues
					// and a list is still sent.
					if (!json.isNull("modecode")) {
						MyToast.getInstance().showToast(json.getString("message"), context);
					}
					JSONArray jsonArray = json.optJSONArray("resource");
					// A missing resource array yields an empty list rather than an error.
					for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						BanshiColumEntity entity = new BanshiColumEntity();
						entity.setColumnid(object.optString("columnid", ""));
						entity.setColumnname(object.optString("columnname", ""));
						entity.setColumnimage(object.optString("columnimage", ""));
						list.add(entity);
					}
				} catch (Exception e) {
					// Parse errors are only logged; whatever departments were parsed before the
					// error are still sent with 101.
					e.printStackTrace();
				}
				send(101, list);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// A network error also sends 101, with an empty list, just like a reply that has
				// no departments.
				send(101, new ArrayList<BanshiColumEntity>());
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	//部门权力清单，每页20条
	public void getBMQLlist(String department, String type, int pagenum, String keyword) {
		String url = BaseRequestUrl.getInstance().getBMQLlistURL(department, type, pagenum, keyword);
		x.http().get(new RequestParams(url), new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String jsonstr) {
				List<QuanliEntity> list = new ArrayList<QuanliEntity>();
				try {
					JSONObject json = new JSONObject(jsonstr);
					// Here a modecode ends the call, with a toast followed by REQUEST_FAIL
					// carrying the still-empty list.
					if (!json.isNull("modecode")) {
						MyToast.getInstance().showToast(json.getString("message"), context);
						send(BaseConfig.REQUEST_FAIL, list);
						return;
					}
					JSONArray jsonArray = json.optJSONArray("result");
					for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
						list.add(parse(jsonArray.getJSONObject(i)));
					}
					send(111, list);
				} catch (Exception e) {
					// A parse error sends REQUEST_FAIL together with whatever entries were parsed
					// before the error.
					send(BaseConfig.REQUEST_FAIL, list);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				send(BaseConfig.REQUEST_FAIL, new ArrayList<QuanliEntity>());
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	//部门权力清单内容
	public void getBMQL_article(String infoid) {
		String url = BaseRequestUrl.getInstance().getBMQL_article(infoid);
		x.http().get(new RequestParams(url), new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String jsonstr) {
				try {
					// The article is the object under "result". When that object is missing, or
					// parsing throws, the code falls through to 112.
					JSONObject result = new JSONObject(jsonstr).optJSONObject("result");
					if (result != null) {
						send(111, parse(result));
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				send(112, null);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				send(112, null);
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	/**
	 * Shared by the list and article calls. A missing field becomes an empty string instead of
	 * making the call fail.
	 */
	private QuanliEntity parse(JSONObject object) {
		QuanliEntity entity = new QuanliEntity();
		entity.setInfoid(object.optString("infoid", ""));
		entity.setType(object.optString("type", ""));
		entity.setTitle(object.optString("title", ""));
		entity.setCode(object.optString("code", ""));
		entity.setBody(object.optString("body", ""));
		entity.setLawbase(object.optString("lawbase", ""));
		return entity;
	}

	private void send(int what, Object obj) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		// Messages go to the constructor's handler, so every result is delivered on that handler's
		// thread.
		handler.sendMessage(msg);
	}
}
