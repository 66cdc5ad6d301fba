/*
 * Shows a channel's columns with their info items in a pull-to-refresh list, topped by two header
 * views: an auto-scrolling banner pager and a horizontally rolling news ticker. Local lookups fill
 * the views first, then network requests follow; both service objects are given one shared
 * Handler, whose handleMessage dispatches on msg.what to re-query, refresh the adapter or rebuild
 * a header. onActivityCreated must run prepareParams, findViewById and initView in that order,
 * because the headers need the arguments and the services need the Handler. The ticker moves by a
 * Timer task that steps a shared offset, which a second Handler applies to the layout on the main
 * thread. The lifecycle methods stop and restart the ticker together with the banner auto-scroll
 * and any playing videos.
 */
package com.eldero.android.product.application.control.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.platform.utils.Complat_DensityUtils;
import com.eldero.android.platform.widget.AutoScrollViewPager;
import com.eldero.android.product.BaseSimpleFragment;
import com.eldero.android.product.application.control.adapter.NewsAdapter;
import com.eldero.android.product.base.ListIntentMethod;
import com.eldero.android.product.base.column.model.ColumnBlf;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.base.infoList.adapter.InfolistBannerAdapter;
import com.eldero.android.product.base.infoList.model.InfoListBlf;
import com.eldero.android.product.base.infoList.model.InfoListEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.view.widget.ProductTitleBar;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.columnwithinfolist)
public class NewsFragment extends BaseSimpleFragment implements ProductTitleBar.OnTopBackImgClickListener {

	@ViewInject(R.id.titlebar)
	private ProductTitleBar titlebar;
	@ViewInject(R.id.columnindex_list)
	private SingleLayoutListView columnindex_list;
	/**
	 * Filled from the fragment arguments in prepareParams; the title bar is shown only when
	 * showtopbar equals "show".
	 */
	private String channelId,title,showtopbar;
	private List<ColumnEntity> classifyList = new ArrayList<ColumnEntity>();
	private ColumnBlf classifyService;
	protected InfoListBlf infoListService;
	private NewsAdapter adapter;
	/**
	 * columnarraylist and infoarraylist are the lists handed to NewsAdapter; they are refilled in
	 * place with clear then addAll, so the adapter keeps the same instances.
	 */
	private ArrayList<ColumnEntity> columnarraylist = new ArrayList<ColumnEntity>();
	private ArrayList<InfoListEntity> infoarraylist = new ArrayList<InfoListEntity>();
	protected List<InfoListEntity> infoList = new ArrayList<InfoListEntity>();
	private Handler handler;
	private String allcolumnresid = "";// 所有栏目的id，以逗号隔开

	protected InfolistBannerAdapter bannerAdapter;
	protected List<InfoListEntity> bannerList = new ArrayList<>();
	protected AutoScrollViewPager bannerViewpager;
	protected RelativeLayout bannerRl;
	protected LinearLayout dianLinear;
	protected RelativeLayout item_relative1;
	protected TextView bannerTitle;
	protected View headView;
	private String bannerid;
	@ViewInject(R.id.list_nodata_layout)
	private LinearLayout nodataRl;
	// 滚动新闻
	protected ArrayList<InfoListEntity> rollList = new ArrayList<>();
	protected LinearLayout line;
	protected LinearLayout roll_news;
	private HorizontalScrollView scroll;
	private MyTask task;
	private Timer timer;
	private MyHandler roolHandler;
	/**
	 * Timer period in milliseconds between two ticker steps.
	 */
	private static final int SPEED = 30;
	protected View headViewRoll;

	@Override
	public void onPause() {
        super.onPause();
        if (BaseConfig.ISAUTO) {
            bannerViewpager.stopAutoScroll();
        }
        // Cancelling nulls both the Timer and the task so that runRoll builds fresh ones, since a
        // cancelled java.util.Timer cannot schedule again.
        stopTimer();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (BaseConfig.ISAUTO) {
            bannerViewpager.startAutoScroll();
        }
        // runRoll schedules only once roll news have been shown and roolHandler exists, so a
        // resume before any data arrives starts nothing.
        runRoll();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (BaseConfig.ISAUTO) {
            bannerViewpager.stopAutoScroll();
        }
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		prepareParams();
		findViewById();
		initView();
	}

	protected void getcolumnresid() {
		classifyList = classifyService.getColInfo(channelId, channelId);
		columnarraylist.clear();
		columnarraylist.addAll(classifyList);
		// Everything below needs at least one column: bannerid comes from the first column, and
		// showInfoListView needs a non-empty id string for substring(1).
		if (columnarraylist.size() > 0) {
			bannerid = classifyList.get(0).getBannerid();
			infoListService.getBannerInfoList(bannerid); // 查询本地广告栏数据
			infoListService.getRollNewsInfoList(BaseConfig.RollNewsId);
			requestBannerData();
			// Reset before rebuilding, so repeated calls (first view, refresh, RESOURCE_INFO)
			// don't append twice; each id gets a leading comma, e.g. ids 11 and 12 give ",11,12".
			allcolumnresid = "";
			for (ColumnEntity entity : columnarraylist) {
				allcolumnresid = allcolumnresid + "," + entity.getResourceId();
			}
			showInfoListView();
		}
	}

	private void findViewById() {
		// Load more starts off; showView turns it on once at least two columns are present.
		columnindex_list.setCanLoadMore(false);
		columnindex_list.setAutoLoadMore(false);
		columnindex_list.setCanRefresh(true);
		columnindex_list.setMoveToFirstItemAfterRefresh(false);
		columnindex_list.setDoRefreshOnUIChanged(false);
		columnindex_list.setOnRefreshListener(onRefreshListener);
		columnindex_list.setOnLoadListener(onLoadMoreListener);
		titlebar.setOnTopBackImgClickListener(this);
		if ("show".equals(showtopbar)) {
			titlebar.setVisibility(View.VISIBLE);
			titlebar.showTopView(R.color.white, 0, title, R.color.product_main_color, 0);
		} else
			titlebar.setVisibility(View.GONE);
		// 头
		prepareHeadView();
		// The banner header is added first, so it sits above the ticker; the handler's fallback
		// branch removes it when no banner has been shown.
		columnindex_list.addHeaderView(headView);
		// 轮播
		prepareHeadViewRollNews();
		columnindex_list.addHeaderView(headViewRoll);
	}

	@SuppressLint("HandlerLeak")
	public void initView() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The named constants only re-run a local lookup, while codes 123, 456 and 505
				// carry a result list in msg.obj; any other code only updates the no-data layout
				// and the banner header.
				if (msg.what == InfoListBlf.BANNER_LIST) {
					infoListService.getBannerInfoList(bannerid); // 请求广告栏数据
				} else if (msg.what == InfoListBlf.ROLLNEWS) {
					infoListService.getRollNewsInfoList(BaseConfig.RollNewsId); // 请求滚动新闻
				} else if (msg.what == ColumnBlf.RESOURCE_INFO) {
					// 获取栏目数据
					getcolumnresid(); // 获取到本栏目下所有栏目的资源id
				} else if (msg.what == InfoListBlf.COLUMNWITHLIST) {
					infoListService.getFatherInfo(allcolumnresid);// 查询本地栏目对应的资源信息
				} else if (msg.what == 123) {
					// Ends the pull-to-refresh spinner before the list is rebuilt.
					columnindex_list.onRefreshComplete();
					@SuppressWarnings("unchecked")
					ArrayList<InfoListEntity> refreshinfolist = (ArrayList<InfoListEntity>) msg.obj;
					// The old list is cleared and the field then points at the message's list;
					// showColumnWithInfoView copies it into the adapter list only when it is
					// non-empty, so an empty result keeps the items already shown.
					infoList.clear();
					infoList = refreshinfolist;
					showColumnWithInfoView();
				} else if (msg.what == 456) {
					@SuppressWarnings("unchecked")
					List<InfoListEntity> bannerList = (List<InfoListEntity>) msg.obj;
					if (bannerList != null && bannerList.size() > 0) {
						showBannerView(bannerList);
					}
				} else if (msg.what == 505) {
					@SuppressWarnings("unchecked")
					ArrayList<InfoListEntity> rollList = (ArrayList<InfoListEntity>) msg.obj;
					if (rollList != null && rollList.size() > 0) {
						showBannerViewRollNews(rollList);
					}
				} else {
					// Fallback: the no-data layout shows only when no columns are known.
					if (classifyList.size() > 0) {
						nodataRl.setVisibility(View.GONE);
					} else {
						nodataRl.setVisibility(View.VISIBLE);
					}
					if (bannerList.size() <= 0) {
						columnindex_list.removeHeaderView(headView);
					}
				}
				super.handleMessage(msg);
			}
		};
		// Adapter and list are wired before the services start, so the first results can be
		// displayed.
		adapter = new NewsAdapter(getActivity(), columnarraylist, infoarraylist);
		columnindex_list.setAdapter(adapter);
		classifyService = new ColumnBlf(getActivity(), handler);
		infoListService = new InfoListBlf(getActivity(), handler);
		showFirstView();
	}

	private void showFirstView() {
		nodataRl.setVisibility(View.GONE);
		// Local columns are shown at once, then the network request follows; pull-to-refresh
		// reruns this same pair.
		getcolumnresid();
		classifyService.requestColUrl(channelId); // 联网请求栏目数据
	}
	
	private void showInfoListView() {
		// Drops the leading comma, e.g. ",11,12" becomes "11,12"; it relies on getcolumnresid
		// having added at least one id.
		allcolumnresid = allcolumnresid.substring(1);// 去掉第一个逗号
		infoListService.getFatherInfo(allcolumnresid);// 查询本地栏目对应的资源信息
		infoListService.requestColumnWithInfoList(allcolumnresid, "", "", "", 1, false); // 联网请求信息
	}
	
	protected void showColumnWithInfoView () {
		if (infoList.size() > 0) {
			infoarraylist.clear();
			infoarraylist.addAll(infoList);
		}
		showView(columnarraylist, infoarraylist);
	}
	
	public void showView(ArrayList<ColumnEntity> arraylist, ArrayList<InfoListEntity> infoentitieslist) {
		// With two or more columns the list allows and auto-triggers load more; with fewer, or
		// null, both stay off.
		if (arraylist != null && arraylist.size() >= 2) {
			columnindex_list.setCanLoadMore(true);
			columnindex_list.setAutoLoadMore(true);
		} else {
			columnindex_list.setCanLoadMore(false);
			columnindex_list.setAutoLoadMore(false);
		}
		adapter.notifyChanged(arraylist, infoentitieslist);
	}

	public void prepareParams() {
		// Without arguments all three fields stay null, so the title bar is hidden and a null
		// channelId goes to the lookups.
		Bundle bundle = getArguments();
		if (bundle != null) {
			title = bundle.getString("title", "");
			channelId = bundle.getString("cateId");
			showtopbar = bundle.getString("showtopbar");
		}
	}

	// 获取banner广告头
	private void prepareHeadView() {
		headView = LayoutInflater.from(getActivity()).inflate(
				R.layout.infolist_item_viewpager, null);
		bannerViewpager = (AutoScrollViewPager) headView
				.findViewById(R.id.infolist_banner_viewpager);
		bannerTitle = (TextView) headView.findViewById(R.id.infolist_banner_text);
		bannerRl = (RelativeLayout) headView.findViewById(R.id.infolist_banner_rl);
		item_relative1 = (RelativeLayout) headView
				.findViewById(R.id.item_relative1);
		item_relative1.getBackground().setAlpha(100);
		dianLinear = (LinearLayout) headView.findViewById(R.id.dian); // 小红点
		int windowWidth = Complat_DensityUtils.getScreenW(getActivity());
		// 16:9 banner, e.g. a 1080 px wide screen gives 1080 * 9 / 16 = 607 px height after
		// integer division.
		int bigheight = windowWidth * 9 / 16;
		RelativeLayout.LayoutParams bigParams = new RelativeLayout.LayoutParams(windowWidth, bigheight);
		bannerRl.setLayoutParams(bigParams);
		bannerViewpager.setOnPageChangeListener(viewpagerChangeListener);
		// 多少秒一跳
		bannerViewpager.setInterval(BaseConfig.BANNER_INTERVAL);
		// 滑动到边界时的模式
		bannerViewpager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_CYCLE);
	}

	private void prepareHeadViewRollNews() {
		headViewRoll = LayoutInflater.from(getActivity()).inflate(
				R.layout.infolist_item_viewpager_rollnews, null);
		line = (LinearLayout) headViewRoll.findViewById(R.id.conver);
		roll_news = (LinearLayout) headViewRoll.findViewById(R.id.roll_news);
		scroll = (HorizontalScrollView) headViewRoll.findViewById(R.id.scroll);
		scroll.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consumes every touch so the user cannot drag the ticker; only MyHandler moves
				// it.
				return true;
			}
		});
	}

	public void requestBannerData() {
		// Results of both requests come back through the shared handler.
		infoListService.requestInfoList(bannerid, "", "", "", 1, true); // 联网请求广告栏数据
		infoListService.requestRollInfoList(BaseConfig.RollNewsId);
	}

	protected void showBannerView(List<InfoListEntity> morebannerList) {
		bannerList = morebannerList;
		bannerAdapter = new InfolistBannerAdapter(getActivity(),bannerList);
		bannerViewpager.setAdapter(bannerAdapter);
		// With several banners the pager starts at size * 500, a multiple of size, so the position
		// maps to item 0 and leaves room to cycle in both directions, e.g. 4 banners give page
		// 2000, and 2000 % 4 = 0.
		if (bannerList.size() > 1) {
			bannerViewpager.setCurrentItem(bannerList.size() * 500);
		}
		// Title and dots are reset to item 0 to match the starting page.
		viewpagerPoi = 0;
		bannerTitle.setText(bannerList.get(viewpagerPoi).getInfotitle());
		pagerselectdian();
	}

	/** viewpager滚动 */
	protected int viewpagerPoi = 0;

	protected void showBannerViewRollNews(ArrayList<InfoListEntity> morerollList) {
		rollList = morerollList;
		if (rollList != null&&rollList.size() > 0) {
			roll_news.setVisibility(View.VISIBLE);
			// setView lays out each title twice, so half the measured row width equals one full
			// pass of titles.
			setView(line, rollList);
			if (roolHandler == null)
				roolHandler = new MyHandler();
			line.measure(line.getMeasuredWidth(), line.getMeasuredHeight());
			lineWidth = line.getMeasuredWidth();
			lineHeight = line.getMeasuredHeight();
			// When the offset passes minus half the width, MyTask resets it to 0, where the row's
			// first copy stands just as the second copy stood, so the loop restarts on the same
			// titles.
			moveEnd = -lineWidth / 2;
			// Stopping first matters: runRoll creates a task only when task is null, so this
			// clears any old or unscheduled task and a fresh one is scheduled with the new widths.
			stopTimer();
			runRoll();
		}
	}

	public void runRoll() {
		if (timer == null)
			timer = new Timer();
		if (task == null) {
			task = new MyTask();
			// Without roolHandler the task is created but not scheduled; showBannerViewRollNews
			// later clears it through stopTimer before calling again.
			if (roolHandler != null) {
				timer.schedule(task, 0, SPEED);
			}
		}
	}

	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
	}

	private class MyTask extends TimerTask {
		@Override
		public void run() {
			// Runs on the Timer thread. With step 2 and lineWidth 1000, moveEnd is -500: the 250th
			// tick (about 7.5 s) sends -500, and the next gives -502, resets to 0 and sends
			// nothing, so the row holds until the following tick.
			moveSum = moveSum - moveSpeed;
			if (moveSum < moveEnd)
				moveSum = 0;
			else
				roolHandler.sendEmptyMessage(1);

		}
	}

	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Runs on the main thread; it places the row at the current offset with its measured
			// size, and a negative moveSum shifts it left.
			line.layout(moveSum, 0, moveSum + lineWidth, lineHeight);
		}
	}

	private int moveSpeed = 2; // 速度
	private int moveSum = 0;
	private int lineWidth = 0;// 容器的宽
	private int lineHeight = 0;// 容器的高
	private int moveEnd = 0;// 终点位置

	public void setView(LinearLayout line, ArrayList<InfoListEntity> list) {
		line.removeAllViews();
		final int listsize = list.size();
		// The check follows removeAllViews, so a detached fragment leaves the row empty.
		if(getActivity()==null||!isAdded())return;
		// Adds each title twice: i runs over 0 to 2n-1 and poi = i % n, e.g. 3 titles give the
		// order 0,1,2,0,1,2 with view ids 0 to 5.
		for (int i = 0; i < listsize * 2; i++) {
			TextView textView = new TextView(getActivity());
			int poi = i % listsize;
			if (poi >= listsize)
				return;
			final InfoListEntity entity = list.get(poi);
			String title = entity.getInfotitle();
			android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			// The 80 margin is in pixels, not dp.
			params.setMargins(80, 0, 0, 0);
			textView.setId(i);
			textView.setTextSize(12);
			textView.setTextColor(getActivity().getResources().getColor(R.color.list_subtxt_color));
			textView.setText(title);
			line.addView(textView, i, params);
			textView.setOnClickListener(new View.OnClickListener() {
					@Override
				public void onClick(View v) {
						// Opens whatever intent ListIntentMethod builds for the entry; on null
						// nothing starts.
						Intent intent = ListIntentMethod.intentActivity(getActivity(), entity, "", "", 0);
						if (intent != null)
							getActivity().startActivity(intent);
				}
			});
		}
	}

	/** 滑动后的小红点 */
	public void pagerselectdian() {
		// Rebuilds one 4 dp square dot per banner with a 4 dp right gap; the selected dot is
		// viewpagerPoi % size, e.g. 3 banners at page 1501 select dot 1, the second.
		dianLinear.removeAllViews();
		TextView[] textViews = new TextView[bannerList.size()];
		for (int i = 0; i < bannerList.size(); i++) {
			if(getActivity()!=null){
				int widthAndhight=Complat_DensityUtils.dip2px(getActivity(), 4);
				textViews[i] = new TextView(getActivity());
				LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(widthAndhight,widthAndhight);
				layout.setMargins(0, 0, widthAndhight, 0);
				textViews[i].setLayoutParams(layout);
				if (i == viewpagerPoi % bannerList.size()) {
					textViews[i].setBackgroundResource(R.drawable.infolist_banner_select);
				} else {
					textViews[i].setBackgroundResource(R.drawable.infolist_banner_normal);
				}
				dianLinear.addView(textViews[i]);
			}
		}
	}

	public ViewPager.OnPageChangeListener viewpagerChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {
			// arg0 is the raw pager position, which in cycle mode can be far beyond the list size;
			// the modulo maps it back to an item.
			viewpagerPoi = arg0;
			pagerselectdian();
			bannerTitle.setText(bannerList.get(viewpagerPoi % bannerList.size()).getInfotitle());
		}

		// ⑴arg0 :当前页面，及你点击滑动的页面
		// ⑵arg1:当前页面偏移的百分比
		// ⑶arg2:当前页面偏移的像素位置
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		// 此方法是在状态改变的时候调用
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	public SingleLayoutListView.OnRefreshListener onRefreshListener =new SingleLayoutListView.OnRefreshListener() {
		@Override
		public void onRefresh() {
			// A refresh reruns the whole first load: local columns, then the network request.
			showFirstView();
		}
	};

    public SingleLayoutListView.OnLoadMoreListener onLoadMoreListener = new SingleLayoutListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {

            // Completes at once without fetching anything.
            columnindex_list.onLoadMoreComplete();
        }
    };
	
	@Override
	public void backPress(String flag) {
		// Back closes the host activity.
		getActivity().finish();
	}

	@Override
    public void onDestroy() {
        super.onDestroy();
        // Results still queued are dropped only now, so those that come while paused are shown.
        handler.removeCallbacksAndMessages(null);
    }
}
