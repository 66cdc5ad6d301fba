/*
 * Fetches listing data for several query kinds and routes it through ParserBanshi, which reports
 * to the Handler given at construction. Each public query method builds a URL with BaseRequestUrl,
 * then calls xRequestOnThread1 with a request code that decides whether and how the body is
 * parsed. Failed requests post a bare BaseConfig.REQUEST_FAIL message to the same handler. Each
 * pair of methods, with and without the suffix "1", calls the same URL builder and differs only in
 * which argument slot receives spec.
 */
package com.eldero.android.product.application.model.blf;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.application.model.entity.ParserBanshi;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BanshiBlf1 {

    /**
     * Shared by every request made through this instance; it receives parser output and failure
     * messages, so it must be non-null before any response arrives.
     */
    private Handler handler;

    /**
     * These codes are public static but not final, and xRequestOnThread1 compares them by value,
     * so reassigning one elsewhere changes which responses get parsed.
     */
    public static int RESOURCE_BANSHIINFO = 159;
    public static int RESOURCE_BANSHIINFOZIXIANG = 160;
    public static int RESOURCE_BIANMINGFOZIXIANG = 235;
    public static int RESOURCE_ZHENGZHAO = 266;
    public static int RESOURCE_DELETE = 267;

    public BanshiBlf1(Handler handler) {
        this.handler = handler;
    }

    /**
     * spec fills the second URL argument and the third stays empty; inddex is passed through
     * unchanged.
     */
    public void xingzhengquanli(String webid, String spec, int inddex) {
        String strUrl = BaseRequestUrl.getInstance().getxingzhengquanliUrl(webid, spec, "", "", null, inddex);
        xRequestOnThread1(strUrl, RESOURCE_BANSHIINFO);
    }

    /**
     * Same URL builder as xingzhengquanli, but spec goes into the third argument and the second is
     * empty.
     */
    public void xingzhengquanli1(String webid, String spec, int index) {
        String strUrl = BaseRequestUrl.getInstance().getxingzhengquanliUrl(webid, "", spec, "", null, index);
        xRequestOnThread1(strUrl, RESOURCE_BANSHIINFO);
    }

    public void zhongyangxuguan(String webid, String spec, int index) {
        String strUrl = BaseRequestUrl.getInstance().getzhongyangchuiguanUrl(webid, spec, "", "", null, index);
        xRequestOnThread1(strUrl, RESOURCE_BANSHIINFO);
    }

    public void zhongyangxuguan1(String webid, String spec, int index) {
        String strUrl = BaseRequestUrl.getInstance().getzhongyangchuiguanUrl(webid, "", spec, "", null, index);
        xRequestOnThread1(strUrl, RESOURCE_BANSHIINFO);
    }


    public void shenhezhuanbao(String webid, String spec, int index) {
        String strUrl = BaseRequestUrl.getInstance().getshenghezhuanbaoUrl(webid, spec, "", "", null, index);
        xRequestOnThread1(strUrl, RESOURCE_BANSHIINFO);
    }

    public void shenhezhuanbao1(String webid, String spec, int index) {
        String strUrl = BaseRequestUrl.getInstance().getshenghezhuanbaoUrl(webid, "", spec, "", null, index);
        xRequestOnThread1(strUrl, RESOURCE_BANSHIINFO);
    }

    /**
     * Only this method tags its response RESOURCE_BANSHIINFOZIXIANG; the third URL argument is
     * null.
     */
    public void requestBanshizixiangUrl(String webid, String spec, int page) {
        String strUrl = BaseRequestUrl.getInstance().getBanshiZixiangUrl(webid, spec, null, page);
        xRequestOnThread1(strUrl, RESOURCE_BANSHIINFOZIXIANG);
    }


    //请求并解析
    public void xRequestOnThread1(String url, int requestCode) {
        // The GET runs asynchronously, so this method returns before the body is parsed and
        // results reach the handler later.
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ParserBanshi bmzrParserJson = new ParserBanshi(handler);
                // Both branches call the same parser method with the code. A code outside these
                // three, such as RESOURCE_ZHENGZHAO, gets no parsing and posts no message.
                if (requestCode == RESOURCE_BANSHIINFO || requestCode == RESOURCE_BIANMINGFOZIXIANG) {
                    bmzrParserJson.parserSearchQuestion(result, requestCode);
                }
                if (requestCode == RESOURCE_BANSHIINFOZIXIANG) {
                    bmzrParserJson.parserSearchQuestion(result, requestCode);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The failure message carries neither the request code nor the exception, so the
                // handler cannot tell which request failed.
                Message msg = new Message();
                msg.what = BaseConfig.REQUEST_FAIL;
                handler.sendMessage(msg);
            }

            // A cancelled request posts nothing to the handler.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
