/*
 * Shows a paged list of items fetched through BanshiBlf1, picking one of seven request methods
 * from the intent extras from, fuwu and position. Replies arrive in handleMessage, which stores
 * the page in morelist, lets showView replace the list on page 1 or append later pages, and
 * toggles the loading, empty-content and network panels. Tapping an item either opens a web page
 * for it in JSMyWebview or, when it has sub-items, starts this activity again with from = 2 and
 * the item's zxid. That nested screen lists the sub-items with load-more turned off.
 */
package com.eldero.android.product.application.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.platform.utils.NetStateUtil;
import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.product.BaseActivity;
import com.eldero.android.product.application.control.adapter.BanshiListAdapter1;
import com.eldero.android.product.application.model.blf.BanshiBlf1;
import com.eldero.android.product.application.model.entity.BanshiEntity1;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;

public class QuanzeCheckListActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout top_back_rl;

    private Button btn_reload;

    private TextView top_title_txt;

    private SingleLayoutListView listView;

    private LinearLayout loading;
    private LinearLayout ll_message_bad;
    private LinearLayout ll_net_bad;

    private BanshiListAdapter1 adapter;

    private BanshiBlf1 blf;

    private String title = "";// 上页传过来的title

    private String spec = "";// 是否是特定规模

    private String fuwu = "";// 0是政府职能部权力，1中央行政权力清单，2是审核转報

    private String zxid = "";// 专项id

    /**
     * 2 marks a sub-item list opened from another instance of this screen; it selects
     * requestBanshizixiangUrl and keeps load-more disabled.
     */
    private int from = 0;

    //标识页面来源
    private String laizi;

    private ArrayList<BanshiEntity1> list = new ArrayList<BanshiEntity1>();// 数据的list

    /**
     * Latest page reply; a failed request also reads it to choose between the empty-content panel,
     * the network panel and the no-more toast.
     */
    private ArrayList<BanshiEntity1> morelist = new ArrayList<>();

    /**
     * One-based page number: refresh and reload set it to 1, load-more adds 1.
     */
    private int page = 1;

    /**
     * Fixed id passed to every request and into each item's web page address.
     */
    private String webid = "24";

    public SharedPrefsUtil prefsUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.js_listview_one);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void prepareParams() {
        super.prepareParams();
        Intent intent = this.getIntent();
        spec = intent.getStringExtra("spec");
        fuwu = intent.getStringExtra("fuwu");
        from = intent.getIntExtra("from", 0);
        zxid = intent.getStringExtra("zxid");
        title = intent.getStringExtra("title");
        laizi = intent.getStringExtra("position");
        prefsUtil = new SharedPrefsUtil();
    }

    @Override
    public void initData() {
        super.initData();
        blf = new BanshiBlf1(handler);
        listView.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Sub-item lists (from == 2) switch load-more off again on each refresh instead of
                // enabling it.
                if (from != 2) {
                    listView.setCanLoadMore(true); // 是否允许加载更多
                    listView.setAutoLoadMore(true); // 是否自动加载更多
                } else {
                    listView.setCanLoadMore(false); // 是否允许加载更多
                }
                page = 1;
                requestData();
            }
        });
        // The load-more listener is registered only for top-level lists.
        if (from != 2) {
            listView.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    page += 1;
                    requestData();
                }
            });
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Taps are ignored while BaseConfig.CanCliclk is false.
                if (BaseConfig.CanCliclk) {
                    BanshiEntity1 theEntity = list.get(position - 1);
                    // A hason of "0", empty, or the text "null" means the item has no sub-items,
                    // so it opens as a web page built from BaseConfig.HTTP_DY_URL, webid and the
                    // item's zxid with an empty loginname. Any other value opens a nested list.
                    if ("0".equals(theEntity.getHason())
                            || "".equals(theEntity.getHason())
                            || "null".equals(theEntity.getHason())) {
                        Intent intent = new Intent();
                        intent.setClass(QuanzeCheckListActivity.this,
                                JSMyWebview.class);
                        intent.putExtra("cordovawebviewtitle", title);
                        intent.putExtra("webviewurl", BaseConfig.HTTP_DY_URL
                                + "resources/zwfw/business/view/businessList.html?webid=" + webid
                                + "&zxid=" + theEntity.getZxid() + "&loginname="
                                + "&from=wechat");
                        startActivity(intent);
                    } else {
                        // The nested screen receives from = 2 and zxid but no fuwu or position;
                        // requestData checks from first, so it never reads the missing extras.
                        Intent intent = new Intent(QuanzeCheckListActivity.this,
                                QuanzeCheckListActivity.class);
                        intent.putExtra("from", 2);
                        intent.putExtra("zxid", theEntity.getZxid());
                        intent.putExtra("title", title);
                        startActivity(intent);
                    }
                }

            }
        });
        // The loading panel stays visible until the first list reply hides it.
        loading.setVisibility(View.VISIBLE);
        requestData();
        adapter = new BanshiListAdapter1(this, list);
        listView.setAdapter(adapter);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        top_back_rl = (RelativeLayout) findViewById(R.id.top_back_rl);
        top_title_txt = (TextView) findViewById(R.id.top_title_txt);
        ll_message_bad = (LinearLayout) findViewById(R.id.ll_message_bad);
        ll_net_bad = (LinearLayout) findViewById(R.id.ll_net_bad);
        listView = (SingleLayoutListView) findViewById(R.id.list);
        loading = (LinearLayout) findViewById(R.id.loading);
        btn_reload = (Button) findViewById(R.id.btn_reload);
        listView.setBackgroundColor(getResources().getColor(R.color.white));
        btn_reload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reload restarts from page 1; for sub-item lists it leaves load-more as it was.
                if (from != 2) {
                    listView.setCanLoadMore(true); // 是否允许加载更多
                    listView.setAutoLoadMore(true); // 是否自动加载更多
                }
                page = 1;
                requestData();
            }
        });
        if (from != 2) {
            listView.setCanLoadMore(true); // 是否允许加载更多
            listView.setAutoLoadMore(true); // 是否自动加载更多
        }

        listView.setCanRefresh(true); // 是否允许刷新
        listView.setMoveToFirstItemAfterRefresh(false);
        listView.setDoRefreshOnUIChanged(false);

        top_back_rl.setOnClickListener(this);
        top_title_txt.setText(title);

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Both list codes are handled the same way, and each hides the loading and network panels.
        if (msg.what == BanshiBlf1.RESOURCE_BANSHIINFO) {
            loading.setVisibility(View.GONE);
            ll_net_bad.setVisibility(View.GONE);
            // page > 1 means the reply answers a load-more, so that indicator is closed. On page 1
            // the refresh indicator is closed and the empty-content panel shows when the reply has
            // no items.
            if (page > 1) {
                listView.setLoadFailed(false);
                listView.onLoadMoreComplete();
                morelist = (ArrayList<BanshiEntity1>) msg.obj;
            } else {
                listView.onRefreshComplete();
                morelist = (ArrayList<BanshiEntity1>) msg.obj;
                if (morelist.size() == 0) {
                    ll_message_bad.setVisibility(View.VISIBLE);
                } else {
                    ll_message_bad.setVisibility(View.GONE);
                }
            }
            listView.onRefreshComplete();
            showView();
        } else if (msg.what == BanshiBlf1.RESOURCE_BANSHIINFOZIXIANG) {
            ll_net_bad.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            if (page > 1) {
                listView.setLoadFailed(false);
                listView.onLoadMoreComplete();
                morelist = (ArrayList<BanshiEntity1>) msg.obj;
            } else {
                listView.onRefreshComplete();
                morelist = (ArrayList<BanshiEntity1>) msg.obj;
                if (morelist.size() == 0) {
                    ll_message_bad.setVisibility(View.VISIBLE);
                } else {
                    ll_message_bad.setVisibility(View.GONE);
                }
            }
            listView.onRefreshComplete();
            showView();
        } else if (msg.what == BaseConfig.REQUEST_FAIL) {
            loading.setVisibility(View.GONE);
            listView.onRefreshComplete();
            listView.onLoadMoreComplete();
            // On page 1 the empty-content panel shows when the last reply is null, or is empty
            // while the network is available. An empty reply with no network shows the network
            // panel instead. On a later page, a previous reply with items turns load-more off and
            // shows a no-more-content toast; page keeps its incremented value.
            if (page == 1) {
                if (morelist == null || morelist.size() == 0
                        && NetStateUtil.NetworkIsAvailable(this)) {
                    ll_message_bad.setVisibility(View.VISIBLE);
                } else if (morelist == null || morelist.size() == 0) {
                    ll_net_bad.setVisibility(View.VISIBLE);
                }
            } else {
                if (morelist != null && morelist.size() > 0) {
                    listView.setCanLoadMore(false);
                    MyToast.getInstance().showToast("没有更多内容", this);
                }
            }
        }
    }

    /**
     * click event
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_rl:
                finish();
                break;
            default:
                break;
        }
    }

    private void requestData() {
        // from == 2 is checked first, so fuwu and position must be non-null only for top-level
        // lists. fuwu "0" and "1" select their own pair of methods and any other value selects the
        // third pair; position "0" picks the first method of the pair and any other value the one
        // ending in 1.
        if (from == 2) {
            blf.requestBanshizixiangUrl(webid, zxid, page);
        } else if (fuwu.equals("0")) {
            if (laizi.equals("0")) {
                blf.xingzhengquanli(webid, spec, page);
            } else {
                blf.xingzhengquanli1(webid, spec, page);
            }
        } else if (fuwu.equals("1")) {
            if (laizi.equals("0")) {
                blf.zhongyangxuguan(webid, spec, page);
            } else {
                blf.zhongyangxuguan1(webid, spec, page);
            }
        } else {
            if (laizi.equals("0")) {
                blf.shenhezhuanbao(webid, spec, page);
            } else {
                blf.shenhezhuanbao1(webid, spec, page);
            }
        }

    }

    private void showView() {
        // Page 1 replaces the items and later pages append; for example, 20 loaded items plus a
        // page-2 reply of 20 gives 40.
        if (page == 1) {
            list.clear();
        }
        list.addAll(morelist);
        adapter.notifyData(list);
    }

}
