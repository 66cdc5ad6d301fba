package com.eldero.android.base.dispatch.page.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eldero.android.R;
import com.eldero.android.product.base.FragmentFactory;

/**
 * 分发页：按参数中的资源类型（resourcetype 等，同 FragmentFactory）显示对应的页面
 */
public class DispatchFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout content = new FrameLayout(getActivity());
		content.setId(R.id.dispatch_content);
		return content;
	}

	/**
	 * The page is a child fragment, which the activity does not see attach: its back handling is
	 * handed to the activity as for a page the activity adds itself.
	 */
	@Override
	public void onAttachFragment(Fragment childFragment) {
		super.onAttachFragment(childFragment);
		getActivity().onAttachFragment(childFragment);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle b = getArguments() != null ? getArguments() : new Bundle();
		if (savedInstanceState == null) {
			Fragment page = new FragmentFactory(getActivity()).getByResourcetype(b.getInt("resourcetype"), b.getString("resourceid"),
					b.getString("title"), b.getString("commontype"), b.getString("bannerid"), b.getInt("issearch"),
					b.getInt("iscomment"), b.getString("inventtype"), b.getString("showtopbar"), b.getString("lightappurl"));
			getChildFragmentManager().beginTransaction().add(R.id.dispatch_content, page).commit();
		}
	}
}
