/*
 * Binds each InfoListEntity to a row with title, time, source and an optional image, and grays the
 * title for read items. The list is held by reference, so callers change it and then call
 * notifyDataSetChanged. The data-saving preference is read once at construction; when it is on,
 * images keep the placeholder and nothing is downloaded.
 */
package com.eldero.android.product.base.infoList.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.utils.ImageLoadUtil;
import com.eldero.android.platform.utils.ViewHolder;
import com.eldero.android.product.base.infoList.model.InfoListEntity;

import java.util.ArrayList;

/**
 * 信息列表的适配：标题、时间、来源和图片，已读的标题显示为灰色
 */
public class InfoListAdapter extends BaseAdapter {

    private ArrayList<InfoListEntity> list = new ArrayList<InfoListEntity>();
    private Activity activity;
    private boolean issaveflowopen;

    public InfoListAdapter(ArrayList<InfoListEntity> list, Activity activity) {
        this.list = list;
        this.activity = activity;
        // Read only here, so a changed setting takes effect only for a newly created adapter.
        issaveflowopen = activity.getSharedPreferences("config_info", Context.MODE_PRIVATE)
                .getBoolean("issetting_saveflowopen", false);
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
        // Recycled rows are rebound in full below, including title color and image visibility, so
        // nothing from a previous item remains.
        if (convertView == null)
            convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item, parent, false);
        InfoListEntity entity = list.get(position);
        TextView title = ViewHolder.get(convertView, R.id.infolist_item_title);
        TextView time = ViewHolder.get(convertView, R.id.infolist_item_time);
        TextView source = ViewHolder.get(convertView, R.id.infolist_item_source);
        ImageView image = ViewHolder.get(convertView, R.id.infolist_item_image);
        title.setText(entity.getInfotitle());
        title.setTextColor(activity.getResources().getColor(entity.isRead() ? R.color.infolist_read_color : R.color.infolist_title_color));
        time.setText(entity.getTime());
        source.setText(entity.getSource());
        String imageurl = entity.getImageurl();
        // An absent or empty URL hides the image. Otherwise the placeholder is set first, so a
        // recycled row does not keep showing the previous item's picture.
        if (imageurl == null || "".equals(imageurl)) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            image.setImageResource(R.drawable.general_default_imagebg);
            // With data saving on, the placeholder stays. Otherwise only the first of the
            // comma-separated URLs is fetched; for example, "a.jpg,b.jpg" loads a.jpg.
            if (!issaveflowopen)
                ImageLoadUtil.loadNetImage(imageurl.split(",")[0], image);
        }
        return convertView;
    }
}
