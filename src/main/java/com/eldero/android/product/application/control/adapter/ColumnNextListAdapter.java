/*
 * Builds one row per column, each with a header title and a nested list of info entries. The first
 * row takes info entry 0 into its nested list and shows up to three further entry titles in fixed
 * slots, each of which opens its entry. Every other row lists the entries whose resource id
 * matches its column. Tapping a header opens the classify screen for columns under the online
 * interview parent or of common type "111". Tapping a slot or a nested item starts an activity for
 * result under request code 3, and notifyChanged swaps both lists at once.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class ColumnNextListAdapter extends BaseAdapter {

    /**
     * The constructor always replaces these empty starting lists with the ones passed in.
     */
    private ArrayList<ColumnEntity> columnlist = new ArrayList<ColumnEntity>();
    /**
     * Holds the info entries for every column together, and getView picks out the ones for each
     * row.
     */
    private ArrayList<InfoListEntity> infolist = new ArrayList<InfoListEntity>();
    private Activity activity;
    public ColumnNextListAdapter(Activity activity, ArrayList<ColumnEntity> columnlist, ArrayList<InfoListEntity> infolist){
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
        // The row count follows the columns only, and info entries never add rows.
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

    /**
     * With a single view type, any recycled row can come back for any position, including the
     * first. Visibility and listeners set for one position therefore carry over unless getView
     * sets them again.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ColumnEntity columnEntity = columnlist.get(position);
        if(convertView == null)
            convertView = LayoutInflater.from(activity).inflate(R.layout.column_next_addview, null);
        TextView tv = (TextView) convertView.findViewById(R.id.class_title);
        ImageView img = (ImageView) convertView.findViewById(R.id.arrow_img);
        View line = convertView.findViewById(R.id.topline);
        LinearLayout linear = (LinearLayout) convertView.findViewById(R.id.item_linear);
        RelativeLayout relative1 = (RelativeLayout) convertView.findViewById(R.id.item_relative1);
        RelativeLayout relative2 = (RelativeLayout) convertView.findViewById(R.id.item_relative2);
        RelativeLayout relative3 = (RelativeLayout) convertView.findViewById(R.id.item_relative3);
        TextView title1 = (TextView) convertView.findViewById(R.id.infolist_item_title1);
        TextView title2 = (TextView) convertView.findViewById(R.id.infolist_item_title2);
        TextView title3 = (TextView) convertView.findViewById(R.id.infolist_item_title3);

        // Only the first row hides its top divider, and the other rows show it again in case the
        // view was the first row before.
        if(position == 0){
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        final String myid = columnEntity.getResourceId();
        tv.setText(columnEntity.getResourceName());
        // "111".equals is safe on a null common type, which just fails the test. A matching column
        // opens the classify screen with itself as the classifyEntity extra.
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
        // Final so that the nested item listener reads this same list, built for this row.
        final ArrayList<InfoListEntity> moreEntities = new ArrayList<InfoListEntity>();
        // With a non-empty infolist, row 0 ignores resource ids: entry 0 goes into its nested
        // list, and entries 1 to 3 fill the title slots. With five entries, entry 0 is nested,
        // entries 1, 2 and 3 appear as titles, and entry 4 is shown nowhere in this row.
        if(position == 0 && infolist.size() > 0) {
            moreEntities.add(infolist.get(0));
                if(infolist.size()==2){
                    linear.setVisibility(View.VISIBLE);
                    title1.setText(infolist.get(1).getInfotitle());
                }else if(infolist.size()==3){
                    linear.setVisibility(View.VISIBLE);
                    title1.setText(infolist.get(1).getInfotitle());
                    title2.setText(infolist.get(2).getInfotitle());
                }else if(infolist.size()==4){
                    linear.setVisibility(View.VISIBLE);
                    title1.setText(infolist.get(1).getInfotitle());
                    title2.setText(infolist.get(2).getInfotitle());
                    title3.setText(infolist.get(3).getInfotitle());
                }else if(infolist.size()>4){
                    linear.setVisibility(View.VISIBLE);
                    title1.setText(infolist.get(1).getInfotitle());
                    title2.setText(infolist.get(2).getInfotitle());
                    title3.setText(infolist.get(3).getInfotitle());
                }
            // The slot listeners read infolist by fixed index when tapped, so they follow a list
            // swapped in through notifyChanged; the second and third slots, shown empty with 2 or 3
            // entries, do nothing then. Results come back under request code 3.
            relative1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = ListIntentMethod.intentActivity(activity, infolist.get(1), "", "", infolist.get(1).getIscomment());
                    if(intent!=null)
                        activity.startActivityForResult(intent, 3);
                }
            });
            relative2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (infolist.size() < 3) return;
                    Intent intent = ListIntentMethod.intentActivity(activity, infolist.get(2), "", "", infolist.get(2).getIscomment());
                    if(intent!=null)
                        activity.startActivityForResult(intent, 3);
                }
            });
            relative3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (infolist.size() < 4) return;
                    Intent intent = ListIntentMethod.intentActivity(activity, infolist.get(3), "", "", infolist.get(3).getIscomment());
                    if(intent!=null)
                        activity.startActivityForResult(intent, 3);
                }
            });
        }else{
            // Rows after the first, and row 0 when infolist is empty, hide the slot block. They
            // collect the entries whose resource id equals this column's, so a column with no
            // match gets an empty nested list.
            linear.setVisibility(View.GONE);
            for (int i = 0; i < infolist.size(); i++) {
                if(infolist.get(i).getResourceId().equals(myid))
                    moreEntities.add(infolist.get(i));
            }
        }
        MyListView apply_mylist_view = (MyListView) convertView.findViewById(R.id.apply_mylist_view);
        // A new inner adapter is built on every call, so the nested list always reflects the
        // infolist current at that moment.
        InfoListAdapter infoListAdapter = new InfoListAdapter(moreEntities, activity);
        apply_mylist_view.setAdapter(infoListAdapter);
        apply_mylist_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This position belongs to the nested list and shadows the outer row position, so
                // it indexes moreEntities.
                Intent intent = ListIntentMethod.intentActivity(activity, moreEntities.get(position), "", "", moreEntities.get(position).getIscomment());
                if(intent!=null)
                    activity.startActivityForResult(intent, 3);
            }
        });
        return convertView;
    }
}
