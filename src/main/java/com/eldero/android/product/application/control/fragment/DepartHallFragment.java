/*
 * Shows a grid of column entries for the category id passed in the fragment arguments, loaded
 * through ColumnBlf, which reports back through a Handler. onViewCreated reads the arguments.
 * onActivityCreated then sets up the title bar, creates the handler and service, fills the grid
 * with what getColInfo returns right away, and starts a request; a RESOURCE_INFO message redraws
 * the grid from getColInfo. The field lists is a stack of displayed lists that item clicks index
 * into and backPress pops, while cataids keeps the matching category ids.
 */
package com.eldero.android.product.application.control.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.product.BaseSimpleFragment;
import com.eldero.android.product.application.control.adapter.DepartHallAdapter;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.model.ColumnBlf;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.view.widget.ProductTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.tz_departhall_fragment)
public class DepartHallFragment extends BaseSimpleFragment implements ProductTitleBar.OnTopBackImgClickListener{

	@ViewInject(R.id.classify_progressbar)
	private ProgressBar progressBar;
	@ViewInject(R.id.classify_nodata)
	private LinearLayout nodataLinear;
	@ViewInject(R.id.departhall_grid)
	private GridView departhall_grid;
	@ViewInject(R.id.titlebar)
	private ProductTitleBar titlebar;
	private DepartHallAdapter departHallAdapter;
	/**
	 * Stack of grid contents; the last entry is the list that item clicks index into, and
	 * backPress pops it.
	 */
	public List<List<ColumnEntity>> lists;
	private List<ColumnEntity> classifyList = new ArrayList<ColumnEntity>();
	private ColumnBlf classifyService;
	private Handler handler;
	private String cateId;
	private String title;
	private String showtopbar;
	/**
	 * Category ids kept alongside lists; initView pushes the argument id and backPress restores
	 * cateId from the last entry.
	 */
	private List<String> cataids = new ArrayList<String>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Arguments must be set: cateId and showtopbar are read here, before onActivityCreated
		// uses them.
		prepareParams();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// findviewById must run first because it creates lists, which requestDate pushes onto.
		findviewById();
		initView();
	}

	public void prepareParams() {
		Bundle bundle = getArguments();
		cateId = bundle.getString("cateId");
		title = bundle.getString("title");
		showtopbar = bundle.getString("showtopbar");
	}

	private void findviewById() {
		lists = new ArrayList<List<ColumnEntity>>();
		titlebar.setOnTopBackImgClickListener(this);
		// "show" displays the bar with the argument title, "noshow" hides it, and any other value
		// (including null) leaves the layout's default visibility.
		if ("show".equals(showtopbar)) {
			titlebar.setVisibility(View.VISIBLE);
			titlebar.showTopView(R.color.white, 0, title, R.color.product_main_color,
					0);
		} else if ("noshow".equals(showtopbar)) {
			titlebar.setVisibility(View.GONE);
		}
	}

	@SuppressLint("HandlerLeak")
	private void initView() {
		// RESOURCE_INFO hides the spinner and redraws from fresh data. Any other message only
		// hides the spinner and shows the empty view when the current list has no entries.
		handler = new Handler() {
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
		setListener();
	}

	private void requestDate() {
		progressBar.setVisibility(View.VISIBLE);
		nodataLinear.setVisibility(View.GONE);
		// Fills the grid before the request; if getColInfo already has entries the spinner is
		// hidden at once, so data shows while the request runs.
		showNowView();
		if (classifyList.size() > 0) {
			progressBar.setVisibility(View.GONE);
			nodataLinear.setVisibility(View.GONE);
		}
		// Pushes the first level, which requestSuccess later replaces in place.
		lists.add(classifyList);
		classifyService.requestNextcolUrl(cateId);
	}

	private void requestSuccess() {
		showNowView();
		if (classifyList.size() > 0) {
			nodataLinear.setVisibility(View.GONE);
		} else {
			nodataLinear.setVisibility(View.VISIBLE);
		}
		// Replaces the top entry instead of pushing: with one level, lists goes from [old] to
		// [new] and keeps size 1, so clicks use the refreshed list.
		lists.remove(lists.size() - 1);
		lists.add(classifyList);
	}

	private void showNowView() {
		// When detached, returns without touching classifyList or the adapter.
		if (getActivity() == null || !isAdded()) {
			return;
		}
		// Passing cateId twice asks for the top-level entries of this category.
		classifyList = classifyService.getColInfo(cateId,  cateId);
		departHallAdapter = new DepartHallAdapter(getActivity(), classifyList);
		departhall_grid.setAdapter(departHallAdapter);
	}

	public void setListener() {
		departhall_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (!ScreenOperationUtil.isFastDoubleClick()) {
					if (getActivity() == null || !isAdded()) {
						return;
					}
					// The entry comes from the top of lists, which is the list most recently
					// handed to the adapter by requestDate or requestSuccess.
					ColumnEntity entity = lists.get(lists.size() - 1).get(position);
					List<ColumnEntity> newDatas = new ArrayList<ColumnEntity>();
					newDatas = classifyService.getColInfo(cateId,  entity.getResourceId());
					// The tapped entry's name is saved under "departmentname" before the next
					// screen starts.
					SharedPrefsUtil.put(getActivity(), "departmentname", entity.getResourceName());
					Intent intent = new Intent(getActivity(),
							WrapFragmentActivity.class);
					intent.putExtra("from", "classify");
					intent.putExtra("showtopbar", "show");
					intent.putExtra("classifyEntity", entity);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void backPress(String flag) {
		// With more than one level, pops the top list and shows the one below it; with a single
		// level, the hosting activity is finished.
		if (lists.size() > 1) {
			List<ColumnEntity> childDatas = new ArrayList<ColumnEntity>();
			lists.remove(lists.size() - 1);
			cataids.remove(lists.size() - 1);
			// cateId is taken back from the last remaining id.
			cateId = cataids.get(cataids.size() - 1);
			childDatas = lists.get(lists.size()-1);
		    departHallAdapter = new DepartHallAdapter(
					getActivity(), childDatas);
		    departhall_grid.setAdapter(departHallAdapter);
			if (lists.size() == 1) {
			}
		} else {
			getActivity().finish();
		}
	}
}
