/*
 * Turns a JSON search reply into a list of BanshiEntity1 items and hands it to the Handler given
 * at construction. parserSearchQuestion checks the reply's result flag, copies each entry of the
 * resourcetitle array field by field into a new entity, and sends one Message carrying the list.
 * It calls handleMessage directly rather than posting, so the receiver runs synchronously on
 * whatever thread called the parser.
 */
package com.eldero.android.product.application.model.entity;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParserBanshi {

	/**
	 * Every outcome, success or failure, is delivered through this handler, so it must be
	 * non-null. With null, the call in the try block throws into the catch, and the catch's own
	 * call then throws out of the method.
	 */
	private Handler mHandler;
	
	public ParserBanshi(Handler handler) {
		this.mHandler = handler;
	}
	/**
	 * The list goes out under the caller's code, or under REQUEST_FAIL with an empty list, also when
	 * the reply can't be parsed. A reply without "resourcetitle" gives an empty list.
	 */
	public void parserSearchQuestion(String json, int code) {
		try {
			ArrayList<BanshiEntity1> list;
			JSONObject object;
			list = new ArrayList<BanshiEntity1>();
			object = new JSONObject(json);
			// A missing or JSON-null result counts as success. optBoolean also accepts the strings
			// "true" and "false", and any other value reads as false and takes the failure branch.
			if (object.isNull("result") || object.optBoolean("result")) {
				JSONArray articleArray = object.optJSONArray("resourcetitle");
				// The null check in the loop guard lets a reply without the array fall through to
				// sending the still-empty list.
				for (int i = 0; articleArray != null && i < articleArray.length(); i++) {
					// getJSONObject throws if an element is not an object, so one bad entry sends
					// the whole call to the catch, and items parsed so far are dropped.
					JSONObject tempObject = articleArray.getJSONObject(i);
					BanshiEntity1 zixun = new BanshiEntity1();
					// isNull is true both for an absent key and for JSON null, so such fields keep
					// the entity's defaults. getString turns numbers into their text, for example
					// 12 becomes "12".
					if (!tempObject.isNull("contenturl")){
						zixun.setContenturl(tempObject.getString("contenturl"));
					}
					if (!tempObject.isNull("titleid")){
						zixun.setTitleid(tempObject.getString("titleid"));
					}
					if (!tempObject.isNull("obligatetype")){
						zixun.setObligatetype(tempObject.getString("obligatetype"));
					}
					if (!tempObject.isNull("title")){
						zixun.setTitle(tempObject.getString("title"));
					}
					if (!tempObject.isNull("time")){
						zixun.setTime(tempObject.getString("time"));
					}
					if (!tempObject.isNull("hason")){
						zixun.setHason(tempObject.getString("hason"));
					}
					if (!tempObject.isNull("zxid")){
						zixun.setZxid(tempObject.getString("zxid"));
					}
					if (!tempObject.isNull("source")){
						zixun.setSource(tempObject.getString("source"));
					}
					if (!tempObject.isNull("subtitle")){
						zixun.setSubtitle(tempObject.getString("subtitle"));
					}
					if (!tempObject.isNull("obligatestring")){
						zixun.setObligatestring(tempObject.getString("obligatestring"));
					}
					if (!tempObject.isNull("sxcode")){
						zixun.setSxcode(tempObject.getString("sxcode"));
					}
					if (!tempObject.isNull("orderid")){
						zixun.setOrderid(tempObject.getString("orderid"));
					}
					if (!tempObject.isNull("imageurl")){
						zixun.setImageurl(tempObject.getString("imageurl"));
					}
					if (!tempObject.isNull("sxname")){
						zixun.setSxname(tempObject.getString("sxname"));
					}
					if (!tempObject.isNull("webid")){
						zixun.setWebid(tempObject.getString("webid"));
					}
					if (!tempObject.isNull("columnid")){
						zixun.setColumid(tempObject.getString("columnid"));
					}
					if (!tempObject.isNull("qlkind")){
						zixun.setQlkind(tempObject.getString("qlkind"));
					}
					if (!tempObject.isNull("iddeptid")){
						zixun.setIddeptid(tempObject.getString("iddeptid"));
					}
					if (!tempObject.isNull("address")){
						zixun.setAddress(tempObject.getString("address"));
					}
					if (!tempObject.isNull("sxbm")){
						zixun.setSxbm(tempObject.getString("sxbm"));
					}
					if (!tempObject.isNull("type")){
						zixun.setType(tempObject.getString("type"));
					}
					if (!tempObject.isNull("isHaveNextLevel")){//是否有下级类目
						zixun.setType(tempObject.getString("isHaveNextLevel"));
					}
					list.add(zixun);
				}
				// The Message is built by hand instead of from a pool, and it is never sent
				// through the queue; handleMessage receives it immediately.
				Message msg = new Message();
				msg.what = code;
				msg.obj = list;
				mHandler.handleMessage(msg);
			} else {
				Message msg = new Message();
				msg.what = BaseConfig.REQUEST_FAIL;
				msg.obj = list;
				mHandler.handleMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.what = BaseConfig.REQUEST_FAIL;
			msg.obj = new ArrayList<BanshiEntity1>();
			mHandler.handleMessage(msg);
		}
	}
}
