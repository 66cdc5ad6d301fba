/*
 * Has no view of its own: on creation it opens the favorites list and finishes its host activity,
 * so it only forwards to that screen.
 */
package com.eldero.android.base.collect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.eldero.android.product.base.favorite.activity.FavoriteListActivity;

/**
 * 我的收藏：打开收藏列表
 */
public class MyCollectFragment extends Fragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(getActivity(), FavoriteListActivity.class));
		getActivity().finish();
	}
}
