/*
 * Binds a list of feedback entries to list-view rows, one row per element, showing content, time
 * and reply. The adapter keeps the list it was given, so changes to that list appear after
 * notifyDataSetChanged.
 */
package com.eldero.android.application.control.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.application.logic.entity.OpinionEntity;
import com.eldero.android.zgtz.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 反馈记录：内容、时间与回复
 */
public class OpinionAdapter extends BaseAdapter {
    private Context context;
    private ArrayList list;

    public OpinionAdapter(Context context, ArrayList list) {
        this.context = context;
        this.list = list;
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
        // A recycled row is reused as it is and only a missing one is inflated; every field is set
        // below, so no old data is left behind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.opinion_history_item, parent, false);
        }
        // Every element must be an OpinionEntity, or this cast throws.
        OpinionEntity entity = (OpinionEntity) list.get(position);
        ((TextView) convertView.findViewById(R.id.opinion_content)).setText(entity.getContent());
        ((TextView) convertView.findViewById(R.id.opinion_time)).setText(entity.getTime());
        TextView reply = (TextView) convertView.findViewById(R.id.opinion_reply);
        // A null or empty reply hides the reply line; the text is still set so a recycled row
        // never keeps another entry's reply.
        reply.setVisibility(TextUtils.isEmpty(entity.getReply()) ? View.GONE : View.VISIBLE);
        reply.setText("回复：" + entity.getReply());
        return convertView;
    }
}
