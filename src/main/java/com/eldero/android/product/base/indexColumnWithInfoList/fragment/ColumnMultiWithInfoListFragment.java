/*
 * Shows the columns cached under cateId as a pull-to-refresh list, each with its infos. Both
 * services share the one handler, which drives the flow. showFirstView shows the cached columns
 * and asks the server for fresh ones; RESOURCE_INFO re-reads the cache and requests infos for all
 * column ids; info results replace infoarraylist. Any unmatched message, such as a failure, ends
 * the refresh and shows the no-data layout when there are no columns. The column list, info list
 * and joined id string are shared between the handler and these methods and are changed in place.
 */
package com.eldero.android.product.base.indexColumnWithInfoList.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.eldero.android.R;
import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.BaseSimpleFragment;
import com.eldero.android.product.base.column.model.ColumnBlf;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.base.indexColumnWithInfoList.adapter.ColumnIndexListAdapter;
import com.eldero.android.product.base.infoList.model.InfoListBlf;
import com.eldero.android.product.base.infoList.model.InfoListEntity;
import com.eldero.android.product.view.widget.ProductTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 分类+列表：cateId下的栏目，每个栏目显示前几条信息
 */
@ContentView(R.layout.columnwithinfolist)
public class ColumnMultiWithInfoListFragment extends BaseSimpleFragment implements ProductTitleBar.OnTopBackImgClickListener {

    @ViewInject(R.id.titlebar)
    private ProductTitleBar titlebar;
    @ViewInject(R.id.columnindex_list)
    private SingleLayoutListView columnindex_list;
    @ViewInject(R.id.list_nodata_layout)
    private LinearLayout nodataLayout;
    private ArrayList<ColumnEntity> columnarraylist = new ArrayList<ColumnEntity>();
    private ArrayList<InfoListEntity> infoarraylist = new ArrayList<InfoListEntity>();
    private ColumnIndexListAdapter adapter;
    private ColumnBlf classifyService;
    protected InfoListBlf infoListService;
    private String cateId;
    private String title, showtopbar;
    protected String allcolumnresid = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // cateId is required. title defaults to "", and the top bar is shown only when showtopbar
        // is "show".
        cateId = bundle.getString("cateId");
        title = bundle.getString("title", "");
        showtopbar = bundle.getString("showtopbar");
        titlebar.setOnTopBackImgClickListener(this);
        if ("show".equals(showtopbar)) {
            titlebar.showTopView(R.color.white, 0, title, R.color.product_main_color, 0);
        } else {
            titlebar.setVisibility(View.GONE);
        }
        // Loading more is off; a pull reruns showFirstView.
        columnindex_list.setCanLoadMore(false);
        columnindex_list.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showFirstView();
            }
        });
        // The adapter gets the same list objects that the handler and getcolumnresid clear and
        // refill.
        adapter = new ColumnIndexListAdapter(getActivity(), columnarraylist, infoarraylist);
        columnindex_list.setAdapter(adapter);
        // The handler field is set when the fragment is built, so it is non-null here.
        classifyService = new ColumnBlf(getActivity(), handler);
        infoListService = new InfoListBlf(getActivity(), handler);
        showFirstView();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Fresh columns are now in the cache, so they are shown again and their infos
            // requested.
            if (msg.what == ColumnBlf.RESOURCE_INFO) {
                getcolumnresid();
            } else if (msg.what == InfoListBlf.COLUMNWITHLIST) {
                infoListService.getFatherInfo(allcolumnresid);
            } else if (msg.what == 123 || msg.what == InfoListBlf.CARDWITHLIST) {
                // Reached for what 123, which ColumnBlf.getAllcolInfo sends, or for CARDWITHLIST.
                // In both cases obj is taken as a list of InfoListEntity and replaces the current
                // infos.
                columnindex_list.onRefreshComplete();
                infoarraylist.clear();
                infoarraylist.addAll((List<InfoListEntity>) msg.obj);
                adapter.notifyChanged(columnarraylist, infoarraylist);
            } else {
                // Covers BaseConfig.REQUEST_FAIL and any other what not matched above.
                columnindex_list.onRefreshComplete();
                nodataLayout.setVisibility(columnarraylist.size() > 0 ? View.GONE : View.VISIBLE);
            }
        }
    };

    private void showFirstView() {
        nodataLayout.setVisibility(View.GONE);
        // Cached columns show before the request, which later brings RESOURCE_INFO and a second
        // pass through getcolumnresid.
        getcolumnresid();
        classifyService.requestColUrl(cateId);
    }

    /**
     * 读取缓存栏目，拼接栏目id后请求各栏目的信息
     */
    private void getcolumnresid() {
        columnarraylist.clear();
        columnarraylist.addAll(classifyService.getColInfo(cateId, cateId));
        adapter.notifyChanged(columnarraylist, infoarraylist);
        if (columnarraylist.size() > 0) {
            // Rebuilt from scratch: resource ids 12 and 15 give ",12,15", and substring(1) drops
            // the leading comma to leave "12,15". With no cached columns nothing is requested and
            // the previous string stays.
            allcolumnresid = "";
            for (ColumnEntity entity : columnarraylist) {
                allcolumnresid += "," + entity.getResourceId();
            }
            allcolumnresid = allcolumnresid.substring(1);
            requestInfo();
        }
    }

    /**
     * 先显示缓存信息，再请求接口
     */
    protected void requestInfo() {
        infoListService.getFatherInfo(allcolumnresid);
        // Protected so subclasses can change how infos are requested; allcolumnresid must already
        // hold the joined ids.
        infoListService.requestColumnWithInfoList(allcolumnresid, "", "", "", 1, false);
    }

    @Override
    public void backPress(String key) {
        getActivity().finish();
    }
}
