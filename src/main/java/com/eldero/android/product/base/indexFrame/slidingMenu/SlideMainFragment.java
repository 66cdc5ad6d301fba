/*
 * Hosts the home screen: a title, a bottom RadioGroup with one button per frame, and a content
 * area where each frame's page is created lazily by FragmentFactory. On start it asks
 * IndexFrameBlf for the cached frames. Message 123 shows them and then triggers a server request;
 * the resulting BASE_CHANNElS list replaces them only if it differs. Button ids are frame index
 * plus one, so a checked id maps straight into the frames list and the pages array, which are kept
 * the same length.
 */
package com.eldero.android.product.base.indexFrame.slidingMenu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.product.base.FragmentFactory;
import com.eldero.android.product.base.indexFrame.model.IndexFrameBlf;
import com.eldero.android.product.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：底部导航为首页框架（先缓存，后服务器），每个框架的页面由FragmentFactory创建
 */
public class SlideMainFragment extends Fragment {
	private View view;
	private TextView titleTxt;
	private TextView netBadTxt;
	private RadioGroup bottomBar;
	private IndexFrameBlf frameBlf;
	private Handler handler;
	/**
	 * frames and pages are index-aligned. A null slot in pages means that frame's page has not
	 * been opened yet.
	 */
	private List<IndexFrameEntity> frames = new ArrayList<IndexFrameEntity>();
	private Fragment[] pages = new Fragment[0];

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.slide_main_fragment, container, false);
		titleTxt = (TextView) view.findViewById(R.id.home_title);
		netBadTxt = (TextView) view.findViewById(R.id.home_net_bad);
		bottomBar = (RadioGroup) view.findViewById(R.id.home_bottom_bar);
		View menuBtn = view.findViewById(R.id.home_menu_btn);
		if (getActivity() instanceof SlideMenuActivity) {
			menuBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((SlideMenuActivity) getActivity()).showLeftMenu();
				}
			});
		} else {
			menuBtn.setVisibility(View.GONE);
		}
		netBadTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				netBadTxt.setVisibility(View.GONE);
				frameBlf.requestChannels();
			}
		});
		bottomBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Ids outside 1..frames.size() are ignored. This filters out the -1 that
				// clearCheck in showFrames delivers.
				if (checkedId > 0 && checkedId <= frames.size()) {
					showFrame(checkedId - 1);
				}
			}
		});
		return view;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		handler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Messages can arrive after the fragment is detached. With no activity there is
				// nothing to update, so they are dropped.
				if (getActivity() == null) {
					return;
				}
				if (msg.what == 123) {// 缓存的框架，然后请求服务器
					showFrames((List<IndexFrameEntity>) msg.obj);
					frameBlf.requestChannels();
				} else if (msg.what == IndexFrameBlf.BASE_CHANNElS) {
					showFrames((List<IndexFrameEntity>) msg.obj);
				} else if (msg.what == BaseConfig.REQUEST_FAIL && frames.isEmpty()) {
					netBadTxt.setVisibility(View.VISIBLE);
				}
			}
		};
		// The handler is built first because IndexFrameBlf receives it at construction.
		frameBlf = new IndexFrameBlf(getActivity(), handler);
		frameBlf.getChannelsList();
	}

	/**
	 * 框架与显示的不同时重建底部导航，并显示第一个框架
	 */
	private void showFrames(List<IndexFrameEntity> list) {
		// An empty list never replaces what is shown. An identical key (same frames, same order)
		// skips the rebuild, so open pages keep their state. Example: the cache gives [A,B] and
		// the server returns [A,B], so nothing happens; if the server returns [A,C], both old
		// pages are removed and the bar is rebuilt.
		if (list.isEmpty() || keyOf(list).equals(keyOf(frames))) {
			return;
		}
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		// Old pages must be removed before pages is reassigned, because afterwards nothing refers
		// to them.
		for (Fragment page : pages) {
			if (page != null) {
				transaction.remove(page);
			}
		}
		transaction.commitAllowingStateLoss();
		frames = list;
		pages = new Fragment[list.size()];
		bottomBar.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		for (int i = 0; i < list.size(); i++) {
			RadioButton item = (RadioButton) inflater.inflate(R.layout.slide_main_bottom_item, bottomBar, false);
			// The frame at index 2 gets id 3, which the checked-change listener maps back to index
			// 2.
			item.setId(i + 1);
			item.setText(list.get(i).getName());
			bottomBar.addView(item);
		}
		// RadioGroup.check does nothing when the id is already checked. Clearing first ensures
		// check(1) fires the listener, so the first frame's page is shown after every rebuild.
		bottomBar.clearCheck();
		bottomBar.check(1);
	}

	/**
	 * Joins id, type, name, channeltype, coltype, inventtype and commontype of each frame, with
	 * '/' between fields and ';' after each frame. Two lists match only if these fields agree in
	 * the same order.
	 */
	private static String keyOf(List<IndexFrameEntity> list) {
		StringBuilder key = new StringBuilder();
		for (IndexFrameEntity frame : list) {
			key.append(frame.getId()).append('/').append(frame.getType()).append('/').append(frame.getName())
					.append('/').append(frame.getChanneltype()).append('/').append(frame.getColtype())
					.append('/').append(frame.getInventtype()).append('/').append(frame.getCommontype()).append(';');
		}
		return key.toString();
	}

	/**
	 * Hides every existing page, then shows the chosen one, creating and adding it on first use.
	 * Hidden pages stay alive, so switching tabs keeps their state. The title follows the selected
	 * frame's name.
	 */
	private void showFrame(int index) {
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		for (Fragment page : pages) {
			if (page != null) {
				transaction.hide(page);
			}
		}
		if (pages[index] == null) {
			pages[index] = new FragmentFactory(getActivity()).getfromBaseFrame(frames.get(index), "hide");
			transaction.add(R.id.home_content, pages[index]);
		} else {
			transaction.show(pages[index]);
		}
		transaction.commitAllowingStateLoss();
		titleTxt.setText(frames.get(index).getName());
	}

	/**
	 * 栏目选择面板打开时隐藏底部导航，关闭时显示
	 */
	public void showBottom(boolean show) {
		bottomBar.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
