/*
 * Host activity that puts one content fragment into main_fram, picked from its intent. A non-empty
 * "from" extra of "home" or "classify" builds the fragment through FragmentFactory from a
 * serialized entity. Otherwise a non-zero "type" extra selects a fragment class. Back presses go
 * first to the fragment registered through setSelectedFragment, then to the attached
 * BackPressCallback, and the activity finishes only when there is no callback.
 */
package com.eldero.android.product.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.eldero.android.base.classify.fragment.BottomNaviFragment;
import com.eldero.android.base.classify.fragment.HeadListFragment;
import com.eldero.android.base.classify.fragment.WebContentFragment;
import com.eldero.android.base.collect.fragment.MyCollectFragment;
import com.eldero.android.base.common.activity.BaseActivity;
import com.eldero.android.base.content.activity.HelpGuidFragment;
import com.eldero.android.base.content.activity.InfoContentFragment;
import com.eldero.android.base.dispatch.main.city.LocationCityFragment;
import com.eldero.android.base.dispatch.page.fragment.DispatchFragment;
import com.eldero.android.base.frame.ui.slide.DefaultContentFragment;
import com.eldero.android.base.message.fragment.MessageFragment;
import com.eldero.android.base.weather.activity.WeatherFragment;
import com.eldero.android.R;
import com.eldero.android.product.base.column.fragment.BackHandledFragment;
import com.eldero.android.product.base.column.fragment.BackHandledInterface;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.product.base.infoList.fragment.InfoListFragment;
import com.eldero.android.product.base.presenter.WrapFragmentPresenter;

/**
 * <p>Activity：通过Fragment组装显示的Activity，内容Fragment由传递进来的参数确定</p>
 */
public class WrapFragmentActivity extends FragmentActivity implements BackHandledInterface {

	private BackPressCallback contentCallback;
	private BackHandledFragment selectedFragment;
	private WrapFragmentPresenter presenter;
	private Handler handler;


	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		try {
			// Every attached fragment is tried. One that does not implement BackPressCallback
			// throws ClassCastException, which is swallowed and leaves the earlier callback in
			// place, so back presses reach the last implementing fragment to attach.
			contentCallback = (BackPressCallback) fragment;
		} catch (Exception e) {
		}
	}

	/**
	 * Fragment事务
	 * @param type  Fragment类型
	 * @param bundle  传递给Fragment的参数
	 */
	private void showFragment(int type, Bundle bundle) {
		// Types 1 to 11 each name a fragment class. Any other value, such as 12 or a negative,
		// falls through to DefaultContentFragment, so this method always adds a fragment.
		Fragment fragment = null;
		switch (type) {
		case 1:
			fragment = new HeadListFragment();
			break;
		case 2:
			fragment = new BottomNaviFragment();
			break;
		case 3:
			fragment = new WebContentFragment();
			break;
		case 4:
			fragment = new InfoListFragment();
			break;
		case 5:
			fragment = new InfoContentFragment();
			break;
		case 6:
			fragment = new WeatherFragment();
			break;
		case 7:
			fragment = new MyCollectFragment();
			break;
		case 8:
			fragment = new MessageFragment();
			break;
		case 9:
			fragment = new HelpGuidFragment();
			break;
		case 10:
			fragment = new LocationCityFragment();
			break;
		case 11:
			fragment = new DispatchFragment();
			break;
		default:
			break;
		}
		if (fragment == null) {
			fragment = new DefaultContentFragment();
		}
		// bundle is null when the intent has no "bundle" extra, and it is passed on as is.
		fragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().add(R.id.main_fram, fragment).commit();
	}
	
	/**
	 * 显示特定类型的栏目列表页
	 * @param type
	 */
	private void loadFromSource(String type){
		Fragment fragment = null;
		// showtopbar is null when the intent lacks it, and it goes to FragmentFactory unchanged.
		String showtopbar = getIntent().getStringExtra("showtopbar");
		if("home".equals(type)){
			IndexFrameEntity frameEntity = (IndexFrameEntity) getIntent().getSerializableExtra("baseFrameEntity");
			fragment = new FragmentFactory(this).getfromBaseFrame(frameEntity, showtopbar);
		}else if("classify".equals(type)){
			ColumnEntity columnEntity = (ColumnEntity) getIntent().getSerializableExtra("classifyEntity");
			fragment = new FragmentFactory(this).getfromClassify(columnEntity, showtopbar);
		}
		// Any other from value, or a null factory result, adds nothing and leaves main_fram empty.
		if(fragment!=null){
			getSupportFragmentManager().beginTransaction().add(R.id.main_fram, fragment).commit();
		}
	}

	/**
	 * 点击返回按钮
	 */
	@Override
	public void onBackPressed() {
		// When a callback is registered, it alone decides what back does and the activity is not
		// finished here. A channel page's open column chooser goes first.
		if (selectedFragment != null && selectedFragment.onBackPressed()) {
			return;
		}
		if (contentCallback != null) {
			contentCallback.onBackPress();
		} else {
			finish();
		}
	}

	@Override
	public void setSelectedFragment(BackHandledFragment selectedFragment) {
		// Called by a fragment through BackHandledInterface; onBackPressed gives it the first
		// chance to consume back.
		this.selectedFragment = selectedFragment;
	}

	/**
	 * 无首页底部导航，不需处理
	 */
	@Override
	public void notifyHomeBottomHide(BackHandledFragment fragment) {
	}

	@Override
	public void notifyHomeBottomShow(BackHandledFragment fragment) {
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slidingmenu_frame_center);
		BaseActivity.currentActivity = this;
		// Handler and presenter exist before any fragment is added below.
		handler = new WrapFragmentHandler(this);
		presenter = new WrapFragmentPresenter(this, handler);
		//根据 页面类型type/页面配置信息从哪个页面传递过来的from 显示需要的页面
		String from = getIntent().getStringExtra("from");
		int type = getIntent().getIntExtra("type", 0);
		Bundle bundle = getIntent().getBundleExtra("bundle");
		// from wins over type: with from "home" and type 3, only the home fragment is built. A
		// non-empty from that is neither value shows nothing even when type is set, and an empty
		// from with type 0 also shows nothing.
		if(from!=null && !"".equals(from)){
			loadFromSource(from);
		} else if(type != 0){
			showFragment(type, bundle);
		}
	}
}
