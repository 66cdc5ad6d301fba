/*
 * Talks to the feedback service over HTTP through xUtils and reports results as Messages on the
 * caller's handler. requestUploadfeed posts the text, contact and login name together with the
 * site, client type and device identifiers. It sends OPINION_UPLOAD only when the reply's result
 * is "true", and REQUEST_FAIL in every other case. requestList fetches one page of records and
 * sends OPINION_LIST with the parsed list, or 444 with a null obj when parsing or the request
 * fails.
 */
package com.eldero.android.product.application.model.blf;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.application.model.entity.OpinionEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 意见反馈：提交（OPINION_UPLOAD，失败 REQUEST_FAIL）与列表（OPINION_LIST，失败 444）
 */
public class OpinionBlf {
    /**
     * These what codes are what the caller's handler must match on. The failure codes differ per
     * call: REQUEST_FAIL for upload and 444 for the list.
     */
    public static final int OPINION_UPLOAD = 201;
    public static final int OPINION_LIST = 202;

    private Handler handler;

    public OpinionBlf(Context context, Handler handler) {
        this.handler = handler;
    }

    public void requestUploadfeed(String content, String contact, String loginname) {
        RequestParams params = new RequestParams(BaseRequestUrl.getInstance().responseOpinion());
        params.addBodyParameter("siteid", BaseConfig.SITEID);
        params.addBodyParameter("clienttype", BaseConfig.CLIENTTYPE);
        params.addBodyParameter("uuid", BaseConfig.UUID);
        params.addBodyParameter("content", content);
        params.addBodyParameter("contact", contact);
        params.addBodyParameter("loginname", loginname);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String jsonstr) {
                try {
                    // Only the exact string "true" counts as success. "false", a missing field or
                    // a body that is not JSON all lead to REQUEST_FAIL.
                    send("true".equals(new JSONObject(jsonstr).optString("result")) ? OPINION_UPLOAD : BaseConfig.REQUEST_FAIL, null);
                } catch (Exception e) {
                    send(BaseConfig.REQUEST_FAIL, null);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                send(BaseConfig.REQUEST_FAIL, null);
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
     * type 1 取最新一页，2 取 sendtime 之前的一页
     */
    public void requestList(String sendtime, int type, String loginname) {
        String url = BaseRequestUrl.getInstance().responseOpinionlist(sendtime, type, loginname);
        x.http().get(new RequestParams(url), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String jsonstr) {
                ArrayList<OpinionEntity> list = new ArrayList<OpinionEntity>();
                try {
                    // getJSONArray throws when "resource" is missing, so such a reply sends 444
                    // rather than an empty list.
                    JSONArray ja = new JSONObject(jsonstr).getJSONArray("resource");
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jo = ja.getJSONObject(i);
                        OpinionEntity entity = new OpinionEntity();
                        // A missing field becomes an empty string. OpinionAdapter hides the reply
                        // line when vc_reply is empty.
                        entity.setVc_content(jo.optString("vc_content", ""));
                        entity.setVc_createtime(jo.optString("vc_createtime", ""));
                        entity.setVc_reply(jo.optString("vc_reply", ""));
                        list.add(entity);
                    }
                    // Sent only after every entry has parsed; one malformed entry discards the
                    // whole page, and 444 is sent instead.
                    send(OPINION_LIST, list);
                } catch (Exception e) {
                    send(444, null);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                send(444, null);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void send(int what, Object obj) {
        // Message.obtain reuses a message from the system pool, and the handler owns it once it
        // has been sent.
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }
}
