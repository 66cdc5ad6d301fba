/*
 * Supplies grid cells for a list of ColumnEntity items, each showing the entity's resource name
 * and an image loaded from its getCateimgUrl. Every cell is sized from the screen width so that
 * four fit across, with a height of three quarters of the width, and its inner layout gets a
 * background colour chosen by position. PanoamaAdapter uses it for the second grid of its 211 row.
 */
package com.eldero.android.product.application.control.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.utils.Complat_DensityUtils;
import com.eldero.android.platform.utils.ImageLoadUtil;
import com.eldero.android.platform.utils.ViewHolder;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class PanoamaGridAdapter1 extends BaseAdapter {
	private List<ColumnEntity> classifyList = new ArrayList<ColumnEntity>();
	private final Activity activity;
	/**
	 * Keeps the caller's list reference, which getCount and getView read directly, so the list
	 * must not be null.
	 */
	public PanoamaGridAdapter1(Activity activity, List<ColumnEntity> list) {
		this.activity = activity;
		this.classifyList	= list;
	}
	@Override
	public int getCount() {
		return classifyList.size();
	}
	@Override
	public Object getItem(int position) {
		return classifyList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ColumnEntity classifyEntity = new ColumnEntity();
		classifyEntity = classifyList.get(position);
		String cateimgurl = classifyEntity.getCateimgUrl();
		String title = classifyEntity.getResourceName();
		// Unlike PanoamaAdapter, recycled cells are reused here, so the size, text, colour and
		// image below are set again on every call rather than only at inflation.
		if(convertView == null){
			convertView = LayoutInflater.from(activity).inflate(R.layout.tz_open_grid_item1, null);
		}
		// Example: a screen width of 1080 gives (1080 - 3) / 4 = 269 by integer division, and a
		// height of 269 * 3 / 4 = 201.
		int width = (Complat_DensityUtils.getScreenW(activity) - 3)/4;
		int hight = width*3/4;
		convertView.setLayoutParams(new AbsListView.LayoutParams(width, hight));
		LinearLayout lin = ViewHolder.get(convertView, R.id.lin);
		ImageView imageView = ViewHolder.get(convertView, R.id.image_item);
		TextView textView = ViewHolder.get(convertView, R.id.tv);
		textView.setText(title);
		// Positions 0 to 5 each get their own colour, and position 6 onward reuses the position 5
		// colour because the final else repeats it.
		if(position == 0){
			lin.setBackgroundColor(Color.parseColor("#467CAC"));
		}else if(position == 1){
			lin.setBackgroundColor(Color.parseColor("#4BC5B2"));
		}else if(position == 2){
			lin.setBackgroundColor(Color.parseColor("#76A2C8"));
		}else if(position == 3){
			lin.setBackgroundColor(Color.parseColor("#32CD76"));
		}else if(position == 4){
			lin.setBackgroundColor(Color.parseColor("#22CFD1"));
		}else if(position == 5){
			lin.setBackgroundColor(Color.parseColor("#60B64E"));
		}else{
			lin.setBackgroundColor(Color.parseColor("#60B64E"));
		}
		SimpleImageLoadingListener simpleImageLoadingListener = new SimpleImageLoadingListener(){
			@Override
			public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				if(null != loadedImage){
					((ImageView) view).setImageBitmap(loadedImage);
				}
			}
		};
		// No save-flow check is made here, so the getCateimgUrl value always goes to ImageLoadUtil
		// unchanged, unlike in PanoamaAdapter.loadImage.
		ImageLoadUtil.loadNetImage(cateimgurl, imageView, simpleImageLoadingListener);
		return convertView;
	}

}
