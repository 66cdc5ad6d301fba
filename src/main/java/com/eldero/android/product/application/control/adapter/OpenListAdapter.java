/*
 * Shows one row per info entry with its title, a formatted time and, when present, its source.
 * getView reuses a recycled row when one is passed in and resets each text field from the entity
 * at that position. The list given to the constructor is read directly by every method, so it must
 * not be null.
 */
package com.eldero.android.product.application.control.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.utils.StringUtil;
import com.eldero.android.platform.utils.TimeConvertUtil;
import com.eldero.android.platform.utils.ViewHolder;
import com.eldero.android.product.base.infoList.model.InfoListEntity;

import java.util.ArrayList;
import java.util.List;

public class OpenListAdapter extends BaseAdapter {

	private List<InfoListEntity> classifyList = new ArrayList<InfoListEntity>();
	private final Activity activity;

	public OpenListAdapter(List<InfoListEntity> list, Activity act) {
		this.classifyList = list;
		activity = act;
	}

	@Override
	public int getCount() {
		return classifyList.size();
	}

	@Override
	public Object getItem(int position) {
		return classifyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InfoListEntity entity = new InfoListEntity();
		entity = classifyList.get(position);
		// A fresh row is inflated only when no recycled view is supplied.
		if (convertView == null)
			convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_titletime, null);

		TextView title_txt = (TextView) ViewHolder.get(convertView, R.id.infolist_item_title);
		TextView time_txt = (TextView) ViewHolder.get(convertView, R.id.infolist_item_time);
		TextView resource = (TextView) ViewHolder.get(convertView, R.id.infolist_item_source);
		String title = entity.getInfotitle();
		String time = "";
		// The time text is parsed as a long and passed to formatDate1; an empty value leaves the
		// time blank, and a non-numeric one makes Long.parseLong throw.
		if (!StringUtil.isEmpty(entity.getTime())){
			time = (TimeConvertUtil.formatDate1(Long.parseLong(entity.getTime())));
		}
		String sour = entity.getSource();
		title_txt.setText(title);
		time_txt.setText(time);
		// Visibility is set in both branches because a recycled row may have been hidden by an
		// earlier entry without a source.
		if (TextUtils.isEmpty(sour)) {
			resource.setVisibility(View.GONE);
		} else {
			resource.setText(sour);
			resource.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
