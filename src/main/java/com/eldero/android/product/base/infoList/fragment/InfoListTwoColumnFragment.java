/*
 * Uses InfoListGridAdapter in paired mode, so each list row shows two consecutive items, left then
 * right.
 */
package com.eldero.android.product.base.infoList.fragment;

import android.widget.BaseAdapter;

import com.eldero.android.product.base.infoList.adapter.InfoListGridAdapter;

/**
 * 两列的信息列表，每行两条
 */
public class InfoListTwoColumnFragment extends InfoListFragment {

	@Override
	protected BaseAdapter createAdapter() {
		return new InfoListGridAdapter(infoList, getActivity(), iscomment, false);
	}
}
