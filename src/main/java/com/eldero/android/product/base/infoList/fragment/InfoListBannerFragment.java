/*
 * Adds a banner carousel as the list header of InfoListFragment. A second InfoListBlf, which
 * shares the parent's handler, supplies the banners. Banners for bannerid are read from the local
 * cache and also requested from the network. BANNER_LIST triggers a cache reread, and message 456
 * delivers the list to display. Every other message falls through to the parent's list handling.
 */
package com.eldero.android.product.base.infoList.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.widget.AutoScrollViewPager;
import com.eldero.android.product.base.infoList.adapter.InfolistBannerAdapter;
import com.eldero.android.product.base.infoList.model.InfoListBlf;
import com.eldero.android.product.base.infoList.model.InfoListEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 带轮播图的信息列表：列表头为 bannerid 的轮播
 */
public class InfoListBannerFragment extends InfoListFragment {

	private String bannerid;
	private InfoListBlf bannerService;
	private View headView;
	private View bannerRl;
	private AutoScrollViewPager bannerViewpager;
	private TextView bannerTitle;
	private List<InfoListEntity> bannerList = new ArrayList<InfoListEntity>();

	@Override
	public void prepareParams() {
		super.prepareParams();
		if (getArguments() != null) {
			bannerid = getArguments().getString("bannerid");
		}
	}

	@Override
	protected void initView() {
		// The header is added before super.initView calls setAdapter, because older ListView
		// versions accept headers only before an adapter is set.
		headView = LayoutInflater.from(getActivity()).inflate(R.layout.infolist_item_viewpager, null);
		bannerViewpager = (AutoScrollViewPager) headView.findViewById(R.id.infolist_banner_viewpager);
		bannerTitle = (TextView) headView.findViewById(R.id.infolist_banner_text);
		bannerRl = headView.findViewById(R.id.infolist_banner_rl);
		bannerViewpager.setInterval(BaseConfig.BANNER_INTERVAL);
		bannerViewpager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_CYCLE);
		bannerViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// In cycle mode, positions run far past the list size, so the modulo maps them
				// back. With 3 banners, position 1501 shows banner 1501 % 3 = 1.
				bannerTitle.setText(bannerList.get(position % bannerList.size()).getInfotitle());
			}
		});
		// Kept hidden until a non-empty banner list arrives.
		bannerRl.setVisibility(View.GONE);
		infolist.addHeaderView(headView);
		super.initView();
		// Created after super.initView because the handler it posts to is created there.
		bannerService = new InfoListBlf(getActivity(), handler);
		bannerService.getBannerInfoList(bannerid);// 本地轮播
		bannerService.requestInfoList(bannerid, "", "", "", 1, true);// 联网请求轮播
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onMessage(Message msg) {
		if (msg.what == InfoListBlf.BANNER_LIST) {
			// On the network answer, the banners are reread through getBannerInfoList rather than
			// taken from this message.
			bannerService.getBannerInfoList(bannerid);
		} else if (msg.what == 456) {
			bannerList = (List<InfoListEntity>) msg.obj;
			if (bannerList.size() > 0) {
				bannerRl.setVisibility(View.VISIBLE);
				bannerViewpager.setAdapter(new InfolistBannerAdapter(getActivity(), bannerList));
				// With more than one banner, the pager starts deep in its range so it can be
				// swiped backwards. size*500 is a multiple of size, so it still opens on banner 0,
				// matching the title set next. For example, 4 banners start at item 2000.
				bannerViewpager.setCurrentItem(bannerList.size() > 1 ? bannerList.size() * 500 : 0);
				bannerTitle.setText(bannerList.get(0).getInfotitle());
				if (BaseConfig.ISAUTO) {
					bannerViewpager.startAutoScroll();
				}
			}
		} else {
			super.onMessage(msg);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Within this class, scrolling is started only when a 456 message arrives.
		bannerViewpager.stopAutoScroll();
	}
}
