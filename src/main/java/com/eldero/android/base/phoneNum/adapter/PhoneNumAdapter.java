/*
 * The same text-row adapter as PhoneMainAdapter, using the phonenum_list_item layout, whose root
 * must be a TextView.
 */
package com.eldero.android.base.phoneNum.adapter;

import android.content.Context;

import com.eldero.android.zgtz.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 单位列表
 */
public class PhoneNumAdapter extends PhoneMainAdapter {

    public PhoneNumAdapter(Context context, ArrayList items) {
        super(context, items, R.layout.phonenum_list_item);
    }
}
