/*
 * Shows a list of service entries, each row with a title, a secondary text and an arrow. The arrow
 * appears only when the entry's hason value marks it as having children. Child views are looked up
 * once per inflated row and kept in a holder stored as the row's tag. notifyData swaps in a new
 * list and refreshes.
 */
package com.eldero.android.product.application.control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.utils.StringUtil;
import com.eldero.android.product.application.model.entity.BanshiEntity1;

import java.util.ArrayList;

public class BanshiListAdapter1 extends BaseAdapter {
	private ArrayList<BanshiEntity1> list;
	private Context context;

	public BanshiListAdapter1(Context context, ArrayList<BanshiEntity1> list) {
		this.context = context;
		this.list = list;
	}

	public void notifyData(ArrayList<BanshiEntity1> list) {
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
		// A new row gets its holder built and tagged, and a recycled row gets its holder back from
		// the tag, so both paths end with holder set.
		ViewHolderPic holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.bianming_list_item, null);
			holder = new ViewHolderPic();
			holder.title = (TextView) convertView.findViewById(R.id.textView);
			holder.context = (TextView) convertView.findViewById(R.id.context);
			holder.jiantou = (ImageView) convertView.findViewById(R.id.jiantou);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderPic) convertView.getTag();
		}
		BanshiEntity1 information = list.get(position);
		String title = information.getTitle();
		// This local shadows the context field, so from here on context means the entry's sxname
		// text and not the Android Context.
		String context = information.getSxname();
		String  isHaveChildren = information.getHason();
		holder.title.setText(title);
		holder.context.setText(context);
		// The arrow hides for "0", for a value StringUtil treats as empty, and for the literal
		// string "null", while a value such as "1" shows it. INVISIBLE keeps the arrow's space in
		// the layout.
		if ("0".equals(isHaveChildren) || StringUtil.isEmpty(isHaveChildren) || "null".equals(isHaveChildren)) {
			holder.jiantou.setVisibility(View.INVISIBLE);
		} else {
			holder.jiantou.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Inner holder tied to one inflated row, kept in its tag so findViewById runs once per row.
	 */
	private class ViewHolderPic {
		private TextView title;
		private TextView context; //办事列表内容
		private ImageView jiantou; // 判断是否有节点 有就显示箭头
	}
}
