/*
 * Lays out columns as titled sections, each listing the info entries whose resource id equals the
 * column's. The first section hides both its title and its divider. A footer that opens the
 * classify screen for its column is visible only in the section whose id is BaseConfig.LeaderId.
 * Tapping an entry starts an activity for result under request code 3, and notifyChanged swaps
 * both lists together.
 */
package com.eldero.android.product.application.control.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.product.base.ListIntentMethod;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.base.infoList.adapter.InfoListAdapter;
import com.eldero.android.product.base.infoList.model.InfoListEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.view.MyListView;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {

    private ArrayList<ColumnEntity> columnlist = new ArrayList<ColumnEntity>();
    private ArrayList<InfoListEntity> infolist = new ArrayList<InfoListEntity>();
    private Activity activity;
    public NewsAdapter(Activity activity, ArrayList<ColumnEntity> columnlist, ArrayList<InfoListEntity> infolist){
        this.activity = activity;
        this.columnlist = columnlist;
        this.infolist = infolist;
    }

    public void notifyChanged(ArrayList<ColumnEntity> changecolumnlist, ArrayList<InfoListEntity> changeinfolist){
        columnlist = changecolumnlist;
        infolist = changeinfolist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One section per column, with info entries only filling the section's nested list.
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
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ColumnEntity columnEntity = columnlist.get(position);
        if(convertView == null)
            convertView = LayoutInflater.from(activity).inflate(R.layout.column_infolist_addview, null);
        TextView tv = (TextView) convertView.findViewById(R.id.class_title);
        View line = convertView.findViewById(R.id.topline);

        // Both branches set the title and divider visibility, since a recycled view may come from
        // either the first row or a later one.
        if(position == 0){
            line.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
        }
        final String myid = columnEntity.getResourceId();
        tv.setText(columnEntity.getResourceName());
        // If no entry shares this column's resource id, the section shows its title over an empty
        // nested list.
        final ArrayList<InfoListEntity> moreEntities = new ArrayList<InfoListEntity>();
        for (int i = 0; i < infolist.size(); i++) {
            if(infolist.get(i).getResourceId().equals(myid))
                moreEntities.add(infolist.get(i));
        }
        MyListView apply_mylist_view = (MyListView) convertView.findViewById(R.id.apply_mylist_view);
        TextView footTitle = (TextView) convertView.findViewById(R.id.infolist_footview_more);
        // The listener is set on every row, and visibility alone decides whether the footer can be
        // tapped.
        footTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WrapFragmentActivity.class);
                intent.putExtra("from", "classify");
                intent.putExtra("showtopbar", "show");
                intent.putExtra("classifyEntity", columnEntity);
                activity.startActivity(intent);
            }
        });
        // The footer shows only when the column's resource id equals BaseConfig.LeaderId. Every
        // other row hides it again, because a recycled view may have been the leader row.
        if(BaseConfig.LeaderId.equals(myid))
             footTitle.setVisibility(View.VISIBLE);
        else
            footTitle.setVisibility(View.GONE);
        // A new inner adapter is built per call, so each section reflects the current infolist.
        InfoListAdapter infoListAdapter = new InfoListAdapter(moreEntities, activity);
        apply_mylist_view.setAdapter(infoListAdapter);
        apply_mylist_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position indexes the nested list and shadows the outer row position.
                Intent intent = ListIntentMethod.intentActivity(activity, moreEntities.get(position), "", "", moreEntities.get(position).getIscomment());
                if(intent!=null)
                    activity.startActivityForResult(intent, 3);
            }
        });
        return convertView;
    }
}
