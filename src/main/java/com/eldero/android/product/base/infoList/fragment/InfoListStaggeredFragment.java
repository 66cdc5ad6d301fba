/*
 * Uses InfoListGridAdapter in staggered mode, so all items sit in one row split into two
 * independently stacking columns.
 */
package com.eldero.android.product.base.infoList.fragment;

import android.widget.BaseAdapter;

import com.eldero.android.product.base.infoList.adapter.InfoListGridAdapter;

/**
 * 瀑布流的信息列表：两列各自排列，图片按原比例显示
 */
public class InfoListStaggeredFragment extends InfoListFragment {

	@Override
	protected BaseAdapter createAdapter() {
		return new InfoListGridAdapter(infoList, getActivity(), iscomment, true);
	}
}
