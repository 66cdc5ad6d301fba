/*
 * Pager adapter that builds one page per ColumnEntity through FragmentFactory, passing "noshow",
 * and labels each tab with the column's resource name. change swaps in a new list. Because
 * getItemPosition always returns POSITION_NONE, every existing page is then discarded and rebuilt.
 */
package com.eldero.android.product.base.column.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.eldero.android.product.base.FragmentFactory;
import com.eldero.android.product.base.column.model.ColumnEntity;

import java.util.List;

/**
 * 栏目标签页适配器：每个栏目的页面由FragmentFactory生成
 */
public class ColumnScrollAdapter extends FragmentStatePagerAdapter {

    private List<ColumnEntity> list;
    private Activity activity;

    public ColumnScrollAdapter(FragmentManager fm, List<ColumnEntity> list, Activity activity) {
        super(fm);
        this.list = list;
        this.activity = activity;
    }

    /** 栏目增删或排序后刷新标签页 */
    public void change(List<ColumnEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Each call creates a new factory and a new fragment; the state adapter keeps only the
        // saved state of pages that have left the screen.
        return new FragmentFactory(activity).getfromClassify(list.get(position), "noshow");
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every page to be recreated after notifyDataSetChanged, so a removed or reordered
        // column never keeps a stale page.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // The list must not be null; an empty list gives a pager with no pages.
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getResourceName();
    }
}
