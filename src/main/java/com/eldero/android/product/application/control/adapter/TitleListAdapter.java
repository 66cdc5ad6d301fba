/*
 * Shared base for lists whose rows show only a title. Subclasses supply getTitle for their entity
 * type, and setLists swaps the data and redraws. The constructor and setLists are package-private,
 * so only adapters in this package can create or update it.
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

import java.util.List;

/**
 * 部门权力清单与责任列表共用：每行显示一项的标题
 */
public abstract class TitleListAdapter<T> extends BaseAdapter {
	private List<T> lists;
	private Context context;

	TitleListAdapter(Context context, List<T> lists) {
		this.lists = lists;
		this.context = context;
	}

	/**
	 * Called on each row bind; the returned text goes straight into the row's text view.
	 */
	protected abstract String getTitle(T entity);

	void setLists(List<T> lists) {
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
		title.setText(getTitle(lists.get(position)));
		return convertView;
	}
}
