package com.eldero.android.base.phoneNum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.zgtz.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 电话黄页分类
 */
public class PhoneMainAdapter extends BaseAdapter {
    private Context context;
    private ArrayList items;

    public PhoneMainAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.phonenum_grid_item, parent, false);
        }
        ((TextView) convertView).setText(String.valueOf(items.get(position)));
        return convertView;
    }
}
