/*
 * Phone-directory home screen, shown as a fragment inside HomeSlideActivity. onCreateView inflates
 * the root, puts a separately inflated grid inside a pull-to-refresh scroll view, then builds the
 * presenter with a MainGridHandler and requests the grid data. Each pull-to-refresh repeats that
 * request through onRefresh. The two header buttons open the host's left and right menus, and
 * tapping any grid item opens PhoneNumList.
 */
package com.eldero.android.base.phoneNum.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.eldero.android.product.application.control.activity.HomeSlideActivity;
import com.eldero.android.base.phoneNum.adapter.PhoneMainAdapter;
import com.eldero.android.base.phoneNum.data.PhoneNumPresenter;
import com.eldero.android.thirdgit.pullToRefresh.MyGridView;
import com.eldero.android.thirdgit.pullToRefresh.OnScrollRefreshListener;
import com.eldero.android.thirdgit.pullToRefresh.PushRefreshScrollView;
import com.eldero.android.zgtz.jmportal.activity.R;

import java.util.ArrayList;

@SuppressLint("HandlerLeak") public class PhoneMainGrid extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnScrollRefreshListener {
    PushRefreshScrollView scrollView;
    MyGridView gridView;
    PhoneMainAdapter adapter;
    ArrayList items;
    private View rootView;
    private Button backButton;
    private Button settingButton;
    private Handler handler;
    private PhoneNumPresenter presenter;

    /**
     * 控件初始化
     */
    private void initViews() {
        scrollView = (PushRefreshScrollView)rootView.findViewById(R.id.scrollview1);
        // Inflated with no parent because the scroll view takes it as its content below.
        gridView = (MyGridView)LayoutInflater.from(getActivity()).inflate(R.layout.phonenum_main_grid, null);

        backButton = (Button)rootView.findViewById(R.id.phone_backbtn);
        settingButton = (Button)rootView.findViewById(R.id.phone_setbtn);
        backButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);

        // A transparent selector hides the default highlight on the tapped cell.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setOnItemClickListener(this);

        scrollView.setContent(gridView);
        // A pull then calls onRefresh, which repeats requestGridData.
        scrollView.setonRefreshListener(this);
        scrollView.refresh();
    }

    /**
     * 数据初始化
     */
    private void initPresenter() {
        handler = new MainGridHandler(this);
        presenter = new PhoneNumPresenter(handler);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        presenter.requestGridData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.phonenum_main, null);

        initViews();
        initPresenter();
        loadData();

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The host must be a HomeSlideActivity; under any other activity this cast throws.
        HomeSlideActivity mActivity = (HomeSlideActivity)getActivity();
        switch (v.getId()) {
            case R.id.phone_backbtn:
                mActivity.showLeftMenu();
                break;
            case R.id.phone_setbtn:
                mActivity.showRightMenu();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is not used and no extras are sent, so every cell opens the same
        // list.
        Intent intent = new Intent(getActivity(), PhoneNumList.class);
        startActivity(intent);
        // Plays activity_in as the list comes in, with no exit animation for this screen.
        getActivity().overridePendingTransition(R.anim.activity_in, 0);
    }
}
