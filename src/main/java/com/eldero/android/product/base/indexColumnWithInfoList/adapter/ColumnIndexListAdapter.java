/*
 * Reuses the rows built by ColumnNextListNewAdapter and adds a way into each column. The arrow
 * image is made visible, and a tap on the class_title view opens WrapFragmentActivity for that
 * row's column. The Activity is kept so the click can start the new screen.
 */
package com.eldero.android.product.base.indexColumnWithInfoList.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.R;
import com.eldero.android.product.application.control.adapter.ColumnNextListNewAdapter;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.base.infoList.model.InfoListEntity;

import java.util.ArrayList;

/**
 * 栏目加信息列表：每个栏目一行，栏目名打开该栏目，下面是它的信息（行同 ColumnNextListNewAdapter，但每个栏目名都可点）
 */
public class ColumnIndexListAdapter extends ColumnNextListNewAdapter {

    private Activity activity;

    public ColumnIndexListAdapter(Activity activity, ArrayList<ColumnEntity> columnlist, ArrayList<InfoListEntity> infolist) {
        super(activity, columnlist, infolist);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Whatever row super returns is changed, and the listener is set on every bind, so a
        // reused row opens the column of its current position.
        convertView = super.getView(position, convertView, parent);
        // getItem must return a ColumnEntity here, or the cast fails.
        final ColumnEntity columnEntity = (ColumnEntity) getItem(position);
        convertView.findViewById(R.id.arrow_img).setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.class_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WrapFragmentActivity.class);
                intent.putExtra("from", "classify");
                intent.putExtra("showtopbar", "show");
                // ColumnEntity is Serializable, so the whole entity goes into the extra.
                intent.putExtra("classifyEntity", columnEntity);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }
}
