/*
 * Shows one level of columns in a grid and keeps a stack of shown lists so that back navigation
 * can return to an earlier level. Arguments are read in onViewCreated, before onActivityCreated
 * sets up the title bar, Handler and service, so they are ready for the first request. A load
 * fills the grid from the local column lookup, pushes that list, then asks the network. On a
 * RESOURCE_INFO message the grid is refilled from the lookup and the new list replaces the top of
 * the stack; any other message only hides the progress bar and toggles the no-data layout.
 */
package com.eldero.android.product.application.control.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.eldero.android.R;
import com.eldero.android.platform.utils.ScreenOperationUtil;
import com.eldero.android.product.BaseSimpleFragment;
import com.eldero.android.product.application.control.adapter.OpenGridListAdapter;
import com.eldero.android.product.base.column.model.ColumnBlf;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.view.widget.ProductTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.tz_open_gridlist)
public class OpenGridListFragment extends BaseSimpleFragment implements ProductTitleBar.OnTopBackImgClickListener {

	@ViewInject(R.id.titlebar)
	private ProductTitleBar titlebar;
	@ViewInject(R.id.departhall_grid)
	private GridView departhall_grid;
	private String cateId,title,showtopbar;
	private List<ColumnEntity> classifyList = new ArrayList<ColumnEntity>();
	/**
	 * Ids matching the stacked levels, starting with the argument id.
	 */
	private List<String> cataids = new ArrayList<String>();
	private ColumnBlf classifyService;
	/**
	 * Stack of column lists; the last element is the one on screen.
	 */
	public List<List<ColumnEntity>> lists;
	private OpenGridListAdapter openGridListAdapter;
	private Handler handler;
	@ViewInject(R.id.classify_nodata)
	private LinearLayout nodataLinear;
	@ViewInject(R.id.classify_progressbar)
	private ProgressBar progressBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		prepareParams();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		findviewById();
		initView();
	}

	public void prepareParams() {
		Bundle bundle = getArguments();
		// Needs an arguments bundle, since getArguments() is used without a null check.
		cateId = bundle.getString("cateId");
		title = bundle.getString("title");
		showtopbar = bundle.getString("showtopbar");
	}

	private void findviewById() {
		lists = new ArrayList<List<ColumnEntity>>();
		titlebar.setOnTopBackImgClickListener(this);
		if ("show".equals(showtopbar)) {
			titlebar.setVisibility(View.VISIBLE);
			titlebar.showTopView(R.color.white, 0, title, R.color.product_main_color, 0);
		} else if("noshow".equals(showtopbar)){
			titlebar.setVisibility(View.GONE);
		}
	}

	@SuppressLint("HandlerLeak")
	private void initView() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == ColumnBlf.RESOURCE_INFO) {
					progressBar.setVisibility(View.GONE);
					requestSuccess();
				} else {
					progressBar.setVisibility(View.GONE);
					if (classifyList.size() > 0) {
						nodataLinear.setVisibility(View.GONE);
					} else {
						nodataLinear.setVisibility(View.VISIBLE);
					}
				}
			}
		};
		cataids.add(cateId);
		classifyService = new ColumnBlf(getActivity(), handler);
		requestDate();
	}

	private void requestDate() {
		progressBar.setVisibility(View.VISIBLE);
		nodataLinear.setVisibility(View.GONE);
		showNowView();
		// If the local lookup already returned columns, the progress bar is hidden right away
		// instead of waiting for the network.
		if (classifyList.size() > 0) {
			progressBar.setVisibility(View.GONE);
			nodataLinear.setVisibility(View.GONE);
		}
		lists.add(classifyList);
		classifyService.requestColUrl(cateId);
	}

	private void requestSuccess() {
		showNowView();
		if (classifyList.size() > 0) {
			nodataLinear.setVisibility(View.GONE);
		} else {
			nodataLinear.setVisibility(View.VISIBLE);
		}
		// Replaces rather than pushes, so the depth stays as requestDate left it; requestDate must
		// have pushed first.
		lists.remove(lists.size() - 1);
		lists.add(classifyList);
	}
	
	private void showNowView() {
		// Each call reassigns classifyList and sets a new adapter on the grid.
		classifyList = classifyService.getColInfo(cateId, cateId);
		openGridListAdapter = new OpenGridListAdapter(getActivity(), classifyList);
		departhall_grid.setAdapter(openGridListAdapter);
	}

	public void setListener() {
		departhall_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Rapid repeat taps are ignored; the tapped position indexes the topmost stacked
				// list.
				if (!ScreenOperationUtil.isFastDoubleClick()) {
					ColumnEntity entity = lists.get(lists.size() - 1).get(arg2);
				}
			}
		});
	}

	@Override
	public void backPress(String flag) {
		// With more than one level stacked, it steps back one level and shows that level's list
		// with a new adapter; at the root it closes the host activity.
		if (lists.size() > 1) {
			List<ColumnEntity> nowpageList = new ArrayList<ColumnEntity>();
			lists.remove(lists.size() - 1);
			cataids.remove(lists.size() - 1);
			cateId = cataids.get(cataids.size() - 1);
			nowpageList = lists.get(lists.size() - 1);
			openGridListAdapter = new OpenGridListAdapter(getActivity(), nowpageList);
			departhall_grid.setAdapter(openGridListAdapter);
			if (lists.size() == 1) {
			}
		} else {
			getActivity().finish();
		}
	}
}
