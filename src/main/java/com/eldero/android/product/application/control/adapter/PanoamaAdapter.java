/*
 * Builds one list row per ColumnEntity in columnlist and picks the row's layout by the entity's
 * resource id. Id 209 shows up to two image-and-title slots, 211 shows two grids backed by
 * auslist1 and auslist2, 885 shows seven fixed tiles from tzfclist, and any other id shows a
 * nested list of the infolist entries whose resource id matches the row's. The constructor hands
 * in all the lists, and notifyChanged swaps them together and triggers a redraw. Taps either open
 * WrapFragmentActivity with a classify entity or go through ListIntentMethod and
 * startActivityForResult with request code 3. Images go through loadImage, which honours a
 * save-flow preference read once at construction, and two static helpers launch an installed app
 * by package name or fall back to WrapFragmentActivity.
 */
package com.eldero.android.product.application.control.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.utils.ImageLoadUtil;
import com.eldero.android.platform.utils.ScreenOperationUtil;
import com.eldero.android.platform.utils.ViewHolder;
import com.eldero.android.platform.widget.MyGridView;
import com.eldero.android.product.base.ListIntentMethod;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.base.infoList.adapter.InfoListAdapter;
import com.eldero.android.product.base.infoList.model.InfoListEntity;
import com.eldero.android.product.view.MyListView;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Only columnlist decides how many rows there are; the other four lists are looked up per row, so
 * they may be longer or shorter than columnlist.
 */
public class PanoamaAdapter extends BaseAdapter{
	private	Activity activity;
	private List<ColumnEntity> columnlist = new ArrayList<ColumnEntity>();
	private List<InfoListEntity> infolist = new ArrayList<InfoListEntity>();
	private List<ColumnEntity> auslist1 = new ArrayList<ColumnEntity>();
	private List<ColumnEntity> auslist2 = new ArrayList<ColumnEntity>();
	private List<ColumnEntity> tzfclist = new ArrayList<ColumnEntity>();
	private SharedPreferences sharedPreferences;
	/**
	 * Read once in the constructor from config_info, so changing the preference later has no
	 * effect on this adapter until a new one is built; when true, loadImage drops the image
	 * address.
	 */
	private Boolean issaveflowopen;
	/**
	 * Stores the caller's list references as given, replacing the empty defaults from the field
	 * initialisers, so changes the caller makes to those same lists appear after the next
	 * notifyDataSetChanged.
	 */
	public PanoamaAdapter(Activity activity,List<ColumnEntity> columnlist,List<InfoListEntity> infolist,List<ColumnEntity> auslist1,List<ColumnEntity> auslist2,List<ColumnEntity> tzfclist) {
		this.activity = activity;
		this.columnlist = columnlist;
		this.infolist = infolist;
		this.auslist1 = auslist1;
		this.auslist2 = auslist2;
		this.tzfclist = tzfclist;
		sharedPreferences = this.activity.getSharedPreferences("config_info", Context.MODE_PRIVATE);
		// A missing key reads as false, so images load unless the flag was stored as true.
		issaveflowopen	= sharedPreferences.getBoolean("issetting_saveflowopen", false);//获取配置文件-是否省流打开
	}
	
	 /**
	  * Replaces all five lists before notifying, so getView never pairs a new columnlist with an
	  * old infolist; a list trimmed earlier, such as auslist1 in the 211 branch, is replaced by
	  * the untrimmed one passed here.
	  */
	 public void notifyChanged(List<ColumnEntity> changecolumnlist,List<InfoListEntity> changeinfolist, List<ColumnEntity> auslist1,List<ColumnEntity> auslist2,List<ColumnEntity> tzfclist) {
		 this.columnlist = changecolumnlist;
		 this.infolist = changeinfolist;
		 this.auslist1 = auslist1;
		 this.auslist2 = auslist2;
		 this.tzfclist = tzfclist;
	     notifyDataSetChanged();
	 }
	
	@Override
	public int getCount() {
		// An empty columnlist shows no rows even when the other lists hold data.
		return columnlist.size();
	}

	@Override
	public Object getItem(int position) {
		return columnlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names a slot, not an entity, and can point at a
		// different column after notifyChanged.
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// A single view type is reported although four layouts are used, so getView does not reuse
		// convertView and inflates a fresh layout on every call.
		return 0;
	}
	@Override
	public int getViewTypeCount() {
		return 1;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			final ColumnEntity columnEntity = columnlist.get(position);
			View view;
			// myid selects the layout and is also the key that picks matching infolist entries in
			// the 209 and default branches.
			String myid = columnEntity.getResourceId();
			// Calling equals on the constant means a null resource id does not throw; such a row
			// falls through to the default branch.
			if("209".equals(myid)){
				view	= LayoutInflater.from(activity).inflate(R.layout.touzi_taizhou_video, null);
				TextView class_title = ViewHolder.get(view, R.id.class_title);
				RelativeLayout item_relative1 = ViewHolder.get(view, R.id.item_relative1);
				RelativeLayout item_relative2 = ViewHolder.get(view, R.id.item_relative2);
				ImageView imageview	= ViewHolder.get(view, R.id.infolist_item_image);
				TextView titile = ViewHolder.get(view, R.id.infolist_item_title);
				ImageView imageview1	= ViewHolder.get(view, R.id.infolist_item_image1);
				TextView titile1 = ViewHolder.get(view, R.id.infolist_item_title1);
				class_title.setText(columnEntity.getResourceName());
				// With an empty infolist neither slot is filled nor given a click handler.
				if(infolist.size()>0){
					final ArrayList<InfoListEntity> moreEntities = new ArrayList<InfoListEntity>();
					// Matches keep infolist order; for example, entries with resource ids 209,
					// 300, 209 yield the first and third, size 2, so both slots are filled.
					for(int i = 0;i<infolist.size();i++){
						if(infolist.get(i).getResourceId().equals(myid)){
							moreEntities.add(infolist.get(i));
						}
					}
					// Only sizes 1 and 2 are bound; with zero or three or more matches both slots
					// keep their layout defaults.
					if(moreEntities.size() == 1){//一张大图
						loadImage(imageview, moreEntities.get(0).getImageurl(), "", "");//加载图片
						titile.setText(moreEntities.get(0).getInfotitle());//设置标题
						item_relative2.setVisibility(View.GONE);//隐藏第二个视频
					}else if(moreEntities.size() == 2){
						loadImage(imageview, moreEntities.get(0).getImageurl(), "", "");//加载图片
						loadImage(imageview1, moreEntities.get(1).getImageurl(), "", "");//加载图片
						titile.setText(moreEntities.get(0).getInfotitle());//设置标题
						titile1.setText(moreEntities.get(1).getInfotitle());//设置标题
					}
					// The first handler opens the first match, the second the second match; a tap
					// with no such match does nothing. The activity receives request code 3 in
					// onActivityResult.
					item_relative1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (moreEntities.size() < 1) return;
							Intent intent = ListIntentMethod.intentActivity(activity, moreEntities.get(0),"","",1);
							if (intent != null) {
								activity.startActivityForResult(intent, 3);
							}
						}
					});
					item_relative2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (moreEntities.size() < 2) return;
							Intent intent = ListIntentMethod.intentActivity(activity, moreEntities.get(1),"","",1);
							if (intent != null) {
								activity.startActivityForResult(intent, 3);
							}
						}
					});
				
				}
			}else if("211".equals(myid)){//适用网站，动态加载
				view	= LayoutInflater.from(activity).inflate(R.layout.column_infolist_add_gridview, null);
				TextView tv = (TextView) view.findViewById(R.id.class_title);
				tv.setText(columnEntity.getResourceName());
				MyGridView apply_mygrid_view = (MyGridView) view.findViewById(R.id.apply_mygrid_view);
				MyGridView apply_mygrid_view1 = (MyGridView) view.findViewById(R.id.apply_mygrid_view1);
				// Caps the first grid at nine entries by writing the sublist back to the field, so
				// later getView calls and the click handler below see at most nine; auslist2 has
				// no cap.
				if(auslist1.size()>9){
					auslist1 = auslist1.subList(0, 9);
				}
				//适用网站九宫格
				PanoamaGridAdapter panoamaGridAdapter = new PanoamaGridAdapter(activity, auslist1);
				apply_mygrid_view.setAdapter(panoamaGridAdapter);
				// auslist2 goes through PanoamaGridAdapter1, which sizes each cell from the screen
				// width and colours it by position.
				PanoamaGridAdapter1 panoamaGridAdapter1 = new PanoamaGridAdapter1(activity, auslist2);
				apply_mygrid_view1.setAdapter(panoamaGridAdapter1);
				//适用网站点击-第一个栏目
				apply_mygrid_view.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> adapterView,
							android.view.View itemView, int position, long id) {
							// Taps for which ScreenOperationUtil.isFastDoubleClick returns true
							// are ignored.
							if (!ScreenOperationUtil.isFastDoubleClick()){
								// The field is read when the tap happens, so the entity comes from
								// the list held at that moment, indexed by the grid position.
								if(auslist1!=null&&auslist1.size()>0){
									ColumnEntity entity = auslist1.get(position);
									// The extras from, showtopbar and classifyEntity are the same
									// set used by the second grid, the 885 tiles and the fallback
									// in launchMbiintauthclient.
									Intent intent = new Intent(activity,WrapFragmentActivity.class);
									intent.putExtra("from", "classify");
									intent.putExtra("showtopbar", "show");
									intent.putExtra("classifyEntity", entity);
									activity.startActivity(intent);
								}
							}
					}
				});
				//适用网站点击-第二个栏目
				apply_mygrid_view1.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> adapterView,
							android.view.View itemView, int position, long id) {
							if (!ScreenOperationUtil.isFastDoubleClick()){
								if(auslist2!=null&&auslist2.size()>0){
									// Same handling as the first grid, indexing auslist2, which
									// has no nine-entry cap.
									ColumnEntity entity = auslist2.get(position);
									Intent intent = new Intent(activity,WrapFragmentActivity.class);
									intent.putExtra("from", "classify");
									intent.putExtra("showtopbar", "show");
									intent.putExtra("classifyEntity", entity);
									activity.startActivity(intent);
								}
							}
					}
				});
			}else if("885".equals(myid)){//台州风采
				view	= LayoutInflater.from(activity).inflate(R.layout.taizhoufengcai_layout, null);
				TextView class_title = ViewHolder.get(view, R.id.class_title);
				RelativeLayout item_1 = ViewHolder.get(view, R.id.item_1);
				RelativeLayout item_2 = ViewHolder.get(view, R.id.item_2);
				RelativeLayout item_3 = ViewHolder.get(view, R.id.item_3);
				RelativeLayout item_4 = ViewHolder.get(view, R.id.item_4);
				RelativeLayout item_5 = ViewHolder.get(view, R.id.item_5);
				RelativeLayout item_6 = ViewHolder.get(view, R.id.item_6);
				RelativeLayout item_7 = ViewHolder.get(view, R.id.item_7);
				ImageView imageView1 = ViewHolder.get(view, R.id.imageView1);
				ImageView imageView2 = ViewHolder.get(view, R.id.imageView2);
				ImageView imageView3 = ViewHolder.get(view, R.id.imageView3);
				ImageView imageView4 = ViewHolder.get(view, R.id.imageView4);
				ImageView imageView5 = ViewHolder.get(view, R.id.imageView5);
				ImageView imageView6 = ViewHolder.get(view, R.id.imageView6);
				ImageView imageView7 = ViewHolder.get(view, R.id.imageView7);
				TextView title1 = ViewHolder.get(view, R.id.title1);
				TextView title2 = ViewHolder.get(view, R.id.title2);
				TextView title3 = ViewHolder.get(view, R.id.title3);
				TextView title4 = ViewHolder.get(view, R.id.title4);
				TextView title5 = ViewHolder.get(view, R.id.title5);
				TextView title6 = ViewHolder.get(view, R.id.title6);
				TextView title7 = ViewHolder.get(view, R.id.title7);
				class_title.setText(columnEntity.getResourceName());
				// Tiles are bound only when tzfclist holds all seven entries; entries after the
				// seventh are ignored.
				if(tzfclist.size()>=7){
					// Tiles take their image from getCateimgUrl on ColumnEntity, whereas the 209
					// branch uses getImageurl on InfoListEntity.
					loadImage(imageView1, tzfclist.get(0).getCateimgUrl(), "", "");//下载图片
					loadImage(imageView2, tzfclist.get(1).getCateimgUrl(), "", "");//下载图片
					loadImage(imageView3, tzfclist.get(2).getCateimgUrl(), "", "");//下载图片
					loadImage(imageView4, tzfclist.get(3).getCateimgUrl(), "", "");//下载图片
					loadImage(imageView5, tzfclist.get(4).getCateimgUrl(), "", "");//下载图片
					loadImage(imageView6, tzfclist.get(5).getCateimgUrl(), "", "");//下载图片
					loadImage(imageView7, tzfclist.get(6).getCateimgUrl(), "", "");//下载图片
					title1.setText(tzfclist.get(0).getResourceName());//标题
					title2.setText(tzfclist.get(1).getResourceName());//标题
					title3.setText(tzfclist.get(2).getResourceName());//标题
					title4.setText(tzfclist.get(3).getResourceName());//标题
					title5.setText(tzfclist.get(4).getResourceName());//标题
					title6.setText(tzfclist.get(5).getResourceName());//标题
					title7.setText(tzfclist.get(6).getResourceName());//标题
					// Tile handlers read tzfclist when tapped, at fixed indexes 0 to 6 matching
					// item_1 to item_7; with fewer than seven entries no tile gets a handler.
					item_1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ColumnEntity entity = tzfclist.get(0);
							Intent intent = new Intent(activity,WrapFragmentActivity.class);
							intent.putExtra("from", "classify");
							intent.putExtra("showtopbar", "show");
							intent.putExtra("classifyEntity", entity);
							activity.startActivity(intent);
						}
					});
					item_2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ColumnEntity entity = tzfclist.get(1);
							Intent intent = new Intent(activity,WrapFragmentActivity.class);
							intent.putExtra("from", "classify");
							intent.putExtra("showtopbar", "show");
							intent.putExtra("classifyEntity", entity);
							activity.startActivity(intent);
						}
					});
					item_3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ColumnEntity entity = tzfclist.get(2);
							Intent intent = new Intent(activity,WrapFragmentActivity.class);
							intent.putExtra("from", "classify");
							intent.putExtra("showtopbar", "show");
							intent.putExtra("classifyEntity", entity);
							activity.startActivity(intent);
						}
					});
					item_4.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ColumnEntity entity = tzfclist.get(3);
							Intent intent = new Intent(activity,WrapFragmentActivity.class);
							intent.putExtra("from", "classify");
							intent.putExtra("showtopbar", "show");
							intent.putExtra("classifyEntity", entity);
							activity.startActivity(intent);
						}
					});
					item_5.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ColumnEntity entity = tzfclist.get(4);
							Intent intent = new Intent(activity,WrapFragmentActivity.class);
							intent.putExtra("from", "classify");
							intent.putExtra("showtopbar", "show");
							intent.putExtra("classifyEntity", entity);
							activity.startActivity(intent);
						}
					});
					item_6.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ColumnEntity entity = tzfclist.get(5);
							Intent intent = new Intent(activity,WrapFragmentActivity.class);
							intent.putExtra("from", "classify");
							intent.putExtra("showtopbar", "show");
							intent.putExtra("classifyEntity", entity);
							activity.startActivity(intent);
						}
					});
					item_7.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ColumnEntity entity = tzfclist.get(6);
							Intent intent = new Intent(activity,WrapFragmentActivity.class);
							intent.putExtra("from", "classify");
							intent.putExtra("showtopbar", "show");
							intent.putExtra("classifyEntity", entity);
							activity.startActivity(intent);
						}
					});
					
				}
			}else{//其他信息列表
				view	= LayoutInflater.from(activity).inflate(R.layout.column_infolist_addview, null);
				TextView tv = (TextView) view.findViewById(R.id.class_title);
				View line = view.findViewById(R.id.topline);
				// The divider above the section title is hidden only on the first row, so the list
				// does not open with a line.
				if(position == 0){
					line.setVisibility(View.GONE);
				}else{
					line.setVisibility(View.VISIBLE);
				}
				tv.setText(columnEntity.getResourceName());
				// Uses the same resource-id filter as the 209 branch, but shows every match
				// through a nested InfoListAdapter; zero matches gives a title over an empty list.
				final ArrayList<InfoListEntity> moreEntities = new ArrayList<InfoListEntity>();
				for(int i = 0;i<infolist.size();i++){
					if(infolist.get(i).getResourceId().equals(myid)){
						moreEntities.add(infolist.get(i));
					}
				}
				MyListView apply_mylist_view	= (MyListView) view.findViewById(R.id.apply_mylist_view);
				InfoListAdapter infoListAdapter = new InfoListAdapter(moreEntities, activity);
				apply_mylist_view.setAdapter(infoListAdapter);
				apply_mylist_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView,
							View itemView, int itemPosition, long id) {
						// The 209 branch always passes 1, while this one passes the entity's own
						// getIscomment value; a null Intent from ListIntentMethod means nothing is
						// started.
						Intent intent = ListIntentMethod.intentActivity(activity, moreEntities.get(itemPosition),"","",moreEntities.get(itemPosition).getIscomment());
						if (intent != null) {
							activity.startActivityForResult(intent, 3);
						}
					}
				});
			
			}
		return view;
	}
	
	/**
	 * 异步加载图片
	 * @param imageView
	 * @param imageUrl
	 * @param savePath
	 * @param saveName
	 */
	private void loadImage(final ImageView imageView, String imageUrl,String savePath,String saveName){
		// The listener sets the bitmap on the view the loader reports, and only when a bitmap was
		// actually delivered.
		SimpleImageLoadingListener simpleImageLoadingListener = new SimpleImageLoadingListener(){
			@Override
			public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				if(null != loadedImage){
					((ImageView) view).setImageBitmap(loadedImage);
				}
			}
		};
		// With the save-flow flag set, the address is replaced by an empty string before the call,
		// so the entity's image URL is not passed to ImageLoadUtil.
		if(issaveflowopen){
			imageUrl = "";
		}
		ImageLoadUtil.loadNetImage(imageUrl, imageView, simpleImageLoadingListener);
	}
	
	/**
	 * 判断是APP是否已经安装，如果安装，直接打开，反之 通过{@link WrapFragmentActivity}打开栏目内容
	 * @param context 上下文
	 * @param packagename 应用package名字
	 * @param columnEntity 栏目实体类（如果应用未安装，作为参数传递进{@link WrapFragmentActivity}）
	 */
	public static void launchMbiintauthclient(Context context,String packagename,ColumnEntity columnEntity) { 
		// For an installed package the column entity is not used at all; it only matters in the
		// WrapFragmentActivity fallback.
		if(isAppInstalled(context,packagename)){
			context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packagename));
		}else{
			Intent intent	= new Intent(context, WrapFragmentActivity.class);
			intent.putExtra("from", "classify");
			intent.putExtra("showtopbar", "show");
			intent.putExtra("classifyEntity", columnEntity);
			context.startActivity(intent);
		}
	}
	/** 
	 * 判断某个APP是否已经安装
	 * @param context 上下文
	 * @param packageName 应用包名
	 * @return 是否安装
	 */
	public static boolean isAppInstalled(Context context, String packageName) { 
		boolean installed = false; 
		try { 
			// getPackageInfo with flags 0 serves only as an existence check: its result is
			// discarded, and NameNotFoundException is taken to mean not installed.
			context.getPackageManager() .getPackageInfo(packageName, 0); 
			installed = true; 
		} catch (PackageManager.NameNotFoundException e) { 
			installed = false; 
		} 
		return installed; 
	}
}
