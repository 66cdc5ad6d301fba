/*
 * Pages through the tabs of one service item, with one fragment per title string. Every fragment
 * gets the same entity and a type code chosen from its title. dataNotifydata replaces the titles
 * and the entity together and bumps a version counter. getItemId then yields new ids, and
 * getItemPosition drops the pages already built.
 */
package com.eldero.android.product.application.control.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.eldero.android.product.application.control.fragment.BanshiJBXXFragment;
import com.eldero.android.product.application.model.entity.BanshiJiBenEntity;

import java.util.List;

public class BanshiArticleAdapter extends FragmentPagerAdapter{
	private List<String> list;
	private String infoid = "";
	private Fragment fragment;
	private BanshiJiBenEntity entity;
	/**
	 * Only the value "2" changes anything: it switches the basic-info tab to type 3.
	 */
	private String isfrom;
	private int version;
	public BanshiArticleAdapter(FragmentManager fm, List<String> list,BanshiJiBenEntity entity,String isfrom) {
		super(fm);
		this.list = list;
		this.entity = entity;
		this.isfrom = isfrom;
	}
	public void dataNotifydata(List<String> list,BanshiJiBenEntity entity) {
		this.list = list;
		this.entity = entity;
		// The bump must come before notifyDataSetChanged, so that the pages rebuilt during the
		// refresh already get ids under the new version.
		version++;
		notifyDataSetChanged();
	}
	/**
	 * Pages built for an earlier entity are dropped, and new ones are made under new ids, since the
	 * fragment manager would otherwise hand back the old pages by their tags.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
	@Override
	public long getItemId(int position) {
		// The version fills the high 32 bits and the position the low bits. After one refresh,
		// position 2 gets (1 << 32) + 2 = 4294967298 instead of 2.
		return ((long) version << 32) + position;
	}
	@Override
	public Fragment getItem(int position) {
		// The field only holds the last page made, because each call builds a new fragment.
		fragment = new BanshiJBXXFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("entity", entity);
		// A title outside the five matched here gets a fragment carrying the entity but no type
		// argument.
		if(list.get(position).equals("基本信息")){
			if("2".equals(isfrom)){
				bundle.putString("type", "3");
			}else {
				bundle.putString("type", "0");
			}
		}else if(list.get(position).equals("所需材料")){
			bundle.putString("type", "1");
		}else if(list.get(position).equals("受理条件")){
			bundle.putString("type", "2");
		}else if("自由裁量标准".equals(list.get(position))){
			bundle.putString("type", "4");
		}else if("法定依据".equals(list.get(position))) {
			bundle.putString("type", "5");
		}
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	public CharSequence getPageTitle(int position) {
		return list.get(position);
	}
	@Override
	public int getCount() {
		return list.size();
	}
}
