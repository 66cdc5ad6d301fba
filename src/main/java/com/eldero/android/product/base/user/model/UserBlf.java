/*
 * Reads the signed-in user name from the "user_info" shared preferences and submits recommendation
 * codes over HTTP. A reply or a network error each produces one USER_RECOMMEND message on the
 * constructor's handler. Its obj is a Bundle of strings, so the handler reads it the same way
 * whichever path built it.
 */
package com.eldero.android.product.base.user.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.config.BaseRequestUrl;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 用户：登录信息保存在 user_info 中
 */
public class UserBlf {
    /**
     * The message what value that the handler checks to pick out recommendation results.
     */
    public static final int USER_RECOMMEND = 301;

    private Context context;
    private Handler handler;

    public UserBlf(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 未登录时返回 null
     */
    public UserInfoEntity getUserInfo() {
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String name = sp.getString("username", "");
        // A missing username and an empty one both mean signed out; when signed in, only the name
        // is filled in.
        if (name.length() == 0) {
            return null;
        }
        UserInfoEntity entity = new UserInfoEntity();
        entity.setUserName(name);
        return entity;
    }

    /**
     * 提交推广码，以 USER_RECOMMEND 返回 result、message、recomcode
     */
    public void requestRecommendCode(String code) {
        x.http().get(new RequestParams(BaseRequestUrl.getInstance().getRecommendCode(code)), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String jsonstr) {
                Bundle bundle = new Bundle();
                try {
                    JSONObject json = new JSONObject(jsonstr);
                    // Keys missing from the reply fall back to "false" and "". Every path sets
                    // result and message, while recomcode is set only when the reply parsed.
                    bundle.putString("result", json.optString("result", "false"));
                    bundle.putString("message", json.optString("message", ""));
                    bundle.putString("recomcode", json.optString("recomcode", ""));
                } catch (Exception e) {
                    bundle.putString("result", "false");
                    bundle.putString("message", "数据解析失败");
                }
                send(bundle);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Bundle bundle = new Bundle();
                bundle.putString("result", "false");
                bundle.putString("message", "网络连接失败，请检查网络");
                send(bundle);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void send(Bundle bundle) {
        // Takes a pooled Message instead of allocating one for each reply.
        Message msg = Message.obtain();
        msg.what = USER_RECOMMEND;
        msg.obj = bundle;
        handler.sendMessage(msg);
    }
}
