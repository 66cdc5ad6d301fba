/*
 * Feeds a list view with column entities and shows each one's name in the single text view of an
 * inflated row. A caller refreshes it by passing a whole new list to notifydatachange.
 */
package com.eldero.android.product.application.control.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.utils.ViewHolder;
import com.eldero.android.product.application.model.entity.BanshiColumEntity;

import java.util.List;

public class BMZRBuMengAdapter extends BaseAdapter {
	private List<BanshiColumEntity> lists;
	private Activity activity;

	public BMZRBuMengAdapter(List<BanshiColumEntity> lists, Activity activity) {
		this.lists = lists;
		this.activity = activity;
	}

	public void notifydatachange(List<BanshiColumEntity> lists) {
		this.lists = lists;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the entity's column id parsed as a decimal long, so "12" gives 12, while a
		// null or non-numeric column id throws NumberFormatException here.
		return Long.parseLong(lists.get(position).getColumnid());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final BanshiColumEntity entity = lists.get(position);
		// A reused row keeps its inflated layout, and only the name text is rewritten for the new
		// position.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity)
					.inflate(R.layout.bmzr_bumen_list_item, null);
		}
		TextView name = ViewHolder.get(convertView, R.id.text);
		name.setText(entity.getColumnname());
		return convertView;
	}
}
