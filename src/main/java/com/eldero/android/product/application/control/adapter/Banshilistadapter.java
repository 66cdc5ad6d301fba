/*
 * Adapter for the list of service items. Each row shows the item name plus two tags, one for
 * appointment and one for handling. notifyDataChange swaps in a new list and redraws.
 */
package com.eldero.android.product.application.control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.utils.ViewHolder;
import com.eldero.android.product.application.model.entity.BanshiEntity;

import java.util.List;

/**
 * 办事事项列表：事项名称，可预约、可办理的标记
 */
public class Banshilistadapter extends BaseAdapter {
	private List<BanshiEntity> list;
	private Context context;

	public Banshilistadapter(List<BanshiEntity> list, Context context) {
		this.list = list;
		this.context = context;
	}

	public void notifyDataChange(List<BanshiEntity> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with a null parent means the row root's layout attributes are not applied.
			// Recycled rows skip this step entirely.
			convertView = LayoutInflater.from(context).inflate(R.layout.banshi_list_item, null);
		}
		BanshiEntity entity = list.get(position);
		TextView name = ViewHolder.get(convertView, R.id.text);
		TextView yuyue = ViewHolder.get(convertView, R.id.yuyue);
		TextView banli = ViewHolder.get(convertView, R.id.banli);
		name.setText(entity.getInfoname());
		// A tag shows only when its field is exactly the string "1". Any other value, empty or
		// null, hides it with GONE so it takes no space. Both tags are set on every bind, so a
		// recycled row never keeps the tags of an earlier row.
		yuyue.setVisibility("1".equals(entity.getAppointment()) ? View.VISIBLE : View.GONE);
		banli.setVisibility("1".equals(entity.getHandle()) ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
