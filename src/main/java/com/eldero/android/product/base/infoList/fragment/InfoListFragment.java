/*
 * Shows a pull-to-refresh list of InfoListEntity items for one resourceid: the local cache first,
 * then a network refresh. All results arrive through one Handler and onMessage. Message 123 is the
 * cache, INFO_LIST is a network result, and anything else counts as a failure. A first page of the
 * normal list is reread from the cache, while further pages and search results are appended
 * straight from the message. Subclasses change the row layout through createAdapter and can claim
 * messages in onMessage before passing the rest up.
 */
package com.eldero.android.product.base.infoList.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.BaseSimpleFragment;
import com.eldero.android.product.base.ListIntentMethod;
import com.eldero.android.product.base.infoList.adapter.InfoListAdapter;
import com.eldero.android.product.base.infoList.model.InfoListBlf;
import com.eldero.android.product.base.infoList.model.InfoListEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;
import com.eldero.android.product.view.widget.ProductTitleBar;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 信息列表：先显示本地缓存，再联网刷新；下拉刷新，上拉加载更多；issearch 为 1 时可按关键字搜索
 */
@ContentView(R.layout.infolist_fragment)
public class InfoListFragment extends BaseSimpleFragment implements ProductTitleBar.OnTopBackImgClickListener {

	@ViewInject(R.id.titlebar)
	private ProductTitleBar titlebar;
	@ViewInject(R.id.infolist_search_layout)
	private LinearLayout searchLayout;
	@ViewInject(R.id.infolist_search_edit)
	private EditText searchEdit;
	@ViewInject(R.id.infolist)
	protected SingleLayoutListView infolist;
	@ViewInject(R.id.infolist_nodata)
	private TextView nodata;

	/**
	 * Taken from the arguments; issearch equal to 1 shows the search box.
	 */
	protected String resourceid, title, showtopbar;
	protected int issearch, iscomment;
	protected ArrayList<InfoListEntity> infoList = new ArrayList<InfoListEntity>();
	protected BaseAdapter adapter;
	protected InfoListBlf infoListService;
	private InfoListBlf searchService;
	protected Handler handler;
	private String keyword = "";// 搜索关键字，为空时显示栏目列表
	/**
	 * Tells the single response handler whether the pending request was a next page, so it can
	 * append instead of replace and can flag a failed load.
	 */
	protected boolean loadMore;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Order matters: initView needs the arguments, and it creates the handler and services
		// that the cache read and request below use.
		prepareParams();
		initView();
		infoListService.getInfoList(resourceid);// 本地缓存
		request(false);// 联网刷新
	}

	public void prepareParams() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			resourceid = bundle.getString("resourceid");
			title = bundle.getString("title", "");
			showtopbar = bundle.getString("showtopbar");
			// Bundle.getInt gives 0 when the key is absent, which hides the search box.
			issearch = bundle.getInt("issearch");
			iscomment = bundle.getInt("iscomment");
		}
	}

	@SuppressLint("HandlerLeak")
	protected void initView() {
		if ("show".equals(showtopbar)) {
			titlebar.setVisibility(View.VISIBLE);
			titlebar.showTopView(R.color.white, 0, title, R.color.product_main_color, 0);
			titlebar.setOnTopBackImgClickListener(this);
		} else {
			titlebar.setVisibility(View.GONE);
		}
		searchLayout.setVisibility(issearch == 1 ? View.VISIBLE : View.GONE);
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				onMessage(msg);
			}
		};
		infoListService = new InfoListBlf(getActivity(), handler);
		// Search uses its own InfoListBlf but the same handler, so its results also come back as
		// INFO_LIST.
		searchService = new InfoListBlf(getActivity(), handler);
		adapter = createAdapter();
		infolist.setAdapter(adapter);
		infolist.setAutoLoadMore(false);
		infolist.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				request(false);
			}
		});
		infolist.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				request(true);
			}
		});
		// Load more stays off until showList receives a full page.
		infolist.setCanLoadMore(false);
		infolist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getItemAtPosition accounts for header views, so a tap on a header or on a
				// non-entity item is ignored.
				Object item = parent.getItemAtPosition(position);
				if (item instanceof InfoListEntity) {
					openInfo((InfoListEntity) item);
				}
			}
		});
	}

	protected BaseAdapter createAdapter() {
		return new InfoListAdapter(infoList, getActivity());
	}

	protected void openInfo(InfoListEntity entity) {
		// The read mark is recorded before the list is redrawn. The notifyDataSetChanged at the
		// end lets a changed read state show when the user returns.
		infoListService.markRead(entity.getInfoId());
		Intent intent = ListIntentMethod.intentActivity(getActivity(), entity, "", "", iscomment);
		if (intent != null) {
			startActivity(intent);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 刷新或加载下一页：搜索时按页码请求搜索接口，否则按最后一条的置顶、排序和时间请求列表接口
	 */
	protected void request(boolean more) {
		loadMore = more;
		if (!"".equals(keyword)) {
			// Search pages are numbered from the count already held. With a page size of 20 and 40
			// items loaded, the next page is 40/20+1 = 3.
			int page = more ? infoList.size() / BaseConfig.LIST_COUNT + 1 : 1;
			String url = BaseRequestUrl.getInstance().getSearchInfoUrl(resourceid, page);
			try {
				url = url + "&keyword=" + URLEncoder.encode(keyword, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			searchService.xRequestOnThread(url, InfoListBlf.INFO_LIST);
		} else if (more && infoList.size() > 0) {
			// The normal list pages by cursor: the last item's top id, order id and time mark
			// where the next page starts. A next-page request with an empty list falls through to
			// a first-page request.
			InfoListEntity last = infoList.get(infoList.size() - 1);
			infoListService.requestInfoList(resourceid, last.getTopId() + "", last.getOrderId() + "", last.getTime(), 0, false);
		} else {
			infoListService.requestInfoList(resourceid, "", "", "", 1, false);
		}
	}

	@SuppressWarnings("unchecked")
	protected void onMessage(Message msg) {
		if (msg.what == 123) {// 本地缓存
			showList((List<InfoListEntity>) msg.obj, false);
		} else if (msg.what == InfoListBlf.INFO_LIST) {
			// A first page of the normal list is reread from the cache so the display matches what
			// was saved. Search results and next pages are shown from the message's infolist
			// extra, appended when loadMore is set.
			if (!loadMore && "".equals(keyword)) {
				infoListService.getInfoList(resourceid);// 已存入缓存，重新读取
			} else {
				showList((List<InfoListEntity>) msg.getData().getSerializable("infolist"), loadMore);
			}
		} else {
			// Failure path: the spinner stops, a failed next page is flagged on the list, and the
			// no-data text reflects whatever is already held.
			infolist.onRefreshComplete();
			if (loadMore) {
				infolist.setLoadFailed(true);
			}
			nodata.setVisibility(infoList.size() > 0 ? View.GONE : View.VISIBLE);
		}
	}

	protected void showList(List<InfoListEntity> list, boolean append) {
		infolist.onRefreshComplete();
		infolist.onLoadMoreComplete();
		if (!append) {
			infoList.clear();
		}
		if (list != null) {
			infoList.addAll(list);
		}
		// 不足一页时没有更多
		infolist.setCanLoadMore(list != null && list.size() >= BaseConfig.LIST_COUNT);
		nodata.setVisibility(infoList.size() > 0 ? View.GONE : View.VISIBLE);
		adapter.notifyDataSetChanged();
	}

	@Event(R.id.infolist_search_btn)
	private void searchClick(View v) {
		// A blank entry trims to empty, so the next request returns to the normal list.
		keyword = searchEdit.getText().toString().trim();
		request(false);
	}

	@Override
	public void backPress(String key) {
		// Closes the whole host activity, not just this fragment.
		getActivity().finish();
	}
}
