/*
 * Picks the Fragment that displays a frame or column entry and packs its display parameters into
 * the fragment's argument Bundle. getfromBaseFrame and getfromClassify each pull fields out of
 * their entity and meet in getByResourcetype. That method checks the title first, then a set of
 * fixed resource ids from BaseConfig, and only then switches on the numeric resource type and its
 * inventtype or commontype sub-style. For one fixed id it can start another installed app through
 * the held Activity instead, and still returns a Fragment.
 */
package com.eldero.android.product.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.eldero.android.product.application.control.fragment.ColumnNextInfoListNewFragment;
import com.eldero.android.product.application.control.fragment.DepartHallFragment;
import com.eldero.android.product.application.control.fragment.NewsFragment;
import com.eldero.android.product.application.control.fragment.OpenFragment;
import com.eldero.android.product.application.control.fragment.OpenGridListFragment;
import com.eldero.android.product.application.control.fragment.PanoramaFragment;
import com.eldero.android.product.application.control.fragment.PoliticFragment;
import com.eldero.android.product.application.control.fragment.ProductMineFragment;
import com.eldero.android.product.application.control.fragment.SpecialInfoListFragment;
import com.eldero.android.product.base.article.fragment.ArticleSingleFragment;
import com.eldero.android.product.base.article.fragment.ArticleWebviewFragment;
import com.eldero.android.product.base.cardColumnWithInfoList.fragment.CardInfolistFragment;
import com.eldero.android.product.base.column.fragment.ColumnClassifyFragment;
import com.eldero.android.product.base.column.fragment.ColumnLevelFragment;
import com.eldero.android.product.base.column.fragment.ColumnMultiFragment;
import com.eldero.android.product.base.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.base.column.fragment.ColumnScrollFragmentWithSelect;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.base.indexColumnWithInfoList.fragment.ColumnMultiWithInfoListFragment;
import com.eldero.android.product.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.product.base.indexFrame.slidingMenu.SlideMainFragment;
import com.eldero.android.product.base.infoList.fragment.InfoListBannerFragment;
import com.eldero.android.product.base.infoList.fragment.InfoListFragment;
import com.eldero.android.product.base.infoList.fragment.InfoListStaggeredFragment;
import com.eldero.android.product.base.infoList.fragment.InfoListTwoColumnFragment;
import com.eldero.android.product.base.jssdk.CordovaNoTitleFragment;
import com.eldero.android.product.base.light.fragment.LightListFragment;
import com.eldero.android.product.config.BaseConfig;

/**
 * 根据框架或栏目信息创建对应的Fragment
 */
public class FragmentFactory {
	/**
	 * Used for the package lookup and for starting the other app, so it must be non-null whenever
	 * the GovernHallId branch can be reached.
	 */
	private Activity activity;
	private Handler handler;

	@SuppressLint("HandlerLeak")
	public FragmentFactory(Activity activity) {
		super();
		this.activity = activity;
	}

	public FragmentFactory(Activity activity, Handler handler) {
		super();
		this.activity = activity;
		this.handler = handler;
	}

	/**
	 * type "0" gives a channel page, "1" goes through getByResourcetype, and anything else gives
	 * ProductMineFragment. A coltype that is not numeric makes parseInt throw
	 * NumberFormatException, which is not caught here. For example, coltype "2" becomes 2 and
	 * selects the article branch.
	 */
	public Fragment getfromBaseFrame(IndexFrameEntity baseframe, String showtopbar) {
		// If type is "0" and channeltype is neither 1 nor 2, this plain Fragment is returned with
		// an empty Bundle as its arguments.
		Fragment fragment = new Fragment();
		Bundle bundle = new Bundle();
		String type = baseframe.getType();
		int coltype = 0;
		if (baseframe.getColtype() != null && !"".equals(baseframe.getColtype())) {
			coltype = Integer.parseInt(baseframe.getColtype());
		}
		String id = baseframe.getId();
		String title = baseframe.getName();

		if ("0".equals(type)) {
			int channeltype = baseframe.getChanneltype();
			if (channeltype == 1) {// 普通的分类子页
				fragment = new ColumnScrollFragmentWithSelect();
				bundle.putString("channelId", id);
				bundle.putString("showtopbar", showtopbar);
				bundle.putString("title", title);
			} else if (channeltype == 2) {// 有分级子页
				fragment = new ColumnLevelFragment();
				bundle.putString("channelId", id);
				// The level page receives an empty title, while the select page above receives the
				// frame name.
				bundle.putString("title", "");
				bundle.putString("showtopbar", showtopbar);
			}
			fragment.setArguments(bundle);
		} else if ("1".equals(type)) {
			String inventtype = baseframe.getInventtype();
			String commontype = baseframe.getCommontype();
			String banner = baseframe.getBannerid();
			int issearch = baseframe.getIssearch();
			// Frames always pass iscomment 0, whereas getfromClassify takes it from the column.
			int iscomment = 0;
			String lightappurl = baseframe.getLightappurl();
			fragment = getByResourcetype(coltype, id, title, commontype, banner, issearch, iscomment,
					inventtype, showtopbar, lightappurl);
		} else {
			fragment = new ProductMineFragment();
		}
		return fragment;
	}

	/**
	 * The order of checks decides the result: the title "服务" wins over every id and type, and the
	 * fixed ids win over resourcetype. For example, a column titled "服务" whose id equals
	 * FocusColumnId still gets LightListFragment.
	 */
	public Fragment getByResourcetype(int resourcetype, String resourceid, String title, String commontype,
			String bannerid, int issearch, int iscomment, String inventtype, String showtopbar, String lightappurl) {
		Fragment fragment = new Fragment();
		Bundle bundle = new Bundle();
		if ("服务".equals(title)) {
			fragment = new LightListFragment();
			bundle.putString("cateId", resourceid);
			bundle.putString("title", title);
			bundle.putString("showtopbar", showtopbar);
			fragment.setArguments(bundle);
		} else if (BaseConfig.FocusColumnId.equals(resourceid)) {
			fragment = new NewsFragment();
			bundle.putString("cateId", resourceid);
			bundle.putString("title", title);
			bundle.putInt("iscomment", iscomment);
			bundle.putString("showtopbar", showtopbar);
			fragment.setArguments(bundle);
		} else if (BaseConfig.OpenColumnId.equals(resourceid)) {// 数据开放
			fragment = new OpenFragment();
			bundle.putString("cateId", resourceid);
			bundle.putString("title", title);
			fragment.setArguments(bundle);
		} else if (BaseConfig.GovernHallId.equals(resourceid)) { // 政务
			// When the app is installed, control leaves for it and the method returns the
			// argument-less Fragment created at the top. The caller gets a fragment either way.
			if (isAppInstalled(activity, "com.eldero.android.taizwfw.activity")) {
				// 已安装则直接打开该应用
				Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.eldero.android.taizwfw.activity");
				activity.startActivity(intent);
			} else {
				fragment = new ArticleWebviewFragment();
				bundle.putString("webviewurl", BaseConfig.LoadUrl);
				bundle.putString("showtopbar", showtopbar);
				fragment.setArguments(bundle);
			}
		} else if (BaseConfig.PoliticsId.equals(resourceid)) {// 政要
			fragment = new PoliticFragment();
			bundle.putString("cateId", resourceid);
			bundle.putString("title", title);
			bundle.putInt("iscomment", iscomment);
			bundle.putString("showtopbar", showtopbar);
			fragment.setArguments(bundle);
		} else if (BaseConfig.SpecialId.equals(resourceid)) {// 专题列表
			fragment = new SpecialInfoListFragment();
			bundle.putString("resourceid", resourceid);
			bundle.putString("title", title);
			bundle.putInt("issearch", issearch);
			bundle.putInt("iscomment", iscomment);
			bundle.putString("showtopbar", showtopbar);
			fragment.setArguments(bundle);
		} else if (BaseConfig.DepartHallId.equals(resourceid)) {// 部门大厅
			fragment = new DepartHallFragment();
			bundle.putString("cateId", resourceid);
			bundle.putString("title", title);
			bundle.putString("showtopbar", showtopbar);
			fragment.setArguments(bundle);
		} else if (BaseConfig.PanoramaId.equals(resourceid)) {// 全景
			fragment = new PanoramaFragment();
			bundle.putString("cateId", resourceid);
			bundle.putString("title", title);
			bundle.putInt("iscomment", iscomment);
			bundle.putString("showtopbar", showtopbar);
			fragment.setArguments(bundle);
		} else {
			// Reached only when neither the title nor any fixed id matched. 1 means classify, 2
			// means article, 3 means light app, and any other value, including the 0 produced for
			// an empty type, gives SlideMainFragment.
			switch (resourcetype) {

			case 1: // 分类
				// A null or unlisted inventtype falls to the final else, which builds the same
				// ColumnMultiFragment as "1".
				if ("1".equals(inventtype)) { // 普通分类新样式
					fragment = new ColumnMultiFragment();
					bundle.putString("cateId", resourceid);
					bundle.putString("title", title);
					bundle.putString("showtopbar", showtopbar);
					fragment.setArguments(bundle);
				} else if ("2".equals(inventtype)) { // 分类+列表新样式
					fragment = new ColumnMultiWithInfoListFragment();
					bundle.putString("cateId", resourceid);
					bundle.putString("title", title);
					bundle.putInt("iscomment", iscomment);
					bundle.putString("showtopbar", showtopbar);
					fragment.setArguments(bundle);
				} else if ("3".equals(inventtype)) { // 分类+列表卡片式
					fragment = new CardInfolistFragment();
					bundle.putString("cateId", resourceid);
					bundle.putString("title", title);
					bundle.putInt("iscomment", iscomment);
					bundle.putString("showtopbar", showtopbar);
					fragment.setArguments(bundle);
				} else if ("103".equals(inventtype)) {
					fragment = new ColumnScrollFragment();
					// Fragments from the column package read "channelId", while the others read
					// "cateId", so the key must match the target class.
					bundle.putString("channelId", resourceid);
					bundle.putString("showtopbar", showtopbar);
					bundle.putString("title", title);
					fragment.setArguments(bundle);
				} else if ("104".equals(inventtype)) {// 网格二级
					fragment = new OpenGridListFragment();
					bundle.putString("cateId", resourceid);
					bundle.putString("title", title);
					bundle.putString("showtopbar", showtopbar);
					fragment.setArguments(bundle);
				} else if ("105".equals(inventtype)) {
					fragment = new ColumnClassifyFragment();
					bundle.putString("channelId", resourceid);
					bundle.putString("showtopbar", showtopbar);
					bundle.putString("title", title);
					fragment.setArguments(bundle);
				}else if ("112".equals(inventtype)) {
					fragment = new ColumnNextInfoListNewFragment();
					bundle.putString("cateId", resourceid);
					bundle.putString("title", title);
					bundle.putInt("iscomment", iscomment);
					bundle.putString("showtopbar", showtopbar);
					fragment.setArguments(bundle);
				} else { // 普通分类
					fragment = new ColumnMultiFragment();
					bundle.putString("cateId", resourceid);
					bundle.putString("title", title);
					bundle.putString("showtopbar", showtopbar);
					fragment.setArguments(bundle);
				}
				break;
			case 2: // 文章
				// This chain only picks the class. The shared arguments are added below for every
				// article style, and bannerid only for the banner list.
				if ("2".equals(commontype)) {// Banner列表
					fragment = new InfoListBannerFragment();
					bundle.putString("bannerid", bannerid);

				} else if ("3".equals(commontype)) {// 文章详情
					fragment = new ArticleSingleFragment();
					// resourceid is put again below with the same value, so the later put leaves
					// it unchanged.
					bundle.putString("from", "single");
					bundle.putString("resourceid", resourceid);
				} else if ("4".equals(commontype)) {// 瀑布流
					fragment = new InfoListStaggeredFragment();
				} else if ("5".equals(commontype)) {// 两列不规则列表
					fragment = new InfoListTwoColumnFragment();
				} else {
					fragment = new InfoListFragment();
				}
				bundle.putString("resourceid", resourceid);
				bundle.putString("title", title);
				bundle.putInt("issearch", issearch);
				bundle.putInt("iscomment", iscomment);
				bundle.putString("showtopbar", showtopbar);
				fragment.setArguments(bundle);
				break;
			case 3: // 轻应用
				fragment = new CordovaNoTitleFragment();
				// The URL comes from the frame's lightappurl or from the column's HudongUrl,
				// depending on which entry method was used.
				bundle.putString("webviewurl", lightappurl);
				bundle.putString("showtopbar", showtopbar);
				fragment.setArguments(bundle);
				break;
			default:
				// Returned without arguments.
				fragment = new SlideMainFragment();
				break;
			}
		}
		return fragment;
	}

	/**
	 * A null or empty resource type stays 0, which reaches the SlideMainFragment default unless
	 * the title or id matched earlier. A non-numeric type makes parseInt throw.
	 */
	public Fragment getfromClassify(ColumnEntity column, String showtopbar) {
		int resourcetype = 0;
		if (column.getResourceType() != null && !"".equals(column.getResourceType())) {
			resourcetype = Integer.parseInt(column.getResourceType());
		}
		String id = column.getResourceId();
		String title = column.getResourceName();

		String inventtype = column.getInventtype();
		String commontype = column.getCommonType();
		String bannerid = column.getBannerid();
		int issearch = column.getIssearch();
		int iscomment = column.getIscomment();
		String lightappurl = column.getHudongUrl();
		return getByResourcetype(resourcetype, id, title, commontype, bannerid, issearch, iscomment, inventtype, showtopbar,
				lightappurl);
	}

	/**
	 * Returns true only when getPackageInfo finds the package. NameNotFoundException is turned
	 * into false, and any other exception propagates to the caller.
	 */
	public static boolean isAppInstalled(Context context, String packagename) {
		PackageInfo packageInfo;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
		}
		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}
}
