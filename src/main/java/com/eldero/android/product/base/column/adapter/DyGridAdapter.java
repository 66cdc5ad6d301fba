/*
 * Adapter for a DynamicGridView of column items that shows each name plus a delete icon. Positions
 * 0 to 3 never show the icon and have their name disabled; later positions show it only while the
 * grid passed to the constructor is in edit mode. Tapping the icon only reports the position to
 * the registered listener, which decides what to remove.
 */
package com.eldero.android.product.base.column.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.view.dynamicgrid.BaseDynamicGridAdapter;
import com.eldero.android.product.view.dynamicgrid.DynamicGridView;

import java.util.List;

public class DyGridAdapter extends BaseDynamicGridAdapter {

    private onBackRemovePositionListener monBackRemovePositionListener;

    /**
     * Grid whose edit mode decides icon visibility; when it is null, visibility is left as the
     * recycled view had it.
     */
    private DynamicGridView curDynamicGridView;


    public DyGridAdapter(Context context, List<ColumnEntity> items,
                         int columnCount, DynamicGridView curDynamicGridView) {
        super(context, items, columnCount);
        this.curDynamicGridView = curDynamicGridView;
    }


    public void setOnBackRemovePositionListener(onBackRemovePositionListener monBackRemovePositionListener) {
        this.monBackRemovePositionListener = monBackRemovePositionListener;
    }

    public interface onBackRemovePositionListener {
        void onBackRemovePosition(int position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        // Holder pattern: views are looked up once per inflated row and cached in the tag, then
        // reused when convertView is recycled.
        if (convertView == null) {

            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.sd_moreservice_grid_onlytitle_item, null);
            mViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

            mViewHolder.img_delete = (ImageView) convertView.findViewById(R.id.img_delete);//删除图标  gone/visiable

            convertView.setTag(mViewHolder);

        } else {

            mViewHolder = (ViewHolder) convertView.getTag();

        }

        mViewHolder.tv_name.setText(getItem(position).getResourceName());

        //前四个栏目不可删除
        if (position == 0 || position == 1 || position == 2 || position == 3) {

            mViewHolder.img_delete.setVisibility(View.GONE);
            mViewHolder.tv_name.setEnabled(false);
        } else {

            if (curDynamicGridView != null) {
                if (curDynamicGridView.isEditMode()) {// 处于可编辑状态，显示删除图标

                    mViewHolder.img_delete.setVisibility(View.VISIBLE);

                } else {

                    mViewHolder.img_delete.setVisibility(View.GONE);

                }
            }

            mViewHolder.tv_name.setEnabled(true);

        }

        // The listener is re-attached on every bind so it captures the current position rather
        // than the one the recycled view first showed; a listener must be registered before any
        // icon is tapped, since it is called directly.
        mViewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                monBackRemovePositionListener.onBackRemovePosition(position);//调用这个方法的回调


            }
        });


        return convertView;
    }

    /**
     * Caches the two child views of one grid cell.
     */
    class ViewHolder {
        private TextView tv_name;
        private ImageView img_delete;


    }

}
