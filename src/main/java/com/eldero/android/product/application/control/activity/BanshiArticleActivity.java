/*
 * Shows the details of one service item as swipeable tabs. The tab titles are chosen from the
 * "isfrom" extra in preparePrams, which runs before initData starts the request. When BanshiBlf
 * replies with message 111, the entity is filled with the Intent's flags and id and handed, with
 * the titles, to BanshiArticleAdapter for the ViewPager. Any other reply shows the no-data layout.
 */
package com.eldero.android.product.application.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.eldero.android.R;
import com.eldero.android.product.application.control.adapter.BanshiArticleAdapter;
import com.eldero.android.product.application.model.blf.BanshiBlf;
import com.eldero.android.product.application.model.entity.BanshiJiBenEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.banshi_article_activity_layout)
public class BanshiArticleActivity extends FragmentActivity{
 	@ViewInject(R.id.top_back)private RelativeLayout top_back;
	@ViewInject(R.id.tablayout)private TabLayout tabLayout;
	@ViewInject(R.id.viewpager)private ViewPager viewPager;
	@ViewInject(R.id.list_nodata_layout)private LinearLayout list_nodata_layout;
	@ViewInject(R.id.relative)private RelativeLayout relative;
	@ViewInject(R.id.classify_progressbar)private ProgressBar progressBar;
	private BanshiArticleAdapter adapter;
	private List<String> titles = new ArrayList<String>();
	private String infoid = "",keyuyue = "",kebanli = "";
	private BanshiJiBenEntity entity;
	private Handler handler;
	private BanshiBlf blf;
	private String from = "",isfrom = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the @ViewInject fields, so it must run before preparePrams and initData touch any
		// view.
		x.view().inject(this);
		preparePrams();
		initData();
		
	}
	private void preparePrams(){
		Intent intent = getIntent();
		infoid = intent.getStringExtra("infoid");
		keyuyue = intent.getStringExtra("keyuyue");
		kebanli = intent.getStringExtra("kebanli");
		from = intent.getStringExtra("from");
		isfrom = intent.getStringExtra("isfrom");
		// "2" selects the discretion-standard and legal-basis tabs; any other value, including
		// null, selects the materials and conditions tabs. The first tab is basic information in
		// both cases.
		if("2".equals(isfrom)){
			titles.add("基本信息");
			titles.add("自由裁量标准");
			titles.add("法定依据");
		}else{
			titles.add("基本信息");
			titles.add("所需材料");
			titles.add("受理条件");
		}
	}
	
	
	
	
	private void initData() {
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				progressBar.setVisibility(View.GONE);
				if(msg.what==111){
					entity  = (BanshiJiBenEntity) msg.obj;
					// The reply carries only content, so the booking and handling flags and the id
					// from the Intent are copied onto it before the fragments read it.
					entity.setAppointment(keyuyue);
					entity.setHandle(kebanli);
					entity.setInfoid(infoid);
					adapter = new BanshiArticleAdapter(getSupportFragmentManager(),titles,entity,isfrom);
					viewPager.setAdapter(adapter);
					// setupWithViewPager takes its tab labels from the adapter, so the adapter
					// must be set first.
					tabLayout.setTabMode(TabLayout.MODE_FIXED);
					tabLayout.setupWithViewPager(viewPager);
					// Keeps one page on each side of the current one in memory, so moving between
					// neighbouring tabs does not rebuild them.
					viewPager.setOffscreenPageLimit(1);
				}else{
					list_nodata_layout.setVisibility(View.VISIBLE);
				}
			}
		};
		blf = new BanshiBlf(handler,this);
		top_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		progressBar.setVisibility(View.VISIBLE);
		// Placeholder until the reply replaces it in the Handler.
		entity = new BanshiJiBenEntity();
		blf.getBanshiContent(infoid);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
