/*
 * Lists power-list entries by their titles through TitleListAdapter; datachange replaces the whole
 * list and redraws the rows.
 */
package com.eldero.android.product.application.control.adapter;

import android.content.Context;

import com.eldero.android.product.application.model.entity.QuanliEntity;

import java.util.List;

/**
 * 部门权力清单，每行显示标题
 */
public class BMQLListAdapter extends TitleListAdapter<QuanliEntity> {

	public BMQLListAdapter(Context context, List<QuanliEntity> lists) {
		super(context, lists);
	}

	public void datachange(List<QuanliEntity> lists) {
		setLists(lists);
	}

	@Override
	protected String getTitle(QuanliEntity entity) {
		return entity.getTitle();
	}
}
