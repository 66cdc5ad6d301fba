/*
 * Grid of the sub-columns under cateId. Items are read first from data the Blf already holds, then
 * reloaded when the column request reports RESOURCE_INFO. Each tap opens a WrapFragmentActivity
 * classify page for that column with its title bar shown. Title-bar back finishes the activity.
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
import com.eldero.android.product.view.widget.ProductTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 普通分类：cateId下的子栏目网格，点击打开栏目页
 */
@ContentView(R.layout.tz_departhall_fragment)
public class ColumnMultiFragment extends BaseSimpleFragment implements ProductTitleBar.OnTopBackImgClickListener {

    @ViewInject(R.id.titlebar)
    private ProductTitleBar titlebar;
    @ViewInject(R.id.departhall_grid)
    private GridView gridView;
    @ViewInject(R.id.classify_nodata)
    private LinearLayout nodataLinear;
    @ViewInject(R.id.classify_progressbar)
    private ProgressBar progressBar;
    /**
     * The adapter holds this same list object, so showView refills it in place rather than
     * replacing it.
     */
    private List<ColumnEntity> classifyList = new ArrayList<ColumnEntity>();
    private DepartHallAdapter adapter;
    private ColumnBlf classifyService;
    private String cateId, title, showtopbar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prepareParams();
        titlebar.setOnTopBackImgClickListener(this);
        // With showtopbar set, the bar gets the title but its visibility is not changed here, so
        // it keeps what the layout sets.
        if ("show".equals(showtopbar)) {
            titlebar.showTopView(R.color.white, 0, title, R.color.product_main_color, 0);
        } else {
            titlebar.setVisibility(View.GONE);
        }
        adapter = new DepartHallAdapter(getActivity(), classifyList);
        gridView.setAdapter(adapter);
        classifyService = new ColumnBlf(getActivity(), handler);
        // Fills the grid from data the Blf returns now, before the request, so known columns
        // appear immediately.
        showView();
        classifyService.requestColUrl(cateId);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fast double taps are ignored, so one column is not opened twice.
                if (!ScreenOperationUtil.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), WrapFragmentActivity.class);
                    intent.putExtra("from", "classify");
                    intent.putExtra("showtopbar", "show");
                    intent.putExtra("classifyEntity", classifyList.get(position));
                    startActivity(intent);
                }
            }
        });
    }

    private void prepareParams() {
        // Arguments must exist or this throws; cateId, title and showtopbar may each be null.
        Bundle bundle = getArguments();
        cateId = bundle.getString("cateId");
        title = bundle.getString("title");
        showtopbar = bundle.getString("showtopbar");
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any reply, including a failure, stops the spinner; only RESOURCE_INFO reloads the
            // list.
            progressBar.setVisibility(View.GONE);
            if (msg.what == ColumnBlf.RESOURCE_INFO) {
                showView();
            }
            // The no-data view shows when the list is still empty after a reply, for example when
            // a request fails and the Blf holds nothing for cateId.
            nodataLinear.setVisibility(classifyList.size() > 0 ? View.GONE : View.VISIBLE);
        }
    };

    private void showView() {
        // Clearing and then adding keeps the list object the adapter uses, so notifyDataSetChanged
        // picks up the new content.
        classifyList.clear();
        classifyList.addAll(classifyService.getColInfo(cateId, cateId));
        adapter.notifyDataSetChanged();
        // The spinner stays while the list is empty, until handleMessage hides it on the first
        // reply.
        if (classifyList.size() > 0) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void backPress(String key) {
        getActivity().finish();
    }
}
