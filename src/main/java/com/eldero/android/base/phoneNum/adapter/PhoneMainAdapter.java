/*
 * Shows a list of objects as text rows, each converted with String.valueOf, in an inflated row
 * layout. The public constructor uses the grid item layout. The package-level constructor lets
 * PhoneNumAdapter supply its list row layout.
 */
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
 * 电话黄页分类（单位列表 PhoneNumAdapter 用另一个行布局）
 */
public class PhoneMainAdapter extends BaseAdapter {
    private Context context;
    private ArrayList items;
    /**
     * The row layout's root must be a TextView, because getView casts the whole row to one.
     */
    private int layout;

    public PhoneMainAdapter(Context context, ArrayList items) {
        this(context, items, R.layout.phonenum_grid_item);
    }

    PhoneMainAdapter(Context context, ArrayList items, int layout) {
        this.context = context;
        this.items = items;
        this.layout = layout;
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
        // Recycled rows keep their view and only get new text; a null item shows as "null".
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView).setText(String.valueOf(items.get(position)));
        return convertView;
    }
}
