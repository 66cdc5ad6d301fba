/*
 * Hosts ColumnMultiFragment on its own screen. It passes the column id from
 * BaseConfig.HistorySpecialId, the fixed title "历史专题" and a flag telling the fragment to show its
 * top bar.
 */
package com.eldero.android.product.application.control.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.eldero.android.R;
import com.eldero.android.product.base.column.fragment.ColumnMultiFragment;
import com.eldero.android.product.config.BaseConfig;

public class ColumnMultiFragmentActivity extends FragmentActivity {
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slidingmenu_frame_center);
		Fragment fragment = new ColumnMultiFragment();
		Bundle bundles = new Bundle();
		bundles.putString("cateId", BaseConfig.HistorySpecialId);
		bundles.putString("title", "历史专题");
		bundles.putString("showtopbar", "show");
		fragment.setArguments(bundles);
		// The fragment is added only on a fresh start; after recreation the fragment manager
		// restores the existing one, so adding again would stack a second copy.
		if (fragment != null && savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().
					add(R.id.main_fram, fragment).commit();
		}
	}
}
