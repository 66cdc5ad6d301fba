/*
 * Lists a unit's phone entries, one row per name with its number beside it. It reads
 * PhoneDetailModel's parallel names and tels lists by the same position.
 */
package com.eldero.android.base.phoneNum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.base.phoneNum.data.PhoneDetailModel;
import com.eldero.android.zgtz.jmportal.activity.R;

/**
 * 单位电话：名称与号码
 */
public class PhoneDetailAdapter extends BaseAdapter {
    private Context context;
    private PhoneDetailModel model;

    public PhoneDetailAdapter(Context context, PhoneDetailModel model) {
        this.context = context;
        this.model = model;
    }

    @Override
    public int getCount() {
        // The row count comes from names, so tels needs at least as many entries for every row to
        // find its number.
        return model.names.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the number, not the name, at that position.
        return model.tels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated once and then reused. Both text views are set on every call, so a
        // recycled row never keeps old values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.phonenum_detail_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.phone_name)).setText(model.names.get(position));
        ((TextView) convertView.findViewById(R.id.phone_tel)).setText(model.tels.get(position));
        return convertView;
    }
}
