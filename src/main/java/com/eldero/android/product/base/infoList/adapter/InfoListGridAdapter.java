/*
 * Lays out InfoListEntity items in two columns through a list adapter. In paired mode, adapter row
 * n holds items 2n and 2n+1. In staggered mode, a single row holds every item: even indexes go to
 * the left column and odd indexes to the right, so each column stacks independently. Rows are not
 * clickable as a whole; each cell opens its own entity through ListIntentMethod.
 */
package com.eldero.android.product.base.infoList.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.utils.ImageLoadUtil;
import com.eldero.android.product.base.ListIntentMethod;
import com.eldero.android.product.base.infoList.model.InfoListEntity;

import java.util.ArrayList;

/**
 * 两列的信息列表：staggered 为 true 时两列各自排列（瀑布流），否则每行两条
 */
public class InfoListGridAdapter extends BaseAdapter {

    private ArrayList<InfoListEntity> list;
    private Activity activity;
    private int iscomment;
    private boolean staggered;

    public InfoListGridAdapter(ArrayList<InfoListEntity> list, Activity activity, int iscomment, boolean staggered) {
        this.list = list;
        this.activity = activity;
        this.iscomment = iscomment;
        this.staggered = staggered;
    }

    @Override
    public int getCount() {
        if (staggered) {
            // Staggered mode has one row containing everything, or none when the list is empty.
            // Paired mode has the ceiling of size/2 rows; for example, 5 items give 3 rows, and
            // the last row has only a left cell.
            return list.size() > 0 ? 1 : 0;
        }
        return (list.size() + 1) / 2;
    }

    @Override
    public Object getItem(int position) {
        // Returns null, so the fragment's item-click handler finds no InfoListEntity and does
        // nothing.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Whole rows are disabled, so only the per-cell listeners react to taps.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused because cells are added with addView; a reused row would still
        // hold the previous cells.
        View row = LayoutInflater.from(activity).inflate(R.layout.infolist_grid_row, parent, false);
        LinearLayout left = (LinearLayout) row.findViewById(R.id.infolist_grid_left);
        LinearLayout right = (LinearLayout) row.findViewById(R.id.infolist_grid_right);
        // Paired example: position 2 covers indexes 4 and 5, with end capped at the list size. The
        // parity of the global index picks the column, so in paired mode the left cell is always
        // the even index.
        int start = staggered ? 0 : position * 2;
        int end = staggered ? list.size() : Math.min(start + 2, list.size());
        for (int i = start; i < end; i++) {
            LinearLayout column = i % 2 == 0 ? left : right;
            column.addView(getCell(list.get(i), column));
        }
        return row;
    }

    private View getCell(final InfoListEntity entity, ViewGroup column) {
        View cell = LayoutInflater.from(activity).inflate(R.layout.infolist_grid_item, column, false);
        ImageView image = (ImageView) cell.findViewById(R.id.infolist_grid_image);
        ((TextView) cell.findViewById(R.id.infolist_grid_title)).setText(entity.getInfotitle());
        // The placeholder is shown until the first comma-separated URL loads, and stays when there
        // is no URL.
        image.setImageResource(R.drawable.general_default_imagebg);
        String imageurl = entity.getImageurl();
        if (imageurl != null && !"".equals(imageurl)) {
            ImageLoadUtil.loadNetImage(imageurl.split(",")[0], image);
        }
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null result starts nothing.
                Intent intent = ListIntentMethod.intentActivity(activity, entity, "", "", iscomment);
                if (intent != null) {
                    activity.startActivity(intent);
                }
            }
        });
        return cell;
    }
}
