/*
 * Builds the open-data page, with a grid of the sub-columns of cateId as the list header and,
 * below it, the public information list for BaseConfig.OpenNewsId. On start it first shows
 * whatever columns and info the services already hold, then asks both services for fresh data.
 * Results come back on the handler, which redraws the grid, reloads the list, ends pull-to-refresh
 * and shows or hides the no-data view. Pulling to refresh repeats the same two requests.
 */
package com.eldero.android.product.application.control.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.eldero.android.R;
import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.platform.utils.ScreenOperationUtil;
import com.eldero.android.product.BaseSimpleFragment;
import com.eldero.android.product.application.control.adapter.OpenGridListAdapter;
import com.eldero.android.product.application.control.adapter.OpenListAdapter;
import com.eldero.android.product.base.ListIntentMethod;
import com.eldero.android.product.base.column.model.ColumnBlf;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.base.infoList.model.InfoListBlf;
import com.eldero.android.product.base.infoList.model.InfoListEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 数据开放：上方为开放事项栏目(cateId的子栏目)，下方为公开信息列表(OpenNewsId)
 */
@ContentView(R.layout.open_fragment)
public class OpenFragment extends BaseSimpleFragment {

	@ViewInject(R.id.open_list)
	private SingleLayoutListView open_list;
	@ViewInject(R.id.list_nodata_layout)
	private LinearLayout nodataLayout;
	private List<ColumnEntity> classifyList = new ArrayList<ColumnEntity>();
	private List<InfoListEntity> infoList = new ArrayList<InfoListEntity>();
	private OpenGridListAdapter gridAdapter;
	private OpenListAdapter listAdapter;
	private ColumnBlf classifyService;
	private InfoListBlf infoListService;
	private String cateId;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Needs a "cateId" argument to be set before the fragment is attached.
		cateId = getArguments().getString("cateId");
		GridView grid = (GridView) LayoutInflater.from(getActivity()).inflate(R.layout.open_fragment_head, open_list, false);
		gridAdapter = new OpenGridListAdapter(getActivity(), classifyList);
		grid.setAdapter(gridAdapter);
		// As a header, the grid scrolls with the list and shifts every list position by the header
		// count.
		open_list.addHeaderView(grid);
		listAdapter = new OpenListAdapter(infoList, getActivity());
		open_list.setAdapter(listAdapter);
		// Only one page is ever shown, because loading more pages is turned off.
		open_list.setCanLoadMore(false);
		open_list.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				requestData();
			}
		});
		open_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// For example, with one header, tapping list position 1 opens infoList[0]. Tapping
				// the grid header gives -1, and that tap is ignored.
				int index = position - open_list.getHeaderViewsCount();
				if (index >= 0 && index < infoList.size() && !ScreenOperationUtil.isFastDoubleClick()) {
					InfoListEntity entity = infoList.get(index);
					// ListIntentMethod picks the target screen from the entity; a null intent
					// means there is nothing to open.
					Intent intent = ListIntentMethod.intentActivity(getActivity(), entity, "", "", entity.getIscomment());
					if (intent != null) {
						startActivity(intent);
					}
				}
			}
		});
		classifyService = new ColumnBlf(getActivity(), handler);
		infoListService = new InfoListBlf(getActivity(), handler);
		showColumns();
		// Called once here before any network request; the handler calls it again whenever
		// INFO_LIST arrives.
		infoListService.getInfoList(BaseConfig.OpenNewsId);
		requestData();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// RESOURCE_INFO means the service holds new column data, so the grid is rebuilt from
			// it. Message 123 carries the list itself in obj.
			if (msg.what == ColumnBlf.RESOURCE_INFO) {
				showColumns();
			} else if (msg.what == InfoListBlf.INFO_LIST) {
				infoListService.getInfoList(BaseConfig.OpenNewsId);
			} else if (msg.what == 123) {
				open_list.onRefreshComplete();
				infoList.clear();
				// obj must be a List<InfoListEntity>, because the cast is unchecked. Clearing and
				// refilling the same list object keeps the adapter's reference valid.
				infoList.addAll((List<InfoListEntity>) msg.obj);
				listAdapter.notifyDataSetChanged();
			} else {
				// Any other message also ends the refresh animation, so an unmatched reply does
				// not leave the list loading.
				open_list.onRefreshComplete();
			}
			// The no-data view shows only when the grid and the list are both empty. For example,
			// 0 columns and 0 items show it, while 2 columns and 0 items hide it.
			nodataLayout.setVisibility(classifyList.size() + infoList.size() > 0 ? View.GONE : View.VISIBLE);
		}
	};

	private void requestData() {
		classifyService.requestColUrl(cateId);
		// Always asks for page 1 with empty filter strings, which matches the disabled load-more.
		infoListService.requestInfoList(BaseConfig.OpenNewsId, "", "", "", 1, false);
	}

	private void showColumns() {
		classifyList.clear();
		// cateId is passed as both arguments, and the result replaces the grid contents in place.
		classifyList.addAll(classifyService.getColInfo(cateId, cateId));
		gridAdapter.notifyDataSetChanged();
	}
}
