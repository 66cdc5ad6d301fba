/*
 * Loads the home page channel list and hands every result to the caller's Handler as a Message.
 * The constructor opens the xUtils database once, and the same DbManager is both read by
 * getChannelsList and passed to the JSON parser after a network fetch. getChannelsList reads the
 * stored rows on a new thread and posts them with what code 123. requestChannels fetches the
 * channel URL over HTTP; on success the parser takes the handler to report its own results, and on
 * error a REQUEST_FAIL message is posted.
 */
package com.eldero.android.product.base.indexFrame.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.utils.LogUtil;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 首页的数据请求
 */
public class IndexFrameBlf {
	/**
	 * Request code that requestChannels passes to xRequestOnThread; onSuccess parses the reply
	 * only when the code equals this value.
	 */
	public static int BASE_CHANNElS = 0;
	private Context context;
	private DbManager.DaoConfig dbconfig;
	private DbManager db;
	private Handler handler;

	public IndexFrameBlf(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		dbconfig = new DbManager.DaoConfig().setDbName(BaseConfig.DB_NAME).setDbVersion(BaseConfig.DB_VERSION).setAllowTransaction(true)
				.setDbUpgradeListener(null);
		db = x.getDb(dbconfig);
	}

	/**
	 * 栏目列表数据库查询
	 */
	public void getChannelsList() {
		new Thread() {
			@Override
			public void run() {
				// If the query throws, this empty list is kept, so the handler never receives a
				// null obj.
				List<IndexFrameEntity> list = new ArrayList<IndexFrameEntity>();
				try {
					// 查询所有数据
					list = db.selector(IndexFrameEntity.class).findAll();
				} catch (DbException e) {
					e.printStackTrace();
				}
				// findAll gives null while the table does not exist yet (the first launch).
				if (list == null) {
					list = new ArrayList<IndexFrameEntity>();
				}
				Message message = new Message();
				// The handler tells this database result apart by what code 123, with the list
				// carried in obj.
				message.what = 123;
				message.obj = list;
				handler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 获取栏目信息
	 */
	public void requestChannels() {
		String url = BaseRequestUrl.getInstance().getChannleUrl();
		LogUtil.i("桌面接口url===" + url);
		xRequestOnThread(url, BASE_CHANNElS);
	}

	public void xRequestOnThread(String url, final int requestCode) {
		RequestParams params = new RequestParams(url);
		x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String successJson) {
				// A new parser is built for each reply and shares this class's database, so parsed
				// channels can be stored where getChannelsList reads them.
				IndexFrameParserJson parserJson = new IndexFrameParserJson(context, db);
				if (requestCode == BASE_CHANNElS) {
					parserJson.parserChannles(successJson, handler);
				}
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Message message = new Message();
				// The failure message carries no obj, neither the exception nor the request code.
				message.what = BaseConfig.REQUEST_FAIL;
				handler.sendMessage(message);
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}
		});
	}

}
