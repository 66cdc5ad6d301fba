/*
 * Keeps its own copy of the column list and calls notifyDataSetChanged after each change.
 * Subclasses supply getView, and DynamicGridView calls reorderItems while an item is dragged.
 */
package com.eldero.android.product.view.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import com.eldero.android.product.base.column.model.ColumnEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 可拖动排序网格的适配器：持有栏目列表，拖动时交换位置
 */
public abstract class BaseDynamicGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<ColumnEntity> items = new ArrayList<ColumnEntity>();

    protected BaseDynamicGridAdapter(Context context, List<ColumnEntity> items, int columnCount) {
        this.context = context;
        // Copied, so later edits to the caller's list do not show here.
        this.items.addAll(items);
    }

    public Context getContext() {
        return context;
    }

    public List<ColumnEntity> getItems() {
        // Returns the live internal list; edits made through it skip notifyDataSetChanged.
        return items;
    }

    public void set(List<ColumnEntity> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void add(ColumnEntity item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public ColumnEntity remove(int position) {
        ColumnEntity item = items.remove(position);
        notifyDataSetChanged();
        return item;
    }

    /** 把originalPosition的栏目移到newPosition */
    public void reorderItems(int originalPosition, int newPosition) {
        // Moves the item rather than swapping it: for [A,B,C] with 0 to 2, the remove leaves [B,C]
        // and the insert at 2 gives [B,C,A]. Both positions must be in range.
        items.add(newPosition, items.remove(originalPosition));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ColumnEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
