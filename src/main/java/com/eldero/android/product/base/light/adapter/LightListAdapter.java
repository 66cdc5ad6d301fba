/*
 * Shows each ColumnEntity as a grid cell holding an icon and its resource name. It reads straight
 * from the list the caller passes in, so the caller's later changes to that list appear once the
 * caller calls notifyDataSetChanged.
 */
package com.eldero.android.product.base.light.adapter;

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
 * 轻应用的适配：图标和名称
 */
public class LightListAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; LightListFragment clears and refills this same list object.
     */
    private List<ColumnEntity> list;
    private Activity activity;

    public LightListAdapter(Activity activity, List<ColumnEntity> list) {
        this.activity = activity;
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
        // The position doubles as the id, so an id names a slot, not a particular entity, and it
        // can change after a refill.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the grid has no recycled cell to reuse.
        if (convertView == null)
            convertView = LayoutInflater.from(activity).inflate(R.layout.light_list_item, parent, false);
        ColumnEntity entity = list.get(position);
        ImageView img = ViewHolder.get(convertView, R.id.light_item_img);
        TextView name = ViewHolder.get(convertView, R.id.light_item_name);
        name.setText(entity.getResourceName());
        // Resets to the default icon before the network load, so a recycled cell does not keep the
        // previous item's picture while the new one loads.
        img.setImageResource(R.drawable.light_app_default);
        ImageLoadUtil.loadNetImage(entity.getCateimgUrl(), img);
        return convertView;
    }
}
