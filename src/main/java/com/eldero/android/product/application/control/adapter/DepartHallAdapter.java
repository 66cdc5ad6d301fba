/*
 * Grid adapter for the department hall. Each cell is a column's network icon and its resource
 * name; the grid's own listener handles clicks.
 */
package com.eldero.android.product.application.control.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.utils.ImageLoadUtil;
import com.eldero.android.platform.utils.ViewHolder;
import com.eldero.android.product.base.column.model.ColumnEntity;

import java.util.List;

/**
 * Description:部门大厅(栏目网格)的适配器：图标+名称，点击由网格处理
 */
public class DepartHallAdapter extends BaseAdapter {

	/**
	 * Holds the caller's list itself, so changes the owner makes to it appear after
	 * notifyDataSetChanged.
	 */
	private List<ColumnEntity> classifyList;
	private final Activity activity;

	public DepartHallAdapter(Activity act, List<ColumnEntity> dlist) {
		this.classifyList = dlist;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.tz_open_gridlist_item, parent, false);
			// The white background is set only when a cell is first inflated; recycled cells
			// already have it.
			convertView.setBackgroundResource(R.color.white);
		}
		ColumnEntity entity = classifyList.get(position);
		ImageView imageView = ViewHolder.get(convertView, R.id.item_img);
		TextView title = ViewHolder.get(convertView, R.id.title);
		// Runs on every bind, including for recycled cells, so each cell requests its own column's
		// icon.
		ImageLoadUtil.loadNetImage(entity.getCateimgUrl(), imageView);
		title.setText(entity.getResourceName());
		return convertView;
	}
}
