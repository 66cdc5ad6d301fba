/*
 * Supplies the pages of a banner ViewPager from a list of InfoListEntity items. With two or more
 * items, getCount reports Integer.MAX_VALUE and instantiateItem maps each position back with a
 * modulo, so the pager can keep scrolling round the list. Each page is inflated fresh, shows a
 * video marker when the item's resource id matches BaseConfig.ImageVideoId, loads its picture over
 * the placeholder, and opens the item's screen on click. The flow-saving setting is read once in
 * the constructor and controls whether images load for every page the adapter makes afterwards.
 */
package com.eldero.android.product.base.infoList.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldero.android.R;
import com.eldero.android.platform.utils.ImageLoadUtil;
import com.eldero.android.platform.utils.ScreenOperationUtil;
import com.eldero.android.product.base.ListIntentMethod;
import com.eldero.android.product.base.infoList.model.InfoListEntity;
import com.eldero.android.product.config.BaseConfig;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * banner的适配
 */
public class InfolistBannerAdapter extends PagerAdapter {
	private List<InfoListEntity> list = new ArrayList<InfoListEntity>();
	private Activity activity;
	/**
	 * Read once from the config_info preferences; when true, instantiateItem passes an empty URL
	 * instead of the item's image.
	 */
	private Boolean issaveflowopen;
	private SharedPreferences sharedPreferences;

	public InfolistBannerAdapter(Activity activity, List<InfoListEntity> list) {
		this.activity = activity;
		this.list = list;
		if (activity != null) {
			sharedPreferences = activity.getSharedPreferences("config_info", Context.MODE_PRIVATE);
			issaveflowopen = sharedPreferences.getBoolean("issetting_saveflowopen", false);
		}
	}

	/**
	 * Swaps in the new list reference; notifyDataSetChanged makes the pager ask getCount again, so
	 * a change from one item to two switches to the wrapping count.
	 */
	public void notifyChanged(ArrayList<InfoListEntity> changelist) {
		this.list = changelist;
		this.notifyDataSetChanged();
	}

	// 得到当前条目的布局
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Position wraps over the real list: with 3 items, position 7 gives index 7 % 3 = 1.
		final InfoListEntity cardInfoEntity = list.get(position % list.size());
		View view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_imageview, null);
		final ImageView imageView = (ImageView) view.findViewById(R.id.userguid_img);
		final ImageView imageVideo = (ImageView) view.findViewById(R.id.video_img);
		if (BaseConfig.ImageVideoId.equals(cardInfoEntity.getResourceId())) {
			imageVideo.setVisibility(View.VISIBLE);
		} else {
			imageVideo.setVisibility(View.GONE);
		}
		String imageurl = cardInfoEntity.getImageurl();
		if (issaveflowopen) {
			imageurl = "";
		} else {
			// Only the first of several comma-separated URLs is used, then upgraded to the big
			// size: "a_middle.jpg,b_middle.jpg" becomes "a_big.jpg".
			if (imageurl.contains(",")) {
				imageurl = imageurl.split(",")[0];
				imageurl = imageurl.replaceAll("_middle", "_big");
			} else {
				imageurl = imageurl.replaceAll("_middle", "_big");
			}
		}
		// The placeholder shows until the network image arrives, and stays if loading yields no
		// bitmap.
		imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.general_default_imagebg16_9));
		ImageLoadUtil.loadNetImage(imageurl, imageView, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				if (loadedImage != null) {
					((ImageView) view).setImageBitmap(loadedImage);
				}
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rapid repeated taps are ignored, and a null intent means the item has no screen
				// to open.
				if (!ScreenOperationUtil.isFastDoubleClick()) {
					Intent intent = ListIntentMethod.intentActivity(activity, cardInfoEntity, "", "",
							cardInfoEntity.getIscomment());
					if (intent != null) {
						activity.startActivity(intent);
					}
				}
			}
		});
		container.addView(view);
		return view;
	}

	// 销毁view
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	// 设置ViewPage的item的数量
	@Override
	public int getCount() {
		// With 0 or 1 items the real count is returned, so a single banner does not scroll; with 2
		// or more the count is Integer.MAX_VALUE.
		return list.size() > 1 ? Integer.MAX_VALUE : list.size();
	}

	// 判断当前view和instantiateItem是否是同一个
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself as the
		// key object.
		return view == object;
	}

}
