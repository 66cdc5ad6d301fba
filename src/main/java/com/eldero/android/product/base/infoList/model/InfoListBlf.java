/*
 * Loads news-list data for screens, either from the local xUtils database or from the server, and
 * reports results by posting a Message to the Handler given at construction. Each cache loader
 * starts a thread that selects InfoListEntity rows for a column. It marks each row read or unread
 * by looking for an InfoReadEntity with the same info id, then posts the list under a fixed what
 * code. The request methods build a URL through BaseRequestUrl, record the list type in a shared
 * field, and pass the URL with a request code to xRequestOnThread, which fetches it by GET and
 * routes the reply body to an InfoListParserJson method chosen by that code. markRead writes the
 * InfoReadEntity records that the loaders later test for.
 */
package com.eldero.android.product.base.infoList.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.utils.LogUtil;
import com.eldero.android.product.application.model.entity.LeaderEntity;
import com.eldero.android.product.base.flag.FlagBlf;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class InfoListBlf {

    /**
     * Request codes given to xRequestOnThread to pick how a reply is parsed; the parser methods
     * receive the code too, and INFO_DETAIL and LEADER also serve as the what of the Message
     * posted for those replies.
     */
    public static int INFO_LIST =0;
    public static int INFO_DETAIL = 111;
    public static int BANNER_LIST = 222;
    public static int COLUMNWITHLIST = 333;//加载信息的栏目列表
    /**
     * Chosen instead of COLUMNWITHLIST when a column request is made with type 2; its replies go
     * to parserMoreCardColumnWithInfo.
     */
    public static int CARDWITHLIST = 444;
    /**
     * Handled by the same parserInfo call as INFO_LIST and BANNER_LIST, differing from them only
     * in the code passed along.
     */
    public static int ROLLNEWS=555;
    public static int LEADER= 666;
    private Context context;
    /**
     * Single xUtils database handle opened by initDB; every loader here uses it, and it is handed
     * to FlagBlf and InfoListParserJson.
     */
    private DbManager db;
    /**
     * Receives the Messages this class posts; left null by the one-argument constructor.
     */
    private Handler handler;
    private DbManager.DaoConfig dbconfig;
    /**
     * Each request method writes this field, and xRequestOnThread keeps its value at the time of
     * the request for parsing that request's reply. It is 0 until first set.
     */
    private int type;//请求信息列表api接口参数
    /**
     * Opens the database during construction so the loaders and requests can use db at once.
     */
    public InfoListBlf(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        initDB();
    }
    /**
     * Leaves handler null, so of the public methods only markRead and initDB never reach it; the
     * loaders and the request callbacks all send to handler.
     */
    public InfoListBlf(Context context) {
        this.context = context;
        initDB();
    }
    /**
     * Builds the config from BaseConfig's name and version, with transactions allowed and no
     * upgrade listener, then asks xUtils for the matching DbManager; both constructors call it.
     */
    public void initDB(){
        dbconfig = new DbManager.DaoConfig().setDbName(BaseConfig.DB_NAME)
                .setDbVersion(BaseConfig.DB_VERSION)
                .setAllowTransaction(true)
                .setDbUpgradeListener(null);
        db = x.getDb(dbconfig);
    }
    /**
     * Runs on the caller's thread. The loaders look the record up by info id with findById and
     * only test whether it exists, so after this call the item loads as read; a database error is
     * printed and otherwise ignored.
     */
    public void markRead(String infoid){
        try {
            InfoReadEntity entity = new InfoReadEntity();
            entity.setInfoid(infoid);
            entity.setRead(true);
            db.saveOrUpdate(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }
    /**
     * 获取本地数据库缓存列表
     * @param resourceid
     */
    public void getInfoList(final String resourceid) {
        // Queries on a new thread so the database read stays off the caller's thread; the list
        // reaches the caller only through the handler, with what 123.
        new Thread() {
            @Override
            public void run() {
                List<InfoListEntity> infoList = new ArrayList<>();
                try {
                    List<InfoListEntity> list = new ArrayList<>();
                    // Only rows for this column whose mack is "c" are taken, ordered by topid
                    // descending (the true flag) and then orderid ascending, and capped at
                    // BaseConfig.LIST_COUNT. For rows with (topid, orderid) of (0,9), (1,5) and
                    // (0,2), the order is (1,5), (0,2), (0,9).
                    list = db.selector(InfoListEntity.class)
                            .where("resourceid", "=", resourceid)
                            .and("mack", "=", "c")
                            .orderBy("topid", true)
                            .orderBy("orderid", false)
                            .limit(BaseConfig.LIST_COUNT)
                            .findAll();

                    if (list != null && list.size() > 0) {
                        for (InfoListEntity entity : list) {
                            // A stored InfoReadEntity under this info id counts as read whatever
                            // its own read value; both branches set the flag, so the result
                            // reflects only the read table.
                            InfoReadEntity isread = db.findById(InfoReadEntity.class, entity.getInfoId());
                            if (isread != null) {
                                entity.setRead(true);
                            } else {
                                entity.setRead(false);
                            }
                            infoList.add(entity);
                        }
                    }

                } catch (Exception e) {
                    // On any exception, the rows added before it stay in the list and the message
                    // is still posted, so the handler gets a list that may be empty or partial.
                    e.printStackTrace();
                }

                Message message = new Message();
                message.what = 123;
                message.obj = infoList;
                handler.sendMessage(message);
            }
        }.start();
    }
    /**
     * Same as getInfoList, including what 123, except that the cap is
     * BaseConfig.COLUMNWITH_LIST_COUNT, so a handler cannot tell the two results apart by code.
     */
    public void getInfoList1(final String resourceid) {
        new Thread() {
            @Override
            public void run() {
                List<InfoListEntity> infoList = new ArrayList<>();
                try {
                    List<InfoListEntity> list = new ArrayList<>();
                    list = db.selector(InfoListEntity.class)
                            .where("resourceid", "=", resourceid)
                            .and("mack", "=", "c")
                            .orderBy("topid", true)
                            .orderBy("orderid", false)
                            .limit(BaseConfig.COLUMNWITH_LIST_COUNT)
                            .findAll();
                    if (list != null && list.size() > 0) {
                        for (InfoListEntity entity : list) {
                            InfoReadEntity isread = db.findById(InfoReadEntity.class, entity.getInfoId());
                            if (isread != null) {
                                entity.setRead(true);
                            } else {
                                entity.setRead(false);
                            }
                            infoList.add(entity);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                Message message = new Message();
                message.what = 123;
                message.obj = infoList;
                handler.sendMessage(message);
            }
        }.start();
    }
    /**
     * Same cache query capped at three rows and posted with what 505, which keeps roll-news
     * results apart from the 123 lists.
     */
    public void getRollNewsInfoList(final String resourceid) {
        new Thread() {
            @Override
            public void run() {
                List<InfoListEntity> infoList = new ArrayList<>();
                try {
                    List<InfoListEntity> list = new ArrayList<>();
                    list = db.selector(InfoListEntity.class)
                            .where("resourceid", "=", resourceid)
                            .and("mack", "=", "c")
                            .orderBy("topid", true)
                            .orderBy("orderid", false)
                            .limit(3)
                            .findAll();
                    if (list != null && list.size() > 0) {
                        for (InfoListEntity entity : list) {
                            InfoReadEntity isread = db.findById(InfoReadEntity.class, entity.getInfoId());
                            if (isread != null) {
                                entity.setRead(true);
                            } else {
                                entity.setRead(false);
                            }
                            infoList.add(entity);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                Message message = new Message();
                message.what = 505;
                message.obj = infoList;
                handler.sendMessage(message);
            }
        }.start();
    }
    /**
     * 获取父栏目的列表
     * @param resourceidarray
     */
    public void getFatherInfo(String resourceidarray) {
        // The split runs on the caller's thread before the worker starts, so a null argument
        // throws there. Ids are used exactly as split, with no trimming, so "a, b" queries the id
        // " b".
        final String[] resourceids = resourceidarray.split(",");
        final List<InfoListEntity> infoList = new ArrayList<>();
        new Thread() {
            @Override
            public void run() {
                try {

                    // Rows are appended column by column in the order the ids appear, so for "a,b"
                    // all of a's rows come before b's in the single posted list.
                    for (int i=0; i<resourceids.length; i++){
                        List<InfoListEntity> list = new ArrayList<>();
                        // The cap depends on the id: 20 for PoliticsId3, 3 for PoliticsId1,
                        // PoliticsId2 and LeaderId, and COLUMNWITH_LIST_COUNT for any other; the
                        // filter, ordering and read marking match getInfoList.
                        if(BaseConfig.PoliticsId3.equals(resourceids[i])){
                            list = db.selector(InfoListEntity.class)
                                    .where("resourceid", "=", resourceids[i])
                                    .and("mack", "=", "c")
                                    .orderBy("topid", true)
                                    .orderBy("orderid", false)
                                    .limit(20)
                                    .findAll();
                        } else if (BaseConfig.PoliticsId1.equals(resourceids[i]) || BaseConfig.PoliticsId2.equals(resourceids[i])){
                            list = db.selector(InfoListEntity.class)
                                    .where("resourceid", "=", resourceids[i])
                                    .and("mack", "=", "c")
                                    .orderBy("topid", true)
                                    .orderBy("orderid", false)
                                    .limit(3)
                                    .findAll();
                        } else if (BaseConfig.LeaderId.equals(resourceids[i])){
                            list = db.selector(InfoListEntity.class)
                                    .where("resourceid", "=", resourceids[i])
                                    .and("mack", "=", "c")
                                    .orderBy("topid", true)
                                    .orderBy("orderid", false)
                                    .limit(3)
                                    .findAll();
                        } else {
                            list = db.selector(InfoListEntity.class)
                                    .where("resourceid", "=", resourceids[i])
                                    .and("mack", "=", "c")
                                    .orderBy("topid", true)
                                    .orderBy("orderid", false)
                                    .limit(BaseConfig.COLUMNWITH_LIST_COUNT)
                                    .findAll();
                        }
                        if (list != null && list.size() > 0) {
                            for (InfoListEntity entity : list) {
                                InfoReadEntity isread = db.findById(InfoReadEntity.class, entity.getInfoId());
                                if (isread != null) {
                                    entity.setRead(true);
                                } else {
                                    entity.setRead(false);
                                }
                                infoList.add(entity);
                            }
                        }
                    }

                    // Posted inside the try, so unlike the single-column loaders, a database error
                    // in any column ends the thread with nothing posted.
                    Message message = new Message();
                    message.what = 123;
                    message.obj = infoList;
                    handler.sendMessage(message);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 获取轮播本地数据
     * @param bannerid
     */
    public void getBannerInfoList(final String bannerid){
        new Thread(){
            @Override
            public void run() {
                // Banner rows skip the read-table lookup, so isRead keeps its default false; an
                // error or an empty result posts an empty list with what 456.
                List<InfoListEntity> bannerList = new ArrayList<>();
                try{
                    List<InfoListEntity> list = new ArrayList<>();
                    list = db.selector(InfoListEntity.class)
                            .where("resourceid", "=", bannerid)
                            .and("mack", "=", "c")
                            .orderBy("topid", true)
                            .orderBy("orderid", false)
                            .limit(BaseConfig.BANNER_LIST_COUNT)
                            .findAll();
                    if (list != null && list.size()>0){
                        bannerList = list;
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                Message message = new Message();
                message.what = 456;
                message.obj = bannerList;
                handler.sendMessage(message);
            }
        }.start();
    }

    /**
     * 请求接口,获取信息列表数据
     * @param rid
     * @param topId
     * @param orderId
     * @param time
     * @param isBanner
     */
    public void requestInfoList(String rid, String topId, String orderId, String time, int type, boolean isBanner){
        // Stored before the request starts, because xRequestOnThread copies this field when it is
        // called and the parser gets that copy.
        this.type = type;
        // The value FlagBlf.queryFlag returns for this rid goes into the URL.
        String flag = new FlagBlf(context,db).queryFlag(rid, "4");
        String url;
        // isBanner picks both the page size (BANNER_LIST_COUNT or LIST_COUNT) and the request
        // code; either code leads to the same parserInfo call.
        if(isBanner){
            url = BaseRequestUrl.getInstance().getUrlInfo(rid, topId, orderId, time, flag, type,  BaseConfig.BANNER_LIST_COUNT);
            LogUtil.i("isBannerurl==="+url);

            xRequestOnThread(url, BANNER_LIST);
        } else {
            url = BaseRequestUrl.getInstance().getUrlInfo(rid, topId, orderId, time, flag, type, BaseConfig.LIST_COUNT);
            LogUtil.i("noBannerurl==="+url);

            xRequestOnThread(url, INFO_LIST);
        }
    }
    /**
     * Sends empty paging values, type 1 and a page size of 3, and parses the reply as type 1.
     */
    public void requestRollInfoList(String rid){
        this.type = 1;
        String flag = new FlagBlf(context,db).queryFlag(rid, "4");
        String url;
        url = BaseRequestUrl.getInstance().getUrlInfo(rid, "", "", "", flag,1,  3);
        LogUtil.i("rollnewsurl==="+url);

        xRequestOnThread(url, ROLLNEWS);
    }
    /**
     * 请求接口,获取详情数据
     */
    public void requestInfodetail(String titleid, String resourceid){
        // Detail requests leave the type field as it is; the reply is parsed by parserInfodetail
        // and posted directly from the callback.
        String requestUrl = BaseRequestUrl.getInstance().getInfoDetailUrl(titleid, resourceid);
        xRequestOnThread(requestUrl, INFO_DETAIL);
    }

    /**
     * 请求接口,获取栏目加信息列表数据
     * @param rid
     * @param topId
     * @param orderId
     * @param time
     * @param isBanner
     */
    public void requestColumnWithInfoList(String rid, String topId, String orderId, String time, int type, boolean isBanner){
        this.type = type;
        String flag = new FlagBlf(context,db).queryFlag(rid, "4");
        // The page size here is BaseConfig.COLUMNWITH_LIST_COUNT.
        String  url = BaseRequestUrl.getInstance().getIndexColumnUrlInfo(rid, topId, orderId, time, flag, type, BaseConfig.COLUMNWITH_LIST_COUNT);
        LogUtil.i("栏目加信息列表接口url==="+url);
        // Only types 1 and 2 lead to a request; any other type builds and logs the URL but sends
        // nothing and posts nothing to the handler.
        if(type == 1){
            xRequestOnThread(url, COLUMNWITHLIST);
        } else if(type == 2){
            xRequestOnThread(url, CARDWITHLIST);
        }
    }
    /**
     * Same as requestColumnWithInfoList except that the page size is fixed at 20.
     */
    public void requestColumnWithInfoList1(String rid, String topId, String orderId, String time, int type, boolean isBanner){
        this.type = type;
        String flag = new FlagBlf(context,db).queryFlag(rid, "4");
        String  url = BaseRequestUrl.getInstance().getIndexColumnUrlInfo(rid, topId, orderId, time, flag, type, 20);
        LogUtil.i("栏目加信息列表接口url==="+url);
        if(type == 1){
            xRequestOnThread(url, COLUMNWITHLIST);
        } else if(type == 2){
            xRequestOnThread(url, CARDWITHLIST);
        }
    }
    /**
     * 获取领导人风采
     */
    public void requestLeaderMsg(String leadercolumnid, String leadermsgid){
        // The reply is posted with what LEADER, carrying whatever parserLeaderMsg returns, even
        // null; there is no REQUEST_FAIL fallback like the one detail replies have.
        String requestUrl = BaseRequestUrl.getInstance().getLeaderMsg(leadercolumnid, leadermsgid);
        xRequestOnThread(requestUrl, LEADER);
    }
    /**
     * Starts an asynchronous GET through xUtils and returns at once; the outcome arrives only
     * through the callbacks below.
     */
    public void xRequestOnThread(String url,final int  requestCode) {
        // For example, requestInfoList with type 2 followed by requestRollInfoList before the
        // first reply still parses that first reply as type 2.
        final int type = this.type;
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String successJson) {
                InfoListParserJson infoListParserJson = new InfoListParserJson(context,db);
                // These three codes share parserInfo, which gets the handler and the code; nothing
                // is posted here for them.
                if (requestCode== INFO_LIST||requestCode== BANNER_LIST||requestCode==ROLLNEWS){
                    infoListParserJson.parserInfo(successJson, handler, type,requestCode);
                }else if(requestCode== INFO_DETAIL){
                    InfoListEntity infoEntity = new InfoListEntity();
                    infoEntity = infoListParserJson.parserInfodetail(successJson);
                    Message message = new Message();
                    // A null parse result becomes BaseConfig.REQUEST_FAIL with a null obj;
                    // otherwise the entity goes out under INFO_DETAIL.
                    message.what = infoEntity == null ? BaseConfig.REQUEST_FAIL : INFO_DETAIL;
                    message.obj = infoEntity;
                    handler.sendMessage(message);
                }else if(requestCode== COLUMNWITHLIST){
                    infoListParserJson.parserColumnWithInfo(successJson, handler, type,requestCode);
                } else if(requestCode == CARDWITHLIST) {
                    infoListParserJson.parserMoreCardColumnWithInfo(successJson, handler, type, requestCode);
                } else if(requestCode == LEADER) {
                    LeaderEntity leaderEntity = infoListParserJson.parserLeaderMsg(successJson);
                    Message message = new Message();
                    message.what = LEADER;
                    message.obj = leaderEntity;
                    handler.sendMessage(message);
                }
            }

            // Every failure posts REQUEST_FAIL with no obj and no request code, so a handler with
            // several requests in flight cannot tell which one failed.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message message = new Message();
                message.what = BaseConfig.REQUEST_FAIL;
                handler.sendMessage(message);
            }

            // A cancelled request posts nothing, so a waiting handler gets neither data nor
            // REQUEST_FAIL.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


}
