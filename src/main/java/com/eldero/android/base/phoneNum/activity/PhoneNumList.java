/*
 * First-level list of units in the phone directory. PhoneNumPresenter fetches the list and reports
 * to a NumListHandler bound to this activity; the first load and each pull-to-refresh both call
 * requestListData. onCreate binds the views before building the presenter and loading, so the
 * request never runs before the presenter exists. Tapping a row opens PhoneDetailListView, and the
 * back button finishes with an exit animation.
 */
package com.eldero.android.base.phoneNum.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.eldero.android.base.common.activity.BaseActivity;
import com.eldero.android.base.phoneNum.adapter.PhoneNumAdapter;
import com.eldero.android.base.phoneNum.data.PhoneNumPresenter;
import com.eldero.android.thirdgit.pullToRefresh.OnRefreshListener;
import com.eldero.android.thirdgit.pullToRefresh.PushRefreshListView;
import com.eldero.android.zgtz.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 单位一级列表页面
 */
@SuppressLint("HandlerLeak") public class PhoneNumList extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshListener {
    PushRefreshListView listView;
    PhoneNumAdapter adapter;
    ArrayList items;
    private Button backButton;
    private Handler handler;
    private PhoneNumPresenter presenter;

    /**
     * 控件初始化
     */
    private void initViews() {
        listView = (PushRefreshListView)findViewById(R.id.phonenum_listview);
        // A pull calls onRefresh, which repeats requestListData.
        listView.setonRefreshListener(this);
        listView.setOnItemClickListener(this);

        backButton = (Button)findViewById(R.id.phonenum_back);
        backButton.setOnClickListener(this);
    }

    /**
     * 数据初始化
     */
    private void initPresenter() {
        // Results come back through this handler, which holds a reference to this activity.
        handler = new NumListHandler(this);
        presenter = new PhoneNumPresenter(handler);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        presenter.requestListData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phonenum_back:
                PhoneNumList.this.finish();
                // 0 means no enter animation for the screen shown next; only activity_out plays.
                PhoneNumList.this.overridePendingTransition(0, R.anim.activity_out);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phonenum_list);

        initViews();
        initPresenter();
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's position is not used and no extras are sent, so every row opens the same
        // detail page.
        Intent intent = new Intent(PhoneNumList.this, PhoneDetailListView.class);
        PhoneNumList.this.startActivity(intent);
        // Plays activity_in for the detail page, with no exit animation for this one.
        PhoneNumList.this.overridePendingTransition(R.anim.activity_in, 0);
    }

}
