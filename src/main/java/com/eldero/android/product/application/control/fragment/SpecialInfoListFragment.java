/*
 * Reuses the generic info list for the newest special topic and adds a header row that opens the
 * history screen. prepareParams overrides the resource id after the parent has set it. initView
 * adds the header and then lets the parent finish its own setup.
 */
package com.eldero.android.product.application.control.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.product.application.control.activity.ColumnMultiFragmentActivity;
import com.eldero.android.product.base.infoList.fragment.InfoListFragment;
import com.eldero.android.product.config.BaseConfig;

/**
 * 专题：最新专题的信息列表，列表头进入历史专题
 */
public class SpecialInfoListFragment extends InfoListFragment {

	@Override
	public void prepareParams() {
		super.prepareParams();
		// Runs after super, so this value replaces whatever the parent set rather than the other
		// way round.
		resourceid = BaseConfig.NewestSpecialId;
	}

	@Override
	protected void initView() {
		TextView history = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.special_history_head, infolist, false);
		history.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), ColumnMultiFragmentActivity.class));
			}
		});
		infolist.addHeaderView(history);
		super.initView();
	}
}
