/*
 * Shows a channel's columns as tabs over a ViewPager, loads the column list through ColumnBlf, and
 * offers a drop-down panel (DyFragment) to jump to, reorder or add columns. Setup runs in
 * onActivityCreated in a fixed order: read arguments, find views, build the handler and adapter
 * and start loading, then attach listeners. ColumnBlf reports back through the handler; message
 * 123 carries a fresh list that showView copies into classifyList, the list object passed to the
 * adapter. Toggling toggle_drop opens or closes the panel and flips the static
 * BaseConfig.CanCliclk flag, and closing it while edit mode is on unchecks toggle_edit with
 * autoCloseEditSwitch set.
 */
package com.eldero.android.product.base.column.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.eldero.android.R;
import com.eldero.android.product.base.column.adapter.ColumnScrollAdapter;
import com.eldero.android.product.base.column.model.ColumnBlf;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.view.widget.ProductTitleBar;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class ColumnScrollFragmentWithSelect extends BackHandledFragment implements ProductTitleBar.OnTopBackImgClickListener {
    private View view;
    private LinearLayout loading;
    private Button btn_reload;
    private LinearLayout ll_net_bad;
    private Handler handler;
    private ProductTitleBar titlebar;
    private FrameLayout dy_frame;
    private TabLayout tablayout;
    private ViewPager pager;
    private ColumnBlf classifyService;
    /**
     * Columns currently shown as tabs; it is passed to ColumnScrollAdapter once and afterwards
     * only cleared, refilled or appended to, never reassigned, so the same object stays in use.
     */
    private List<ColumnEntity> classifyList = new ArrayList<ColumnEntity>();
    /**
     * Replaced by the list each message 123 carries; showView copies it into classifyList.
     */
    private List<ColumnEntity> refreshList = new ArrayList<ColumnEntity>();
    private ColumnScrollAdapter adapter;
    private String channelId, title, showtopbar;
    private ProgressBar bar;
    /**
     * 记录是否已经请求回调
     **/
    private boolean requestSuccess = false;
    private RelativeLayout rl_choose_column;
    private ImageView choose_line;
    private FragmentManager fragmentManager;
    private DyFragment dy;
    private ToggleButton toggle_drop;
    private ToggleButton toggle_edit;
    private TextView tv_change;
    /**
     * mSelectedTabIndex follows the last tab selected; trueTabIndex stores that value when the
     * panel opens.
     */
    private int mSelectedTabIndex = 0, trueTabIndex = 0;
    /**
     * Set true just before the panel's close path unchecks toggle_edit, so the edit listener ends
     * edit mode without applying dy.update() to the tabs.
     */
    private boolean autoCloseEditSwitch=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.column_scroll_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: findViewById reads showtopbar and title, initView uses the found views,
        // and setListener needs titlebar and the adapter.
        prepareParams();
        findViewById();
        initView();
        setListener();
    }

    private void prepareParams() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing channelId becomes an empty string, while title and showtopbar stay null;
            // with no arguments at all, all three stay null.
            channelId = bundle.getString("channelId", "");
            title = bundle.getString("title");
            showtopbar = bundle.getString("showtopbar");
        }
    }

    private void findViewById() {
        // DyFragment is added through this manager, whereas the pager's pages use
        // getChildFragmentManager().
        fragmentManager= getFragmentManager();
        rl_choose_column = (RelativeLayout) view.findViewById(R.id.rl_choose_column);
        choose_line = (ImageView) view.findViewById(R.id.line);
        pager = (ViewPager) view.findViewById(R.id.pager);
        bar = (ProgressBar) view.findViewById(R.id.content_progressbarloading);
        tablayout = (TabLayout) view.findViewById(R.id.ac_tab_layout);
        loading = (LinearLayout) view.findViewById(R.id.loading);
        btn_reload = (Button) view.findViewById(R.id.btn_reload);
        ll_net_bad = (LinearLayout) view.findViewById(R.id.ll_net_bad);
        dy_frame= (FrameLayout)view.findViewById(R.id.dy_frame);
        toggle_drop = (ToggleButton) view.findViewById(R.id.toggle_drop);
        toggle_edit = (ToggleButton) view.findViewById(R.id.toggle_edit);
        tv_change = (TextView) view.findViewById(R.id.tv_change);

        titlebar = (ProductTitleBar) view.findViewById(R.id.titlebar);
        // Only the exact string "show" shows the bar; null or any other value hides it.
        if ("show".equals(showtopbar)) {
            titlebar.setVisibility(View.VISIBLE);
            titlebar.showTopView(R.color.white, 0, title, R.color.product_main_color, 0);
        } else {
            titlebar.setVisibility(View.GONE);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initView() {
        // Created in onActivityCreated, so it runs on the main thread's looper and can touch views
        // directly.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == BaseConfig.COLUMN_LIST) {
                    loading.setVisibility(View.GONE);
                    requestSuccess = true;
                    // COLUMN_LIST must carry a Boolean; a null obj would throw on unboxing. When
                    // true, the column info is read again through getAllcolInfo.
                    boolean update = (boolean) msg.obj;
                    if (update) {
                        classifyService.getAllcolInfo(channelId);
                    }
                } else if (msg.what == 123) {
                    // Unchecked cast: message 123 must carry a List of ColumnEntity.
                    refreshList = (List<ColumnEntity>) msg.obj;
                    if (refreshList.size() > 0) {
                        ll_net_bad.setVisibility(View.GONE);
                        loading.setVisibility(View.GONE);
                    } else {
                        // An empty list shows the network-error view only after a COLUMN_LIST
                        // message has set requestSuccess; if the empty list comes first, the
                        // loading view stays up.
                        if (requestSuccess) {
                            bar.setVisibility(View.INVISIBLE);
                            ll_net_bad.setVisibility(View.VISIBLE);
                        }
                    }
                    showView();
                } else {
                    // Any other message hides the loading view if tabs already exist; otherwise
                    // only the progress bar goes, leaving the loading layout visible.
                    if (classifyList.size() > 0) {
                        loading.setVisibility(View.GONE);
                    } else {
                        bar.setVisibility(View.INVISIBLE);
                    }
                }
            }
        };
        adapter = new ColumnScrollAdapter(getChildFragmentManager(), classifyList, getActivity());
        // Keeps one page on each side of the current one alive.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(adapter);
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // With autoRefresh false, tabs are not rebuilt when the adapter changes, which is why
        // notifyTileAndFragmentChange and the manual addTab exist.
        tablayout.setupWithViewPager(pager, false);
        // Must exist before showFirstView, which calls it.
        classifyService = new ColumnBlf(getActivity(), handler);
        showFirstView();
    }


    private void setListener() {
        //重试请求加载逻辑
        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_net_bad.setVisibility(View.GONE);
                // Hides the error view and reissues both requests.
                showFirstView();
            }
        });
        titlebar.setOnTopBackImgClickListener(this);

        rl_choose_column.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The whole row forwards to toggle_drop so its checked-change listener does the
                // work.
                toggle_drop.performClick();
            }
        });

        //栏目头部点击逻辑
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mSelectedTabIndex = tab.getPosition();
                pager.setCurrentItem(mSelectedTabIndex);
                // Stops every JCVideoPlayer video so playback does not continue on a page that is
                // no longer shown.
                JCVideoPlayer.releaseAllVideos();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        toggle_edit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignored until the panel has been opened once, since dy is created there.
                if (dy != null) {
                    if (isChecked) {
                         dy.startEditMode();
                    } else {
                        dy.finishEditMode();
                        if(autoCloseEditSwitch){
                            return;
                        }
                        autoCloseEditSwitch=false;
                        // A manual uncheck applies the panel's order: classifyList is refilled
                        // from dy.update(), handed to the adapter, and the tabs are rebuilt.
                        List<ColumnEntity> channelList = dy.update();
                        classifyList.clear();
                        classifyList.addAll(channelList);
                        adapter.change(classifyList);
                        notifyTileAndFragmentChange();
                    }
                }
            }
        });

        toggle_drop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                autoCloseEditSwitch=false;
                // One transaction per toggle, with slide animations, committed at the end for both
                // branches.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.fragment_up, R.anim.fragment_down);
                if (isChecked) {
                    // The static flag stays false while the panel is open and returns to true when
                    // it closes.
                    BaseConfig.CanCliclk=false;
                    // Registers this fragment so a back press reaches onBackPressed, which closes
                    // the panel.
                    mBackHandledInterface.setSelectedFragment(ColumnScrollFragmentWithSelect.this);
                    tv_change.setVisibility(View.VISIBLE);
                    tablayout.setVisibility(View.GONE);
                    toggle_edit.setVisibility(View.VISIBLE);
                    trueTabIndex = mSelectedTabIndex;
                    // 首次创建dy并添加，否则显示并刷新数据
                    if (dy == null) {
                        dy = new DyFragment();
                        Bundle arg = new Bundle();
                        arg.putString("channelId", channelId);
                        dy.setArguments(arg);
                        transaction.add(R.id.ca, dy);
                    } else {
                        transaction.show(dy);
                        dy.getData();
                    }
                    // These listeners are set on every open, after dy exists in both branches.
                    dy.setOnEditModeChangeListener(new DyFragment.onEditModeChangeNotifyActivityListener() {
                        @Override
                        public void onEditModeChangeNotifyActivity(boolean isInEdit) {
                            if (isInEdit) {
                                tv_change.setText(getString(R.string.drag_sorting));
                            } else {
                                tv_change.setText(getString(R.string.change_column));
                                // Leaving edit mode jumps the pager to the first page.
                                pager.setCurrentItem(0);
                            }
                        }
                    });

                    dy.setOnGridItemClickListener(new DyFragment.onGridItemClickListener() {

                        @Override
                        public void onGridItemClick(int position) {
                            // position must be a valid index into classifyList; setChecked(false)
                            // runs the close branch synchronously before the pager moves.
                            if (classifyList != null && classifyList.size() > position) {
                                toggle_drop.setChecked(false);
                                pager.setCurrentItem(position);
                            }
                        }
                    });

                    dy.setOnTabAddListener(new DyFragment.OnTabAddListener() {

                        @Override
                        public void onTabAdd(ColumnEntity entity) {
                            classifyList.add(entity);
                            adapter.notifyDataSetChanged();
                            // Inserts the tab at the last index without selecting it; with 5
                            // columns the new one becomes index 5.
                            tablayout.addTab(tablayout.newTab().setText(entity.getResourceName()), classifyList.size() - 1, false);
                        }
                    });
                    //隐藏home的show按钮
                    mBackHandledInterface.notifyHomeBottomHide(ColumnScrollFragmentWithSelect.this);
                    
                } else {
                    if(toggle_edit.isChecked()){ //自动关闭编辑模式开关
                        // Set before unchecking, because setChecked runs the edit listener at once
                        // and its else-branch reads the flag and returns early.
                        autoCloseEditSwitch=true;
                        toggle_edit.setChecked(false);
                    }else{
                        autoCloseEditSwitch=false;
                    }
                    toggle_edit.setVisibility(View.GONE);
                    //显示Home的show按钮
                    mBackHandledInterface.notifyHomeBottomShow(ColumnScrollFragmentWithSelect.this);
                    tv_change.setVisibility(View.GONE);
                    tablayout.setVisibility(View.VISIBLE);
                    // dy exists here, because an uncheck only follows a check that created it.
                    transaction.hide(dy);
                    BaseConfig.CanCliclk=true;
                }

                transaction.commit();
            }
        });
    }


    /**
     * 加载栏目信息
     */
    private void showFirstView() {
        // Both requests use channelId and report their results through the handler.
        loading.setVisibility(View.VISIBLE);
        bar.setVisibility(View.VISIBLE);
        classifyService.getAllcolInfo(channelId);
        classifyService.requestAllcolUrl(channelId);
    }

    private void showView() {
        // Cleared first and refilled from refreshList at the end, so the adapter sees the new list
        // in place.
        classifyList.clear();
        if (BaseConfig.ISSHOWCOLUMNNUM) {
            // With ISSHOWCOLUMNNUM, more than 4 columns shows the chooser and scrolls: 5 gives
            // scrollable with chooser, 4 gives fixed without it.
            if (refreshList.size() > 4) {
                choose_line.setVisibility(View.VISIBLE);
                rl_choose_column.setVisibility(View.VISIBLE);
                tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                choose_line.setVisibility(View.GONE);
                rl_choose_column.setVisibility(View.GONE);
                tablayout.setTabMode(TabLayout.MODE_FIXED);
            }
        } else {
            choose_line.setVisibility(View.GONE);
            rl_choose_column.setVisibility(View.GONE);
            // Without ISSHOWCOLUMNNUM the chooser is hidden and tabs scroll only above 6 columns:
            // 7 scrolls, 6 stays fixed.
            if (refreshList.size() > 6) {
                tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tablayout.setTabMode(TabLayout.MODE_FIXED);
            }
        }

        classifyList.addAll(refreshList);
        adapter.notifyDataSetChanged();
        notifyTileAndFragmentChange();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        boolean res=false;
        // The back press is consumed only while the panel is open, and unchecking runs the close
        // path; otherwise false lets the host handle it.
        if (toggle_drop.isChecked()) {
            toggle_drop.setChecked(false);
            res=true;
        }
        return res;
    }

    @Override
    public void backPress(String viewId) {
        // The title bar's back action finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }


    private void notifyTileAndFragmentChange() {
        // Rebuilds the tabs from the adapter's page titles, needed since setupWithViewPager was
        // called with autoRefresh false.
        tablayout.setTabsFromPagerAdapter(adapter);
        tablayout.requestLayout();
    }
}
