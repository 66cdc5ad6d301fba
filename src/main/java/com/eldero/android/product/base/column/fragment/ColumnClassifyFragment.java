/*
 * Shows a channel's sub-columns as ViewPager pages with a TabLayout above them. After the activity
 * is created it reads arguments, binds views, builds the handler and adapter, then shows stored
 * columns and asks ColumnBlf for fresh ones. ColumnBlf answers through the handler; RESOURCE_INFO
 * reloads the list from getColInfo and rebuilds the tabs. classifyList is the list the adapter
 * holds, so it is refilled in place. The title bar appears only when the "showtopbar" argument is
 * "show", and its back action finishes the host activity.
 */
package com.eldero.android.product.base.column.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.eldero.android.R;
import com.eldero.android.product.base.column.adapter.ColumnScrollAdapter;
import com.eldero.android.product.base.column.model.ColumnBlf;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.base.indexFrame.slidingMenu.SlideMenuActivity;
import com.eldero.android.product.view.widget.ProductTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ColumnClassifyFragment extends Fragment implements ProductTitleBar.OnTopBackImgClickListener {

    private View view;
    private ColumnBlf classifyService;
    private ColumnScrollAdapter adapter; //栏目适配器
    
    private TabLayout tablayout;
    
    private ViewPager pager;
    private ProgressBar bar; //加载进度
    private Handler handler;
    private String channelId;
    /**
     * The same instance is handed to ColumnScrollAdapter, so it must be cleared and refilled,
     * never reassigned.
     */
    private List<ColumnEntity> classifyList = new ArrayList<ColumnEntity>(); //栏目信息集合
    private List<ColumnEntity> refreshList = new ArrayList<ColumnEntity>(); //指定栏目id下的栏目集合

    private LinearLayout loading; //加载数据效果；
    private ToggleButton toggle_drop;
    private ToggleButton toggle_edit;
    private TextView tv_change;
    protected boolean isShowMenu = true;

    private RelativeLayout rl_choose_column;
    private FragmentManager fragmentManager;
    private ProductTitleBar titlebar;
    private String title;
    private String showtopbar;

    private boolean requestSuccess = false;//是否请求成功

	private int mSelectedTabIndex = 0;  //当前选择的tab Index
	private int trueTabIndex = 0;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// The inflater is cloned with the StyledIndicators theme so the tab styling applies only
    	// to this layout.
    	Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.StyledIndicators);//设置导航条颜色
    	view = inflater.cloneInContext(contextThemeWrapper).inflate( R.layout.column_classify_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: arguments are read before views are bound because title bar visibility
        // depends on showtopbar, and initView must follow findViewById because it configures the
        // pager and tabs and starts the request.
        isShowMenu = (getActivity() instanceof SlideMenuActivity);
        prepareParams();
        findViewById();
        initView();
        setListener();
    }

    /**获取传递过来的参数**/
    private void prepareParams() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing channelId becomes ""; with no arguments bundle at all it stays null.
            channelId = bundle.getString("channelId","");
            title = bundle.getString("title");
            showtopbar = bundle.getString("showtopbar");
        }
    }

    private void findViewById() {
        fragmentManager = getFragmentManager();
        rl_choose_column = (RelativeLayout) view.findViewById(R.id.rl_choose_column);
        pager = (ViewPager) view.findViewById(R.id.pager);
        bar = (ProgressBar) view.findViewById(R.id.content_progressbarloading);
        tablayout = (TabLayout) view.findViewById(R.id.ac_tab_layout);
        loading =(LinearLayout) view.findViewById(R.id.loading) ;//正在加载图片；


        toggle_drop = (ToggleButton) view.findViewById(R.id.toggle_drop);
        toggle_edit = (ToggleButton) view.findViewById(R.id.toggle_edit);
        tv_change = (TextView) view.findViewById(R.id.tv_change);

        titlebar = (ProductTitleBar) view.findViewById(R.id.titlebar);

        if ("show".equals(showtopbar)){

            titlebar.setVisibility(View.VISIBLE);
            titlebar.showTopView(R.color.white, 0, title, R.color.product_main_color, 0);

        } else {

            titlebar.setVisibility(View.GONE);

        }
        rl_choose_column.setVisibility(View.GONE);
    }

    @SuppressLint("HandlerLeak")
    private void initView() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    // New column data is available, so it is reloaded from ColumnBlf and the tabs
                    // are rebuilt.
                    case ColumnBlf.RESOURCE_INFO:
                        // 显示栏目内容；
                        showView();
                        break;

                    // Any other message: the loading layout is hidden only if columns are already
                    // shown; otherwise just the progress bar is made invisible and the loading
                    // layout stays.
                    default:
                        if(classifyList.size() > 0){
                            loading.setVisibility(View.GONE);
                        }else {
                            bar.setVisibility(View.INVISIBLE);
                        }
                        break;
                }
            }
        };

        // Built over the child fragment manager, so the column pages are children of this
        // fragment.
        adapter = new ColumnScrollAdapter(getChildFragmentManager(), classifyList,getActivity());

        // Keeps one page on each side of the current one alive.
        pager.setOffscreenPageLimit(1); //预加载一页
        // 设置界面
        pager.setAdapter(adapter);

        tablayout.setTabMode(TabLayout.MODE_FIXED);

        // autoRefresh is false, so tabs are not rebuilt when the adapter changes;
        // notifyTileAndFragmentChange does that by hand.
        tablayout.setupWithViewPager(pager, false);

        // Created after the handler so it can post to it, and before requestDate, which needs it.
        classifyService = new ColumnBlf(getActivity(), handler);
        requestDate();

    }

    private void setListener() {
        titlebar.setOnTopBackImgClickListener(this);
        //tablayout选择措施
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager in step with a tapped tab.
                mSelectedTabIndex = tab.getPosition();
                pager.setCurrentItem(mSelectedTabIndex);//移动视图
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        
    }

    /**
     * 请求数据
     */
    private void requestDate() {
        // Loading is shown first, stored columns are then displayed at once (hiding loading if any
        // exist), and only then is the network request started.
        loading.setVisibility(View.VISIBLE);
        showView();
        classifyService.requestColUrl(channelId);
    }

    /**
     * 展示栏目content内容；
     */
    private void showView() {

        // The same channelId is passed for both arguments; the result is read with size(), so it
        // must not be null.
        refreshList = classifyService.getColInfo(channelId,channelId);

        if (refreshList.size() > 0) {
            loading.setVisibility(View.GONE);
        }else {
            bar.setVisibility(View.INVISIBLE);
        }
        // Refilling in place keeps the adapter pointing at the updated list before it is notified.
        classifyList.clear();
        classifyList.addAll(refreshList);
        adapter.notifyDataSetChanged();
        notifyTileAndFragmentChange();
    }


    /**
     * Called by the host rather than overridden; returns true when it closed the drop panel, so
     * the back press is consumed.
     */
    public boolean onBackPressed() {
        boolean res = false;
        if (toggle_drop.isChecked()){
            toggle_drop.setChecked(false);
            res = true;
        }
        return res;
    }

    @Override
    public void backPress(String key) {
        getActivity().finish();
    }

    /**
     * 栏目title+content的数据更新
     */
    private void notifyTileAndFragmentChange() {
        // Rebuilds the tabs from the adapter's titles, needed because the TabLayout was attached
        // without auto refresh.
        tablayout.setTabsFromPagerAdapter(adapter);
        tablayout.requestLayout();
    }

}
