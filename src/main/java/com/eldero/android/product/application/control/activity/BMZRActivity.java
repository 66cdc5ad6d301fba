/*
 * Shows a paged list of articles for one department, with four tabs and a popup for picking the
 * department. On start it asks BmzrBlf for the department list, and the reply arrives through the
 * Handler. The Handler finds the saved department name in that list, stores its id and calls
 * select(0). select builds the tab's column id, resets paging and requests page 1. Page replies go
 * through showdata into lists, which backs the adapter. Pull-to-refresh and load-more share
 * requsetData, and isrefresh decides whether pagenum resets or advances.
 */
package com.eldero.android.product.application.control.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.product.application.control.adapter.BMZRBuMengAdapter;
import com.eldero.android.product.application.control.adapter.BmzrAdapter;
import com.eldero.android.product.application.model.blf.BmzrBlf;
import com.eldero.android.product.application.model.entity.BMZREntity;
import com.eldero.android.product.application.model.entity.BanshiColumEntity;

import java.util.ArrayList;
import java.util.List;

public class BMZRActivity extends Activity implements View.OnClickListener{
	private RelativeLayout top_back,right_rel;
	private ListView bumenlist;
	private TextView title;
	private TextView cloum1,cloum2,cloum3,cloum4;
	private PopupWindow popupWindow;
	private SingleLayoutListView list;
	private boolean isrefresh = true;
	private Handler handler;
	private BmzrAdapter adapter;
	private BmzrBlf blf;
	private int pagenum = 1;
	/**
	 * lists is the adapter's backing data and keeps every loaded page, while moreList holds only
	 * the page most recently delivered to the Handler.
	 */
	private List<BMZREntity> lists = new ArrayList<BMZREntity>();
	private List<BMZREntity> moreList = new ArrayList<BMZREntity>();
	private String columnid;
	private List<TextView> textViews = new ArrayList<TextView>();
	private String departmentname;
	private List<BanshiColumEntity> bumenlists = new ArrayList<BanshiColumEntity>();
	/**
	 * Tab number "1" to "4" that goes with the selected column; it is passed to BMZR_Article so
	 * that screen picks the matching content builder.
	 */
	private String showArticleType = "1";
	private String titleStr = "";
	private BMZRBuMengAdapter buMengAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bmzr_activty_layout);
		findViewById();
		intView();
		
	}
	private void findViewById() {
		departmentname = SharedPrefsUtil.get(this, "departmentname", "").toString();
		titleStr = getIntent().getStringExtra("title");
		top_back = (RelativeLayout) findViewById(R.id.top_back);
		right_rel = (RelativeLayout) findViewById(R.id.right_rel);
		title = (TextView) findViewById(R.id.title);
		cloum1 = (TextView) findViewById(R.id.cloum1);
		cloum2 = (TextView) findViewById(R.id.cloum2);
		cloum3 = (TextView) findViewById(R.id.cloum3);
		cloum4 = (TextView) findViewById(R.id.cloum4);
		
		title.setText(titleStr);

		cloum1.setOnClickListener(this);
		cloum2.setOnClickListener(this);
		cloum3.setOnClickListener(this);
		cloum4.setOnClickListener(this);

		cloum1.setSelected(true);
		
		textViews.add(cloum1);
		textViews.add(cloum2);
		textViews.add(cloum3);
		textViews.add(cloum4);
		
		list = (SingleLayoutListView) findViewById(R.id.list);
		list.setCanLoadMore(true);
		list.setAutoLoadMore(true);
		list.setCanRefresh(true);
		list.setMoveToFirstItemAfterRefresh(false);
		list.setDoRefreshOnUIChanged(false);
		
		top_back.setOnClickListener(this);
		right_rel.setOnClickListener(this);
		
	
	}
	private void intView() {
		// Every reply from BmzrBlf comes here on the main thread, keyed by msg.what: 112 carries a
		// page of entries, 111 the department list and 500 a failure.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Both spinners are stopped for every message, so whichever of refresh or
				// load-more started the request ends, whatever the outcome.
				list.onRefreshComplete();
				list.onLoadMoreComplete();
				switch (msg.what) {
				case 112:
					moreList.clear();
					moreList = (List<BMZREntity>) msg.obj;
					showdata(moreList);
					break;
				case 111://请求部门缓存回来 
					// Each entry whose column name equals the saved department name stores its id
					// under "columnid" and starts the first tab with it; if nothing matches, the
					// list is left unloaded.
					bumenlists = (List<BanshiColumEntity>) msg.obj;
					if(bumenlists!=null&&bumenlists.size()>0){
						for (int j = 0; j < bumenlists.size(); j++) {
							if(departmentname.equals(bumenlists.get(j).getColumnname())){
								columnid = bumenlists.get(j).getColumnid();
								SharedPrefsUtil.put(BMZRActivity.this, "columnid", columnid);//存部门ID
								select(0);
							}
						}
					}
					break;
				case 500:
					moreList.clear();
					// 加载更多失败时下次仍请求这一页
					if (!isrefresh) {
						// Example: load-more moved pagenum from 2 to 3 and failed, so it drops
						// back to 2 and the next load-more asks for 3 again.
						pagenum--;
					}
					// 出错时保留已显示的内容
					isrefresh = false;
					showdata(moreList);
					MyToast.getInstance().showToast("网络异常，请检查网络", BMZRActivity.this);
					break;

				default:
					break;
				}
			}
		};
		blf = new BmzrBlf(this, handler);
		adapter = new BmzrAdapter(lists, this);
		list.setAdapter(adapter);
		//刷新
		list.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				isrefresh = true;
				requsetData();
			}
		});
		//加载更多
		list.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				isrefresh = false;
				requsetData();
			}
		});
		// Starts with the saved column id, or "231" if none is saved, plus the first-tab suffix;
		// select later rebuilds this value from preferences.
		columnid = SharedPrefsUtil.get(this, "columnid", "231").toString()+"_1";	
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 列表首行为下拉刷新头部
				position = position-1;
				Intent intent = new Intent();
				intent.setClass(BMZRActivity.this, BMZR_Article.class);
				intent.putExtra("title", lists.get(position).getTitle());
				intent.putExtra("infoid", lists.get(position).getInfoid());
				intent.putExtra("columnid", lists.get(position).getColumnid());
				intent.putExtra("type", showArticleType);
				startActivity(intent);
			}
		});

		requestBuMenData();
	}
	
	/**
	 * Refresh restarts at page 1 and load-more asks for the next page; the reply lands in the
	 * Handler as message 112 or 500.
	 */
	private void requsetData() {
		if (isrefresh) {
			pagenum = 1;
		} else {
			pagenum++;
		}
		blf.getBmzrList(columnid,pagenum,departmentname);
	}
	
	private void requestBuMenData(){
		blf.getBumenList();
	}

	/**
	 * A refresh replaces what is shown and a load-more appends to it; the empty toast fires only
	 * when nothing at all is shown after merging.
	 */
	private void showdata(List<BMZREntity> moreList) {
		if(isrefresh){
			lists.clear();
		}
		lists.addAll(moreList);
		if(lists.size()==0){
			MyToast.getInstance().showToast("抱歉，暂无内容！", this);
		}
		adapter.notifyDatachange(lists);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.right_rel:
			showBumen();
			break;
		case R.id.cloum1:
			select(0);
			break;
		case R.id.cloum2:
			select(1);
			break;
		case R.id.cloum3:
			select(2);
			break;
		case R.id.cloum4:
			select(3);
			break;
		default:
			break;
		}
	}

	//部门选择，选中后按该部门重新加载
	private void showBumen() {
		// The popup and its list are built on the first tap only, then reused; the adapter is
		// refreshed on every show with the current bumenlists.
		if (popupWindow == null) {
			bumenlist = new ListView(this);
			buMengAdapter = new BMZRBuMengAdapter(bumenlists, this);
			bumenlist.setAdapter(buMengAdapter);
			bumenlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					popupWindow.dismiss();
					// The chosen department is saved to preferences, not into fields, because
					// select reads both values back from there.
					SharedPrefsUtil.put(BMZRActivity.this, "departmentname", bumenlists.get(position).getColumnname());
					SharedPrefsUtil.put(BMZRActivity.this, "columnid", bumenlists.get(position).getColumnid());
					select(0);
				}
			});
			popupWindow = new PopupWindow(bumenlist, getResources().getDisplayMetrics().widthPixels / 2,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		}
		buMengAdapter.notifydatachange(bumenlists);
		popupWindow.showAsDropDown(right_rel);
	}

	/**
	 * Example: saved column id "231" and i = 2 give columnid "231_3" and showArticleType "3". An i
	 * outside 0 to 3 leaves the id without a suffix and keeps the old type.
	 */
	public void select(int i){
		departmentname = SharedPrefsUtil.get(BMZRActivity.this, "departmentname", "").toString();
		columnid = SharedPrefsUtil.get(this, "columnid", "").toString();
		if(i==0){
			columnid = columnid + "_1";
			showArticleType = "1";
		}else if(i==1){
			columnid = columnid + "_2";
			showArticleType = "2";
		}else if(i==2){
			columnid = columnid + "_3";
			showArticleType = "3";
		}else if(i==3){
			columnid = columnid + "_4";
			showArticleType = "4";
		}
		// Forcing refresh mode makes requsetData below start again from page 1 and makes showdata
		// replace the old tab's rows.
		isrefresh = true;
		pagenum = 1;
		list.goRefresh();
		
		// Only the chosen tab gets the selected background and white text; the other three are
		// restyled to the plain background and theme colour.
		for (int j = 0; j < textViews.size(); j++) {
			TextView textview = textViews.get(j);
			if(j==i){		
				textview.setBackgroundResource(R.drawable.bmzr_top_selector);
				textview.setTextColor(getResources().getColor(R.color.white));
			}else{
				textview.setBackgroundResource(R.drawable.bmzr_top_bg);
				textview.setTextColor(getResources().getColor(R.color.app_theme_color));
			}
		}
		
		requsetData();
	}

}
