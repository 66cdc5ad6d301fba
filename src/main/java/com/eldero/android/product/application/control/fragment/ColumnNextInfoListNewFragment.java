/*
 * Shows a channel's sub-columns and their info items in a pull-to-refresh list, with an optional
 * auto-scrolling banner and a leader block as list headers. Loading runs through one Handler: the
 * column service's reply makes getcolumnresid join the column resource ids and request their info,
 * and the reply with what 123 splits off the first four items for the leader block and sends the
 * rest to the adapter. The leader block either fills itself from the first item or waits for a
 * LEADER reply. Pull-to-refresh reruns the whole chain from showFirstView.
 */
package com.eldero.android.product.application.control.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.platform.utils.Complat_DensityUtils;
import com.eldero.android.platform.utils.ImageLoadUtil;
import com.eldero.android.platform.widget.AutoScrollViewPager;
import com.eldero.android.product.BaseSimpleFragment;
import com.eldero.android.product.application.control.activity.LeaderWebviewActivity;
import com.eldero.android.product.application.control.adapter.ColumnNextListNewAdapter;
import com.eldero.android.product.application.model.entity.LeaderEntity;
import com.eldero.android.product.base.ListIntentMethod;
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
public class ColumnNextInfoListNewFragment extends BaseSimpleFragment implements ProductTitleBar.OnTopBackImgClickListener,View.OnClickListener {

    // 栏目
    private ColumnNextListNewAdapter adapter;
    /**
     * Shared by ColumnBlf and InfoListBlf; every reply reaches the screen through it and is routed
     * by msg.what.
     */
    private Handler handler;

    @ViewInject(R.id.columnindex_list)
    private SingleLayoutListView columnindex_list;

    // 标题栏
    @ViewInject(R.id.titlebar)
    private ProductTitleBar titlebar;

    @ViewInject(R.id.list_nodata_layout)
    private LinearLayout nodataRl;

    // 标题
    private String title;
    // 第一级栏目id
    private String channelId;
    /**
     * The title bar is shown only when this argument is exactly "show".
     */
    private String showtopbar;

    // 获取栏目接口(ColumnBlf----获取栏目相关信息)
    private ColumnBlf classifyService;

    // 获取资讯接口
    protected InfoListBlf infoListService;

    /**
     * The same list object is handed to the adapter; it holds every column except the first.
     */
    private List<ColumnEntity> columnarraylist = new ArrayList<ColumnEntity>();
    /**
     * Info items shown as rows, which are the reply minus its first four items.
     */
    private List<InfoListEntity> infoarraylist = new ArrayList<InfoListEntity>();

    /**
     * Full column list as returned, first entry included; the fallback branch of the handler uses
     * its size to show or hide the no-data layout.
     */
    private List<ColumnEntity> classifyList = new ArrayList<ColumnEntity>();
    protected List<InfoListEntity> infoList = new ArrayList<InfoListEntity>();

    private ColumnEntity columnEntity = new ColumnEntity();

    /**
     * Exactly the first four items of the last reply that had at least four; index 0 fills the
     * large leader block, indexes 1 to 3 the three title slots.
     */
    private List<InfoListEntity> leader = new ArrayList<InfoListEntity>();

    /**
     * Comma-joined resource ids of all columns, used as the info request key.
     */
    private String allcolumnresid = "";

    /*
     * 加载bannerlistview
     */
    protected View headView;
    protected RelativeLayout bannerRl;
    protected RelativeLayout item_relative1;
    protected AutoScrollViewPager bannerViewpager;
    protected TextView bannerTitle;
    protected LinearLayout dianLinear;
    private TextView mSecretarytitleTxt; // 市长书记标题
    private TextView mSecretarycontentTxt; // 市长书记内容
    private ImageView mSecretaryleftImg; // 左边图片
    private TextView title1; // 资讯位标题
    private TextView title2; // 资讯位标题
    private TextView title3; // 资讯位标题
    private RelativeLayout relative1; // 资讯位1
    private RelativeLayout relative2; // 资讯位2
    private RelativeLayout relative3; // 资讯位3
    private RelativeLayout rl_leader;

    protected View leaderView;// 市长书记

    private String bannerid;
    /**
     * Tracks whether headView is in the list headers, so adding and removing it stay paired.
     */
    private boolean bannerHeaderAdded;
    protected List<InfoListEntity> bannerList = new ArrayList<InfoListEntity>();
    protected InfolistBannerAdapter bannerAdapter;
    /**
     * Raw ViewPager position, not wrapped; readers take it modulo bannerList.size().
     */
    protected int viewpagerPoi = 0;

    /**
     * Last LEADER reply; null until one arrives.
     */
    private LeaderEntity leaderEntity = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read first because the title bar setup needs title and showtopbar, and
        // findViewById must build headView before initView starts loading, since getcolumnresid
        // may add it as a header.
        prepareParams();
        findViewById();
        initView();
    }

    public void prepareParams() {
        Bundle bundle =getArguments();
        if (bundle != null) {
            title = bundle.getString("title","");
            channelId = bundle.getString("cateId");
            showtopbar = bundle.getString("showtopbar");
        }
    }

    private void findViewById() {
        columnindex_list.setCanLoadMore(false);
        columnindex_list.setAutoLoadMore(false);
        columnindex_list.setCanRefresh(true);
        columnindex_list.setMoveToFirstItemAfterRefresh(false);
        columnindex_list.setDoRefreshOnUIChanged(false);
        columnindex_list.setOnRefreshListener(onRefreshListener);
        titlebar.setOnTopBackImgClickListener(this);
        if ("show".equals(showtopbar)) {
            titlebar.setVisibility(View.VISIBLE);
            titlebar.showTopView(R.color.white, 0, title, R.color.product_main_color, 0);
        } else {
            titlebar.setVisibility(View.GONE);
        }

        prepareHeadView();

    }

    /**
     * 开始初始化控件数据
     */
    @SuppressLint("HandlerLeak")
    public void initView() {
        // Created before the services, which are constructed with it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Replies that arrive after the fragment left its activity are ignored.
                if(getActivity() !=null &&isAdded()){
                    if (msg.what == InfoListBlf.BANNER_LIST) {
                        ArrayList<InfoListEntity> bannerList = (ArrayList<InfoListEntity>) (msg.getData()
                                .getSerializable("infolist"));
                        if (bannerList != null && bannerList.size() > 0) {
                            showBannerView(bannerList);
                        }
                    } else if (msg.what == ColumnBlf.RESOURCE_INFO) {
                        // 获得两级栏目id
                        getcolumnresid();
                    } else if (msg.what == InfoListBlf.COLUMNWITHLIST) {
                        // Asks the info service again with the id string already joined by
                        // getcolumnresid.
                        infoListService.getFatherInfo(allcolumnresid);

                    } else if (msg.what == 123) {
                        // Ends the pull-to-refresh animation once the info reply is in.
                        columnindex_list.onRefreshComplete();
                        ArrayList<InfoListEntity> refreshinfolist = (ArrayList<InfoListEntity>) msg.obj;
                        infoList.clear();
                        infoList = refreshinfolist;
                        showColumnWithInfoView();

                    } else if(msg.what == InfoListBlf.LEADER) {
                        leaderEntity= (LeaderEntity) msg.obj;
                        if(leaderEntity!=null){
                            showLeaderMsg();
                        }else {
                            // A null leader reply opens the first item's own detail screen
                            // instead, with request code 3.
                            Intent intent = ListIntentMethod.intentActivity(getActivity(), leader.get(0), "", "",leader.get(0).getIscomment());
                            if (intent != null) {
                                startActivityForResult(intent,3);
                            }
                        }


                    }else {
                        // 是否为空布局
                        if (classifyList.size() > 0) {
                            // Any other message code only updates the empty state and drops the
                            // banner header when no banner data has been shown.
                            nodataRl.setVisibility(View.GONE);
                        } else {
                            nodataRl.setVisibility(View.VISIBLE);
                        }

                        if (bannerList.size() <= 0) {
                            columnindex_list.removeHeaderView(headView);
                            bannerHeaderAdded = false;
                        }

                    }
                    super.handleMessage(msg);
                }

            }
        };
        // The adapter gets the live column and info lists; later changes go through showView.
        adapter = new ColumnNextListNewAdapter(getActivity(), columnarraylist, infoarraylist);
        columnindex_list.setAdapter(adapter);
        classifyService = new ColumnBlf(getActivity(), handler);
        infoListService = new InfoListBlf(getActivity(), handler);
        // 设置值
        showFirstView();
    }

    // 根据当前栏目id求出所有的栏目id
    protected void getcolumnresid() {
        // Columns returned here are used straight away, on first load and again after each
        // RESOURCE_INFO reply.
        classifyList = classifyService.getColInfo(channelId, channelId);
        columnarraylist.clear();
        columnarraylist.addAll(classifyList);
        if(columnarraylist.size() > 0){
            // Only the first column's banner id decides whether the banner header appears.
            bannerid = classifyList.get(0).getBannerid();
            if(!TextUtils.isEmpty(bannerid)){
                // The banner header is only added when the first column has a banner id, and only
                // once, so a refresh keeps it above the leader block.
                if (!bannerHeaderAdded) {
                    columnindex_list.addHeaderView(headView);
                    bannerHeaderAdded = true;
                }
                requestBannerData();
            }
            columnEntity = columnarraylist.get(0);
            // Reset first so a rerun does not append to the previous ids; for resource ids 11, 12
            // and 13 the loop builds ",11,12,13".
            allcolumnresid = "";
            for (ColumnEntity columnEntity : columnarraylist) {
                allcolumnresid = allcolumnresid + "," + columnEntity.getResourceId();
            }
            // 获取下级栏目的资讯列表
            showInfoListView();
            // Removed only after its id has been joined and its banner id read, so the first
            // column feeds the requests but is not shown as a row; four columns give three rows.
            columnarraylist.remove(0);

        } else {
            // No column, so no info reply will end a pull-to-refresh.
            columnindex_list.onRefreshComplete();
        }

    }

    /**
     * Run on first load and on every pull-to-refresh.
     */
    private void showFirstView() {
        // 默认显示
        nodataRl.setVisibility(View.GONE);
        // Columns available now are shown at once; requestColUrl's RESOURCE_INFO reply runs
        // getcolumnresid again with the fresh data.
        getcolumnresid();
        classifyService.requestColUrl(channelId);
    }

    private void showInfoListView() {
        // Needs the leading comma that getcolumnresid always adds, which it does for at least one
        // column; ",11,12,13" becomes "11,12,13".
        allcolumnresid =allcolumnresid.substring(1);
        infoListService.getFatherInfo(allcolumnresid);
        infoListService.requestColumnWithInfoList(allcolumnresid, "", "", "", 1, false);
    }

    protected void showColumnWithInfoView() {
        // With 10 items, leader gets items 0 to 3 and the rows get the other 6; with fewer than 4
        // both lists keep their previous content.
        if (infoList.size() >= 4) {
            infoarraylist.clear();
            infoarraylist.addAll(infoList);
            leader.clear();
            leader.addAll(infoarraylist.subList(0, 4));
            // subList returns a view over the copied list, not a new list.
            infoarraylist = infoarraylist.subList(4, infoarraylist.size());
        }
        // 刷新栏目及资讯列表
        showView(columnarraylist, infoarraylist);
        // The leader header is skipped until some reply has had four or more items.
        if(leader.size()>0) {
            showHeaderView();
        }
    }

    /*
     * 显示导读部分
     */
    private void showHeaderView() {
        if(getActivity()!=null && isAdded()){
            // Inflated and added as a header only once; later calls just refill its views.
            if (leaderView == null) {
                leaderView = LayoutInflater.from(getActivity()).inflate(R.layout.infolist_item_new_secretary, null);
                mSecretaryleftImg = (ImageView) leaderView.findViewById(R.id.infolist_item_image);
                mSecretarytitleTxt = (TextView) leaderView.findViewById(R.id.infolist_item_title);
                mSecretarycontentTxt = (TextView) leaderView.findViewById(R.id.infolist_item_content);
                relative1 = (RelativeLayout) leaderView.findViewById(R.id.item_relative1);
                relative2 = (RelativeLayout) leaderView.findViewById(R.id.item_relative2);
                relative3 = (RelativeLayout) leaderView.findViewById(R.id.item_relative3);
                rl_leader = (RelativeLayout) leaderView.findViewById(R.id.rl_leader); // 领导
                title1 = (TextView) leaderView.findViewById(R.id.infolist_item_title1);
                title2 = (TextView) leaderView.findViewById(R.id.infolist_item_title2);
                title3 = (TextView) leaderView.findViewById(R.id.infolist_item_title3);
                columnindex_list.addHeaderView(leaderView);

            }
            // Safe to index 1 to 3 because leader is only ever filled with exactly four items.
            title1.setText(leader.get(1).getInfotitle());
            title2.setText(leader.get(2).getInfotitle());
            title3.setText(leader.get(3).getInfotitle());
            relative1.setOnClickListener(this);
            relative2.setOnClickListener(this);
            relative3.setOnClickListener(this);
            // With both leader ids present the block is filled later by showLeaderMsg from the
            // LEADER reply; otherwise it is filled now from item 0.
            if(!TextUtils.isEmpty(leader.get(0).getLeadercolumnid()) && !TextUtils.isEmpty(leader.get(0).getLeadermsgid())){
                requestLeaderMsg(leader.get(0).getLeadercolumnid(),leader.get(0).getLeadermsgid());
            }else{
                mSecretarytitleTxt.setText(leader.get(0).getInfotitle());
                mSecretarycontentTxt.setText(leader.get(0).getTitleSubtext());
                ImageLoadUtil.loadNetImage(leader.get(0).getImageurl(), mSecretaryleftImg);
                rl_leader.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(getActivity()!=null && isAdded()){
                            Intent intent = ListIntentMethod.intentActivity(getActivity(), leader.get(0), "", "",leader.get(0).getIscomment());
                            if (intent != null) {
                                startActivityForResult(intent,3);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * The reply comes back to the handler as InfoListBlf.LEADER.
     */
    private void requestLeaderMsg(String leadercolumnid, String leaderrecommendid) {
        infoListService.requestLeaderMsg(leadercolumnid, leaderrecommendid);
    }

    /**
     * Needs leaderView inflated, which showHeaderView does before it sends the request.
     */
    private void showLeaderMsg() {
        mSecretarytitleTxt.setText(leaderEntity.getVc_name());
        mSecretarycontentTxt.setText(leaderEntity.getVc_abs());
        // Without an image URL the previous image stays.
        if(!TextUtils.isEmpty(leaderEntity.getLeader_img())) {
            ImageLoadUtil.loadNetImage(leaderEntity.getLeader_img(), mSecretaryleftImg);
        }
        rl_leader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(getActivity()!=null && isAdded()){
                    LeaderWebviewActivity.intentActivity(getActivity(),leaderEntity);
                }
            }
        });
    }

    /**
     * Passes the current lists to the adapter, which takes care of the redraw.
     */
    public void showView(List<ColumnEntity> arraylist, List<InfoListEntity> infoentitieslist) {
        adapter.notifyChanged(arraylist, infoentitieslist);
    }

    /*
     * 加载headview
     */
    private void prepareHeadView() {

        // Built once at setup; it is only attached to the list when the first column has a banner
        // id.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.infolist_item_viewpager, null);
        bannerViewpager = (AutoScrollViewPager) headView.findViewById(R.id.infolist_banner_viewpager);
        bannerTitle = (TextView) headView.findViewById(R.id.infolist_banner_text);
        bannerRl = (RelativeLayout) headView.findViewById(R.id.infolist_banner_rl);
        item_relative1 = (RelativeLayout) headView.findViewById(R.id.item_relative1);
        // Alpha 100 of 255 makes the caption strip partly see-through.
        item_relative1.getBackground().setAlpha(100);
        dianLinear = (LinearLayout) headView.findViewById(R.id.dian);
        int windowWidth =  Complat_DensityUtils.getScreenW(getActivity());
        // Keeps a 16:9 ratio at full screen width; 1080 pixels wide gives 1080 * 9 / 16 = 607
        // pixels high after integer division.
        int bigheight = windowWidth * 9 / 16;
        RelativeLayout.LayoutParams bigParams = new RelativeLayout.LayoutParams(windowWidth, bigheight);
        bannerRl.setLayoutParams(bigParams);
        // Page changes update the caption and the dot row.
        bannerViewpager.setOnPageChangeListener(viewpagerChangeListener);
        bannerViewpager.setInterval(BaseConfig.BANNER_INTERVAL);
        // Cycle mode wraps at the ends when auto-scrolling.
        bannerViewpager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_CYCLE);

    }

    /**
     * 请求banner接口
     */
    public void requestBannerData() {
        // The reply comes back as InfoListBlf.BANNER_LIST; the true flag marks it as a banner
        // request.
        infoListService.requestInfoList(bannerid, "", "", "", 1, true);
    }

    /**
     * 展示banner
     *
     * @param morebannerList
     */
    protected void showBannerView(List<InfoListEntity> morebannerList) {
        if(getActivity()!=null && isAdded()){

            // The reply list replaces the field, so the adapter, dots and captions all read the
            // same data.
            bannerList = morebannerList;
            bannerAdapter = new InfolistBannerAdapter(getActivity(), bannerList);
            bannerViewpager.setAdapter(bannerAdapter);
            // 默认跳转到数据的一半
            if (bannerList.size() > 1) {
                // With 5 items the pager starts at page 2500; since 2500 % 5 is 0, it still shows
                // item 0, matching viewpagerPoi.
                bannerViewpager.setCurrentItem(bannerList.size() * 500);
            }
            // Reset so the caption and dots begin at item 0 whichever page was shown before.
            viewpagerPoi = 0;
            bannerTitle.setText(bannerList.get(viewpagerPoi).getInfotitle());
            pagerselectdian();
        }
    }

    /**
     * Rebuilds the dot row on every page change, one dot per banner item.
     */
    public void pagerselectdian() {
        dianLinear.removeAllViews();
        TextView[] textViews = new TextView[bannerList.size()];
        for (int i = 0; i < bannerList.size(); i++) {
            if(getActivity()!=null){
                // 设置小圆点间距
                int size = Complat_DensityUtils.dip2px(getActivity(), 4.0F);
                TextView textView = new TextView(getActivity());
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(size, size);
                layout.setMargins(0, 0, size, 0);
                textView.setLayoutParams(layout);
                textViews[i] = textView;
                // With 5 items and page 2503, dot 3 gets the selected drawable.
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
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Stored unwrapped; the caption below and the dot loop apply the modulo.
            viewpagerPoi = arg0;
            pagerselectdian();
            bannerTitle.setText(bannerList.get(viewpagerPoi % bannerList.size()).getInfotitle());

        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll is started and stopped only when BaseConfig.ISAUTO is set.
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
        // Stops again here as well, matching onPause.
        if (BaseConfig.ISAUTO) {
            bannerViewpager.stopAutoScroll();
        }

    }

    /**
     * The title bar's back arrow closes the whole host activity.
     */
    @Override
    public void backPress(String flag) {
        getActivity().finish();
    }

    public SingleLayoutListView.OnRefreshListener onRefreshListener = new SingleLayoutListView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A refresh repeats the full first-load chain, including the banner and info requests.
            showFirstView();

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Results still queued are dropped only now, so those that come while paused are shown.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The three title slots open leader items 1 to 3, with the same request code 3 as the leader
     * block.
     */
    @Override
    public void onClick(View view) {
        if(getActivity()!=null && isAdded()){
            switch (view.getId()){
                case R.id.item_relative1:
                    Intent intent1 = ListIntentMethod.intentActivity(getActivity(), leader.get(1), "", "",leader.get(1).getIscomment());
                    if(intent1!=null){
                        startActivityForResult(intent1,3);
                    }
                    break;
                case R.id.item_relative2:
                    Intent intent2 = ListIntentMethod.intentActivity(getActivity(), leader.get(2), "", "",leader.get(2).getIscomment());
                    if(intent2!=null) {
                        startActivityForResult(intent2,3);
                    }
                    break;
                case R.id.item_relative3:
                    Intent intent3 = ListIntentMethod.intentActivity(getActivity(), leader.get(3), "", "",leader.get(3).getIscomment());
                    if(intent3!=null) {
                        startActivityForResult(intent3,3);
                    }
                    break;
            }
        }
    }

}
