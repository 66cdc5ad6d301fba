/*
 * Runs three asynchronous xUtils GET requests for department responsibility data: a paged list,
 * one article, and a department list. Each parses the JSON by hand into entity objects and reports
 * through the Handler. The list and article requests post what codes 111, 112 or
 * BaseConfig.REQUEST_FAIL. The department list posts 111 on success, but on failure it shows a
 * toast through the Activity and sends no message. Each request creates its own Message, which the
 * callbacks capture; only one callback path fills it in and sends it.
 */
package com.eldero.android.product.application.model.blf;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.utils.LogUtil;
import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.product.application.model.entity.BMZREntity;
import com.eldero.android.product.application.model.entity.BMZR_ZRBJArticleEntity;
import com.eldero.android.product.application.model.entity.BanshiColumEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BmzrBlf {

    /**
     * Used only as the toast context in getBumenList.
     */
    private Activity activity;

    /**
     * Every result and failure message from getBmzrList and getArticle goes here, as does a
     * successful getBumenList result.
     */
    private Handler handler;

    public BmzrBlf(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    //获取部门责任列表
    public void getBmzrList(String columnid, int pagenum, String departmentname) {
        // The Message is created before the request so the anonymous callback can fill it in and
        // send it from whichever outcome occurs.
        final Message msg = new Message();
        // Only departmentname is percent-encoded, so a value such as "a b" becomes "a%20b".
        // columnid and pagenum pass through unchanged.
        String url = BaseRequestUrl.getInstance().getBmzrList(columnid, pagenum, Uri.encode(departmentname));
        LogUtil.i("部门责任列表getBmzrList=="+url);
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The list is created outside the try block so the catch block can still send the
                // entries parsed before the exception.
                List<BMZREntity> bmzrlist = new ArrayList<>();
                try {
                    // An empty body skips parsing, and the handler receives an empty list under
                    // code 112.
                    if (!"".equals(result)) {
                        JSONArray ja = new JSONArray(result);
                        for(int i = 0;i<ja.length();i++) {
                            BMZREntity bmzrEntity = new BMZREntity();
                            JSONObject jo = ja.getJSONObject(i);
                            // isNull is true both for a missing key and for JSON null, so in
                            // either case the entity keeps its default for that field. optString
                            // turns a numeric value into its text form.
                            if (!jo.isNull("column")) {
                                bmzrEntity.setColumn(jo.optString("column", ""));
                            }
                            if (!jo.isNull("columnid")) {
                                bmzrEntity.setColumnid(jo.optString("columnid", ""));
                            }
                            if (!jo.isNull("department")) {
                                bmzrEntity.setDepartment(jo.optString("department", ""));
                            }
                            if (!jo.isNull("infoid")) {
                                bmzrEntity.setInfoid(jo.optString("infoid", ""));
                            }
                            if (!jo.isNull("title")) {
                                bmzrEntity.setTitle(jo.optString("title", ""));
                            }
                            bmzrlist.add(bmzrEntity);
                        }
                    }
                    // Code 112 is used both for success and after a parse exception. For example,
                    // if the third of three array items is not an object, getJSONObject throws and
                    // the handler receives a list of two.
                    msg.what = 112;
                    msg.obj = bmzrlist;
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    msg.what = 112;
                    msg.obj = bmzrlist;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure sends REQUEST_FAIL with no obj, so the handler cannot tell it
                // apart by payload from other failures.
                msg.what = BaseConfig.REQUEST_FAIL;
                handler.sendMessage(msg);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //获取部门责任正文
    public void getArticle(String infoid, String columnid){
        final Message msg = new Message();
        // infoid and columnid are not encoded here, unlike departmentname in getBmzrList.
        String url = BaseRequestUrl.getInstance().getBmzrcontentURl( infoid,  columnid);
        LogUtil.i("部门责任正文内容getArticle=="+url);
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // If the body is empty, nothing is sent at all, so a caller waiting on the
                    // handler gets no message.
                    if (!"".equals(result)) {
                        JSONObject jo = new JSONObject(result);
                        BMZR_ZRBJArticleEntity bmzr_zrbj_articleEntity = new BMZR_ZRBJArticleEntity();
                        if (!jo.isNull("articleContent")){
                            // getString returns the text of the value, so this parses
                            // articleContent a second time. It works whether the server sends a
                            // nested object or a JSON-encoded string. If the text is not valid
                            // JSON, the catch block sends REQUEST_FAIL.
                            JSONObject jobj = new JSONObject(jo.getString("articleContent"));
                            if (!jobj.isNull("glsx")){
                                bmzr_zrbj_articleEntity.setGlsx(jobj.optString("glsx", ""));
                            }
                            if (!jobj.isNull("xgbmjzzfg")){
                                // Here the key and the setter differ: xgbmjzzfg fills Zzfg, and
                                // below xgyj fills Xgsx.
                                bmzr_zrbj_articleEntity.setZzfg(jobj.optString("xgbmjzzfg", ""));
                            }
                            if (!jobj.isNull("xgyj")){
                                bmzr_zrbj_articleEntity.setXgsx(jobj.optString("xgyj", ""));
                            }
                            if (!jobj.isNull("al")){
                                bmzr_zrbj_articleEntity.setAl(jobj.optString("al", ""));
                            }
                            if (!jobj.isNull("sxmc")){
                                bmzr_zrbj_articleEntity.setSxmc(jobj.optString("sxmc", ""));
                            }
                            if (!jobj.isNull("jgdx")){
                                bmzr_zrbj_articleEntity.setJgdx(jobj.optString("jgdx", ""));
                            }
                            if (!jobj.isNull("jgnr")){
                                bmzr_zrbj_articleEntity.setJgnr(jobj.optString("jgnr", ""));
                            }
                            // org.json does not resolve paths, so "jgfs.cxjcs" is looked up as one
                            // literal key that contains a dot.
                            if (!jobj.isNull("jgfs.cxjcs")){
                                bmzr_zrbj_articleEntity.setJgfs(jobj.optString("jgfs.cxjcs", ""));
                            }

                            // This reads an articleContent key inside the inner object, separate
                            // from the outer key of the same name.
                            if (!jobj.isNull("articleContent")){
                                bmzr_zrbj_articleEntity.setArticleContent(jobj.optString("articleContent", ""));
                            }
                            if (!jobj.isNull("jtgzsx")){
                                bmzr_zrbj_articleEntity.setJtgzsx(jobj.optString("jtgzsx", ""));
                            }
                            if (!jobj.isNull("fwsx")){
                                bmzr_zrbj_articleEntity.setFwsx(jobj.optString("fwsx", ""));
                            }
                            if (!jobj.isNull("zynr")){
                                bmzr_zrbj_articleEntity.setZynr(jobj.optString("zynr", ""));
                            }
                            if (!jobj.isNull("cbjg")){
                                bmzr_zrbj_articleEntity.setCbjg(jobj.optString("cbjg", ""));
                            }
                            if (!jobj.isNull("lxdh")){
                                bmzr_zrbj_articleEntity.setLxdh(jobj.optString("lxdh", ""));
                            }
                            // Code 111 means the article body was present. Code 112 goes with an
                            // entity whose fields are all unset.
                            msg.what = 111;
                        }else {
                            msg.what = 112;
                        }
                        // obj is set on both branches, so the handler always gets an entity with
                        // 111 or 112.
                        msg.obj = bmzr_zrbj_articleEntity;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure sends REQUEST_FAIL with no obj, even if some fields were
                    // already read.
                    msg.what = BaseConfig.REQUEST_FAIL;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                msg.what = BaseConfig.REQUEST_FAIL;
                handler.sendMessage(msg);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    //获取部门列表
    public void getBumenList(){
        // The department list takes no parameters; the URL is fixed by BaseRequestUrl.
        String url = BaseRequestUrl.getInstance().getBmze_depart();
        LogUtil.i("部门列表getBumenList=="+url);
        RequestParams params = new RequestParams(url);
        // The list and Message are captured by the callback. Because both are created once per
        // call, calling this method twice builds two separate lists.
        final List<BanshiColumEntity> vettemporary = new ArrayList<>();
        final Message message = new Message();
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // There is no empty-body check here. An empty or non-array body throws, and
                    // only the failure toast is shown, as for a network error.
                    JSONArray ja = new JSONArray(result);
                    for(int i = 0;i < ja.length();i++){
                        BanshiColumEntity banshiColumEntity = new BanshiColumEntity();
                        JSONObject jo = ja.getJSONObject(i);
                        if (!jo.isNull("columnid")) {
                            banshiColumEntity.setColumnid(jo.optString("columnid", ""));
                        }
                        if (!jo.isNull("columnname")) {
                            banshiColumEntity.setColumnname(jo.optString("columnname", ""));
                        }
                        if (!jo.isNull("columnimage")) {
                            banshiColumEntity.setColumnimage(jo.optString("columnimage", ""));
                        }
                        vettemporary.add(banshiColumEntity);
                    }
                    // An empty JSON array still posts 111, with an empty list.
                    message.what = 111;
                    message.obj = vettemporary;
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse error only the toast appears. The handler receives nothing, so
                    // any loading state driven by the handler is never cleared here.
                    MyToast.getInstance().showToast("网络连接失败，请检查网络",activity);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error is reported the same way as a parse error: a toast and no
                // handler message.
                MyToast.getInstance().showToast("网络连接失败，请检查网络",activity);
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
