/*
 * Turns the server's frame-list JSON into IndexFrameEntity records, replaces the cached frames in
 * the database with them, and reports the outcome to the caller's Handler. Each call sends exactly
 * one message: BASE_CHANNElS carrying the new list, or REQUEST_FAIL for a rejected or unparsable
 * answer.
 */
package com.eldero.android.product.base.indexFrame.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.DbManager;

/**
 * 首页框架的解析：存入数据库后通知页面
 */
public class IndexFrameParserJson {

	private Context context;
	private DbManager db;

	public IndexFrameParserJson(Context context, DbManager db) {
		this.context = context;
		this.db = db;
	}

	/**
	 * 框架列表解析，成功以 IndexFrameBlf.BASE_CHANNElS 送出新的列表，失败送出 REQUEST_FAIL
	 */
	public void parserChannles(String json, Handler handler) {
		Message message = new Message();
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jsonArray = jsonObject.optJSONArray("resource");
			// Three cases count as failure: a modecode present with a non-null value, a missing
			// resource array, or an empty one. In each case a non-empty server message is toasted
			// before REQUEST_FAIL is reported.
			if (!jsonObject.isNull("modecode") || jsonArray == null || jsonArray.length() == 0) {
				String msg = jsonObject.optString("message", "");
				if (!"".equals(msg)) {
					MyToast.getInstance().showToast(msg, context);
				}
				message.what = BaseConfig.REQUEST_FAIL;
			} else {
				List<IndexFrameEntity> list = new ArrayList<IndexFrameEntity>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject frame = jsonArray.getJSONObject(i);
					IndexFrameEntity entity = new IndexFrameEntity();
					entity.setId(frame.optString("id", ""));
					entity.setName(frame.optString("name", ""));
					entity.setType(frame.optString("type", ""));
					entity.setChanneltype(frame.optInt("channeltype", 0));
					entity.setColtype(frame.optString("coltype", ""));
					entity.setInventtype(frame.optString("inventtype", ""));
					entity.setCommontype(frame.optString("commontype", ""));
					entity.setBannerid(frame.optString("bannerid", ""));
					entity.setIssearch(frame.optInt("issearch", 0));
					entity.setLightappurl(frame.optString("lightappurl", ""));
					list.add(entity);
				}
				// The table is cleared only after every entry has parsed. A malformed entry throws
				// inside the loop, so it reports failure with the old cache left in place.
				db.delete(IndexFrameEntity.class);
				db.save(list);
				message.what = IndexFrameBlf.BASE_CHANNElS;
				message.obj = list;
			}
		} catch (Exception e) {
			e.printStackTrace();
			message.what = BaseConfig.REQUEST_FAIL;
		}
		// Reached from the success path, the failure path and the catch alike, so the listener
		// always hears back once.
		handler.sendMessage(message);
	}
}
