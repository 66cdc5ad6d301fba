/*
 * Calls the feedback endpoints through xUtils HTTP and turns each outcome into one message on the
 * given handler. Listing yields OPINION_LIST with the entries, or LIST_FAIL. Submitting yields
 * OPINION_SUBMIT or SUBMIT_FAIL. Listing is paged by the id of the last entry already held, with
 * LIST_COUNT items per page. A cancelled request posts nothing, so a caller waiting on a message
 * gets none in that case.
 */
package com.eldero.android.application.logic.service;

import android.content.Context;
import android.os.Handler;

import com.eldero.android.application.logic.entity.OpinionEntity;
import com.eldero.android.base.user.data.UserEntity;
import com.eldero.android.base.user.data.UserService;
import com.eldero.android.product.config.BaseConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;

/**
 * 反馈：当前用户的反馈列表（按上一页最后一条的 id 分页）与提交
 */
public class OpinionService {
    public static final int OPINION_LIST = 1;
    public static final int OPINION_SUBMIT = 2;
    public static final int LIST_FAIL = 3;
    public static final int SUBMIT_FAIL = 4;
    private Context context;
    private Handler handler;

    public OpinionService(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * The list is filtered by the logged-in user's login id, read again on every request; with no
     * user an empty id is sent.
     */
    private String loginId() {
        UserEntity user = new UserService(context, null).getUser();
        return user == null ? "" : user.getLoginId();
    }

    /**
     * @param lastId  上一页最后一条的 id，第一页为空
     * @param pageNum 1 刷新，2 加载更多
     */
    public void requestOpinions(String lastId, int pageNum) {
        RequestParams params = new RequestParams(BaseConfig.HTTP_URL + "interfaces/opinion/list.do");
        params.addQueryStringParameter("siteid", BaseConfig.SITEID);
        params.addQueryStringParameter("loginid", loginId());
        params.addQueryStringParameter("lastid", lastId);
        params.addQueryStringParameter("pagesize", String.valueOf(BaseConfig.LIST_COUNT));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String jsonstr) {
                ArrayList<OpinionEntity> list = new ArrayList<OpinionEntity>();
                try {
                    // The body must be an object with a resource array; any field missing from an
                    // item becomes an empty string through optString.
                    JSONArray resource = new JSONObject(jsonstr).getJSONArray("resource");
                    for (int i = 0; i < resource.length(); i++) {
                        JSONObject item = resource.getJSONObject(i);
                        OpinionEntity entity = new OpinionEntity();
                        entity.setId(item.optString("id"));
                        entity.setContent(item.optString("content"));
                        entity.setTime(item.optString("time"));
                        entity.setReply(item.optString("reply"));
                        list.add(entity);
                    }
                } catch (Exception e) {
                    handler.sendEmptyMessage(LIST_FAIL);
                    return;
                }
                // The list travels as the message object; an empty array still counts as success
                // and reaches the handler as an empty page.
                handler.obtainMessage(OPINION_LIST, list).sendToTarget();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handler.sendEmptyMessage(LIST_FAIL);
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
     * Unlike listing, the login id here is the userId the caller passes in, not the one read from
     * UserService.
     */
    public void submitOpinion(String content, String contact, String userId) {
        RequestParams params = new RequestParams(BaseConfig.HTTP_URL + "interfaces/opinion/submit.do");
        params.addBodyParameter("siteid", BaseConfig.SITEID);
        params.addBodyParameter("loginid", userId);
        params.addBodyParameter("content", content);
        params.addBodyParameter("contact", contact);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String jsonstr) {
                try {
                    // Only a result field equal to the string true counts as success; any other
                    // value, a body that is not an object, or a parse error falls through to
                    // SUBMIT_FAIL.
                    if ("true".equals(new JSONObject(jsonstr).optString("result"))) {
                        handler.sendEmptyMessage(OPINION_SUBMIT);
                        return;
                    }
                } catch (Exception e) {
                }
                handler.sendEmptyMessage(SUBMIT_FAIL);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handler.sendEmptyMessage(SUBMIT_FAIL);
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
