/*
 * Fallback page that fills its space with one centred text view showing the default_content
 * string. The view is built in code with no layout file.
 */
package com.eldero.android.base.frame.ui.slide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.R;

/**
 * 默认内容页：没有对应类型时显示
 */
public class DefaultContentFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = new TextView(getActivity());
		text.setGravity(Gravity.CENTER);
		text.setText(R.string.default_content);
		return text;
	}
}
