/*
 * Lists department responsibility entries by their titles through TitleListAdapter;
 * notifyDatachange replaces the list and redraws. Its constructor takes the list before the
 * context.
 */
package com.eldero.android.product.application.control.adapter;

import android.content.Context;

import com.eldero.android.product.application.model.entity.BMZREntity;

import java.util.List;

/**
 * 部门责任列表，每行显示标题
 */
public class BmzrAdapter extends TitleListAdapter<BMZREntity> {

	public BmzrAdapter(List<BMZREntity> lists, Context context) {
		super(context, lists);
	}

	public void notifyDatachange(List<BMZREntity> lists) {
		setLists(lists);
	}

	@Override
	protected String getTitle(BMZREntity entity) {
		return entity.getTitle();
	}
}
