/*
 * Loads microblog entries for one resource from the local xUtils database or over HTTP, and
 * renders one entry as a standalone HTML page. Results reach the caller only through the Handler
 * given to the constructor. A database read posts what 123 with a list, and an HTTP failure posts
 * BaseConfig.REQUEST_FAIL. A successful response goes to BlogParserJson, together with the same
 * handler and the database connection that the constructor opens and this class shares.
 */
package com.eldero.android.product.base.blog.model;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.eldero.android.platform.utils.TimeConvertUtil;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BlogBlf {

	private Handler mHandler;
	private Activity context;
	private DbManager.DaoConfig dbconfig;
	private DbManager db;
	public BlogBlf(Activity context, Handler handler) {
		this.mHandler = handler;
		this.context = context;

		// Transactions are enabled, and the name and version come from BaseConfig, so this manager
		// opens the configured app database; the same db instance is later passed to
		// BlogParserJson.
		dbconfig = new DbManager.DaoConfig().setAllowTransaction(true)
				.setDbName(BaseConfig.DB_NAME).setDbVersion(BaseConfig.DB_VERSION);
		db = x.getDb(dbconfig);
	}


	/**
	 * 从数据库取出微博列表
	 */
	public void getMicroBlogList(final String resourceid) {
		// The query runs on a plain background thread, so its result can only reach the UI through
		// mHandler, never through a return value.
		new Thread() {
			@Override
			public void run() {
				// Starts as an empty list so the message always carries a non-null list, even when
				// the query returns null, finds no rows or throws.
				List<BlogEntity> blogEntities = new ArrayList<BlogEntity>();
				try {
					// Rows matching the resource id, sorted on weibotime with the descending flag
					// set, capped at BaseConfig.LIST_COUNT rows.
					List<BlogEntity> list = db.selector(BlogEntity.class).where("weiboresid", "=", resourceid)
							.orderBy("weibotime", true).limit(BaseConfig.LIST_COUNT).findAll();
					if (list != null && list.size() > 0) {
						blogEntities = list;
					}
				} catch (DbException e) {
					// The failure is only printed, so the handler receives an empty list that
					// cannot be told apart from a resource with no stored rows.
					e.printStackTrace();
				}
				Message msg = new Message();
				// The handler must match this literal 123 to recognise the database list; the list
				// travels in obj.
				msg.what = 123;
				msg.obj = blogEntities;
				mHandler.sendMessage(msg);
			}

		}.start();
	}


	/**
	 * 请求新浪微博
	 */
	public void requestMicroBlogSina(final String resourceid,
			final int nowpage) {
		// The URL is built from the resource id and page number, which are also passed on to the
		// parser.
		String url = BaseRequestUrl.getInstance().getMicroBlogSinaUrl(resourceid, nowpage);
		RequestParams params = new RequestParams(url);
		x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				// Only the failure code is sent, with no obj; cancellation and finish post
				// nothing, so a cancelled request leaves the handler without any message.
				Message msg = new Message();
				msg.what = BaseConfig.REQUEST_FAIL;
				mHandler.sendMessage(msg);
			}

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String jsonBack) {
				// Each response gets a new parser sharing this handler and db, so parsed results
				// go back to the same handler.
				BlogParserJson parser = new BlogParserJson(context,
						mHandler, db);
				parser.parserMicroBlogSina(jsonBack, resourceid, nowpage);

			}

		});
	}

	/**
	 * 产生微博内容html代码
	 */
	public String getWeiboContent(BlogEntity entity) {

		// istransform is compared only with "false"; any other value, null included, takes the
		// branch that also renders weibotext.
		String istransform = entity.getIstransform();
		String imgUrl = entity.getWeibobigpic();
		String source = "";

		// The head holds a viewport meta tag, the page CSS and a geturls script that joins every
		// img src with ";" and passes the result to window.methods.getUrl, so the hosting WebView
		// must expose an object under the name "methods".
		String html = "<html>"
						+ "<head>"
						+ "<meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'>"
						+ "<script type="
						+ "\""
						+ "text/javascript"
						+ "\""
						+ ">function geturls() {"
						+ "var images = document.getElementsByTagName('img');" + "var list = '';"
						+ "for (var i = 0; i < images.length; i++) {"
						+ "list += images[i].src + \";\";}"
						+ "window.methods.getUrl(list);}</script>"
						+ "<style type=\"text/css\">"
						+ "body {"
						+ "margin: 0px;"
						+ "line-height: " + BaseConfig.GOL_TEXT_LINEHEIGHT + ";"
						+ "font-family: KannadaSangamMN;"
						+ "font-color: #555555;"
						+ "word-wrap: break-word;"
						+ "overflow: auto;" //整个页面
						+ "background: #EEEEEE; "
						+ "}"
						+ "img {"
						+ "padding: 0px;"
						+ "border: 0px solid #eee;"
						+ "-moz-box-shadow: 3px 3px 4px #eee;"
						+ "-webkit-box-shadow: 3px 3px 4px #eee;"
						+ "background: #fff;"
						+ "filter: progid : DXImageTransform.Microsoft.Shadow ( Strength = 4,"
						+ "Direction = 135, Color = '#eee' );" + "}"

						+ "a {" + "text-decoration: none;}"
						+ "* {-webkit-tap-highlight-color: rgba(0,0,0,0);}"
						+ "</style></head>";
	// Header table: a coloured bar, the encoded user name, the formatted time, the source after
	// "来自", and a divider image loaded from assets.
	source = source + html
			+ "<body><br>"
			+ "<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\"><tr>"
			+ "<td width=\"4\" valign=\"middle\" bgcolor=\"" + BaseConfig.COLOR_ONE + "\"></td>"
			+ "<td valign=\"middle\"><div style=\"color: #333333;font-size: "+BaseConfig.GOL_ARTICAL_TITLE_FONTSIZE+";padding-left:10px;padding-right:10px\">" + htmlEncode(entity.getUsername()) + "</div></td>"
			+ "</tr><tr><td width=\"4\"></td>"
			+ "<td valign=\"middle\"><div style=\"padding:10px; font-size: "+BaseConfig.GOL_ARTICAL_DATE_FONTSIZE+";color: #808080;\">"
																						+ TimeConvertUtil.formatDate2(entity.getWeibotime().longValue()) + "&nbsp&nbsp来自:" + htmlEncode(entity.getWeibofrom())
			+ "</div></td>"
			+ "</tr></table><center style='padding-right: 15px; padding-left: 15px;'><input style=\"width:100%; outline: none;"
			+ "BORDER-BOTTOM: 0px; BORDER-LEFT: 0px;" + "BORDER-TOP: 0px; BORDER-RIGHT: 0px\" type=\"image\""
			+ " src=\"file:///android_asset/images/line.png\" /></center>";
		// weibosubtext is rendered for every entry, whatever istransform holds.
		source = source
			+ "<div style='padding-right: 15px; padding-left: 15px; font-size: " + BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE + "; position: relative; "
			+ " width: inherit;'>"
			+ "<p>" + htmlEncode(entity.getWeibosubtext()) + "</p>"
			+ "</div>";
		// Example: istransform "false" with a big picture gives subtext then image; "true" gives
		// subtext, weibotext, then image; an empty or null picture URL drops the image in both
		// branches.
		if ("false".equals(istransform)) {
			source = imgUrl == null || "".equals(imgUrl) ? source : source
					+ "<center style='padding-right: 15px; padding-left: 15px;'><img alt=\"\" src=\""
					+ htmlEncode(entity.getWeibobigpic()) + "\" style=\"width:100%;\"></center>";
		} else {
			source = source
			+ "<div style='padding-right: 15px; padding-left: 15px; font-size: " + BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE + "; position: relative; "
			+ " width: inherit;'>"
			+ "<p>" + htmlEncode(entity.getWeibotext()) + "</p>"
			+ "</div>";
			if (imgUrl == null || "".equals(imgUrl)) {
			} else {
				source = source
				+ "<center style='padding-right: 15px; padding-left: 15px;'><img alt=\"\" src=\""
				+ htmlEncode(entity.getWeibobigpic()) + "\" style=\"width:100%;\"></center>";
			}
		}
		source = source + "</body></html>";


		// This script is appended after the closing html tag and runs when the page loads. It
		// builds list from every img src, each followed by ";" (two images a and b give "a;b;").
		// It then makes each image call window.methods.getUrl with the full list, the tapped src
		// and an empty picBrowseNeed.
		String js = "<script type=\"text/javascript\">var picBrowseNeed = '';"
				+ "var list = '';" + "var images = document.getElementsByTagName(\"img\");"
				+ "for (var k = 0; k < images.length; k++){list = list + images[k].src+';';}" + "c();"
				+ "function c(){" + "for (var j = 0; j < images.length; j++){"
				+ "images[j].onclick = function test() {"
				+ "window.methods.getUrl(list,this.src,picBrowseNeed);" + "}}}"

				+ "</script>";

		source = source + js;
		return source;
	}

	/**
	 * Escapes HTML special characters with TextUtils.htmlEncode before the text is concatenated
	 * into markup; null input is returned as null.
	 */
	private static String htmlEncode(String text) {
		return text == null ? null : TextUtils.htmlEncode(text);
	}


}
