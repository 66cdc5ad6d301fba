package com.eldero.android.product.application.control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.utils.ViewHolder;
import com.eldero.android.product.application.model.entity.BMZREntity;

import java.util.List;

/**
 * 部门责任列表，每行显示标题
 */
public class BmzrAdapter extends BaseAdapter {
	private List<BMZREntity> lists;
	private Context context;

	public BmzrAdapter(List<BMZREntity> lists, Context context) {
		this.lists = lists;
		this.context = context;
	}

	public void notifyDatachange(List<BMZREntity> lists) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.bmzr_bumen_list_item, null);
		}
		TextView title = ViewHolder.get(convertView, R.id.text);
		title.setText(lists.get(position).getTitle());
		return convertView;
	}
}
