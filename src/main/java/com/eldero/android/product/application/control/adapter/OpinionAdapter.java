/*
 * List adapter for feedback records. Each row shows the submitted text and its creation time, and
 * it shows the reply, prefixed with a reply label, only when there is one. notifyDataChanged
 * replaces the list the rows read from.
 */
package com.eldero.android.product.application.control.adapter;

import android.content.Context;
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
import com.eldero.android.product.application.model.entity.OpinionEntity;

import java.util.ArrayList;

/**
 * 反馈记录：内容、时间，有回复时显示回复
 */
public class OpinionAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<OpinionEntity> list;

	public OpinionAdapter(Context context, ArrayList<OpinionEntity> list) {
		this.context = context;
		this.list = list;
	}

	public void notifyDataChanged(ArrayList<OpinionEntity> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.product_opinion_item, parent, false);
		}
		OpinionEntity entity = list.get(position);
		((TextView) ViewHolder.get(convertView, R.id.opinion_item_content)).setText(entity.getVc_content());
		// An empty time shows a blank. Otherwise the string is parsed as a long and formatted by
		// TimeConvertUtil.
		String time = entity.getVc_createtime();
		((TextView) ViewHolder.get(convertView, R.id.opinion_item_time)).setText(
				StringUtil.isEmpty(time) ? "" : TimeConvertUtil.formatDate2(Long.parseLong(time)));
		TextView reply = ViewHolder.get(convertView, R.id.opinion_item_reply);
		// Text and visibility are both set on every bind, so a recycled row cannot keep an earlier
		// reply. An empty reply hides the line with GONE, so it takes no space.
		reply.setText("回复：" + entity.getVc_reply());
		reply.setVisibility(TextUtils.isEmpty(entity.getVc_reply()) ? View.GONE : View.VISIBLE);
		return convertView;
	}
}
