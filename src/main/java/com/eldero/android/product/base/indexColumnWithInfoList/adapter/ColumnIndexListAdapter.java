package com.eldero.android.product.base.indexColumnWithInfoList.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.utils.ViewHolder;
import com.eldero.android.product.base.ListIntentMethod;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.base.infoList.adapter.InfoListAdapter;
import com.eldero.android.product.base.infoList.model.InfoListEntity;
import com.eldero.android.product.view.MyListView;

import java.util.ArrayList;

/**
 * 栏目加信息列表：每个栏目一行，栏目名打开该栏目，下面是它的信息
 */
public class ColumnIndexListAdapter extends BaseAdapter {

    private ArrayList<ColumnEntity> columnlist = new ArrayList<ColumnEntity>();
    private ArrayList<InfoListEntity> infolist = new ArrayList<InfoListEntity>();
    private Activity activity;

    public ColumnIndexListAdapter(Activity activity, ArrayList<ColumnEntity> columnlist, ArrayList<InfoListEntity> infolist) {
        this.activity = activity;
        this.columnlist = columnlist;
        this.infolist = infolist;
    }

    public void notifyChanged(ArrayList<ColumnEntity> changecolumnlist, ArrayList<InfoListEntity> changeinfolist) {
        columnlist = changecolumnlist;
        infolist = changeinfolist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return columnlist.size();
    }

    @Override
    public Object getItem(int position) {
        return columnlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ColumnEntity columnEntity = columnlist.get(position);
        if (convertView == null)
            convertView = LayoutInflater.from(activity).inflate(R.layout.column_next_new_addview, parent, false);
        TextView tv = ViewHolder.get(convertView, R.id.class_title);
        ViewHolder.get(convertView, R.id.topline).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        ViewHolder.get(convertView, R.id.arrow_img).setVisibility(View.VISIBLE);
        tv.setText(columnEntity.getResourceName());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WrapFragmentActivity.class);
                intent.putExtra("from", "classify");
                intent.putExtra("showtopbar", "show");
                intent.putExtra("classifyEntity", columnEntity);
                activity.startActivity(intent);
            }
        });
        final ArrayList<InfoListEntity> moreEntities = new ArrayList<InfoListEntity>();
        for (InfoListEntity entity : infolist) {
            if (columnEntity.getResourceId().equals(entity.getResourceId()))
                moreEntities.add(entity);
        }
        MyListView listView = ViewHolder.get(convertView, R.id.apply_mylist_view);
        listView.setAdapter(new InfoListAdapter(moreEntities, activity));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = ListIntentMethod.intentActivity(activity, moreEntities.get(position), "", "", moreEntities.get(position).getIscomment());
                if (intent != null)
                    activity.startActivityForResult(intent, 3);
            }
        });
        return convertView;
    }
}
