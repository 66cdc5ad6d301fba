/*
 * Shows a channel page as a pull-to-refresh list of columns and their info items, headed by an
 * auto-scrolling banner, with two split auspicious lists and one more column list given to the
 * same adapter. onActivityCreated reads the arguments, wires the list, builds the banner header,
 * then creates a handler that both services report to and draws the first view. getcolumnresid
 * reads the column data, derives the banner id and a comma-joined resource id string, and starts
 * the info and banner requests. Results return as handler messages that refill the shared lists
 * and refresh the adapter or banner, and pull-to-refresh reruns the same path.
 */
package com.eldero.android.product.application.control.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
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
import com.eldero.android.product.application.control.adapter.PanoamaAdapter;
import com.eldero.android.product.base.column.model.ColumnBlf;
import com.eldero.android.product.base.column.model.ColumnEntity;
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
public class PanoramaFragment extends BaseSimpleFragment implements ProductTitleBar.OnTopBackImgClickListener {

    private String title;

    @ViewInject(R.id.titlebar)
    private ProductTitleBar titlebar;

    private PanoamaAdapter adapter;

    private String channelId;

    //查询频道下的栏目的service
    private ColumnBlf classifyService;
    protected InfoListBlf infoListService;

    @ViewInject(R.id.columnindex_list)
    private SingleLayoutListView columnindex_list;

    private Handler handler;

    private String showtopbar;

    private List<ColumnEntity> columnarraylist = new ArrayList<>();

    private List<InfoListEntity> infoarraylist = new ArrayList<>();

    /**
     * auslist holds every auspicious column; getcolumnresid puts the first eight in auslist1 and
     * any beyond eight in auslist2.
     */
    private List<ColumnEntity> auslist = new ArrayList<>();
    private List<ColumnEntity> auslist1 = new ArrayList<>();
    private List<ColumnEntity> auslist2 = new ArrayList<>();
    private List<ColumnEntity> classifyList = new ArrayList<>();//首页栏目列表

    protected List<InfoListEntity> infoList = new ArrayList<>();

    private List<ColumnEntity> ausarraylist = new ArrayList<>();//吉祥如意列表
    private List<ColumnEntity> tzfclist = new ArrayList<>();

    /**
     * Rebuilt by getcolumnresid as a comma-prefixed join such as ",12,34"; showInfoListView strips
     * the leading comma before it is sent.
     */
    private String allcolumnresid = "";

    @ViewInject(R.id.list_nodata_layout)
    private LinearLayout nodataRl;//无数据

    private String bannerid;
    protected View headView;
    protected RelativeLayout bannerRl;
    protected AutoScrollViewPager bannerViewpager;
    protected InfolistBannerAdapter bannerAdapter;
    protected TextView bannerTitle;
    protected LinearLayout dianLinear;
    protected RelativeLayout item_relative1;
    protected List<InfoListEntity> bannerList = new ArrayList<>();//热点banner列表

    /**
     * Holds the raw pager position, which can be far beyond the banner count, so readers take it
     * modulo bannerList.size().
     */
    protected int viewpagerPoi = 0;//viewpager选中index

    private String ausid = BaseConfig.AuspiciousId;
    private String tzfc = BaseConfig.TZFC;


    /**
     * Auto-scroll is only started and stopped when BaseConfig.ISAUTO is set, so the banner never
     * scrolls while the fragment is not in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(BaseConfig.ISAUTO){
            bannerViewpager.stopAutoScroll();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if(BaseConfig.ISAUTO){
            bannerViewpager.startAutoScroll();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(BaseConfig.ISAUTO){
            bannerViewpager.stopAutoScroll();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The order matters: prepareParams must set channelId and showtopbar first, findViewById
     * builds bannerRl, which getcolumnresid uses, and initView creates the services and then runs
     * the first load.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prepareParams();
        findViewById();
        initView();
    }

    /**
     * Can run twice per load: once directly from showFirstView and again when the handler receives
     * ColumnBlf.RESOURCE_INFO.
     */
    protected void getcolumnresid() {
        classifyList = classifyService.getColInfo(channelId, channelId);
        columnarraylist.clear();
        columnarraylist.addAll(classifyList);
        if (columnarraylist.size() > 0) {
            // Only the first column's banner id is used for the whole page.
            bannerid = classifyList.get(0).getBannerid();
            if (!"".equals(bannerid)) {
                //有bannerid时显示滚动图并请求滚动图数据
                bannerRl.setVisibility(View.VISIBLE);
                infoListService.getBannerInfoList(bannerid);
                requestBannerData();
            }
            // Reset before joining so that a rerun does not append to the previous ids.
            allcolumnresid = "";
            for (ColumnEntity entity : columnarraylist) {
                allcolumnresid = allcolumnresid + "," + entity.getResourceId();
            }
            showInfoListView();
        }
        ausarraylist = classifyService.getColInfo(channelId, ausid);//查询吉祥如意数据
        auslist.clear();
        auslist.addAll(ausarraylist);
        auslist1.clear();
        auslist2.clear();
        // With 11 entries, indexes 0 to 7 go to auslist1 and 8 to 10 to auslist2; with 8 or fewer,
        // auslist1 takes them all and auslist2 stays empty.
        if (auslist.size() > 8) {
            for (int i = 0; i < 8; i++) {
                auslist1.add(auslist.get(i));
            }
            for (int i = 8; i < auslist.size(); i++) {
                auslist2.add(auslist.get(i));
            }
        } else {
            auslist1.addAll(auslist);
        }

        // tzfclist is replaced rather than refilled, so the adapter only sees the new list when
        // showView passes it to notifyChanged.
        tzfclist = classifyService.getColInfo(channelId, tzfc);
    }

    /**
     * Configures the list for refresh only; load-more is enabled later by showView once at least
     * two columns exist.
     */
    private void findViewById() {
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
            titlebar.showTopView(R.color.white,0, title, R.color.product_main_color,0);
        } else {
            titlebar.setVisibility(View.GONE);
        }
        // The header must exist before it is added, and the list keeps it until the handler's
        // fallback branch removes it when no banner has arrived.
        prepareHeadView();
        columnindex_list.addHeaderView(headView);
    }
    @SuppressLint("HandlerLeak")
    public void initView() {
        // Both services get this handler, so their results are handled in order on the main
        // thread, and each branch reacts to one message code.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == InfoListBlf.BANNER_LIST) {
                    infoListService.getBannerInfoList(bannerid);
                }else if(msg.what == ColumnBlf.RESOURCE_INFO){
                    getcolumnresid();
                }else if(msg.what == InfoListBlf.COLUMNWITHLIST){
                    infoListService.getFatherInfo(allcolumnresid);
                }else if(msg.what == 123){
                    columnindex_list.onRefreshComplete();
                    ArrayList<InfoListEntity> refreshinfolist = (ArrayList<InfoListEntity>) msg.obj;
                    infoList.clear();
                    infoList = refreshinfolist;
                    showColumnWithInfoView();
                }else if (msg.what == 456) {
                    List<InfoListEntity> bannerList = (List<InfoListEntity>) msg.obj;
                    if (bannerList != null && bannerList.size() > 0) {
                        showBannerView(bannerList);
                    }
                }else {
                    if(classifyList.size()>0){
                        nodataRl.setVisibility(View.GONE);
                    }else{
                        nodataRl.setVisibility(View.VISIBLE);//无数据
                    }
                    if (bannerList.size() <= 0) {
                        columnindex_list.removeHeaderView(headView);
                    }
                }
                super.handleMessage(msg);
            }
        };
        // The adapter is built on the same list objects that getcolumnresid and
        // showColumnWithInfoView later refill.
        adapter = new PanoamaAdapter(getActivity(), columnarraylist, infoarraylist,auslist1,auslist2,tzfclist);
        columnindex_list.setAdapter(adapter);

        classifyService = new ColumnBlf(getActivity(), handler);
        infoListService = new InfoListBlf(getActivity(), handler);

        showFirstView();
    }
    /**
     * Used for both the first load and pull-to-refresh: reads the current columns, then asks for
     * the channel's columns again, whose reply triggers getcolumnresid.
     */
    private void showFirstView() {
        nodataRl.setVisibility(View.GONE);
        getcolumnresid();
        classifyService.requestColUrl(channelId);
    }

    private void showInfoListView(){
        // substring(1) expects the leading comma from getcolumnresid; it is only called after at
        // least one column was joined.
        allcolumnresid = allcolumnresid.substring(1);
        infoListService.getFatherInfo(allcolumnresid);
        infoListService.requestColumnWithInfoList(allcolumnresid,"","","",1,false);
    }

    /**
     * An empty result keeps the previous items in infoarraylist rather than clearing the list.
     */
    protected void showColumnWithInfoView(){
        if (infoList.size() > 0) {
            infoarraylist.clear();
            infoarraylist.addAll(infoList);
        }
        showView(columnarraylist,infoarraylist);
    }

    public void showView(List<ColumnEntity>  arraylist,List<InfoListEntity> infoentitieslist){
        // Load-more is turned on only for two or more columns; the load-more listener below merely
        // completes at once.
        if (arraylist != null && arraylist.size() >= 2) {
            columnindex_list.setCanLoadMore(true);
            columnindex_list.setAutoLoadMore(true);
        } else {
            columnindex_list.setCanLoadMore(false);
            columnindex_list.setAutoLoadMore(false);
        }
        // Passes every list again, so values reassigned since the adapter was built still reach
        // it.
        adapter.notifyChanged(arraylist,infoentitieslist,auslist1,auslist2,tzfclist);
    }

    //下拉刷新
    public SingleLayoutListView.OnRefreshListener onRefreshListener = new SingleLayoutListView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            showFirstView();
        }
    };
    public SingleLayoutListView.OnLoadMoreListener onLoadMoreListener = new SingleLayoutListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            columnindex_list.onLoadMoreComplete();
        }
    };
    //调用接口之前将传过来的参数赋值给相应的变量
    public void prepareParams() {
        // Without arguments, title, channelId and showtopbar stay null and the top bar stays
        // hidden.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title", "");
            channelId = bundle.getString("cateId");
            showtopbar = bundle.getString("showtopbar");
        }
    }

    private void prepareHeadView() {
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.infolist_item_viewpager, null);
        bannerViewpager = (AutoScrollViewPager) headView.findViewById(R.id.infolist_banner_viewpager);
        bannerTitle = (TextView) headView.findViewById(R.id.infolist_banner_text);
        bannerRl = (RelativeLayout) headView.findViewById(R.id.infolist_banner_rl);
        item_relative1 = (RelativeLayout) headView.findViewById(R.id.item_relative1);//banner下的paddingborrom布局
        // The alpha of 100 on a scale of 0 to 255 makes the strip under the banner partly
        // transparent.
        item_relative1.getBackground().setAlpha(100);
        dianLinear = (LinearLayout) headView.findViewById(R.id.dian);
        int windowWidth = Complat_DensityUtils.getScreenW(getActivity());
        // Keeps the banner at 16:9 of the screen width; a 1080 pixel width gives 1080 * 9 / 16 =
        // 607 pixels after integer division.
        int bigheight = windowWidth * 9 / 16;
        RelativeLayout.LayoutParams bigParams = new RelativeLayout.LayoutParams(windowWidth, bigheight);
        bannerRl.setLayoutParams(bigParams);
        bannerViewpager.setOnPageChangeListener(viewpagerChangeListener);
        bannerViewpager.setInterval(BaseConfig.BANNER_INTERVAL);//滚动时间
        bannerViewpager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_CYCLE);
    }

    public void requestBannerData() {
        infoListService.requestInfoList(bannerid, "", "", "", 1, true);
    }

    /**
     * Replaces the banner list and adapter each time, so a refresh shows only the latest banner
     * items.
     */
    protected void showBannerView(List<InfoListEntity> morebannerList) {
        bannerList = morebannerList;
        bannerAdapter = new InfolistBannerAdapter(getActivity(), bannerList);
        bannerViewpager.setAdapter(bannerAdapter);
        if (bannerList.size() > 1) {
            // The start position is a multiple of the count, e.g. 4 items give 2000, and 2000 % 4
            // = 0, so the first banner is shown with pages on both sides.
            bannerViewpager.setCurrentItem(bannerList.size() * 500);
        }
        viewpagerPoi = 0;
        // viewpagerPoi is reset after setCurrentItem, so the title and the selected dot both point
        // at item 0.
        bannerTitle.setText(bannerList.get(viewpagerPoi).getInfotitle());
        pagerselectdian();
    }

    /**
     * 滚动图上面的底部样式
     */
    public void pagerselectdian() {
        // Rebuilt from scratch on each page change; each dot is a 4dp square with a 4dp right
        // margin, and no dot is added while the fragment has no activity.
        dianLinear.removeAllViews();
        TextView[] textViews = new TextView[bannerList.size()];
        for (int i = 0; i < bannerList.size(); i++) {
            if (getActivity() != null) {
                int size = Complat_DensityUtils.dip2px(getActivity(), 4.0F);
                TextView textView = new TextView(getActivity());
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(size, size);
                layout.setMargins(0,0,size,0);
                textView.setLayoutParams(layout);
                textViews[i] = textView;
                // With 4 banners and position 2001 the selected dot is index 1.
                if (i == (viewpagerPoi % bannerList.size())) {
                    textViews[i].setBackgroundResource(R.drawable.infolist_banner_select);
                } else {
                    textViews[i].setBackgroundResource(R.drawable.infolist_banner_normal);
                }
                dianLinear.addView(textViews[i]);
            }
        }
    }

    /**
     * 滚动图viewpager选中的监听事件，用来改变选中的背景图样式
     */
    public ViewPager.OnPageChangeListener viewpagerChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int position) {
            // The position is stored raw and reduced modulo the banner count in pagerselectdian
            // and in the title lookup.
            viewpagerPoi = position;
            pagerselectdian();
            bannerTitle.setText(bannerList.get(viewpagerPoi % bannerList.size()).getInfotitle());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    /**
     * Closes the whole host activity, not just this fragment.
     */
    @Override
    public void backPress(String text) {//顶部的返回事件
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Results still queued are dropped only now, so those that come while paused are shown.
        handler.removeCallbacksAndMessages(null);
    }
}
