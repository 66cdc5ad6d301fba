/*
 * Drill-down grid of a channel's columns. lists holds one column list per level and titles holds
 * the matching heading; both grow together when the user taps into a column that has children. The
 * grid always shows the last level. Level 0 is read from the Blf at once and read again when the
 * all-columns request reports COLUMN_LIST. A column without children opens WrapFragmentActivity as
 * a classify page. Back pops one level, or finishes the activity at the top.
 */
package com.eldero.android.product.base.column.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.eldero.android.R;
import com.eldero.android.platform.utils.ScreenOperationUtil;
import com.eldero.android.product.BaseSimpleFragment;
import com.eldero.android.product.application.control.adapter.DepartHallAdapter;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.model.ColumnBlf;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.view.widget.ProductTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 有分级的频道：频道下的栏目网格，有下级的栏目进入下一级，否则打开栏目页；返回回到上一级
 */
@ContentView(R.layout.tz_departhall_fragment)
public class ColumnLevelFragment extends BaseSimpleFragment implements ProductTitleBar.OnTopBackImgClickListener {

    @ViewInject(R.id.titlebar)
    private ProductTitleBar titlebar;
    @ViewInject(R.id.departhall_grid)
    private GridView gridView;
    @ViewInject(R.id.classify_nodata)
    private LinearLayout nodataLinear;
    @ViewInject(R.id.classify_progressbar)
    private ProgressBar progressBar;
    /**
     * Stack of levels. Index 0 is the channel itself and is never removed, so lists.get(0) stays
     * valid after onActivityCreated.
     */
    private List<List<ColumnEntity>> lists = new ArrayList<List<ColumnEntity>>();//各级栏目
    /**
     * Kept the same length as lists, so titles.get(i) is the heading for lists.get(i).
     */
    private List<String> titles = new ArrayList<String>();
    private ColumnBlf classifyService;
    private String channelId, showtopbar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments must be present; a null bundle throws here.
        channelId = bundle.getString("channelId");
        titles.add(bundle.getString("title"));
        showtopbar = bundle.getString("showtopbar");
        titlebar.setOnTopBackImgClickListener(this);
        classifyService = new ColumnBlf(getActivity(), handler);
        // The channel id is passed as both channel and parent to get the top level. It is shown
        // before the network request starts.
        lists.add(classifyService.getColInfo(channelId, channelId));
        showView();
        classifyService.requestAllcolUrl(channelId);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores a second tap that comes too quickly, which would otherwise push the same
                // level twice or start two activities.
                if (ScreenOperationUtil.isFastDoubleClick()) {
                    return;
                }
                ColumnEntity entity = lists.get(lists.size() - 1).get(position);
                // Children come from data the Blf already holds. For example, tapping a column
                // with children at level 0 makes lists size 2 and shows the title bar with that
                // column's name.
                List<ColumnEntity> newDatas = classifyService.getColInfo(channelId, entity.getResourceId());
                if (newDatas.size() > 0) {
                    lists.add(newDatas);
                    titles.add(entity.getResourceName());
                    showView();
                } else {
                    Intent intent = new Intent(getActivity(), WrapFragmentActivity.class);
                    intent.putExtra("from", "classify");
                    intent.putExtra("showtopbar", "show");
                    intent.putExtra("classifyEntity", entity);
                    startActivity(intent);
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any reply, success or failure, hides the loading spinner.
            progressBar.setVisibility(View.GONE);
            if (msg.what == BaseConfig.COLUMN_LIST) {
                // Only the top level is refreshed. If the user has already drilled down, the new
                // data appears once they return to the top.
                lists.set(0, classifyService.getColInfo(channelId, channelId));
                if (lists.size() == 1) {
                    showView();
                }
            }
            // The no-data view reflects only the top level, even while a deeper level is on
            // screen.
            nodataLinear.setVisibility(lists.get(0).size() > 0 ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * 显示当前一级；下级页显示标题栏，返回键回到上一级
     */
    private void showView() {
        List<ColumnEntity> list = lists.get(lists.size() - 1);
        // A new adapter is built on each call because a different level's list object is shown.
        gridView.setAdapter(new DepartHallAdapter(getActivity(), list));
        if (list.size() > 0) {
            progressBar.setVisibility(View.GONE);
        }
        // Deeper levels always show the title bar so the user can go back, even when the entry
        // arguments hid it.
        if (lists.size() > 1 || "show".equals(showtopbar)) {
            titlebar.setVisibility(View.VISIBLE);
            titlebar.showTopView(R.color.white, 0, titles.get(titles.size() - 1), R.color.product_main_color, 0);
        } else {
            titlebar.setVisibility(View.GONE);
        }
    }

    @Override
    public void backPress(String key) {
        // At depth 2, Back returns to the channel level; at depth 1 it closes the activity.
        if (lists.size() > 1) {
            lists.remove(lists.size() - 1);
            titles.remove(titles.size() - 1);
            showView();
        } else {
            getActivity().finish();
        }
    }
}
