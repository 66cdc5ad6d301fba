/*
 * Loads pushed messages page by page into the base info list, using send time as the cursor.
 * request builds the message URL, parses the resourcetitle array into entities and passes them to
 * showList. Tapping a row asks infoListService for the article detail, and onMessage opens the
 * article when the INFO_DETAIL message arrives.
 */
package com.eldero.android.base.message.fragment;

import android.content.Intent;
import android.os.Message;

import com.eldero.android.product.base.ListIntentMethod;
import com.eldero.android.product.base.infoList.fragment.InfoListFragment;
import com.eldero.android.product.base.infoList.model.InfoListBlf;
import com.eldero.android.product.base.infoList.model.InfoListEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 推送消息：按发送时间分页的消息列表，点击请求详情后打开文章
 */
public class MessageFragment extends InfoListFragment {

	@Override
	protected void request(final boolean more) {
		// Asking for more on an empty list falls back to the current time as well, the same cursor
		// a refresh uses.
		loadMore = more;
		// 下拉传现在时间，上拉传最后一条的发送时间
		String sendtime = more && infoList.size() > 0 ? infoList.get(infoList.size() - 1).getSendtime()
				: System.currentTimeMillis() + "";
		// The last argument is 0 when loading more and 1 on a refresh.
		String url = BaseRequestUrl.getInstance().getMessageUrl(sendtime, "0", more ? 0 : 1);
		x.http().get(new RequestParams(url), new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				ArrayList<InfoListEntity> list = new ArrayList<InfoListEntity>();
				try {
					// A missing resourcetitle array or bad JSON goes to onError. showList is then
					// skipped and REQUEST_FAIL is sent to the handler.
					JSONArray array = new JSONObject(result).getJSONArray("resourcetitle");
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.getJSONObject(i);
						InfoListEntity entity = new InfoListEntity();
						entity.setInfoId(item.optString("titleid"));
						entity.setResourceId(item.optString("resourceid"));
						entity.setInfotitle(item.optString("titletext"));
						entity.setSendtime(item.optString("sendtime"));
						entity.setTime(item.optString("time"));
						// Messages carry no picture, so the image URL is set empty.
						entity.setImageurl("");
						list.add(entity);
					}
				} catch (Exception e) {
					onError(e, false);
					return;
				}
				showList(list, more);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				handler.sendEmptyMessage(BaseConfig.REQUEST_FAIL);
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	@Override
	protected void openInfo(InfoListEntity entity) {
		// Opening a message first fetches its detail by title id and resource id; the result is
		// handled in onMessage.
		infoListService.requestInfodetail(entity.getInfoId(), entity.getResourceId());
	}

	@Override
	protected void onMessage(Message msg) {
		// The detail message's obj is the full entity. A null intent from ListIntentMethod opens
		// nothing, and every other message goes to the base list.
		if (msg.what == InfoListBlf.INFO_DETAIL) {
			Intent intent = ListIntentMethod.intentActivity(getActivity(), (InfoListEntity) msg.obj, "", "", iscomment);
			if (intent != null) {
				startActivity(intent);
			}
		} else {
			super.onMessage(msg);
		}
	}
}
