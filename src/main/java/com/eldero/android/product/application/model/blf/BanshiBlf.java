/*
 * Loads service-item data over HTTP with xUtils, parses the JSON replies and reports each outcome
 * to the constructor's Handler as a Message whose what field names the result. Category lists and
 * item lists are also written to a local xUtils database, so getBMBanshiClassDB and
 * getBMBanshiListDB can read them back later with the same column and type ids. The column list
 * and the item content are not stored. Each request method returns at once; results arrive only
 * through the handler, with a fresh Message and list per call that are filled inside the callback.
 */
package com.eldero.android.product.application.model.blf;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.product.application.model.entity.BMBanshiClassEntity;
import com.eldero.android.product.application.model.entity.BanshiColumEntity;
import com.eldero.android.product.application.model.entity.BanshiEntity;
import com.eldero.android.product.application.model.entity.BanshiJiBenEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BanshiBlf {
	private Handler handler;
	private Context context;
	private DbManager.DaoConfig dbconfig;
	private DbManager db;

	public BanshiBlf(Handler handler, Context context) {
		this.handler = handler;
		this.context = context;
		dbconfig = new DbManager.DaoConfig().setDbName(BaseConfig.DB_NAME).setDbVersion(BaseConfig.DB_VERSION)
				.setAllowTransaction(true);
		// db is shared by the network callbacks, which save rows, and the DB methods, which read
		// them back.
		db = x.getDb(dbconfig);
	}

	/**
	 * Reads the categories cached by getBMBanshiClass for this column. It returns an empty list,
	 * never null, when no rows match or the query throws DbException.
	 */
	public ArrayList<BMBanshiClassEntity> getBMBanshiClassDB(String columnid) {
		ArrayList<BMBanshiClassEntity> list = new ArrayList<BMBanshiClassEntity>();

		try {
			List<BMBanshiClassEntity> dblist = db
					.selector(BMBanshiClassEntity.class).where("columnid", "=", columnid).findAll();
			if (dblist != null && dblist.size() > 0) {
				list.addAll(dblist);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Message codes are 500 for an empty body, a server "modecode", a parse exception or a network
	 * error, and 111 with the entity list.
	 */
	public void getBMBanshiClass(final String columnid) {
		String url = BaseRequestUrl.getInstance().getbanshiurl(columnid);
		Log.i("hhj", "getBMBanshiClass==" + url);
		RequestParams params = new RequestParams(url);
			// Message and list are final so the callback can fill them; the handler receives this
			// same list object as msg.obj.
			final Message msg = new Message();
			final List<BMBanshiClassEntity> list = new ArrayList<BMBanshiClassEntity>();
			x.http().get(params, new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String jsonstr){
					if (jsonstr.equals("")) {
						msg.what = BaseConfig.REQUEST_FAIL;
						handler.sendMessage(msg);
						return;
					}
					try {
						BMBanshiClassEntity entity = null;
						JSONObject json = new JSONObject(jsonstr);
						// A non-null "modecode" marks a server-side error, and its "message" is
						// shown as a toast. If "message" is missing, getString throws and the
						// catch sends REQUEST_FAIL instead.
						if (!json.isNull("modecode")) {
							MyToast.getInstance().showToast(json.getString("message"), context);
							msg.what = BaseConfig.REQUEST_FAIL;
							handler.sendMessage(msg);
						} else {
							if (!json.isNull("result")) {
								// Cached rows for this column are deleted before the new ones are
								// saved, so the cache holds only the latest reply. Without
								// "result" nothing is deleted and 111 is sent with an empty list.
								// If parsing fails partway, rows already saved stay and
								// REQUEST_FAIL is sent.
								db.delete(BMBanshiClassEntity.class, WhereBuilder.b("columnid","=",columnid));
								JSONArray jsonArray = json
										.getJSONArray("result");
								for (int i = 0; i < jsonArray.length(); i++) {
									entity = new BMBanshiClassEntity();
									JSONObject object = jsonArray
											.getJSONObject(i);
									// The column id comes from the request argument, which is what
									// getBMBanshiClassDB filters on.
									entity.setColumnId(columnid);
									if (!object.isNull("leixing")) {
										entity.setLeixing(object.optString("leixing",""));
									}
									if (!object.isNull("lxid")) {
										entity.setLxid(object.optString("lxid",""));
									}
									db.save(entity);
									list.add(entity);
								}
							}
							msg.what = 111;
							msg.obj = list;
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
						msg.what = BaseConfig.REQUEST_FAIL;
						handler.sendMessage(msg);
					}

				}
				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					// Errors thrown from inside onSuccess arrive with isOnCallback true and are
					// not reported here.
					if (!isOnCallback) {
						msg.what = BaseConfig.REQUEST_FAIL;
						handler.sendMessage(msg);
					}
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
	 * Pages are 10 rows and pagenum starts at one. For example, pagenum 2 reads rows 10 to 19.
	 */
	public ArrayList<BanshiEntity> getBMBanshiListDB(String columnid, String lxid,int pagenum) {
		ArrayList<BanshiEntity> list = new ArrayList<BanshiEntity>();
		try {
			// Filters on the column spelled "cloumnid". getBMBanshiList fills it from each item's
			// "columnid" in the reply, not from the request, so rows are found only when the two
			// match.
			List<BanshiEntity> dblist = db.selector(BanshiEntity.class)
					.where("cloumnid", "=", columnid).and("lxid", "=", lxid)
					.limit(10).offset((pagenum - 1) * 10)
					.findAll();
			if (dblist != null && dblist.size() > 0) {
				list.addAll(dblist);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}

	// 列表
	public void getBMBanshiList(final String columnid, final String lxid,
			final int pagenum, final boolean isrefresh) {
		// Message codes are 123 for a server "modecode", 456 with an empty list for a "result" that is "" or "nil",
		// 222 with the list, and 500 for an empty body, a parse exception or a network error.
		String url = BaseRequestUrl.getInstance().getItemListurl(columnid,
				lxid, pagenum);
		RequestParams params = new RequestParams(url);
			final Message msg = new Message();
			final List<BanshiEntity> list = new ArrayList<BanshiEntity>();
			x.http().get(params, new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String jsonstr) {
					if (jsonstr.equals("")) {
						msg.what = BaseConfig.REQUEST_FAIL;
						handler.sendMessage(msg);
						return;
					}
					try {
						BanshiEntity entity = null;
						JSONObject jsonObject = new JSONObject(jsonstr);
						int j;
						// A server "modecode" gets its own code, 123, here instead of
						// REQUEST_FAIL.
						if (!jsonObject.isNull("modecode")) {
							MyToast.getInstance().showToast(jsonObject.getString("message"), context);
							msg.what = 123;
							handler.sendMessage(msg);
						} else {

							// getString throws if "result" is missing; the exception is caught and
							// 500 is sent. An array value is returned as its JSON text, so
							// comparing it with "" and "nil" still works.
							if (jsonObject.getString("result").equals("")) {
								msg.what = 456;
								msg.obj = list;
								handler.sendMessage(msg);
							} else {
								if (jsonObject.getString("result").equals("nil")) {
									msg.what = 456;
									msg.obj = list;
									handler.sendMessage(msg);
								} else {
									JSONArray jsonArray = jsonObject
											.getJSONArray("result");
									// Only a refresh clears the cached rows for this column and
									// type before saving, so loading later pages appends to the
									// cache. The delete uses the requested column id, while saved
									// rows take theirs from the reply.
									if (isrefresh) {
										db.delete(BanshiEntity.class, WhereBuilder.b(
												"cloumnid", "=",columnid).and("lxid","=",lxid));
									}
									j = jsonArray.length();
									for (int i = 0; i < j; i++) {
										entity = new BanshiEntity();
										// lxid is taken from the request. The other fields come
										// from the reply item and stay unset when missing or null.
										entity.setLxid(lxid);
										// Each element is parsed again from its text. A non-object
										// element makes the constructor throw, and the catch sends
										// REQUEST_FAIL with the earlier rows already saved.
										JSONObject object = new JSONObject(
												jsonArray.get(i).toString());
										if (!object.isNull("infoid")) {
											entity.setInfoid(object.optString("infoid", ""));
										}
										if (!object.isNull("columnid")) {
											entity.setCloumnid(object.optString("columnid", ""));
										}
										if (!object.isNull("infoname")) {
											entity.setInfoname(object.optString("infoname", ""));
										}
										if (!object.isNull("infofrom")) {
											entity.setInfofrom(object.optString("infofrom", ""));
										}
										if (!object.isNull("appointment")) {
											entity.setAppointment(object.optString("appointment", ""));
										}
										if (!object.isNull("handle")) {
											entity.setHandle(object.optString("handle", ""));
										}
										if (!object.isNull("sxbm")) {
											entity.setSxbm(object.optString("sxbm", ""));
										}
										// isfrom alone is set to "" when missing or null.
										if (!object.isNull("isfrom")) {
											entity.setIsfrom(object.optString("isfrom", ""));
										} else {
											entity.setIsfrom("");
										}
										db.save(entity);
										list.add(entity);
									}
									// 222 is also sent for an empty array, with an empty list.
									msg.what = 222;
									msg.obj = list;
									handler.sendMessage(msg);

								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						msg.what = BaseConfig.REQUEST_FAIL;
						handler.sendMessage(msg);
					}

				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					// Same rule as in getBMBanshiClass.
					if (!isOnCallback) {
						msg.what = BaseConfig.REQUEST_FAIL;
						handler.sendMessage(msg);
					}
				}

				@Override
				public void onCancelled(CancelledException cex) {

				}

				@Override
				public void onFinished() {

				}
			});
	}

	//主题栏目
	public void getBanshiColumn(String channalid) {
        // Loads the column list for a channel. Unlike the other requests, nothing is cached, and
        // the items are read from "resource", not "result".
        String url = BaseRequestUrl.getInstance().banshiurl(channalid);
        RequestParams params = new RequestParams(url);
			final Message msg = new Message();
			final List<BanshiColumEntity> list = new ArrayList<BanshiColumEntity>();
			x.http().get(params, new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String jsonstr) {
					// An empty body is reported as 101 with an empty list, the same code as a
					// successful reply with no items.
					if (jsonstr.equals("")) {
						msg.what = 101;
						msg.obj = list;
						handler.sendMessage(msg);
						return;
					}
					try {
						BanshiColumEntity entity = null;
						JSONObject json = new JSONObject(jsonstr);

						if (!json.isNull("modecode")) {
							// For a server "modecode" only the toast is shown, and no message
							// reaches the handler.
							MyToast.getInstance().showToast(json.getString("message"), context);
						} else {
							// Without "resource", 101 is still sent with an empty list.
							if (!json.isNull("resource")) {
								JSONArray jsonArray = json
										.getJSONArray("resource");
								for (int i = 0; i < jsonArray.length(); i++) {
									entity = new BanshiColumEntity();
									JSONObject object = new JSONObject(
											jsonArray.get(i).toString());
									if (!object.isNull("columnid")) {
										entity.setColumnid(object
												.getString("columnid"));
									}
									if (!object.isNull("columnname")) {
										entity.setColumnname(object.optString("columnname", ""));
									}
									if (!object.isNull("columnimage")) {
										entity.setColumnimage(object.optString("columnimage", ""));
									}

									list.add(entity);
								}
							}
							msg.what = 101;
							msg.obj = list;
							handler.sendMessage(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						msg.what = BaseConfig.REQUEST_FAIL;
						handler.sendMessage(msg);
					}

				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					// Same rule as in getBMBanshiClass.
					if (!isOnCallback) {
						msg.what = BaseConfig.REQUEST_FAIL;
						handler.sendMessage(msg);
					}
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
	 * 服务事项内容
	 */
	public void getBanshiContent(String infoid) {
        // Fetches one item's details into a single BanshiJiBenEntity, which is sent with code 111.
        // There is no empty-body check: an empty or malformed body fails in the JSONObject
        // constructor, and REQUEST_FAIL is sent.
        String url = BaseRequestUrl.getInstance().banshiContent(infoid);
        RequestParams params = new RequestParams(url);
			final Message msg =new Message();
			final BanshiJiBenEntity entity = new BanshiJiBenEntity();
			x.http().get(params, new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String jsonstr) {
					try {
						JSONObject object = new JSONObject(jsonstr);
						// When "result" is missing or null, no message is sent.
						if (!object.isNull("result")) {
							JSONObject json = object.optJSONObject("result");
							if(!json.isNull("sxbm")){
								entity.setSxbm(json.optString("sxbm",""));
							}
							if(!json.isNull("id")){
								entity.setId(json.optString("id",""));
							}
							if(!json.isNull("name")){
								entity.setName(json.optString("name",""));
							}
							if(!json.isNull("slfw")){
								entity.setSlfw(json.optString("slfw",""));
							}
							if(!json.isNull("bljg")){
								entity.setBljg(json.optString("bljg",""));
							}
							if(!json.isNull("bgdh")){
								entity.setBgdh(json.optString("bgdh",""));
							}
							if(!json.isNull("blsx")){
								entity.setBlsx(json.optString("blsx",""));
							}
							if(!json.isNull("cnqx")){
								entity.setCnqx(json.optString("cnqx",""));
							}
							if(!json.isNull("bjlx")){
								entity.setBjlx(json.optString("bjlx",""));
							}
							if(!json.isNull("slsj")){
								entity.setSlsj(json.optString("slsj",""));
							}
							if(!json.isNull("sldd")){
								entity.setSldd(json.optString("sldd",""));
							}
							if(!json.isNull("bllct")){
								entity.setBllct(json.optString("bllct",""));
							}
							if(!json.isNull("cjwtjd")){
								entity.setCjwtjd(json.optString("cjwtjd",""));
							}
							if(!json.isNull("blcl")){
								entity.setBlcl(json.optString("blcl",""));
							}
							if(!json.isNull("sbtj")){
								entity.setSbtj(json.optString("sbtj",""));
							}
							if(!json.isNull("sfqk")){
								entity.setSfqk(json.optString("sfqk",""));
							}							
							// The last four fields are set to "" when missing or null; the earlier
							// ones stay unset.
							if(!json.isNull("sfcf")){
								entity.setSfcf(json.optString("sfcf",""));
							}else{
								entity.setSfcf("");
							}
							
							if(!json.isNull("zsq")){
								entity.setZsq(json.optString("zsq",""));
							}else{
								entity.setZsq("");
							}
							if(!json.isNull("clbz")){
								entity.setClbz(json.optString("clbz",""));
							}else{
								entity.setClbz("");
							}
							if(!json.isNull("fdyj")){
								entity.setFdyj(json.optString("fdyj",""));
							}else{
								entity.setFdyj("");
							}
							
							msg.what = 111;
							msg.obj = entity;
							handler.sendMessage(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						msg.what = BaseConfig.REQUEST_FAIL;
						handler.sendMessage(msg);
					}

				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					// Unlike the other requests, this is not limited to errors raised outside the
					// callback.
					msg.what = BaseConfig.REQUEST_FAIL;
					handler.sendMessage(msg);
				}

				@Override
				public void onCancelled(CancelledException cex) {

				}

				@Override
				public void onFinished() {

				}
			});
	}

}
