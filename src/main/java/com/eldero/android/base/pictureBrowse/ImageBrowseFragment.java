/*
 * Shows a swipeable pager of images from the imageList argument, with title, description and an
 * index label such as 3/10 that follows the current page. Missing arguments or a missing list give
 * an empty pager and a blank index. The back action finishes the host activity.
 */
package com.eldero.android.base.pictureBrowse;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.application.control.adapter.HelpGuidAdapter;
import com.eldero.android.zgtz.jmportal.activity.R;

import java.util.ArrayList;

/**
 * 图片浏览：参数 imageList（图片地址）、position（起始页）、title、description
 */
public class ImageBrowseFragment extends PicBrowseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pic_browse, container, false);
        // Absent arguments are replaced by an empty bundle, so every lookup below falls back to
        // its default.
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        ArrayList<String> imageList = bundle.getStringArrayList("imageList");
        if (imageList == null) {
            imageList = new ArrayList<String>();
        }
        final int count = imageList.size();
        final TextView indexText = (TextView) rootView.findViewById(R.id.pic_index);
        ((TextView) rootView.findViewById(R.id.pic_title)).setText(bundle.getString("title", ""));
        ((TextView) rootView.findViewById(R.id.pic_description)).setText(bundle.getString("description", ""));
        ViewPager pager = (ViewPager) rootView.findViewById(R.id.pic_pager);
        pager.setAdapter(new HelpGuidAdapter(getActivity(), imageList.toArray(new String[count])));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at 0, so the second of 10 pages shows "2/10".
                indexText.setText((position + 1) + "/" + count);
            }
        });
        int position = bundle.getInt("position", 0);
        pager.setCurrentItem(position, false);
        // The label is set here as well, so the starting page shows its index even when no page
        // change is reported. The current item is read back from the pager, so the label matches
        // the page actually shown.
        indexText.setText(count == 0 ? "" : (pager.getCurrentItem() + 1) + "/" + count);
        return rootView;
    }

    @Override
    public void onBack() {
        getActivity().finish();
    }
}
