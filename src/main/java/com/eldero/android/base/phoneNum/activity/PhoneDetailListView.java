/*
 * Shows the second-level detail list of a unit. Data comes from PhoneNumPresenter, which reports
 * to a DetailHandler bound to this activity; the first load and every pull-to-refresh both call
 * requestDetailData. onCreate binds the views, then builds the presenter, then loads, so the
 * presenter exists before any request. The back button closes the page with a slide-out animation.
 */
package com.eldero.android.base.phoneNum.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.eldero.android.base.common.activity.BaseActivity;
import com.eldero.android.base.phoneNum.adapter.PhoneDetailAdapter;
import com.eldero.android.base.phoneNum.data.PhoneDetailModel;
import com.eldero.android.base.phoneNum.data.PhoneNumPresenter;
import com.eldero.android.thirdgit.pullToRefresh.OnRefreshListener;
import com.eldero.android.thirdgit.pullToRefresh.PushRefreshListView;
import com.eldero.android.zgtz.jmportal.activity.R;

/**
 * 单位二级详情页面
 */
@SuppressLint("HandlerLeak") public class PhoneDetailListView extends BaseActivity implements View.OnClickListener, OnRefreshListener {
    PushRefreshListView listView;
    PhoneDetailAdapter detailAdapter;
    PhoneDetailModel detailModel;
    private Button backButton;
    private Handler handler;
    private PhoneNumPresenter presenter;

    /**
     * 控件初始化
     */
    private void initViews() {
        listView = (PushRefreshListView)findViewById(R.id.detail_listview);
        // A pull on the list calls onRefresh, which repeats the detail request.
        listView.setonRefreshListener(this);

        backButton = (Button)findViewById(R.id.detail_back);
        backButton.setOnClickListener(this);
    }

    /**
     * 数据初始化
     */
    private void initPresenter() {
        // The presenter posts its results to this handler, which holds a reference to this
        // activity.
        handler = new DetailHandler(this);
        presenter = new PhoneNumPresenter(handler);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        presenter.requestDetailData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_back:
                PhoneDetailListView.this.finish();
                // 0 means no enter animation for the screen shown next; only activity_out plays.
                PhoneDetailListView.this.overridePendingTransition(0, R.anim.activity_out);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phonenum_detail_list);

        initViews();
        // Must come before loadData, or the request would run on a null presenter.
        initPresenter();
        loadData();
    }
}
