/*
 * Shows five fixed tiles, each an image and a name, filled from the first five column entries of a
 * category, with pull-to-refresh to request them again. onCreateView inflates the layout and binds
 * views through ButterKnife. onActivityCreated then reads the arguments, sizes the header, creates
 * the handler and ColumnBlf, draws whatever getColInfo already has, and starts a request whose
 * reply redraws the tiles. Tiles one, three, four and five open WrapFragmentActivity with the
 * entry at their own index. Tile two starts a fixed installed package if one is present and
 * otherwise opens entry 1. onDestroyView unbinds the views, which the handler checks before
 * touching them.
 */
package com.eldero.android.product.application.control.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.eldero.android.R;
import com.eldero.android.platform.thirdgit.pullToRefresh.PullRefreshLayout;
import com.eldero.android.platform.thirdgit.pullToRefresh.SmartisanDrawable;
import com.eldero.android.platform.utils.Complat_DensityUtils;
import com.eldero.android.platform.utils.ImageLoadUtil;
import com.eldero.android.platform.utils.ScreenOperationUtil;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.model.ColumnBlf;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class GovernmentHallFragment extends Fragment {
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.rl_gov_hall_01)
    RelativeLayout rlGovHall01;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.rl_gov_hall_02)
    RelativeLayout rlGovHall02;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.rl_gov_hall_03)
    RelativeLayout rlGovHall03;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.rl_gov_hall_04)
    RelativeLayout rlGovHall04;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.text5)
    TextView text5;
    @BindView(R.id.rl_gov_hall_05)
    RelativeLayout rlGovHall05;
    @BindView(R.id.pull_layout)
    PullRefreshLayout pull_layout;
    @BindView(R.id.big_ll)
    LinearLayout bigLl;
    /**
     * Category id from the arguments, used both for the request and for reading results.
     */
    private String cateId;
    private String title;
    private String showtopbar;
    private ColumnBlf classifyService;
    private Handler handler;
    /**
     * Latest result of getColInfo; click handlers index into it, so tile N maps to position N-1.
     */
    private List<ColumnEntity> classifyList = new ArrayList<ColumnEntity>();
    private Unbinder unbinder;
    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.tz_govern_layout, container, false);
        // The unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: prepareParams sets cateId before initView requests with it, and
        // findviewById relies on the views bound in onCreateView.
        prepareParams();
        findviewById();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is what makes the handler's pull_layout null
        // check drop replies that arrive late.
        unbinder.unbind();
    }

    private void prepareParams() {
        Bundle bundle = getArguments();
        cateId = bundle.getString("cateId");
        title = bundle.getString("title");
        showtopbar = bundle.getString("showtopbar");
    }

    private void findviewById() {
        // The same color is passed four times, so the refresh ring shows a single color.
        pull_layout.setColorSchemeColors(
                getResources().getColor(R.color.top_bg_color),
                getResources().getColor(R.color.top_bg_color),
                getResources().getColor(R.color.top_bg_color),
                getResources().getColor(R.color.top_bg_color));
        pull_layout.setRefreshStyle(PullRefreshLayout.STYLE_RING);
        pull_layout.setRefreshDrawable(new SmartisanDrawable(getActivity(), pull_layout));
        // Stays 0 when detached, which gives the header a 0 by 0 size.
        int windowWidth = 0;
        if (getActivity() != null && isAdded()) {
            windowWidth = Complat_DensityUtils.getScreenW(getActivity());
        }
        // The header is full screen width and four fifths as tall; for example, 1080 wide gives
        // 1080 * 4 / 5 = 864, and 1079 gives 863 because of integer division.
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
                windowWidth, windowWidth * 4 / 5);
        bigLl.setLayoutParams(lps);
    }

    private void initView() {
        // Any message ends the refresh spinner, but tiles are redrawn only when new column data
        // arrived. A reply that comes after onDestroyView finds the views unbound and is dropped.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (pull_layout == null) {
                    return;
                }
                pull_layout.setRefreshing(false);
                if (msg.what == ColumnBlf.RESOURCE_INFO) {
                    showView();
                }
            }
        };
        // ColumnBlf posts its results to this handler.
        classifyService = new ColumnBlf(getActivity(), handler);
        // Draws any entries already available before the request; pulling to refresh repeats only
        // the request, and the redraw comes from the handler.
        showView();
        showFristView();
        pull_layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showFristView();
            }
        });
    }

    private void showFristView() {
        // The reply arrives later through the handler, not as a return value.
        classifyService.requestColUrl(cateId);
    }

    private void showView() {
        classifyList = classifyService.getColInfo(cateId, cateId);
        // Needs at least five entries; with fewer, the tiles keep their previous images and texts.
        if (classifyList != null && classifyList.size() > 4) {
            loadImage(img1, classifyList.get(0).getCateimgUrl());
            loadImage(img2, classifyList.get(1).getCateimgUrl());
            loadImage(img3, classifyList.get(2).getCateimgUrl());
            loadImage(img4, classifyList.get(3).getCateimgUrl());
            loadImage(img5, classifyList.get(4).getCateimgUrl());
            text1.setText(classifyList.get(0).getResourceName());
            text2.setText(classifyList.get(1).getResourceName());
            text3.setText(classifyList.get(2).getResourceName());
            text4.setText(classifyList.get(3).getResourceName());
            text5.setText(classifyList.get(4).getResourceName());
        }

    }

    /**
     * The listeners themselves are attached by the view binder, which calls this method for each
     * of the five containers.
     */
    @OnClick({R.id.rl_gov_hall_01, R.id.rl_gov_hall_02, R.id.rl_gov_hall_03, R.id.rl_gov_hall_04, R.id.rl_gov_hall_05})
    public void onClick(View view) {
        ColumnEntity entity;
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_gov_hall_01:
                // Each tile checks that the list is long enough for its index before opening it;
                // for example, tile three reads index 2 and so needs a size above 2.
                if (!ScreenOperationUtil.isFastDoubleClick()) {
                    if (classifyList != null && classifyList.size() > 0) {
                        entity = classifyList.get(0);
                        intent = new Intent(getActivity(),
                                WrapFragmentActivity.class);
                        intent.putExtra("from", "classify");
                        intent.putExtra("showtopbar", "show");
                        intent.putExtra("classifyEntity", entity);
                        startActivity(intent);
                    }

                }
                break;
            case R.id.rl_gov_hall_02:
                if (!ScreenOperationUtil.isFastDoubleClick()) {
                    // Tile two is handled separately: it goes through the package check, with
                    // entry 1 as the fallback.
                    launchMbiintauthclient(getActivity(), "com.eldero.android.taizwfw.activity",classifyList);
                }

                break;
            case R.id.rl_gov_hall_03:
                if (!ScreenOperationUtil.isFastDoubleClick()) {
                    if (classifyList != null && classifyList.size() > 2) {
                        entity = classifyList.get(2);
                        intent = new Intent(getActivity(),
                                WrapFragmentActivity.class);
                        intent.putExtra("from", "classify");
                        intent.putExtra("showtopbar", "show");
                        intent.putExtra("classifyEntity", entity);
                        startActivity(intent);
                    }

                }
                break;
            case R.id.rl_gov_hall_04:
                if (!ScreenOperationUtil.isFastDoubleClick()) {
                    if (classifyList != null && classifyList.size() > 3) {
                        entity = classifyList.get(3);
                        intent = new Intent(getActivity(),
                                WrapFragmentActivity.class);
                        intent.putExtra("from", "classify");
                        intent.putExtra("showtopbar", "show");
                        intent.putExtra("classifyEntity", entity);
                        startActivity(intent);
                    }

                }
                break;
            case R.id.rl_gov_hall_05:
                if (!ScreenOperationUtil.isFastDoubleClick()) {
                    if (classifyList != null && classifyList.size() > 4) {
                        entity = classifyList.get(4);
                        intent = new Intent(getActivity(),
                                WrapFragmentActivity.class);
                        intent.putExtra("from", "classify");
                        intent.putExtra("showtopbar", "show");
                        intent.putExtra("classifyEntity", entity);
                        startActivity(intent);
                    }

                }
                break;
        }

    }

    /**
     * 加载图片
     */
    public static void loadImage(final ImageView view, String url) {
        // The bitmap is also set on the view when loading completes, but only when one was loaded;
        // the cast expects that view to be an ImageView.
        ImageLoadUtil.loadNetImage(url, view, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View viewt,
                                          Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, viewt, loadedImage);
                if (loadedImage != null) {
                    ((ImageView) viewt).setImageBitmap(loadedImage);
                }
            }
        });
    }


    public static void launchMbiintauthclient(Context context,String packagename,List<ColumnEntity> classifyList) {
        // If the package is installed, its launcher intent is started and the column list is
        // ignored.
        if (isAppInstalled(context, packagename)) {
            Intent intent = context.getPackageManager()
                    .getLaunchIntentForPackage(packagename);
            context.startActivity(intent);
        }
        else{
            // Otherwise entry 1 is opened, and only when the list has at least two entries.
            if (classifyList != null && classifyList.size() > 1) {
            ColumnEntity entity1 = classifyList.get(1);
            Intent intent1 = new Intent(context,
                    WrapFragmentActivity.class);
            intent1.putExtra("from", "classify");
            intent1.putExtra("showtopbar", "show");
            intent1.putExtra("classifyEntity", entity1);
            context.startActivity(intent1);
        }
        }
    }

    /**
     * 检查包是否存在
     */
    public static boolean isAppInstalled(Context context,String packagename) {
        // Starts as true and becomes false only when getPackageInfo throws NameNotFoundException;
        // any other exception propagates to the caller.
        boolean flag = true;
        try {
            context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            flag = false;
        }
        return flag;
    }
}
