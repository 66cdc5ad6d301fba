/*
 * Builds request URLs for the app's server endpoints through one lazily created instance. Most
 * builders take an endpoint base from the BaseConfig instance the singleton holds and append the
 * shared BaseConfig statics (site, client type, version, UUID). They then add the call's own
 * parameters and finish with a millisecond uniquecode and a tokenuuid, which md5 computes over
 * that same timestamp, a fixed salt string and the UUID. Some builders return bare endpoints, or
 * append raw parameters without the shared fields or the token. Parameters are concatenated
 * verbatim, with no encoding done here.
 */
package com.eldero.android.product.config;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

public class BaseRequestUrl {

	/**
	 * Sole shared instance. It is created on the first getInstance call and reused afterwards.
	 */
	private static BaseRequestUrl mRequest;
	/**
	 * Supplies the endpoint base strings that the builders read as instance fields; the shared
	 * query values are BaseConfig statics instead.
	 */
	private BaseConfig config;

	/**
	 * Private, so instances come only from getInstance. It builds the one BaseConfig that supplies
	 * every instance endpoint base.
	 */
	private BaseRequestUrl(){
		config = new BaseConfig();
	}

	public static BaseRequestUrl getInstance(){
		// Lazy creation: the first call builds the instance, and later calls return the same
		// object and therefore the same config.
		if(null == mRequest){
			mRequest = new BaseRequestUrl();
		}
		return mRequest;
	}

	/**
	 * 启动配置接口
	 * 
	 * @param flag 报活标识
	 *            （0是报活，1是接返回的报活数据）
	 * @return
	 */
	public String getUrlSplash(String flag) {
		// One Date feeds both uniquecode and the token input, so the server receives the exact
		// millisecond that was hashed. For example, getTime() 1000 gives uniquecode=1000 and
		// tokenuuid=md5("1000" + salt + UUID). Two separate Date reads could differ by a
		// millisecond and break that match.
		Date date = new Date();
		// Layout shared by most builders below: identification fields first, then call parameters
		// (here flag), with uniquecode and tokenuuid always last.
		return config.splashapi + "?siteid=" + BaseConfig.SITEID + "&uuid="
				+ BaseConfig.UUID + "&version=" + BaseConfig.VERSION
				+ "&clienttype=" + BaseConfig.CLIENTTYPE
				+ "&flag=" + flag + "&uniquecode=" + date.getTime()
				+ "&tokenuuid=" + md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}
	/**
	 * 获取所有栏目接口
	 * 
	 * @param channelId
	 *            频道ID
	 * @param flag
	 *            (0是报活，1是接口返回的活跃数据)
	 * @return
	 */
	public String getAllcolUrl(String channelId, String flag) {
		Date date = new Date();
		// Adds channelid to the shared fields; flag is passed through as given.
		return config.allcolapi + "?siteid=" + BaseConfig.SITEID
				+ "&clienttype=" + BaseConfig.CLIENTTYPE + "&uuid="
				+ BaseConfig.UUID + "&version=" + BaseConfig.VERSION
		        + "&channelid=" + channelId
				+ "&flag=" + flag	+ "&uniquecode="+ date.getTime() + "&tokenuuid=" + md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}
	/**
	 * 获取首页接口
	 * 
	 * @param cateId
	 *            栏目的ID
	 * @param flag
	 *            (0是报活，1是接口返回的活跃数据)
	 * @return
	 */
	public String getNextColUrl(String cateId, String flag) {
		Date date = new Date();
		// Same parameters as getColUrl, sent to the nextcol endpoint instead of colapi.
		return config.nextcol + "?siteid=" + BaseConfig.SITEID + "&clienttype=" + BaseConfig.CLIENTTYPE
               + "&uuid=" + BaseConfig.UUID + "&version=" + BaseConfig.VERSION
               + "&cateid=" + cateId + "&flag=" + flag + "&uniquecode=" + date.getTime()
               + "&tokenuuid=" + md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}

	/**
	 * 获取首页接口
	 * 
	 * @param cateId
	 *            栏目的ID
	 * @param flag
	 *            (0是报活，1是接口返回的活跃数据)
	 * @return
	 */
	public String getColUrl(String cateId, String flag) {
		Date date = new Date();
		// cateid selects the column whose data is requested.
		return config.colapi + "?siteid=" + BaseConfig.SITEID
				+ "&clienttype=" + BaseConfig.CLIENTTYPE + "&uuid="
				+ BaseConfig.UUID + "&version=" + BaseConfig.VERSION
				+ "&cateid=" + cateId + "&flag=" + flag + "&uniquecode="
				+ date.getTime() + "&tokenuuid="
				+ md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}

	/**
	 * 获取首页接口
	 * 
	 * @param cateId
	 *            栏目的ID
	 * @param flag
	 *            (0是报活，1是接口返回的活跃数据)
	 * @return
	 */
	public String getCardColUrl(String cateId, String flag,String cardtype,String orderid) {
		Date date = new Date();
		// Uses the colapi endpoint like getColUrl, and adds type (from cardtype) and orderid after
		// flag.
		return config.colapi + "?siteid=" + BaseConfig.SITEID
				+ "&clienttype=" + BaseConfig.CLIENTTYPE + "&uuid="
				+ BaseConfig.UUID + "&version=" + BaseConfig.VERSION
				+ "&cateid=" + cateId + "&flag=" + flag + "&type=" + cardtype + "&orderid=" + orderid
				+ "&uniquecode=" + date.getTime() + "&tokenuuid="
				+ md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}

	/**
	 * 获取列表接口
	 * 
	 * @param resourceids
	 *            栏目下多个的ID(多个用|分开)
	 * @param topId
	 *            置顶ID(有就传，没有可为空)
	 * @param orderId
	 *            排序ID(传上一次返回数据的orderid)
	 * @param time
	 *            时间(传上一次返回数据的time)
	 * @param flag
	 *            (0是报活，1是接口返回的活跃数据)
	 * @param type
	 *            (1是下拉加载，0是上拉加载，刚进来传0)
	 * @param page
	 *            (每页加载数量)
	 * @return
	 */
	public String getUrlInfo(String resourceids,
			String topId, String orderId, String time, String flag, int type,
			int page) {
		Date date = new Date();
		 // The caller supplies the paging state. Per the doc comment, orderId and time come from
		 // the previous response, topId may be empty, type picks the direction (1 pull-down, 0
		 // pull-up or first load), and page is the item count per load.
		 String rtt = config.infolistapi + "?siteid=" + BaseConfig.SITEID
				+ "&clienttype=" + BaseConfig.CLIENTTYPE
				+ "&version=" + BaseConfig.VERSION
				+ "&uuid="+ BaseConfig.UUID
				+ "&resourceid=" + resourceids
				+ "&topid=" + topId 
				+ "&orderid=" + orderId
				+ "&time=" + time
				+ "&flag=" + flag
				+ "&type=" + type
				+ "&page=" + page
				+ "&uniquecode=" + date.getTime()
				+ "&tokenuuid=" + md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
		// Writes the finished URL to the Android info log under a fixed tag before returning it;
		// the returned string is the same.
		Log.i("zhh", "" + rtt);
		return rtt;

	}
	public String getIndexColumnUrlInfo(String resourceids, String topId, String orderId, String time, String flag, int type, int page) {
		Date date = new Date();
		// Same infolist endpoint as getUrlInfo, but beyond the shared fields and token the query
		// carries only resourceid, type and page.
		return config.infolistapi + "?siteid=" + BaseConfig.SITEID + "&clienttype=" + BaseConfig.CLIENTTYPE
				+ "&version=" + BaseConfig.VERSION
				+ "&uuid=" + BaseConfig.UUID
				+ "&resourceid=" + resourceids
				+ "&type=" + type
				+ "&page=" + page
				+ "&uniquecode=" + date.getTime() + "&tokenuuid=" + md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);

	}
	/**
	 * 获取图文资讯详情接口
	 * 
	 * @param titleId
	 *            标题ID
	 * @param resourceid
	 *            资源ID
	 * @return
	 */
	public String getUrlContent(String titleId, String resourceid) {

		Date date = new Date();
		// Article detail request keyed by both resourceid and titleid.
		return config.article + "?siteid=" + BaseConfig.SITEID
				+ "&clienttype=" + BaseConfig.CLIENTTYPE + "&version="
				+ BaseConfig.VERSION + "&uuid=" + BaseConfig.UUID
				+ "&resourceid=" + resourceid + "&titleid=" + titleId
				+ "&uniquecode=" + date.getTime() + "&tokenuuid="
				+ md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}

	public String getUrlKuContent(String titleId, String resourceid) {

		Date date = new Date();
		// Same query as getUrlContent, sent to the kuarticle endpoint.
		return config.kuarticle + "?siteid=" + BaseConfig.SITEID
				+ "&clienttype=" + BaseConfig.CLIENTTYPE + "&version="
				+ BaseConfig.VERSION + "&uuid=" + BaseConfig.UUID
				+ "&resourceid=" + resourceid + "&titleid=" + titleId
				+ "&uniquecode=" + date.getTime() + "&tokenuuid="
				+ md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);

	}
	/**
	 * 获取资讯频道接口
	 * 
	 * @return
	 */
	public String getChannleUrl() {
		Date date = new Date();
		// Carries only the shared fields and the token, with no call-specific parameters.
		return config.channelsapi + "?siteid=" + BaseConfig.SITEID
				+ "&clienttype=" + BaseConfig.CLIENTTYPE + "&version="
				+ BaseConfig.VERSION + "&uuid=" + BaseConfig.UUID
				+ "&uniquecode=" + date.getTime() + "&tokenuuid="
				+ md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}

	public String getUpdateUrl() {
		Date date = new Date();
		// The update check uses the same parameter-free query shape as getChannleUrl.
		return config.update + "?siteid=" + BaseConfig.SITEID
				+ "&clienttype=" + BaseConfig.CLIENTTYPE + "&version="
				+ BaseConfig.VERSION + "&uuid=" + BaseConfig.UUID
				+ "&uniquecode=" + date.getTime() + "&tokenuuid="
				+ md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}

	/**
	 * 获取点赞接口
	 * 
	 * @param titleid
	 * @param resourceid
	 * @param type
	 *            0是文章1是评论 (看文章点赞，还是评论点赞)
	 * @return
	 */
	public String getPraiseUrl(String titleid, String resourceid, int type) {
		Date date = new Date();
		// type is written as its int value: 0 for an article, 1 for a comment, per the doc
		// comment.
		return config.praise + "?siteid=" + BaseConfig.SITEID
				+ "&uuid=" + BaseConfig.UUID
				+ "&clienttype=" + BaseConfig.CLIENTTYPE
				+ "&version=" + BaseConfig.VERSION
				+ "&titleid=" + titleid
				+ "&resourceid=" + resourceid
				+ "&type=" + type
				+ "&uniquecode=" + date.getTime()
				+ "&tokenuuid=" + md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}

	/**
	 * 获取点赞数接口
	 * 
	 * @param titleid
	 * @param resourceid
	 * @param type
	 *            0是文章1是评论 (看文章点赞，还是评论点赞)
	 * @return
	 */
	public String getNumUrl(String titleid, String resourceid, int type) {
		Date date = new Date();
		// Identical query to getPraiseUrl, aimed at the praiseNum endpoint.
		return config.praiseNum + "?siteid=" + BaseConfig.SITEID
				+ "&uuid=" + BaseConfig.UUID
				+ "&clienttype=" + BaseConfig.CLIENTTYPE
				+ "&version=" + BaseConfig.VERSION
				+ "&titleid=" + titleid
				+ "&resourceid=" + resourceid
				+ "&type=" + type
				+ "&uniquecode=" + date.getTime()
				+ "&tokenuuid=" + md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}

	/**
	 * 评论接口
	 * 
	 * @return
	 */
	public String getCommentUrl() {
		// Returns the comment endpoint bare, with no query string or token.
		return config.comment;
	}

	/**
	 * 获取评论列表接口
	 * 
	 * @param titleid
	 * @param resourceid
	 * @param commentid
	 * @param ctype
	 *            (1是下拉到刷新拉取最新数据，0是上拉到底部拉取历史数据)
	 * @param type
	 *            (0是读文章 传cmodle,1是读图集 传ctid)
	 * @return
	 */
	public String getCommentListUrl(String titleid,
			String resourceid, String commentid, String ctype, int type) {
		Date date = new Date();
		// Page size comes from BaseConfig.LIST_COUNT, not from a parameter. Per the doc comment,
		// ctype sets the direction (1 newest, 0 history) and type chooses article or gallery
		// reading.
		return config.commentList + "?siteid=" + BaseConfig.SITEID
				+ "&uuid=" + BaseConfig.UUID
				+ "&clienttype=" + BaseConfig.CLIENTTYPE
				+ "&version=" + BaseConfig.VERSION
				+ "&titleid=" + titleid
				+ "&resourceid=" + resourceid
				+ "&commentid=" + commentid
				+ "&page=" + BaseConfig.LIST_COUNT
				+ "&ctype=" + ctype
				+ "&type=" + type
				+ "&uniquecode=" + date.getTime()
				+ "&tokenuuid=" + md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}

	/**
	 * 获取推送消息列表接口
	 * 
	 * @param sendtime
	 * @param flag
	 *            (0是报活，1是接口返回的活跃数据)
	 * @param type
	 *            (1是下拉加载，传现在时间，0是上拉加载，刚进来传历史时间)
	 * @return
	 */
	public String getMessageUrl(String sendtime,
			String flag, int type) {
		Date date = new Date();
		// Per the doc comment, sendtime anchors the page: the current time for pull-down (type 1),
		// a history time for pull-up (type 0). Page size is LIST_COUNT.
		return config.pushlist + "?siteid=" + BaseConfig.SITEID
				+ "&clienttype=" + BaseConfig.CLIENTTYPE
				+ "&version=" + BaseConfig.VERSION
				+ "&uuid=" + BaseConfig.UUID + "&sendtime="
				+ sendtime + "&type=" + type
				+ "&flag=" + flag
				+ "&page=" + BaseConfig.LIST_COUNT
				+ "&uniquecode=" + date.getTime()
				+ "&tokenuuid=" + md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}

	/**
	 * 获取消息推送详情文章接口
	 * 
	 * @param titleid
	 * @param resourceid
	 * @return
	 */
	public String getInfoDetailUrl(String titleid,
			String resourceid) {
		Date date = new Date();
		// Detail of a pushed message, keyed by titleid and resourceid like getUrlContent but on
		// the infodetail endpoint.
		return config.infodetail + "?siteid=" + BaseConfig.SITEID
				+ "&clienttype=" + BaseConfig.CLIENTTYPE
				+ "&version=" + BaseConfig.VERSION
				+ "&uuid=" + BaseConfig.UUID
				+ "&titleid=" + titleid
				+ "&resourceid=" + resourceid
				+ "&uniquecode=" + date.getTime()
				+ "&tokenuuid=" + md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}

	/**
	 * 搜索接口
	 * 
	 * @param resourceid
	 * @param page
	 * @return
	 */
	public String getSearchInfoUrl(String resourceid, int page) {
		Date date = new Date();
		// The search type is fixed by BaseConfig.SEARCH_TYPE. page is the requested page number
		// and num the page size taken from LIST_COUNT.
		return config.searchinfolist + "?siteid="
				+ BaseConfig.SITEID + "&clienttype="
				+ BaseConfig.CLIENTTYPE + "&version="
				+ BaseConfig.VERSION + "&uuid=" + BaseConfig.UUID
				+ "&type=" + BaseConfig.SEARCH_TYPE
				+ "&resourceid=" + resourceid
				+ "&page=" + page + "&num=" + BaseConfig.LIST_COUNT
				+ "&uniquecode=" + date.getTime()
				+ "&tokenuuid=" + md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}

	/**
	 * 天气信息接口
	 * 
	 * @param resourceid
	 * @param citycode
	 * @param cityname
	 * @return
	 */
	public String getWeatherInfoUrl(String resourceid, String citycode,
			String cityname) {
		Date date = new Date();
		// siteid is the literal 86 here rather than BaseConfig.SITEID, so changing SITEID does not
		// reach this request.
		return config.weatherInfo + "?siteid=86&uuid=" + BaseConfig.UUID
				+ "&clienttype=" + BaseConfig.CLIENTTYPE + "&version="
				+ BaseConfig.VERSION + "&resourceid=" + resourceid
				+ "&citycode=" + citycode + "&cityname=" + cityname + "&uniquecode="
				+ date.getTime() + "&tokenuuid="
				+ md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}

	/**
	 * 天气城市的接口
	 * 
	 * @param resourceid
	 * @return
	 */
	public String getWeatherCityUrl(String resourceid) {
		Date date = new Date();
		// Also sends the literal siteid 86 instead of BaseConfig.SITEID.
		return config.weatherCity + "?siteid=86&uuid=" + BaseConfig.UUID
				+ "&clienttype=" + BaseConfig.CLIENTTYPE + "&version="
				+ BaseConfig.VERSION + "&resourceid=" + resourceid + "&uniquecode="
				+ date.getTime() + "&tokenuuid="
				+ md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}

	/**
	 * 微博列表接口
	 * 
	 * @return
	 */
	public String getMicroBlogSinaUrl(String resourceid, int nowpage) {
		Date date = new Date();
		// Keys siteId and clientType are camel-cased here, unlike the lower-case keys in the other
		// builders. count is LIST_COUNT and page is the caller's page number.
		return config.sinablog + "?siteId=" + BaseConfig.SITEID
				+ "&uuid=" + BaseConfig.UUID
				+ "&clientType=" + BaseConfig.CLIENTTYPE
				+ "&version=" + BaseConfig.VERSION
				+ "&resourceid=" + resourceid
				+ "&count=" + BaseConfig.LIST_COUNT
				+ "&page=" + nowpage
				+ "&uniquecode=" + date.getTime()
				+ "&tokenuuid=" + md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}

	/**
	 * The login, register and password-update endpoints are returned bare, with no shared fields
	 * or token.
	 */
	public String getUserLoginUrl(){
		return config.userlogin;
	}

	public String getUserRegisterUrl(){
		return config.userregist;
	}

	public String getUserUpdateUrl(){
		return config.userupdatepass;
	}

	/**
	 * 获取验证码(手机)
	 * @return
	 */
	public String getPhoneCode(String phonenum){
		Date date = new Date();
		// Phone and mail verification-code requests share the sendcode endpoint and differ only in
		// appending phone or loginid.
		return config.sendcode + "?siteid=" + BaseConfig.SITEID
				+ "&clienttype=" + BaseConfig.CLIENTTYPE
				+ "&version=" + BaseConfig.VERSION
				+ "&uuid=" + BaseConfig.UUID
				+ "&phone=" + phonenum
				+ "&uniquecode=" + date.getTime()
				+ "&tokenuuid=" + md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}

	/**
	 * 获取验证码（邮箱）
	 * @param loginid
	 * @return
	 */
	public String getMailCode(String loginid){
		Date date = new Date();
		// Mail variant: loginid takes the place of phone.
		return config.sendcode + "?siteid=" + BaseConfig.SITEID
				+ "&clienttype=" + BaseConfig.CLIENTTYPE
				+ "&version=" + BaseConfig.VERSION
				+ "&uuid=" + BaseConfig.UUID
				+ "&loginid=" + loginid
				+ "&uniquecode=" + date.getTime()
				+ "&tokenuuid=" + md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}

	/**
	 * 提交推荐码
	 * @param recommendcode
	 * @return
	 */
	public String getRecommendCode(String recommendcode){
		// Sends only uuid and code: no site, version, uniquecode or tokenuuid.
		return config.sendrecommendcode + "?uuid=" + BaseConfig.UUID + "&code=" + recommendcode;
	}

	/**
	 * 二级分类接口
	 * @return
	 */
	public String getSubClassify(String flag){
		Date date = new Date();
		// getSubClassify and getBookcates build the same query shape (shared fields plus flag) on
		// different endpoints.
		return config.subclassify + "?siteid=" + BaseConfig.SITEID
				+ "&clienttype=" + BaseConfig.CLIENTTYPE 
				+ "&version=" + BaseConfig.VERSION
				+ "&uuid=" + BaseConfig.UUID
				+ "&flag=" + flag
				+ "&uniquecode=" + date.getTime()
				+ "&tokenuuid=" + md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}

	/**
	 * 全部分类
	 * @param flag
	 * @return
	 */
	public String getBookcates(String flag){
		Date date = new Date();
		return config.bookcates + "?siteid=" + BaseConfig.SITEID
				+ "&clienttype=" + BaseConfig.CLIENTTYPE 
				+ "&version=" + BaseConfig.VERSION
				+ "&uuid=" + BaseConfig.UUID
				+ "&flag=" + flag
				+ "&uniquecode=" + date.getTime()
				+ "&tokenuuid=" + md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}

	/**
	 * 获取关注列表
	 * @param loginid
	 * @return
	 */
	public String getMyCateslist(String loginid){
		Date date = new Date();
		// Follow list for the user named by loginid.
		return config.mycateslist + "?siteid=" + BaseConfig.SITEID
				+ "&clienttype=" + BaseConfig.CLIENTTYPE
				+ "&version=" + BaseConfig.VERSION
				+ "&uuid=" + BaseConfig.UUID
				+ "&loginid=" + loginid
				+ "&uniquecode=" + date.getTime()
				+ "&tokenuuid=" + md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}

	/**
	 * 添加/删除关注
	 * @param resourceid
	 * @param loginid
	 * @param type
	 * @return
	 */
	public String getMyaddcates(String resourceid,String loginid,int type){
		Date date = new Date();
		// Per the doc comment, type selects add or delete for the resource named by resourceid.
		return config.myaddcates + "?siteid=" + BaseConfig.SITEID
				+ "&clienttype=" + BaseConfig.CLIENTTYPE
				+ "&version=" + BaseConfig.VERSION
				+ "&uuid=" + BaseConfig.UUID
				+ "&loginid=" + loginid
				+ "&resourceid=" + resourceid 
				+ "&type=" + type
				+ "&uniquecode=" + date.getTime()
				+ "&tokenuuid=" + md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}

	/**
	 * 活动详情
	 * @return
	 */
	public String getCardInfo(String resourceid,String orderid,int type){
		Date date = new Date();
		// Page size here is CARD_LIST_COUNT, not the LIST_COUNT used by the other list builders.
		return config.cardinfo + "?siteid=" + BaseConfig.SITEID
				+ "&clienttype=" + BaseConfig.CLIENTTYPE 
				+ "&version=" + BaseConfig.VERSION
				+ "&uuid=" + BaseConfig.UUID
				+ "&resourceid=" + resourceid
				+ "&orderid=" + orderid
				+ "&type=" + type
				+ "&page=" + BaseConfig.CARD_LIST_COUNT
				+ "&uniquecode=" + date.getTime()
				+ "&tokenuuid=" + md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}

	/**
	 * 意见反馈提交
	 * @return
	 */
	public String responseOpinion(){

		// Feedback submission endpoint, returned bare.
		return config.opinionSubmit;

	}

	/**
	 * 意见反馈明细接口
	 * @return
	 */
	public String responseOpinionlist(String sendtime,int type,String loginname){
		Date date = new Date();
		// sendtime and type page through the feedback history for loginname, LIST_COUNT items at a
		// time.
		return config.opinionList + "?siteid=" + BaseConfig.SITEID
				+ "&clienttype=" + BaseConfig.CLIENTTYPE
				+ "&uuid=" + BaseConfig.UUID
				+ "&version=" + BaseConfig.VERSION
				+ "&sendtime=" + sendtime
				+ "&type=" + type
				+ "&loginname=" + loginname
				+ "&page=" + BaseConfig.LIST_COUNT
				+ "&uniquecode=" + date.getTime()
				+ "&tokenuuid=" + md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);

	}

	/**
	 * 离线包下载
	 * @return
	 */
	public String offlinedownload(String resourceid) {
		Date date = new Date();
		// Download request for the one offline package named by resourceid.
		return config.offlinedownload + "?siteid=" + BaseConfig.SITEID
				+ "&uuid=" + BaseConfig.UUID
				+ "&clienttype=" + BaseConfig.CLIENTTYPE
				+ "&version=" + BaseConfig.VERSION
				+ "&resourceid=" + resourceid
				+ "&uniquecode=" + date.getTime()
				+ "&tokenuuid=" + md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}

	/**
	 * 离线包集合 
	 * @return
	 */
	public String offlinelist(){
		Date date = new Date();
		// Lists offline packages using only the shared fields and the token.
		return config.offlinelist + "?siteid=" + BaseConfig.SITEID
				+ "&uuid=" + BaseConfig.UUID
				+ "&clienttype=" + BaseConfig.CLIENTTYPE
				+ "&version=" + BaseConfig.VERSION
				+ "&uniquecode=" + date.getTime()
				+ "&tokenuuid=" + md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}

	/**
	 * 离线包信息校验
	 * @return
	 */
	public String offlinelistupdate(String resourceid,String ziptime){
		Date date = new Date();
		// The package id goes out under the key resid, not resourceid, and ziptime is sent with it
		// for the check named in the doc comment.
		return config.offlineupdate + "?siteid=" + BaseConfig.SITEID
				+ "&uuid=" + BaseConfig.UUID
				+ "&clienttype=" + BaseConfig.CLIENTTYPE
				+ "&version=" + BaseConfig.VERSION
				+ "&resid=" + resourceid
				+ "&ziptime=" + ziptime
				+ "&uniquecode=" + date.getTime()
				+ "&tokenuuid=" + md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
	}
	




	/**
	 * 报刊列表
	 * @return
	 */
	public String getReaderShelfUrl(String cateId) {
		Date date = new Date();
		// Literal siteid 86 again; cateId is sent under the key parid.
		String url =  config.readershelf + "?siteid=86&clienttype="
				+ BaseConfig.CLIENTTYPE + "&uuid=" + BaseConfig.UUID
				+ "&version=" + BaseConfig.VERSION + "&parid=" + cateId
				+ "&uniquecode=" + date.getTime() + "&tokenuuid="
				+ md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
		return url;

	}





	/**
	 * 报刊内容列表
	 * @return
	 */
	public String getReaderDetailUrl(String resourceId) {
		Date date = new Date();
		// Literal siteid 86; resourceId picks the publication whose contents are listed.
		String url = config.readerdetail + "?siteid=86&clienttype="
				+ BaseConfig.CLIENTTYPE + "&uuid=" + BaseConfig.UUID
				+ "&version=" + BaseConfig.VERSION + "&resourceid="
				+ resourceId + "&uniquecode="
				+ date.getTime() + "&tokenuuid="
				+ md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + BaseConfig.UUID);
		return url;
	}
	/**热点搜索的地址
	 */
	public String getHotsearch(){
		// Fixed search URL asking for ten ranked words. It does not come from BaseConfig, so any
		// change to it must be made here.
		String url =  "http://search.example/jrobot/search/plugin/wordranklist.do?size=10";

		return url;
	}

	//部门职责的接口
	//部门岗位
	public String getBmze_depart(){
		// From here on the department and hall builders skip the shared fields and token and
		// append raw parameters.
		String url = config.BMZR_DEPART_LIST;
		return url;
	}
	public String getBmzrList(String columnid,int pagenum,String departmentname){
		// No "?" is added here, so BMZRURl must already end with the separator. Page size is
		// LIST_COUNT and pagenum is the caller's page.
		String url = config.BMZRURl + "columnid="+ columnid +
				"&pagesize=" +BaseConfig.LIST_COUNT+"&pagenum="+ pagenum + "&departmentname=" +departmentname;
		return url;
	}
	public String getBmzrcontentURl(String infoid ,String columnid){
		String url = config.BMZRARTICLEURL + "infoid=" + infoid +"&columnid=" + columnid;
		return url;
	}



	//部门列表
	public String getBumenUrl(String channelid){
		// channelid is appended straight after the base, which must supply its own separator.
		String url = config.BUMENG+"channelid="+channelid;
		return url;
	}

	//部门权力清单
	public String getBMQLlistURL(String department,String type,int pagenum,String keyword){

		// Page size is fixed at 20 inside the string.
		String url =config.BMQLLISTURL+"department="+department+"&type="+type +"&pagenum="+pagenum+"&keyword="+keyword+"&pagesize=20";
		return url ;
	}
	//部门权力清单内容
	public String getBMQL_article(String infoid){
		// infoid alone identifies the article, appended directly after the base.
		String url =config.BMQLArticle+"infoid=" + infoid;
		return url;
	}

	//政务大厅的接口
	//行政许可分类的接口
	public String getbanshiurl(String channalid){
		// The id is appended with no key, so XzlxURl must already end where the id belongs.
		String url  = config.XzlxURl+channalid;
		return url;
	}

	//受理说明办事范围等
	public String getItemListurl(String columnid ,String lxid,int pagenum){
		// Unlike its neighbours, this builder adds "?" itself; page size is the literal 10.
		String url =config.ItemListURl+"?columnid="+columnid+"&lxid="+lxid+"&pagesize="+10+"&pagenum="+pagenum;
		return url;
	}
	//办事指南详情的接口
	public String banshiContent(String infoid){
		String url =config.getbanshiContenturl+"infoid="+infoid;
		return url;
	}
	//单个领导信息
	public String getLeaderMsg(String leadercolumnid,String leadermsgid){
		// leadercolumnid is sent as nCataId and leadermsgid as vc_jd.
		String url = config.getLeaderId+"nCataId="+leadercolumnid+"&vc_jd="+leadermsgid;
		return url;
	}

	//受理说明办事范围等
	public String banshiurl(String channalid){
		String url =config.banshiColumURL+channalid;
		return url;
	}

	//行政权力列表
	public String getxingzhengquanliUrl(String webid,String themeid,String deptid,String word ,String pagesize,int pagenum){

		// Built on the static BaseConfig.HTTP_DY_URL rather than the config instance. themeid is
		// sent as type, and the page size is written as the literal 10.
		return BaseConfig.HTTP_DY_URL + "interfaces/getXzqlList.do?webid="+webid+"&type="+themeid+"&deptid="+deptid+"&word="+word +"&pagesize="+10+"&pagenum="+pagenum;
	}
	//中央垂管的内容
	public String getzhongyangchuiguanUrl(String webid,String themeid,String deptid,String word ,String pagesize,int pagenum){

		// Same query shape as getxingzhengquanliUrl, on the getZycglList path.
		return BaseConfig.HTTP_DY_URL + "interfaces/getZycglList.do?webid="+webid+"&type="+themeid+"&deptid="+deptid+"&word="+word +"&pagesize="+10+"&pagenum="+pagenum;
	}
	//省和专办列表
	public String getshenghezhuanbaoUrl(String webid,String themeid,String deptid,String word ,String pagesize,int pagenum){

		// Same shape again, on the getShzblList path.
		return BaseConfig.HTTP_DY_URL + "interfaces/getShzblList.do?webid="+webid+"&type="+themeid+"&deptid="+deptid+"&word="+word +"&pagesize="+10+"&pagenum="+pagenum;
	}
	//办事咨询的接口
	public String getBanshiZixiangUrl(String webid,String zxid,String pagesize,int pagenum){
		// Consultation list keyed by zxid, also with the literal page size 10.
		return BaseConfig.HTTP_DY_URL+"interfaces/getZxList.do?webid="+webid+"&zxid="+zxid+"&pagesize="+10+"&pagenum="+pagenum;
	}
	/**
	 * 获取签名
	 * @param string
	 * @return
	 */
	public String md5(String string) {
		byte[] hash;

		try {
			// Hashes the UTF-8 bytes, so the same text gives the same digest whatever the device's
			// default charset is.
			hash = MessageDigest.getInstance("MD5").digest(
					string.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			// Both checked exceptions are rethrown unchecked, so the builders need no try/catch.
			// Java platforms must support MD5 and UTF-8, so these branches are not expected to
			// run.
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}

		// Two hex characters per digest byte, so the 16-byte MD5 result gives 32 characters.
		StringBuilder hex = new StringBuilder(hash.length * 2);
		for (byte b : hash) {
			// b & 0xFF maps the signed byte to 0–255, and values below 16 get a leading zero. For
			// example, byte 10 becomes "0a" and byte -1 becomes "ff", so every byte takes exactly
			// two characters.
			if ((b & 0xFF) < 0x10)
				hex.append("0");
			hex.append(Integer.toHexString(b & 0xFF));
		}

		// The result is lower-case hex, since Integer.toHexString emits lower-case digits.
		return hex.toString();
	}








}
