/*
 * Builds the category tabs for the report screen and uploads a report. SubmitTask calls upload on
 * a background thread and then hands the server's reply to report. report turns it into a
 * SUBMIT_OK or SUBMIT_FAIL message carrying display text on the handler given at construction.
 */
package com.eldero.android.base.fact.data;

import android.content.Context;
import android.os.Handler;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.eldero.android.base.fact.activity.Fact_Revelation;
import com.eldero.android.product.config.BaseConfig;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;

/**
 * 报料：分类标签与上传
 */
public class FactService {
    public static final int SUBMIT_OK = 1;
    public static final int SUBMIT_FAIL = 2;
    /**
     * Receives the outcome messages: what is SUBMIT_OK or SUBMIT_FAIL, and obj is the text to
     * show.
     */
    private Handler handler;

    public FactService(Fact_Revelation activity, Handler handler) {
        this.handler = handler;
    }

    /**
     * 每个分类一个标签（tag 为分类 id），选中第一个
     */
    public void addSortTabs(RadioGroup group, Context context, ArrayList sortList) {
        // Tab ids are the list position plus one, so the first tab has id 1 and check(1) selects
        // it; with an empty list no tab exists to be selected.
        for (int i = 0; i < sortList.size(); i++) {
            SortEntity sort = (SortEntity) sortList.get(i);
            RadioButton tab = new RadioButton(context);
            tab.setId(i + 1);
            tab.setText(sort.getSortName());
            tab.setTag(sort.getSortId());
            group.addView(tab);
        }
        group.check(1);
    }

    /**
     * 上传文字、联系方式、分类与附件（在后台线程调用），返回服务器的回复
     */
    String upload(String userId, String content, File[] files, String sortId, String submitType, String contact) {
        RequestParams params = new RequestParams(BaseConfig.HTTP_URL + "interfaces/fact/upload.do");
        params.setMultipart(true);
        params.addBodyParameter("siteid", BaseConfig.SITEID);
        // A null user id is sent as an empty string.
        params.addBodyParameter("userid", userId == null ? "" : userId);
        params.addBodyParameter("content", content);
        params.addBodyParameter("sortid", sortId);
        params.addBodyParameter("type", submitType);
        params.addBodyParameter("contact", contact);
        if (files != null) {
            // Each attachment gets its own part named by its index: file0, file1, and so on.
            for (int i = 0; i < files.length; i++) {
                params.addBodyParameter("file" + i, files[i]);
            }
        }
        try {
            // postSync blocks until the response arrives, so this must run off the main thread.
            // Any failure returns null, which report then treats as a failed upload.
            return x.http().postSync(params, String.class);
        } catch (Throwable e) {
            return null;
        }
    }

    void report(String reply) {
        try {
            JSONObject json = new JSONObject(reply);
            // A reply whose result field is the string "true" counts as success. Any other value,
            // including a missing field, is a failure, and both outcomes carry the reply's message
            // field.
            handler.obtainMessage("true".equals(json.optString("result")) ? SUBMIT_OK : SUBMIT_FAIL,
                    json.optString("message")).sendToTarget();
        } catch (Exception e) {
            // A null or non-JSON reply lands here and gets a fixed network-failure text.
            handler.obtainMessage(SUBMIT_FAIL, "上传失败，请检查网络设置！").sendToTarget();
        }
    }
}
