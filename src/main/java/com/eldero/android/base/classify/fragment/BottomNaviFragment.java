/*
 * Shows the columns of one channel as equal-width tabs along the bottom, with the chosen column's
 * page in a child container. Tabs are drawn once from whatever ColumnBlf returns right away, and
 * again when the column request posts RESOURCE_INFO. Each redraw keeps the earlier selection if it
 * is still in range. The arguments bundle supplies channelId, the title, and whether the title bar
 * shows.
 */
package com.eldero.android.base.classify.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.product.BaseSimpleFragment;
import com.eldero.android.product.base.FragmentFactory;
import com.eldero.android.product.base.column.model.ColumnBlf;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.view.widget.ProductTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 底部导航：channelId 下的栏目显示为底部标签，点击切换到该栏目的页面
 */
@ContentView(R.layout.bottom_navi_fragment)
public class BottomNaviFragment extends BaseSimpleFragment implements ProductTitleBar.OnTopBackImgClickListener {

	@ViewInject(R.id.titlebar)
	private ProductTitleBar titlebar;
	@ViewInject(R.id.bottom_navi_bar)
	private LinearLayout bar;
	private String channelId, title, showtopbar;
	private List<ColumnEntity> columnList = new ArrayList<ColumnEntity>();
	private ColumnBlf classifyService;
	/**
	 * Index of the tab whose page is showing; -1 means none yet, so the first select always loads
	 * a page.
	 */
	private int selected = -1;

	@SuppressLint("HandlerLeak")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			channelId = bundle.getString("channelId");
			title = bundle.getString("title", "");
			showtopbar = bundle.getString("showtopbar");
		}
		if ("show".equals(showtopbar)) {
			titlebar.setVisibility(View.VISIBLE);
			titlebar.showTopView(R.color.white, 0, title, R.color.product_main_color, 0);
			titlebar.setOnTopBackImgClickListener(this);
		} else {
			titlebar.setVisibility(View.GONE);
		}
		classifyService = new ColumnBlf(getActivity(), new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == ColumnBlf.RESOURCE_INFO) {
					showView();
				}
			}
		});
		// Drawing before the request shows whatever getColInfo holds now; the handler draws again
		// once RESOURCE_INFO arrives.
		showView();
		classifyService.requestColUrl(channelId);
	}

	private void showView() {
		columnList = classifyService.getColInfo(channelId, channelId);
		bar.removeAllViews();
		for (int i = 0; i < columnList.size(); i++) {
			final int position = i;
			TextView tab = new TextView(getActivity());
			tab.setGravity(Gravity.CENTER);
			tab.setText(columnList.get(i).getResourceName());
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					select(position);
				}
			});
			// Width 0 with weight 1 gives every tab the same share of the bar, so four columns get
			// a quarter each.
			bar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
		if (columnList.size() > 0) {
			// Resetting selected before select forces the page to load again for the rebuilt
			// columns. A kept index of 3 with only two columns now falls back to 0.
			int position = selected;
			selected = -1;
			select(position >= 0 && position < columnList.size() ? position : 0);
		}
	}

	private void select(int position) {
		for (int i = 0; i < bar.getChildCount(); i++) {
			((TextView) bar.getChildAt(i)).setTextColor(getResources().getColor(i == position ? R.color.product_main_color : R.color.black));
		}
		// Colors are set for every tab first, so tapping the current tab only repaints it; the
		// page is replaced only when the index changes.
		if (position == selected) {
			return;
		}
		selected = position;
		getChildFragmentManager().beginTransaction().replace(R.id.bottom_navi_content,
				new FragmentFactory(getActivity()).getfromClassify(columnList.get(position), "")).commit();
	}

	@Override
	public void backPress(String key) {
		getActivity().finish();
	}
}
