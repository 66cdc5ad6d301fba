/*
 * Lists, in a grid, the light apps under the category id taken from the arguments, and opens the
 * tapped one in WrapFragmentActivity. The grid's adapter and showView share lightList. showView
 * clears that list and refills it from ColumnBlf.getColInfo, once right away and again each time
 * the ColumnBlf handler receives RESOURCE_INFO after requestColUrl. The adapter and
 * classifyService must both exist before the first showView call, so both are built ahead of it.
 */
package com.eldero.android.product.base.light.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.eldero.android.R;
import com.eldero.android.product.BaseSimpleFragment;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.model.ColumnBlf;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.base.light.adapter.LightListAdapter;
import com.eldero.android.product.view.widget.ProductTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 服务：cateId 下的轻应用，点击打开其页面
 */
@ContentView(R.layout.light_list_fragment)
public class LightListFragment extends BaseSimpleFragment implements ProductTitleBar.OnTopBackImgClickListener {

	@ViewInject(R.id.titlebar)
	private ProductTitleBar titlebar;
	@ViewInject(R.id.light_grid)
	private GridView grid;
	private String cateId, title, showtopbar;
	private List<ColumnEntity> lightList = new ArrayList<ColumnEntity>();
	private LightListAdapter adapter;
	private ColumnBlf classifyService;

	@SuppressLint("HandlerLeak")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// With no arguments, all three fields stay null and the title bar is hidden; "title" falls
		// back to "" only when a bundle is present.
		Bundle bundle = getArguments();
		if (bundle != null) {
			cateId = bundle.getString("cateId");
			title = bundle.getString("title", "");
			showtopbar = bundle.getString("showtopbar");
		}
		// Only the exact string "show" shows the title bar; a null or any other value hides it.
		if ("show".equals(showtopbar)) {
			titlebar.setVisibility(View.VISIBLE);
			titlebar.showTopView(R.color.white, 0, title, R.color.product_main_color, 0);
			titlebar.setOnTopBackImgClickListener(this);
		} else {
			titlebar.setVisibility(View.GONE);
		}
		adapter = new LightListAdapter(getActivity(), lightList);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), WrapFragmentActivity.class);
				intent.putExtra("from", "classify");
				// The grid position indexes lightList directly because the adapter reads the same
				// list.
				intent.putExtra("classifyEntity", lightList.get(position));
				intent.putExtra("showtopbar", "show");
				startActivity(intent);
			}
		});
		// Its handler redraws the grid from the cache once the column data requested below has
		// arrived.
		classifyService = new ColumnBlf(getActivity(), new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == ColumnBlf.RESOURCE_INFO) {
					showView();
				}
			}
		});
		showView();
		classifyService.requestColUrl(cateId);
	}

	private void showView() {
		lightList.clear();
		lightList.addAll(classifyService.getColInfo(cateId, cateId));
		adapter.notifyDataSetChanged();
	}

	@Override
	public void backPress(String key) {
		getActivity().finish();
	}
}
