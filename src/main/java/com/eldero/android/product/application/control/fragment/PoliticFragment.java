/*
 * Shows a channel screen: a pull-to-refresh list of columns with their news items, headed by an
 * auto-scrolling banner pager. On activity creation it reads the arguments, sets up the list and
 * banner header, then creates one Handler that both ColumnBlf and InfoListBlf post their results
 * to, and starts the first load. getcolumnresid takes the columns for channelId, builds a
 * comma-joined id string, and asks for banner and info data. Replies come back as Handler messages
 * that refill the shared lists and notify the adapter. When BaseConfig.ISAUTO is set, the banner's
 * auto-scroll follows onResume, onPause and onStop.
 */
package com.eldero.android.product.application.control.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.platform.utils.Complat_DensityUtils;
import com.eldero.android.platform.widget.AutoScrollViewPager;
import com.eldero.android.product.BaseSimpleFragment;
import com.eldero.android.product.base.column.model.ColumnBlf;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.base.indexColumnWithInfoList.adapter.ColumnIndexListAdapter;
import com.eldero.android.product.base.infoList.adapter.InfolistBannerAdapter;
import com.eldero.android.product.base.infoList.model.InfoListBlf;
import com.eldero.android.product.base.infoList.model.InfoListEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.view.widget.ProductTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.columnwithinfolist)
public class PoliticFragment extends BaseSimpleFragment implements ProductTitleBar.OnTopBackImgClickListener {

    @ViewInject(R.id.columnindex_list)
    private SingleLayoutListView columnindex_list;
    @ViewInject(R.id.list_nodata_layout)
    private LinearLayout nodataRl;

    @ViewInject(R.id.titlebar)
    private ProductTitleBar titlebar;

    /**
     * These two lists are the ones handed to the adapter in initView, so they are cleared and
     * refilled in place rather than replaced; a new list object would not reach the adapter.
     */
    private ArrayList<ColumnEntity> columnarraylist = new ArrayList<ColumnEntity>();    //栏目arraylist
    private ArrayList<InfoListEntity> infoarraylist = new ArrayList<InfoListEntity>();   //资讯arraylist
    private ColumnIndexListAdapter adapter;

    private String title, channelId, showtopbar, bannerid;
    private Handler handler;
    private ColumnBlf classifyService;
    protected InfoListBlf infoListService;

    /**
     * Replaced by whatever getColInfo returns; its size decides the no-data view in the handler's
     * fallback branch.
     */
    private List<ColumnEntity> classifyList = new ArrayList<ColumnEntity>();  //栏目List
    protected List<InfoListEntity> infoList = new ArrayList<InfoListEntity>();   //该栏目下资讯List

    /**
     * Built with a leading comma for each id, which showInfoListView strips before sending.
     */
    private String allcolumnresid = "";

    protected View headView;
    protected AutoScrollViewPager bannerViewpager;      //自动滚动Viewpager控件
    protected TextView bannerTitle;                     //自动滚动Viewpager标题
    protected LinearLayout dianLinear;                  //自动滚动Viewpage换页指示符
    protected List<InfoListEntity> bannerList = new ArrayList<>();       //自动滚动Viewpage数据
    protected InfolistBannerAdapter bannerAdapter;      //自动滚动Viewpager适配器
    protected RelativeLayout bannerRl, item_relative1;                       //自动滚动Viewpager背景RelativeLayout
    /**
     * Holds the raw pager position, which can be large (size * 500), so every use takes it modulo
     * bannerList.size().
     */
    protected int viewpagerPoi = 0;                     //viewpager当前显示页面的对象

    /**
     * 供下拉刷新使用
     */
    public SingleLayoutListView.OnRefreshListener onRefreshListener = new SingleLayoutListView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-down reruns the first-load path: columns from getColInfo, then a new column
            // request.
            showFirstView();
        }
    };

    /**
     * 供上拉加载使用
     */
    public SingleLayoutListView.OnLoadMoreListener onLoadMoreListener = new SingleLayoutListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Load-more ends at once without fetching anything, so the footer just closes.
            columnindex_list.onLoadMoreComplete();
        }
    };

    /**
     * 自动滚动Viewpage选中翻页事件监听
     */
    public ViewPager.OnPageChangeListener viewpagerChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Example: 3 banners start at item 1500; swiping to 1501 gives 1501 % 3 = 2, so the
            // third banner's dot and title are shown.
            viewpagerPoi = position;
            pagerselectdian();// 切换页码指示点
            bannerTitle.setText(bannerList.get(viewpagerPoi % bannerList.size()).getInfotitle());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll is only started and stopped when ISAUTO is on; otherwise the pager is never
        // touched here.
        if (BaseConfig.ISAUTO) {
            bannerViewpager.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (BaseConfig.ISAUTO) {
            bannerViewpager.startAutoScroll();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (BaseConfig.ISAUTO) {
            bannerViewpager.stopAutoScroll();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the arguments must be read first, because findViewById reads showtopbar
        // and title and initView's load uses channelId.
        prepareParams();
        findViewById();
        initView();
    }

    /**
     * 获取指定栏目ID下所有栏目的ID
     */
    protected void getcolumnresid() {
        classifyList = classifyService.getColInfo(channelId,channelId);
        columnarraylist.clear();
        columnarraylist.addAll(classifyList);
        if (columnarraylist.size() > 0) {
            // The banner id comes from the first column only; the banner is requested only if that
            // id is non-empty.
            bannerid = classifyList.get(0).getBannerid();
            if (!TextUtils.isEmpty(bannerid)) {
                requestBannerData();
            }
            // Reset before appending so repeated calls (refresh, RESOURCE_INFO) do not pile up
            // ids. Example: resource ids 7 and 9 give ",7,9", which showInfoListView turns into
            // "7,9".
            allcolumnresid = "";
            for (ColumnEntity muneentity : columnarraylist) {
                allcolumnresid += "," + muneentity.getResourceId();
            }
            // Reached only with at least one column, so with no columns no info request is made.
            showInfoListView();
        }
    }

    /**
     * 给View控件添加事件
     */
    private void findViewById() {
        // Load-more starts off; showView turns it on once two or more columns are shown.
        columnindex_list.setCanLoadMore(false);
        columnindex_list.setAutoLoadMore(false);// 设置自动加载更多
        columnindex_list.setCanRefresh(true);
        columnindex_list.setMoveToFirstItemAfterRefresh(false);// 设置刷新完成以后，自动移动到列表首部
        columnindex_list.setDoRefreshOnUIChanged(false);// 设置当发生UI并发事件的时候，自动刷新
        columnindex_list.setOnRefreshListener(onRefreshListener);// 设置下拉刷新的listener
        columnindex_list.setOnLoadListener(onLoadMoreListener); // 设置上拉加载更多的listener

        titlebar.setOnTopBackImgClickListener(this);
        // The top bar is shown only for the exact value "show"; null or any other value hides it.
        if ("show".equals(showtopbar)) {
            titlebar.setVisibility(View.VISIBLE);
            titlebar.showTopView(R.color.white, 0, title, R.color.product_main_color, 0);
        } else {
            titlebar.setVisibility(View.GONE);
        }
        prepareHeadView();
        // The banner header is added here, before initView sets the adapter on the list.
        columnindex_list.addHeaderView(headView);
    }

    @SuppressLint("HandlerLeak")
    public void initView() {
        // Made on the main thread, so every service reply is handled on the UI thread; the branch
        // is picked by msg.what.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == InfoListBlf.BANNER_LIST) {// 自动滚动Viewpage的List
                    // The banner list arrives in the bundle under "infolist"; a null or empty list
                    // is ignored, leaving the current banner as it is.
                    ArrayList<InfoListEntity> bannerList = (ArrayList<InfoListEntity>) msg.getData().getSerializable("infolist");
                    if (null != bannerList && bannerList.size() > 0) {
                        showBannerView(bannerList);
                    }
                } else if (msg.what == ColumnBlf.RESOURCE_INFO) { // 栏目列表请求成功去到刷新此“当前频道界面”当前栏目和资讯信息
                    // A column request has finished, so the columns are read again, which rebuilds
                    // the list and re-requests banner and info data.
                    getcolumnresid();
                } else if (msg.what == InfoListBlf.COLUMNWITHLIST) {
                    infoListService.getFatherInfo(allcolumnresid);
                } else if (msg.what == 123) {
                    columnindex_list.onRefreshComplete();
                    ArrayList<InfoListEntity> refreshinfolist = (ArrayList<InfoListEntity>) msg.obj;
                    infoList.clear();
                    // The old list is cleared and then the field is pointed at the payload itself.
                    infoList = refreshinfolist;
                    showColumnWithInfoView();
                } else {
                    // Any other message toggles the no-data view by column count and drops the
                    // banner header if no banners were loaded.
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

        adapter = new ColumnIndexListAdapter(getActivity(), columnarraylist, infoarraylist);
        columnindex_list.setAdapter(adapter);
        // Both services are built after the handler so they can post to it, and before
        // showFirstView, which uses classifyService.
        classifyService = new ColumnBlf(getActivity(), handler);
        infoListService = new InfoListBlf(getActivity(), handler);

        showFirstView();
    }

    /**
     * 第一次进来请求刷新此“当前频道界面”当前栏目信息
     */
    private void showFirstView() {
        nodataRl.setVisibility(View.GONE);
        // The list is filled at once from getColInfo, then a column request goes out; its
        // RESOURCE_INFO reply runs getcolumnresid again.
        getcolumnresid();
        classifyService.requestColUrl(channelId);
    }

    /**
     * 分栏目查看资讯列表接口，换返回值为列表
     */
    private void showInfoListView() {
        // Called only from getcolumnresid after at least one ",id" was appended, so the string is
        // never empty here.
        allcolumnresid = allcolumnresid.substring(1);
        infoListService.getFatherInfo(allcolumnresid);
        infoListService.requestColumnWithInfoList1(allcolumnresid, "", "", "", 1, false);
    }

    /**
     * 刷新栏目下的资讯列表
     */
    protected void showColumnWithInfoView() {
        // An empty result leaves the previous items in place instead of blanking the list.
        if (infoList.size() > 0) {
            infoarraylist.clear();
            infoarraylist.addAll(infoList);
        }
        showView(columnarraylist, infoarraylist);
    }

    /**
     * 根据栏目数量设置加载更多并刷新列表
     *
     * @param arraylist
     * @param infoentitieslist
     */
    public void showView(ArrayList<ColumnEntity> arraylist, ArrayList<InfoListEntity> infoentitieslist) {
        // Two or more columns turn on load-more and auto-load; fewer columns or a null list turn
        // both off.
        if (arraylist != null && arraylist.size() >= 2) {
            columnindex_list.setCanLoadMore(true);// 设置能否加载更多
            columnindex_list.setAutoLoadMore(true);// 设置自动加载更多
        } else {
            columnindex_list.setCanLoadMore(false);
            columnindex_list.setAutoLoadMore(false);// 设置自动加载更多
        }
        adapter.notifyChanged(arraylist, infoentitieslist);
    }

    /**
     * 接收传递过来的参数，用以获得标题、CategoryId
     */
    public void prepareParams() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Title defaults to ""; channelId and showtopbar stay null when absent, and all three
            // stay null with no arguments.
            title = bundle.getString("title", "");
            channelId = bundle.getString("cateId");// 频道一级ID
            showtopbar = bundle.getString("showtopbar");
        }
    }

    /**
     *  资讯列表头部自动滚动部分UI初始化
     */
    private void prepareHeadView() {
        int windowWidth; //信息展示区域宽度
        int bigheight; //banner区高度
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.infolist_item_viewpager, null);
        bannerViewpager = (AutoScrollViewPager) headView.findViewById(R.id.infolist_banner_viewpager);
        bannerTitle = (TextView) headView.findViewById(R.id.infolist_banner_text);
        bannerRl = (RelativeLayout) headView.findViewById(R.id.infolist_banner_rl);
        item_relative1 = (RelativeLayout) headView.findViewById(R.id.item_relative1);
        // Alpha 100 out of 255 makes the title strip's background partly see-through.
        item_relative1.getBackground().setAlpha(100);//0~255透明度值
        dianLinear = (LinearLayout) headView.findViewById(R.id.dian);
        windowWidth = Complat_DensityUtils.getScreenW(getActivity());
        // A 16:9 banner; for example, a width of 1080 gives 1080 * 9 / 16 = 607 with integer
        // division.
        bigheight = windowWidth * 9 / 16;

        RelativeLayout.LayoutParams bigParams = new RelativeLayout.LayoutParams(windowWidth, bigheight);
        bannerRl.setLayoutParams(bigParams);

        bannerViewpager.setOnPageChangeListener(viewpagerChangeListener);

        //自动滚动Viewpager设置间隔时间
        bannerViewpager.setInterval(BaseConfig.BANNER_INTERVAL);
        // Cycle mode lets auto-scroll wrap around at the ends.
        bannerViewpager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_CYCLE);

    }

    /**
     * 获取自动滚动请求中所需的数据
     */
    public void requestBannerData() {
        infoListService.requestInfoList(bannerid, "", "", "", 1, true);
    }

    /**
     * 存储自动滚动viewpager的数据
     *
     * @param morebannerList
     */
    protected void showBannerView(List<InfoListEntity> morebannerList) {
        // The field now points at the received list, and the page listener and dots read from it.
        bannerList = morebannerList;
        bannerAdapter = new InfolistBannerAdapter(getActivity(), bannerList);
        bannerViewpager.setAdapter(bannerAdapter);
        if (bannerList.size() > 1) { // 计算viewpager中间的Integer值
            // Starting at size * 500 leaves room to swipe both ways. Example: 4 banners start at
            // 2000, and 2000 % 4 = 0, the first banner. A single banner stays at item 0.
            bannerViewpager.setCurrentItem(bannerList.size() * 500);
        }
        // Zero matches the start item, since size * 500 is always a multiple of size.
        viewpagerPoi = 0;
        bannerTitle.setText(bannerList.get(viewpagerPoi).getInfotitle());
        pagerselectdian();
    }


    /**
     * 刷新viewpager的页码指示点
     */
    public void pagerselectdian() {
        // All dots are rebuilt on every page change, one per banner.
        dianLinear.removeAllViews();
        TextView[] textViews = new TextView[bannerList.size()];
        for (int i = 0; i < bannerList.size(); i++) {
            if (getActivity() != null) {
                // Each dot is a 4dp square with a 4dp right margin.
                int size = Complat_DensityUtils.dip2px(getActivity(), 4);
                TextView textView = new TextView(getActivity());
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(size, size);
                layout.setMargins(0, 0, size, 0);
                textView.setLayoutParams(layout);
                textViews[i] = textView;
                // Only the dot at the current position modulo the banner count gets the selected
                // background.
                if (i == (viewpagerPoi % bannerList.size())) {
                    textViews[i].setBackgroundResource(R.drawable.infolist_banner_select);
                } else {
                    textViews[i].setBackgroundResource(R.drawable.infolist_banner_normal);
                }
                dianLinear.addView(textViews[i]);
            }
        }
    }

    @Override
    public void backPress(String value) {
        // The back button closes the hosting activity rather than popping this fragment.
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Results still queued are dropped only now, so those that come while paused are shown.
        handler.removeCallbacksAndMessages(null);
    }
}
