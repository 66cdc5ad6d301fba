/*
 * Keeps the column cache in the cate table and refreshes it from the server, reporting outcomes to
 * the Handler given at construction. Each request method looks up the stored flag for its id and
 * interface type ("1", "2" or "3"), builds the URL with it and issues a GET. A successful body
 * goes to parserColumn, which may replace every cached row for that id and store the new flag.
 * Types "1" and "2" report RESOURCE_INFO, type "3" reports BaseConfig.COLUMN_LIST with a Boolean
 * saying whether the cache was rewritten, and failures report BaseConfig.REQUEST_FAIL. Only
 * getColInfo works without a handler; every other public method ends in handler.sendMessage.
 */
package com.eldero.android.product.base.column.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.utils.LogUtil;
import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.product.base.flag.FlagBlf;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 栏目数据：本地缓存和接口请求(cates.do、nextlevelcates.do、chancates.do)
 */
public class ColumnBlf {

    /**
     * Message.what sent after a type "1" or "2" response has been handled.
     */
    public static final int RESOURCE_INFO = 147;//栏目请求成功，已入库

    private Context context;
    private Handler handler;
    private DbManager db;

    public ColumnBlf(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        // Same database name and version as the other cache readers, so all of them share one cate
        // table.
        DbManager.DaoConfig dbconfig = new DbManager.DaoConfig().setDbName(BaseConfig.DB_NAME)
                .setDbVersion(BaseConfig.DB_VERSION)
                .setAllowTransaction(true)
                .setDbUpgradeListener(null);
        db = x.getDb(dbconfig);
    }

    /**
     * 本地缓存的栏目：topId请求的栏目id，parentId父栏目id
     */
    public List<ColumnEntity> getColInfo(String topId, String parentId) {
        List<ColumnEntity> list = null;
        try {
            // orderBy with false sorts ascending, so lower orderid values come first. A
            // DbException or a null result both end as an empty list, so callers never get null.
            list = db.selector(ColumnEntity.class)
                    .where("topid", "=", topId)
                    .and("parid", "=", parentId)
                    .orderBy("orderid", false)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<ColumnEntity>() : list;
    }

    /**
     * 本地缓存的频道已订阅栏目，发送123
     */
    public void getAllcolInfo(final String channelId) {
        // The query runs on a new thread, and the handler hands the message to its own thread.
        // Only subscribed rows are sent, as a List in obj with what 123.
        new Thread() {
            @Override
            public void run() {
                List<ColumnEntity> list = null;
                try {
                    list = db.selector(ColumnEntity.class)
                            .where("topid", "=", channelId)
                            .and("parid", "=", channelId)
                            .and("isselect", "=", 1)
                            .orderBy("orderid", false)
                            .findAll();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.what = 123;
                message.obj = list == null ? new ArrayList<ColumnEntity>() : list;
                handler.sendMessage(message);
            }
        }.start();
    }

    public void requestColUrl(String cateId) {
        // The stored flag, or "" when none is stored, goes into the URL. The same type string is
        // passed on so parserColumn saves the new flag under it.
        String flag = new FlagBlf(context, db).queryFlag(cateId, "1");
        String url = BaseRequestUrl.getInstance().getColUrl(cateId, flag);
        LogUtil.i("colurl===" + url);
        request(url, cateId, "1");
    }

    public void requestNextcolUrl(String cateId) {
        String flag = new FlagBlf(context, db).queryFlag(cateId, "2");
        String url = BaseRequestUrl.getInstance().getNextColUrl(cateId, flag);
        LogUtil.i("nextcolurl===" + url);
        request(url, cateId, "2");
    }

    /**
     * 频道全部栏目，发送COLUMN_LIST：obj为true时缓存已更新
     */
    public void requestAllcolUrl(String channelId) {
        String flag = new FlagBlf(context, db).queryFlag(channelId, "3");
        String url = BaseRequestUrl.getInstance().getAllcolUrl(channelId, flag);
        LogUtil.i("allcolurl===" + url);
        request(url, channelId, "3");
    }

    /**
     * topId and flagType are captured for the parse step. Only onSuccess and onError send
     * anything, so a cancelled request sends no message.
     */
    private void request(String url, final String topId, final String flagType) {
        x.http().get(new RequestParams(url), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                parserColumn(result, topId, flagType);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sendFail();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void parserColumn(String json, String topId, String flagType) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Any non-null modecode marks the response as an error: its message, if any, is
            // toasted and nothing is written.
            if (!jsonObject.isNull("modecode")) {
                String msg = jsonObject.optString("message", "");
                if (!"".equals(msg)) {
                    MyToast.getInstance().showToast(msg, context);
                }
                sendFail();
                return;
            }
            FlagBlf flagBlf = new FlagBlf(context, db);
            String newflag = jsonObject.optString("flag", "");
            boolean update = true;
            // Only type "3" may skip the rewrite. If the stored flag equals the new one and at
            // least one cached row has topid and parid equal to topId, update stays false, nothing
            // is written and the message carries false. Types "1" and "2" always rewrite.
            if ("3".equals(flagType)) {
                // 频道栏目flag未变时保留本地订阅和排序
                update = !flagBlf.isSame1(topId, flagType, newflag) || getColInfo(topId, topId).size() == 0;
            }
            if (update) {
                List<ColumnEntity> list = new ArrayList<>();
                JSONArray array = jsonObject.optJSONArray("resource");
                // A missing resource array yields no entities, yet the old rows are still deleted
                // and the new flag saved, leaving the cache empty for this id.
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    ColumnEntity entity = new ColumnEntity();
                    entity.setTopId(topId);
                    // Missing fields get defaults: parid falls back to topId, orderid to the
                    // item's index and isselect to 1, so an item without isselect counts as
                    // subscribed.
                    entity.setParid(item.optString("parid", topId));
                    entity.setResourceId(item.optString("resourceid", ""));
                    entity.setResourceName(item.optString("resourcename", ""));
                    entity.setResourceType(item.optString("resourcetype", ""));
                    entity.setInventtype(item.optString("inventtype", ""));
                    entity.setCommonType(item.optString("commontype", ""));
                    entity.setBannerid(item.optString("bannerid", ""));
                    entity.setIssearch(item.optInt("issearch", 0));
                    entity.setIscomment(item.optInt("iscomment", 0));
                    entity.setCateimgUrl(item.optString("cateimgurl", ""));
                    entity.setSpec(item.optString("spec", ""));
                    entity.setHudongUrl(item.optString("hudongurl", ""));
                    entity.setOrderid(item.optInt("orderid", i));
                    entity.setIsselect(item.optInt("isselect", 1));
                    list.add(entity);
                }
                // Every row with this topid is deleted whatever its parid, so local subscriptions
                // and order are replaced by the server's values.
                db.delete(ColumnEntity.class, WhereBuilder.b("topid", "=", topId));
                if (list.size() > 0) {
                    db.save(list);
                }
                // The flag is stored only after the rows are written. If an exception is thrown
                // before this point the old flag stays, so the next request sends it again.
                flagBlf.saveFlag(topId, flagType, newflag);
            }
            Message message = new Message();
            if ("3".equals(flagType)) {
                message.what = BaseConfig.COLUMN_LIST;
                message.obj = update;
            } else {
                message.what = RESOURCE_INFO;
            }
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            sendFail();
        }
    }

    /**
     * what is REQUEST_FAIL and obj is left null.
     */
    private void sendFail() {
        Message message = new Message();
        message.what = BaseConfig.REQUEST_FAIL;
        handler.sendMessage(message);
    }
}
