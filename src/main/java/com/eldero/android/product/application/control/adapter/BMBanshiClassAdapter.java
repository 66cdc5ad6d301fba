/*
 * Grid adapter for service categories. Each cell shows the category's leixing text, and the cell
 * at the selected position is marked selected so its style can change. A cell whose leixing is
 * "more" is padding and shows nothing. dataChangeNotify(int) moves the highlight, while
 * dataChangeNotify(list) swaps in new data and resets the highlight to the first cell.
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
import com.eldero.android.product.application.model.entity.BMBanshiClassEntity;

import java.util.ArrayList;

/**
 * 办事分类网格，选中的分类高亮；补位的 "more" 格子留空
 */
public class BMBanshiClassAdapter extends BaseAdapter {
	private ArrayList<BMBanshiClassEntity> list;
	private Context context;
	/**
	 * Index of the highlighted cell. It starts at 0, so the first category is highlighted before
	 * any tap.
	 */
	private int selected = 0;

	public BMBanshiClassAdapter(ArrayList<BMBanshiClassEntity> list, Context context) {
		this.list = list;
		this.context = context;
	}

	public void dataChangeNotify(int selected) {
		this.selected = selected;
		notifyDataSetChanged();
	}

	public void dataChangeNotify(ArrayList<BMBanshiClassEntity> list) {
		this.list = list;
		this.selected = 0;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.bm_banshi_class_item, null);
		}
		TextView name = ViewHolder.get(convertView, R.id.text);
		String leixing = list.get(position).getLeixing();
		name.setText("more".equals(leixing) ? "" : leixing);
		// A "more" filler cell is never marked selected, even when it sits at the selected index.
		name.setSelected(position == selected && !"more".equals(leixing));
		return convertView;
	}
}
