/*
 * Builds one row per column, each with a header title and a nested list of the info entries whose
 * resource id equals the column's. Every row, the first included, is filled the same way by
 * filtering one shared info list. Tapping a header opens the classify screen for columns under the
 * online interview parent or of common type "111", and tapping a nested item starts an activity
 * for result under request code 3. notifyChanged replaces both lists together.
 */
package com.eldero.android.product.application.control.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import java.util.List;

public class ColumnNextListNewAdapter extends BaseAdapter {

    /**
     * The constructor always replaces these empty starting lists with the lists it receives.
     */
    private List<ColumnEntity> columnlist = new ArrayList<>();
    private List<InfoListEntity> infolist = new ArrayList<InfoListEntity>();
    private Activity activity;
    public ColumnNextListNewAdapter(Activity activity, List<ColumnEntity> columnlist, List<InfoListEntity> infolist){
        this.activity = activity;
        this.columnlist = columnlist;
        this.infolist = infolist;
    }

    public void notifyChanged(List<ColumnEntity> changecolumnlist, List<InfoListEntity> changeinfolist){
        columnlist = changecolumnlist;
        infolist = changeinfolist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count follows the columns only.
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
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ColumnEntity columnEntity = columnlist.get(position);
        if(convertView == null)
            convertView = LayoutInflater.from(activity).inflate(R.layout.column_next_new_addview, null);
        TextView tv = (TextView) convertView.findViewById(R.id.class_title);
        ImageView img = (ImageView) convertView.findViewById(R.id.arrow_img);
        View line = convertView.findViewById(R.id.topline);

        // The first row hides its divider, and other rows show it again because a recycled view
        // may have been the first row.
        if(position == 0){
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        final String myid = columnEntity.getResourceId();
        tv.setText(columnEntity.getResourceName());
        // A matching column opens the classify screen with itself as the classifyEntity extra.
        // Other columns clear the listener below.
        if(BaseConfig.OnlineInterviewId.equals(columnEntity.getParid()) || "111".equals(columnEntity.getCommonType())){
            img.setVisibility(View.VISIBLE);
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
        } else {
            img.setVisibility(View.GONE);
            // A recycled row may hold the listener of the arrow column it showed before.
            tv.setOnClickListener(null);
        }
        // If an entry has resource id "5", only rows whose column id is "5" list it, and an entry
        // matching no column appears in no row.
        final ArrayList<InfoListEntity> moreEntities = new ArrayList<InfoListEntity>();
        for (int i = 0; i < infolist.size(); i++) {
            if(infolist.get(i).getResourceId().equals(myid))
                moreEntities.add(infolist.get(i));
        }
        MyListView apply_mylist_view = (MyListView) convertView.findViewById(R.id.apply_mylist_view);
        // The inner adapter is rebuilt on every call, so each row lists the entries of the
        // infolist current when it is drawn.
        InfoListAdapter infoListAdapter = new InfoListAdapter(moreEntities, activity);
        apply_mylist_view.setAdapter(infoListAdapter);
        apply_mylist_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the nested list's position, which shadows the outer row
                // position and indexes moreEntities.
                Intent intent = ListIntentMethod.intentActivity(activity, moreEntities.get(position), "", "", moreEntities.get(position).getIscomment());
                if(intent!=null)
                    activity.startActivityForResult(intent, 3);
            }
        });
        return convertView;
    }
}
