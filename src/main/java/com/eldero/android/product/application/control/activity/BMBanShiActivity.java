/*
 * Lists the service items of the department whose name is saved in shared preferences, with a grid
 * of item classes above a pull-to-refresh list. onCreate reads that name, wires the widgets, then
 * initData builds a Handler and asks BanshiBlf for the column list. The handler acts on message
 * codes: 101 carries the columns, 111 reloads the classes, 222 or 456 carry a list page, and any
 * other code counts as a failure. requestdata shows a locally stored page at once on a refresh and
 * then asks the network for it. showView replaces or extends refreshlist, the list the adapter and
 * item clicks share.
 */
package com.eldero.android.product.application.control.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.platform.utils.StringUtil;
import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.product.application.control.adapter.BMBanshiClassAdapter;
import com.eldero.android.product.application.control.adapter.Banshilistadapter;
import com.eldero.android.product.application.model.blf.BanshiBlf;
import com.eldero.android.product.application.model.entity.BMBanshiClassEntity;
import com.eldero.android.product.application.model.entity.BanshiColumEntity;
import com.eldero.android.product.application.model.entity.BanshiEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 办事
 */
public class BMBanShiActivity extends Activity {

	private TextView top_title;
	private RelativeLayout top_back;
	private GridView gridView;
	private View view;
	private SingleLayoutListView listView;
	private String title = "";
	private LinearLayout list_nodata_layout;
	/**
	 * lxid is the selected class and columnId the matched department column; while lxid is empty,
	 * requestdata only closes the list indicators.
	 */
	private String lxid = "",columnId="";
	/**
	 * Page counter starting at 1: a refresh or class change resets it, load more raises it, and a
	 * failed load more takes it back.
	 */
	private int pagenum = 1;
	private ArrayList<BMBanshiClassEntity> classEntities = new ArrayList<BMBanshiClassEntity>();
	private List<BanshiColumEntity> list = new ArrayList<>();
	private Handler handler;
	private BanshiBlf blf;
	/**
	 * When true the next page replaces the shown rows; when false it is appended to them.
	 */
	private boolean isrefresh=true;
	private Banshilistadapter banshilistadapter;
	/**
	 * Rows now shown and held by the list adapter; item clicks read the row details from here.
	 */
	private List<BanshiEntity> refreshlist= new ArrayList<>();
	/**
	 * Latest single page, from the local store or from a handler message.
	 */
	private List<BanshiEntity> moreList= new ArrayList<>();
	private BMBanshiClassAdapter classAdapter;
	private String departmentname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_bm_bs_activity);
		// departmentname must be read first, because initWidget sets it as the title and the
		// handler matches columns against it.
		prepareParams();
		initWidget();
		initData();
	}

	public void prepareParams() {
		departmentname=SharedPrefsUtil.get(BMBanShiActivity.this, "departmentname", "").toString();
	}


	public void initWidget() {
		top_back = (RelativeLayout) findViewById(R.id.top_back_rl);
		gridView = (GridView) findViewById(R.id.gridView);
		view = findViewById(R.id.view);
		list_nodata_layout = (LinearLayout) findViewById(R.id.list_nodata_layout);
		listView = (SingleLayoutListView) findViewById(R.id.list);
		top_title = (TextView) findViewById(R.id.top_title_txt);
		top_title.setText(departmentname);
		listView.setAutoLoadMore(true);//上拉加载更多
		listView.setCanRefresh(true);//允许下拉刷新
		listView.setCanLoadMore(true);//允许上拉加载更多
		listView.setMoveToFirstItemAfterRefresh(false);//刷新完成后跳转到第一条
		listView.setDoRefreshOnUIChanged(false);//UI发生变化后刷新
		listView.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				isrefresh = true;
				pagenum = 1;
				requestdata();
			}
		});
		//加载更多监听
		listView.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				isrefresh = false;
				pagenum++;
				requestdata();
			}
		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Padding cells marked "more" do not change the chosen class, reload the list or move the highlight.
				if (!classEntities.get(position).getLeixing().equals("more")){
					lxid = classEntities.get(position).getLxid();
					pagenum = 1;
					isrefresh=true;
					requestdata();
					// Moves the grid highlight to the tapped class.
					classAdapter.dataChangeNotify(position);
				}

			}
		});


		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
				// List positions are offset by one from refreshlist, so position 1 opens row 0.
				int i = position-1;
				Intent intent = new Intent();
				intent.putExtra("infoid", refreshlist.get(i).getInfoid());
				intent.putExtra("keyuyue", refreshlist.get(i).getAppointment());
				intent.putExtra("kebanli", refreshlist.get(i).getHandle());
				intent.putExtra("from", "1");
				intent.putExtra("isfrom",refreshlist.get(i).getIsfrom());
				intent.setClass(BMBanShiActivity.this, BanshiArticleActivity.class);
				startActivity(intent);
			}
		});

		top_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});


	}

	public void initData() {

		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Column list arrived; set up each column whose name equals the department name.
				if (msg.what == 101){
					list = (List<BanshiColumEntity>) msg.obj;
					if (list!=null&&list.size()>0){
						for (int i = 0; i < list.size(); i++) {
							if (departmentname.equals(list.get(i).getColumnname())) {

								columnId = list.get(i).getColumnid();
								// Classes come from the local store first, so the grid fills
								// before the network call just below is made.
								classEntities = blf.getBMBanshiClassDB(columnId);
								setClassEntities();
								classAdapter = new BMBanshiClassAdapter(classEntities, BMBanShiActivity.this);
								gridView.setAdapter(classAdapter);

								banshilistadapter=new Banshilistadapter(refreshlist, BMBanShiActivity.this);
								listView.setAdapter(banshilistadapter);

								blf.getBMBanshiClass(columnId);

								// With no classes, lxid keeps its old value, so requestdata may
								// only close the indicators.
								if (classEntities.size() > 0) {
									lxid = classEntities.get(0).getLxid();
								}
								requestdata();
							}
						}
					}

				}else if (msg.what == 111) {
					// Classes are read again from the local store, padded, and the first one
					// selected, then its list is requested.
					classEntities = blf.getBMBanshiClassDB(columnId);
					setClassEntities();
					classAdapter.dataChangeNotify(classEntities);
					if (classEntities.size()>0){
						lxid = classEntities.get(0).getLxid();
					}
					requestdata();
				}else if (msg.what == 222 || msg.what == 456) {
					// Both indicators are closed, since either a refresh or a load more may be the
					// one pending.
					listView.onRefreshComplete();

					listView.onLoadMoreComplete();
					moreList.clear();
					moreList = (List<BanshiEntity>) msg.obj;
					showView();
				}else{
					// 加载更多失败时下次仍请求这一页
					if (!isrefresh) {
						pagenum--;
					}
					listView.onRefreshComplete();

					listView.onLoadMoreComplete();
				}
			}
		};
		// The blf gets the handler created above, and its results come back through that handler.
		blf = new BanshiBlf(handler, this);
		blf.getBanshiColumn("1");
		
	}

	/**
	 * Pads the class list with "more" entries to a full multiple of four; e.g. 6 classes gives 6 %
	 * 4 = 2, so 2 entries are added for 8 cells.
	 */
	private void setClassEntities(){
		if (classEntities.size()%4!=0){
			int num = 4 - (classEntities.size()%4);
			for (int i=0;i<num; i++){
				BMBanshiClassEntity entity = new BMBanshiClassEntity();
				entity.setLeixing("more");
				classEntities.add(entity);
			}
		}
	}

	//请求数据
	public void requestdata(){

		moreList.clear();
		if (StringUtil.isEmpty(lxid)){

			listView.onRefreshComplete();

			listView.onLoadMoreComplete();
		}else {

			// Only a refresh shows the locally stored page first; load more waits for the handler.
			if (isrefresh){
				moreList = blf.getBMBanshiListDB(columnId, lxid, pagenum);
				if (moreList.size()>0){
					showView();
				}
			}

			blf.getBMBanshiList(columnId, lxid, pagenum,isrefresh);

		}



	}
	//显示数据
	public void showView(){

		// A refresh replaces all rows and shows the empty layout when the page has none.
		if (isrefresh){
			refreshlist.clear();
			refreshlist.addAll(moreList);
			if (refreshlist.size() <=0 ) {

				list_nodata_layout.setVisibility(View.VISIBLE);
			} else {

				list_nodata_layout.setVisibility(View.GONE);
			}
		}else {
			// An empty load-more page keeps the current rows and only shows a toast.
			if (moreList.size() > 0){
				refreshlist.addAll(moreList);
				list_nodata_layout.setVisibility(View.GONE);
			}else {
				MyToast.getInstance().showToast("没有更多信息了", BMBanShiActivity.this);
			}
		}

		// The adapter gets refreshlist itself, the same list the click handler indexes into.
		banshilistadapter.notifyDataChange(refreshlist);
	}

	
}
