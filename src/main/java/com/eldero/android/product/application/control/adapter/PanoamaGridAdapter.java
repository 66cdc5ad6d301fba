/*
 * Grid adapter for a nine-cell column menu. Each cell shows a column's icon and resource name, and
 * the caller handles clicks.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格栏目：图标和栏目名，点击由调用者处理
 */
public class PanoamaGridAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this empty initial list with the caller's list and keeps a
	 * reference to it.
	 */
	private List<ColumnEntity> classifyList = new ArrayList<ColumnEntity>();
	private final Activity activity;

	public PanoamaGridAdapter(Activity activity, List<ColumnEntity> list) {
		this.activity = activity;
		this.classifyList = list;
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
			// Passing the parent with attachToRoot false keeps the layout's size attributes
			// without adding the view to the grid twice.
			convertView = LayoutInflater.from(activity).inflate(R.layout.panoama_grid_item, parent, false);
		}
		ImageView imageView = ViewHolder.get(convertView, R.id.grid_item_img);
		TextView textView = ViewHolder.get(convertView, R.id.grid_item_title);
		textView.setText(classifyList.get(position).getResourceName());
		// Setting the default picture first stops a recycled cell from showing the previous
		// column's icon while the new one loads.
		imageView.setImageResource(R.drawable.general_default_imagebg);
		ImageLoadUtil.loadNetImage(classifyList.get(position).getCateimgUrl(), imageView);
		return convertView;
	}
}
