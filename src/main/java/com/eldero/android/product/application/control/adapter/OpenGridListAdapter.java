/*
 * Fills a grid with one tile per column entity: getView inflates or reuses a cell, tints it by its
 * position, shows the column name and loads its icon from a URL. Each tile's click listener builds
 * an Intent whose target activity and extras depend on the column's resource name, then starts it
 * from the activity given to the constructor. The list passed in is kept as the adapter's data and
 * read directly by getCount, getItem and getView, so it must not be null.
 */
package com.eldero.android.product.application.control.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.utils.ImageLoadUtil;
import com.eldero.android.platform.utils.ViewHolder;
import com.eldero.android.product.application.control.activity.QuanzeCheckListActivity;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/** 
 * Description:开放事项的GridView适配器
 */

public class OpenGridListAdapter extends BaseAdapter {

	/**
	 * Overwritten by the constructor's list; the adapter reads that list on every call instead of
	 * copying it.
	 */
	private List<ColumnEntity> classifyList = new ArrayList<ColumnEntity>();
	private final Activity activity;

	/**
	 * The activity is both the context for inflating cells and the context that starts each tile's
	 * target screen.
	 */
	public OpenGridListAdapter(Activity act, List<ColumnEntity> dlist) {
		this.classifyList = dlist;
		activity = act;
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
		// Ids are just positions, so they change whenever the list's order or contents change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ColumnEntity entity;
		entity = classifyList.get(position);
		// Only a null convertView is inflated; a recycled cell is reused as is, which is why every
		// child below is reset for the new entity.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.tz_open_gridlist_item, null);
		}

			// 每个小item的样式
			LinearLayout item = (LinearLayout) ViewHolder.get(convertView, R.id.item);
			// Positions 0 to 9 get colours sun1 to sun10, and any later position falls back to
			// sun1, so position 12 is tinted like position 0.
			if (position == 0) {
				item.setBackgroundResource(R.color.sun1);
			} else if (position == 1) {
				item.setBackgroundResource(R.color.sun2);
			} else if (position == 2) {
				item.setBackgroundResource(R.color.sun3);
			} else if (position == 3) {
				item.setBackgroundResource(R.color.sun4);
			} else if (position == 4) {
				item.setBackgroundResource(R.color.sun5);
			} else if (position == 5) {
				item.setBackgroundResource(R.color.sun6);
			} else if (position == 6) {
				item.setBackgroundResource(R.color.sun7);
			} else if (position == 7) {
				item.setBackgroundResource(R.color.sun8);
			} else if (position == 8) {
				item.setBackgroundResource(R.color.sun9);
			} else if (position == 9) {
				item.setBackgroundResource(R.color.sun10);
			} else {
				item.setBackgroundResource(R.color.sun1);
			}

			// 获取到每个分类的相关信息(名字,图标路径)
			ImageView imageView = (ImageView) ViewHolder.get(convertView, R.id.item_img);
			TextView title = (TextView) ViewHolder.get(convertView, R.id.title);

			String bkImgUrl = entity.getCateimgUrl();
			// A reused cell drops the icon of its earlier column.
			imageView.setImageDrawable(null);
			// The icon shows only once the listener in loadImage receives a non-null bitmap; until
			// then the cell stays blank.
			loadImage(imageView, bkImgUrl, "", "");
			title.setText(entity.getResourceName());

			// setOnClickListener replaces the listener left from the cell's earlier use, so a
			// click acts on the entity bound in this call.
			item.setOnClickListener(new View.OnClickListener() {
				Intent intent = new Intent();

				@Override
				public void onClick(View v) {
					// The first fixed name opens the check list activity with spec, fixed flag and
					// title extras; the second opens the wrapper activity with a web address
					// bundle and type 9; any other name opens the wrapper with the whole entity
					// plus a bundle of its resource id and title.
					if ("权力清单".equals(entity.getResourceName())) {
						intent.putExtra("spec", entity.getSpec());
						intent.putExtra("hason", "0");
						intent.putExtra("fuwu", "0");
						intent.putExtra("position", "1");
						intent.putExtra("title", entity.getResourceName());
						intent.setClass(activity, QuanzeCheckListActivity.class);
					} else if ("责任清单".equals(entity.getResourceName())) {
						Bundle bundle = new Bundle();
						bundle.putString("hudongurl", entity.getHudongUrl());
						bundle.putString("title", entity.getResourceName());
						bundle.putString("showtopbar", "show");
						intent.putExtra("bundle", bundle);
						intent.putExtra("type", 9);
						intent.setClass(activity, WrapFragmentActivity.class);
					} else {
						intent.setClass(activity, WrapFragmentActivity.class);
						intent.putExtra("from", "classify");
						intent.putExtra("classifyEntity",entity);
						intent.putExtra("showtopbar", "show");
						Bundle bundle = new Bundle();
						bundle.putString("resourceid", entity.getResourceId());
						bundle.putString("title", entity.getResourceName());
						intent.putExtra("bundle", bundle);
					}

					activity.startActivity(intent);
				}
			});
		return convertView;
	}

	/**
	 * 加载网络图片
	 * 
	 * @param imageView
	 * @param url
	 * @param savePath
	 * @param saveName
	 */
	private void loadImage(ImageView imageView,String url, String savePath, String saveName) {
		
		// A bitmap is set only when one was loaded; on a null result the view keeps the drawable
		// cleared in getView.
		ImageLoadUtil.loadNetImage(url, imageView, new SimpleImageLoadingListener(){
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				if (loadedImage != null) {
					ImageView img = (ImageView) view;
					img.setImageBitmap(loadedImage);
				}
			}
		});
	}

}
