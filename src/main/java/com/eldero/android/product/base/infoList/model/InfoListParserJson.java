/*
 * Turns server JSON replies about columns and their articles into InfoListEntity objects. The two
 * list parsers also keep a per-resource FlagEntity row (type "4") and a local cache of list rows
 * in the xUtils DbManager. The three list parsers do not return anything: each posts one Message
 * to the caller's Handler, with either the requestCode and the parsed data or
 * BaseConfig.REQUEST_FAIL. The detail and leader parsers return an entity directly. parserInfo and
 * parserColumnWithInfo call db directly, so they need the two-argument constructor.
 */
package com.eldero.android.product.base.infoList.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.eldero.android.platform.config.Constant;
import com.eldero.android.platform.utils.FileUtil;
import com.eldero.android.platform.utils.StringUtil;
import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.product.application.model.entity.LeaderEntity;
import com.eldero.android.product.base.flag.FlagBlf;
import com.eldero.android.product.base.flag.FlagEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;

/**
 * 栏目首页和资源list的解析
 *
 */
public class InfoListParserJson {
	
	/**
	 * Used for error toasts and to build FlagBlf.
	 */
	private Context context;
	/**
	 * Stays null when the one-argument constructor is used. Only the parsers that do not touch db
	 * are usable then.
	 */
	private DbManager db;
	
	public InfoListParserJson(Context context) {
		this.context = context;
	}
	public InfoListParserJson(Context context,DbManager db) {
		this.context = context;
		this.db = db;
	}
	
	/**
	 * 栏目中资源id的解析
	 */
	public void parserInfo(String json,Handler handler,int type,int requestCode){
		// Collects every resourcetitle item of every resource into one list. It flags each item as
		// read or unread from InfoReadEntity. When type is 1, it replaces that resource's cached
		// "c" rows in db. It also records the server's infonum and flag per resource, and may
		// delete a stale article file.
		ArrayList<InfoListEntity> list = new ArrayList<InfoListEntity>();
		JSONObject jsonObject;
		// Both values are overwritten for each resource that has infonum, so the Bundle carries
		// the last such resource's values. They stay "" and "0" when no resource has infonum.
		String info_newnum="";
		String infoisnull="0";
		FlagBlf flagsData = new FlagBlf(context, db);
		try {
			jsonObject = new JSONObject(json);
			// Any non-null modecode counts as an error reply. The server message is toasted if
			// non-empty, and nothing is parsed or stored.
			if (!jsonObject.isNull("modecode")) {
				String msg = jsonObject.optString("message", "");
				if (msg!=null && !"".equals(msg)) {
					MyToast.getInstance().showToast(msg, context);
				}
				Message message = new Message();
				message.what = BaseConfig.REQUEST_FAIL;
				handler.sendMessage(message);
			} else {
				JSONArray jsonArray = jsonObject.optJSONArray("resource");
				// A missing or empty resource array is not a failure: the handler still gets
				// requestCode with an empty list and the default counts.
				if (jsonArray != null && jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject infoJson = new JSONObject(jsonArray.get(
								i).toString());
						String resourceid = infoJson.optString("resourceid", "");
						String resname = infoJson.optString("resname", "");
						// A non-empty stored flag is taken to mean a FlagEntity row already
						// exists. That choice decides between update and saveOrUpdate below.
						String flag = flagsData.queryFlag(resourceid, "4");
						String oldinfonum = flagsData.queryInfoNum(resourceid, "4");
						// The new-item badge is the server count minus the stored one, capped as
						// text. For example, stored 12 and new 15 give "3", and new 30 gives 18,
						// shown as "10+". A negative difference such as 10-12 also falls into the
						// "10+" branch. A non-numeric count throws NumberFormatException and ends
						// in REQUEST_FAIL.
						if (!infoJson.isNull("infonum")) {
							info_newnum = infoJson.optString("infonum", "");
							if (!StringUtil.isEmpty(oldinfonum)) {
								int oldnum = Integer.parseInt(oldinfonum);
								int num = Integer.parseInt(info_newnum) -oldnum;
								if(num>=0&&num<=10){
									info_newnum = num+"";	
									}
									else{
										info_newnum = "10+";
									}
								infoisnull="0";
							}else{
								// With no stored count, the raw server count is shown, so 7 stays
								// "7" and 25 becomes "10+". infoisnull is set to "1" to mark that
								// no earlier count existed.
								int num = Integer.parseInt(info_newnum);
								if(num>=0&&num<=10){
									info_newnum = info_newnum+"";	
									}
									else{
									info_newnum = "10+";
									}
								infoisnull="1";
							}
							FlagEntity newflagEntity = new FlagEntity();
							// The raw server infonum is stored, not the badge text, so the next
							// reply is diffed against it.
							newflagEntity.setInfonum(infoJson.optString("infonum", ""));
							newflagEntity.setType("4");
							newflagEntity.setId(resourceid);
							// getString needs a top-level flag key. Without it, the JSONException
							// goes to the catch below and the handler gets REQUEST_FAIL.
							newflagEntity.setFlag(jsonObject.getString("flag"));
							if (!StringUtil.isEmpty(flag)) {
								db.update(FlagEntity.class,
										WhereBuilder.b("id", "=", resourceid)
												.and("type", "=", "4"),
										new KeyValue("infonum", newflagEntity.getInfonum()), new KeyValue("flag", newflagEntity.getFlag()));
							} else {
								db.saveOrUpdate(newflagEntity);
							}
					}
                      // This runs after the FlagEntity write above (when infonum was present). If
                      // isSame1 reports a difference from the reply's flag, the cached file at
                      // Constant.SYSTEM_ARTICLEPATH plus resourceid is deleted.
                      if (!jsonObject.isNull("flag")) {
						String newflag = jsonObject.getString("flag");
						
						if(!flagsData.isSame1(resourceid, "4", newflag))
						{
						FileUtil.delFile(Constant.SYSTEM_ARTICLEPATH+resourceid);
						}
                
                      }
						// Only type 1 touches the cache. This resource's "c" rows are removed
						// first, so the titles saved below replace them instead of piling up.
						if (type == 1) {
							WhereBuilder whereBuilder = WhereBuilder.b();
							whereBuilder.and("resourceid", "=", resourceid).and("mack", "=", "c");
							db.delete(InfoListEntity.class, whereBuilder);
						}

						JSONArray array = infoJson.optJSONArray("resourcetitle");
						if (array != null && array.length() > 0) {
							for (int j = 0; j < array.length(); j++) {
								InfoListEntity infoEntity = new InfoListEntity();
								JSONObject jsonObject2 = new JSONObject(array.get(j).toString());
								infoEntity.setMack("c");
								infoEntity.setResourceId(resourceid);
								infoEntity.setResName(resname);
								infoEntity.setInfoId(jsonObject2.optString("titleid", ""));
								infoEntity.setInfotitle(jsonObject2.optString("titletext", ""));
								// replaceAll takes a regex, and here it strips every plain space
								// from the subtitle.
								infoEntity.setTitleSubtext(jsonObject2.optString("titlesubtext", "").replaceAll(" ", ""));
								infoEntity.setTime(jsonObject2.optString("time", ""));
								infoEntity.setSource(jsonObject2.optString("source", ""));
								infoEntity.setOrderId(jsonObject2.optInt("orderid",0));
								// The list shows the mid-size variant of the image by rewriting
								// "_source" to "_middle" in the URL.
								String imageurl = jsonObject2.optString("imageurl", "").replaceAll("_source", "_middle");
								infoEntity.setImageurl(imageurl);
								infoEntity.setUrl(jsonObject2.optString("url", ""));
								infoEntity.setTopId(jsonObject2.optInt("topid",0));
								infoEntity.setPoiLocation(jsonObject2.optString("poilocation", ""));
								infoEntity.setPoitype(jsonObject2.optString("poitype", ""));
								infoEntity.setAddress(jsonObject2.optString("address", ""));
								infoEntity.setInfoType(jsonObject2.optString("infotype", ""));
								infoEntity.setListType(jsonObject2.optString("listtype", ""));
								infoEntity.setZtid(jsonObject2.optString("ztid", ""));
								infoEntity.setZname(jsonObject2.optString("zname", ""));
								infoEntity.setCommentcount(jsonObject2.optInt("commentcount",0));
								infoEntity.setIscomment(jsonObject2.optInt("iscomment",1));
								infoEntity.setAudiotime(jsonObject2.optString("audiotime", ""));
								infoEntity.setAudiourl(jsonObject2.optString("audiourl", ""));
								infoEntity.setTagname(jsonObject2.optString("tagname", ""));
								infoEntity.setTagcolor(jsonObject2.optString("tagcolor", ""));
								if(!jsonObject2.isNull("nCataId")){
									Log.i("dev","cataiddd..==="+jsonObject2.optString("nCataId"));
									infoEntity.setLeadercolumnid(jsonObject2.optString("nCataId", ""));
								}
								if(!jsonObject2.isNull("vc_jd")){
									infoEntity.setLeadermsgid(jsonObject2.optString("vc_jd", ""));
								}
								// The read state comes from whether an InfoReadEntity row exists
								// with this titleid as its id.
								InfoReadEntity infoReadEntity = db.findById(InfoReadEntity.class, infoEntity.getInfoId());
								if (infoReadEntity != null) {
									infoEntity.setRead(true);
								}
								else {
									infoEntity.setRead(false);
								}
								list.add(infoEntity);
							}
							// list holds items from every resource parsed so far, so each call
							// also re-saves earlier resources' items.
							if (type == 1) {
								db.saveOrUpdate(list);
							}
						}

					}
				}
				// The receiver reads the keys "infonewnum", "infoisnull" and "infolist" from the
				// message data.
				Bundle infobundle = new Bundle();
				infobundle.putString("infonewnum", info_newnum);
				infobundle.putString("infoisnull", infoisnull);
				infobundle.putSerializable("infolist", list);
				Message message = new Message();
				message.what = requestCode;
				message.setData(infobundle);
				handler.sendMessage(message);
			}
		} catch (Exception e) {
			// Any exception, whether JSON, number parsing or database, becomes a single
			// REQUEST_FAIL message. db writes made before the failure are not undone here.
			e.printStackTrace();
			Message message = new Message();
			message.what = BaseConfig.REQUEST_FAIL;
			handler.sendMessage(message);
		}
	}
	/**
	 * 栏目中带资源的解析
	 */
	public void parserColumnWithInfo(String json,Handler handler,int type,int requestCode){
		// Follows the same path and messages as parserInfo. The differences: the stored flag is
		// neither written nor compared, so no article file is deleted. The infonum change is
		// applied only as an update.
		ArrayList<InfoListEntity> list = new ArrayList<InfoListEntity>();
		JSONObject jsonObject;
		String info_newnum="";
		String infoisnull="0";
		FlagBlf flagsData = new FlagBlf(context, db);
		try {
			jsonObject = new JSONObject(json);
			if (!jsonObject.isNull("modecode")) {
				String msg = jsonObject.optString("message", "");
				if (msg!=null && !"".equals(msg)) {
					MyToast.getInstance().showToast(msg, context);
				}
				Message message = new Message();
				message.what = BaseConfig.REQUEST_FAIL;
				handler.sendMessage(message);
			} else {
				JSONArray jsonArray = jsonObject.optJSONArray("resource");
				if (jsonArray != null && jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject infoJson = new JSONObject(jsonArray.get(
								i).toString());
						String resourceid = infoJson.optString("resourceid", "");
						String resname = infoJson.optString("resname", "");
						flagsData.queryFlag(resourceid, "4");
						String oldinfonum = flagsData.queryInfoNum(resourceid, "4");
						if (!infoJson.isNull("infonum")) {
							info_newnum = infoJson.optString("infonum", "");
							if (!StringUtil.isEmpty(oldinfonum)) {
								int oldnum = Integer.parseInt(oldinfonum);
								int num = Integer.parseInt(info_newnum) -oldnum;
								if(num>=0&&num<=10){
									info_newnum = num+"";	
									}
									else{
										info_newnum = "10+";
									}
								infoisnull="0";
							}else{
								int num = Integer.parseInt(info_newnum);
								if(num>=0&&num<=10){
									info_newnum = info_newnum+"";	
									}
									else{
									info_newnum = "10+";
									}
								infoisnull="1";
							}
							FlagEntity newflagEntity = new FlagEntity();
							newflagEntity.setInfonum(infoJson.optString("infonum", ""));
							newflagEntity.setType("4");
							newflagEntity.setId(resourceid);
							// Only the infonum column is updated, with no saveOrUpdate fallback. A
							// resource without an existing type "4" row gets no new row here.
							db.update(FlagEntity.class,
									WhereBuilder.b("id", "=", resourceid)
											.and("type", "=", "4"),
									new KeyValue("infonum", newflagEntity.getInfonum()));
					}
						if (type == 1) {
							// This is the same cache replacement as in parserInfo: it clears this
							// resource's "c" rows before the new ones are saved.
							db.delete(InfoListEntity.class, WhereBuilder.b("resourceid", "=", resourceid).and("mack", "=", "c"));
						}

						JSONArray array = infoJson.optJSONArray("resourcetitle");
						if (array != null && array.length() > 0) {
							for (int j = 0; j < array.length(); j++) {
								InfoListEntity infoEntity = new InfoListEntity();
								JSONObject jsonObject2 = new JSONObject(array.get(j).toString());
								infoEntity.setMack("c");
								infoEntity.setResourceId(resourceid);
								infoEntity.setResName(resname);
								infoEntity.setInfoId(jsonObject2.optString("titleid", ""));
								infoEntity.setInfotitle(jsonObject2.optString("titletext", ""));
								infoEntity.setTitleSubtext(jsonObject2.optString("titlesubtext", "").replaceAll(" ", ""));
								infoEntity.setTime(jsonObject2.optString("time", ""));
								infoEntity.setSource(jsonObject2.optString("source", ""));
								infoEntity.setOrderId(jsonObject2.optInt("orderid",0));
								String imageurl = jsonObject2.optString("imageurl", "").replaceAll("_source", "_middle");
								infoEntity.setImageurl(imageurl);
								infoEntity.setUrl(jsonObject2.optString("url", ""));
								infoEntity.setTopId(jsonObject2.optInt("topid",0));
								infoEntity.setPoiLocation(jsonObject2.optString("poilocation", ""));
								infoEntity.setPoitype(jsonObject2.optString("poitype", ""));
								infoEntity.setAddress(jsonObject2.optString("address", ""));
								infoEntity.setInfoType(jsonObject2.optString("infotype", ""));
								infoEntity.setListType(jsonObject2.optString("listtype", ""));
								infoEntity.setZtid(jsonObject2.optString("ztid", ""));
								infoEntity.setZname(jsonObject2.optString("zname", ""));
								infoEntity.setCommentcount(jsonObject2.optInt("commentcount",0));
								infoEntity.setIscomment(jsonObject2.optInt("iscomment",1));
								infoEntity.setAudiotime(jsonObject2.optString("audiotime", ""));
								infoEntity.setAudiourl(jsonObject2.optString("audiourl", ""));
								infoEntity.setTagname(jsonObject2.optString("tagname", ""));
								infoEntity.setTagcolor(jsonObject2.optString("tagcolor", ""));
								if(!jsonObject2.isNull("nCataId")){
									infoEntity.setLeadercolumnid(jsonObject2.optString("nCataId", ""));
								}
								if(!jsonObject2.isNull("vc_jd")){
									infoEntity.setLeadermsgid(jsonObject2.optString("vc_jd", ""));
								}
								InfoReadEntity infoReadEntity = db.findById(InfoReadEntity.class, infoEntity.getInfoId());
								if (infoReadEntity != null) {
									infoEntity.setRead(true);
								}
								else {
									infoEntity.setRead(false);
								}
								list.add(infoEntity);
							}
							// As in parserInfo, list spans all resources parsed so far, not just
							// this one.
							if (type == 1) {
								db.saveOrUpdate(list);
							}
						}

					}
				}
				Bundle infobundle = new Bundle();
				infobundle.putString("infonewnum", info_newnum);
				infobundle.putString("infoisnull", infoisnull);
				infobundle.putSerializable("infolist", list);
				Message message = new Message();
				message.what = requestCode;
				message.setData(infobundle);
				handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message message = new Message();
			message.what = BaseConfig.REQUEST_FAIL;
			handler.sendMessage(message);
		}
	}

	/**
	 * 带摘要的栏目解析，结果不入库
	 */
	public void parserMoreCardColumnWithInfo(String json,Handler handler,int type,int requestCode){
		// Builds the same list items as the other parsers but reads and writes nothing in db.
		// Items carry no read flag, and the type argument has no effect. The list is sent as
		// message.obj, not in a Bundle.
		ArrayList<InfoListEntity> list = new ArrayList<InfoListEntity>();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			if (!jsonObject.isNull("modecode")) {
				String msg = jsonObject.optString("message", "");
				if (msg!=null && !"".equals(msg)) {
					MyToast.getInstance().showToast(msg, context);
				}
				Message message = new Message();
				message.what = BaseConfig.REQUEST_FAIL;
				handler.sendMessage(message);
			} else {
				JSONArray jsonArray = jsonObject.optJSONArray("resource");
				// An absent or empty resource array still sends requestCode, with an empty list.
				if (jsonArray != null && jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject infoJson = new JSONObject(jsonArray.get(i).toString());
						String resourceid = infoJson.optString("resourceid", "");
						String resname = infoJson.optString("resname", "");

						JSONArray array = infoJson.optJSONArray("resourcetitle");
						if (array != null && array.length() > 0) {
							for (int j = 0; j < array.length(); j++) {
								InfoListEntity infoEntity = new InfoListEntity();
								JSONObject jsonObject2 = new JSONObject(array.get(j).toString());
								infoEntity.setMack("c");
								infoEntity.setResourceId(resourceid);
								infoEntity.setResName(resname);
								infoEntity.setInfoId(jsonObject2.optString("titleid", ""));
								infoEntity.setInfotitle(jsonObject2.optString("titletext", ""));
								// All spaces are removed from the subtitle, as in the other list
								// parsers.
								infoEntity.setTitleSubtext(jsonObject2.optString("titlesubtext", "").replaceAll(" ", ""));
								infoEntity.setTime(jsonObject2.optString("time", ""));
								infoEntity.setSource(jsonObject2.optString("source", ""));
								infoEntity.setOrderId(jsonObject2.optInt("orderid",0));
								String imageurl = jsonObject2.optString("imageurl", "").replaceAll("_source", "_middle");
								infoEntity.setImageurl(imageurl);
								infoEntity.setUrl(jsonObject2.optString("url", ""));
								infoEntity.setTopId(jsonObject2.optInt("topid",0));
								infoEntity.setPoiLocation(jsonObject2.optString("poilocation", ""));
								infoEntity.setPoitype(jsonObject2.optString("poitype", ""));
								infoEntity.setAddress(jsonObject2.optString("address", ""));
								infoEntity.setInfoType(jsonObject2.optString("infotype", ""));
								infoEntity.setListType(jsonObject2.optString("listtype", ""));
								infoEntity.setZtid(jsonObject2.optString("ztid", ""));
								infoEntity.setZname(jsonObject2.optString("zname", ""));
								infoEntity.setCommentcount(jsonObject2.optInt("commentcount",0));
								infoEntity.setIscomment(jsonObject2.optInt("iscomment",1));
								infoEntity.setAudiotime(jsonObject2.optString("audiotime", ""));
								infoEntity.setAudiourl(jsonObject2.optString("audiourl", ""));
								infoEntity.setTagname(jsonObject2.optString("tagname", ""));
								infoEntity.setTagcolor(jsonObject2.optString("tagcolor", ""));
								if(!jsonObject2.isNull("nCataId")){
									infoEntity.setLeadercolumnid(jsonObject2.optString("nCataId", ""));
								}
								if(!jsonObject2.isNull("vc_jd")){
									infoEntity.setLeadermsgid(jsonObject2.optString("vc_jd", ""));
								}
								list.add(infoEntity);
							}
						}

					}
				}
				// The receiver casts message.obj back to the ArrayList of InfoListEntity.
				Message message = new Message();
				message.what = requestCode;
				message.obj=list;
				handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message message = new Message();
			message.what = BaseConfig.REQUEST_FAIL;
			handler.sendMessage(message);
		}
	}

	
	/**
	 * 文章详情接口数据解析
	 */
	public InfoListEntity parserInfodetail(String json) {
		// Never throws. On bad JSON, the entity comes back with only the fields set before the
		// failure, or none. A reply with the server's error code ("modecode") has no article: null.
		InfoListEntity infoEntity = new InfoListEntity();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!jsonObject.isNull("modecode")) {
				return null;
			}
			infoEntity.setResourceId(jsonObject.optString("resourceid", ""));
			infoEntity.setResName(jsonObject.optString("resname", ""));
			infoEntity.setInfoId(jsonObject.optString("titleid", ""));
			infoEntity.setInfotitle(jsonObject.optString("titletext", ""));
			// The detail parse reads fields from the top-level object, not from a resource array.
			// It also adds subtitle, which the list parsers do not read.
			infoEntity.setTitleSubtext(jsonObject.optString("titlesubtext", "").replaceAll(" ", ""));
			infoEntity.setSubTilte(jsonObject.optString("subtitle", ""));
			infoEntity.setTime(jsonObject.optString("time", ""));
			infoEntity.setSource(jsonObject.optString("source", ""));
			infoEntity.setOrderId(jsonObject.optInt("orderid",0));
			// Unlike the list parsers, the image URL is kept as sent, without the "_middle"
			// rewrite.
			infoEntity.setImageurl(jsonObject.optString("imageurl", ""));
			infoEntity.setUrl(jsonObject.optString("url", ""));
			infoEntity.setTopId(jsonObject.optInt("topid",0));
			infoEntity.setPoiLocation(jsonObject.optString("poilocation", ""));
			infoEntity.setPoitype(jsonObject.optString("poitype", ""));
			infoEntity.setAddress(jsonObject.optString("address", ""));
			infoEntity.setInfoType(jsonObject.optString("infotype", ""));
			infoEntity.setListType(jsonObject.optString("listtype", ""));
			infoEntity.setZtid(jsonObject.optString("ztid", ""));
			infoEntity.setZname(jsonObject.optString("zname", ""));
			infoEntity.setCommentcount(jsonObject.optInt("commentcount",0));
			infoEntity.setIscomment(jsonObject.optInt("iscomment",1));
			// nCataId and vc_jd are set only when present and non-null, so otherwise the entity
			// keeps its defaults for those fields.
			if(!jsonObject.isNull("nCataId")){
				infoEntity.setLeadercolumnid(jsonObject.optString("nCataId", ""));
			}
			if(!jsonObject.isNull("vc_jd")){
				infoEntity.setLeadermsgid(jsonObject.optString("vc_jd", ""));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return infoEntity;
	}

	/**
	 * 解析领导信息
	 */
	public LeaderEntity parserLeaderMsg(String json){
		// Always returns an entity, never null. Each field is set only when its key is present and
		// non-null, and otherwise keeps LeaderEntity's default.
		LeaderEntity leaderEntity = new LeaderEntity();
		try {
			// Invalid JSON throws here, before any field is set, so the caller gets an entity with
			// all defaults.
			JSONObject jsonObject = new JSONObject(json);
			if(!jsonObject.isNull("biaoti")){
				leaderEntity.setVc_name(jsonObject.optString("biaoti","") );
			}
			if(!jsonObject.isNull("time")){
				leaderEntity.setLeader_time(jsonObject.optString("time",""));
			}
			if(!jsonObject.isNull("laiyuan")){
				leaderEntity.setLeader_source(jsonObject.optString("laiyuan",""));
			}
			if(!jsonObject.isNull("gaiyao")){
				leaderEntity.setVc_abs(jsonObject.optString("gaiyao",""));
			}
			if(!jsonObject.isNull("zhaopian")){
				leaderEntity.setLeader_img(jsonObject.optString("zhaopian",""));
			}
			if(!jsonObject.isNull("zhengwen")){
				leaderEntity.setLeader_context(jsonObject.optString("zhengwen",""));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return leaderEntity;
	}
	
	
}
