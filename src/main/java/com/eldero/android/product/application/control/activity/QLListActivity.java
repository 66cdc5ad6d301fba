/*
 * Shows a paged list of entries for one department, whose name is read from shared preferences. At
 * startup BMQLBlf is first asked for the department list. The reply, code 101, is matched by
 * column name to find departmentid, and only then is a page requested. Page replies, codes 111 and
 * 500, land in morelist. showdata then replaces or extends lists depending on isrefresh and shows
 * the empty layout when nothing is loaded. Tapping an entry opens BMQL_Article with its infoid.
 */
package com.eldero.android.product.application.control.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.product.application.control.adapter.BMQLListAdapter;
import com.eldero.android.product.application.model.blf.BMQLBlf;
import com.eldero.android.product.application.model.entity.BanshiColumEntity;
import com.eldero.android.product.application.model.entity.QuanliEntity;

import java.util.ArrayList;
import java.util.List;

public class QLListActivity extends Activity implements View.OnClickListener {

    private RelativeLayout top_back;
    private SingleLayoutListView list;
    private LinearLayout list_nodata_layout;
    private TextView title;

    private BMQLBlf blf;
    private BMQLListAdapter adapter;
    private Handler handler;
    private String type = "";
    /**
     * One-based page number: requeshtdata resets it to 1 on refresh and adds 1 on load-more.
     */
    private int pagenum = 1;
    /**
     * true makes the next reply replace lists, false makes it append.
     */
    private boolean isrefresh = true;
    private List<QuanliEntity> lists = new ArrayList<QuanliEntity>();
    /**
     * Holds the latest page reply; handleMessage clears it first, so a reply that carries no page
     * adds nothing.
     */
    private List<QuanliEntity> morelist = new ArrayList<QuanliEntity>();
    private List<BanshiColumEntity> bumenlists = new ArrayList<BanshiColumEntity>();
    private String departmentname;
    private String departmentid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ql_list_activity_layout);
        findviewById();
        initView();
    }

    private void findviewById() {
        title = (TextView) findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("title"));
        // Defaults to empty when nothing is stored; the department lookup compares against it
        // exactly.
        departmentname = SharedPrefsUtil.get(this,
                "departmentname", "").toString();

        top_back = (RelativeLayout) findViewById(R.id.top_back);
        list = (SingleLayoutListView) findViewById(R.id.list);
        list_nodata_layout = (LinearLayout) findViewById(R.id.list_nodata_layout);

        top_back.setOnClickListener(this);
    }

    public void initView() {
        list.setCanLoadMore(true); // 是否允许加载更多
        list.setAutoLoadMore(true); // 是否自动加载更多
        list.setCanRefresh(true); // 是否允许刷新
        list.setMoveToFirstItemAfterRefresh(false);
        list.setDoRefreshOnUIChanged(false);

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Both the refresh and load-more indicators are closed on every reply, whichever
                // one was active.
                list.onRefreshComplete();
                list.onLoadMoreComplete();
                morelist.clear();
                switch (msg.what) {
                    case 111:
                        morelist = (List<QuanliEntity>) msg.obj;
                        break;
                    case 500:
                        morelist = (List<QuanliEntity>) msg.obj;
                        break;
                    case 101:// 部门信息
                        bumenlists = (List<BanshiColumEntity>) msg.obj;
                        // Each entry whose column name equals departmentname sets departmentid and
                        // sends a page request. With no match no page is requested and
                        // departmentid stays null.
                        if (bumenlists != null && bumenlists.size() > 0) {
                            for (int i = 0; i < bumenlists.size(); i++) {
                                if (departmentname.equals(bumenlists.get(i)
                                        .getColumnname())) {
                                    departmentid = bumenlists.get(i)
                                            .getColumnid();
                                    requeshtdata();
                                }
                            }
                        }
                        break;
                }
                // Runs for every code, including 101, where morelist is empty, so only the
                // visibility and the adapter are refreshed.
                showdata();
            }
        };
        blf = new BMQLBlf(handler, this);
        adapter = new BMQLListAdapter(QLListActivity.this, lists);
        list.setAdapter(adapter);
        list.goRefresh();
        requestBuMenData();
        list.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isrefresh = true;
                requeshtdata();
            }
        });
        list.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                isrefresh = false;
                requeshtdata();
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Tap positions are one greater than indexes in lists, so position - 1 maps a tap
                // back to its entity.
                QuanliEntity entity = lists.get(position - 1);
                Intent intent = new Intent();
                intent.putExtra("infoid", entity.getInfoid());
                intent.setClass(QLListActivity.this,
                        BMQL_Article.class);
                QLListActivity.this.startActivity(intent);
            }
        });
    }

    public void requeshtdata() {
        // Example: a refresh followed by two load-mores requests pages 1, 2 and 3.
        if (isrefresh) {
            pagenum = 1;
        } else {
            pagenum += 1;
        }
        // The type argument is always the field's empty value.
        blf.getBMQLlist(departmentid, type,pagenum, "");
    }

    public void showdata() {
        if (isrefresh)
            lists.clear();
        lists.addAll(morelist);
        if (lists.size() > 0) {
            list.setVisibility(View.VISIBLE);
            list_nodata_layout.setVisibility(View.GONE);
        } else {
            list.setVisibility(View.GONE);
            list_nodata_layout.setVisibility(View.VISIBLE);
        }
        adapter.datachange(lists);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 获取部门信息列表
    private void requestBuMenData() {
        // The reply to this request arrives as code 101 and leads to the first page request.
        blf.getBumenList("5");
    }
}
