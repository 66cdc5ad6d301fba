package com.eldero.android.platform.thirdgit.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.R;

/**
 * Stand-in for the maker's copy of a pull-to-refresh list: a ListView whose header (position 0)
 * refreshes when pulled down, and whose footer loads more when tapped or, with auto load more,
 * when the list is scrolled to its end.
 */
public class SingleLayoutListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final float PULL_RATIO = 2f;

    private final View head;
    private final TextView headTips;
    private final ProgressBar headProgress;
    private final int headHeight;
    private View footer;
    private TextView footerText;
    private ProgressBar footerProgress;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean canRefresh;
    private boolean canLoadMore;
    private boolean autoLoadMore = true;
    private boolean moveToFirstItemAfterRefresh;
    private boolean refreshing;
    private boolean loading;
    private boolean loadFailed;
    private float startY = -1;

    public SingleLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        head = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_head, this, false);
        headTips = (TextView) head.findViewById(R.id.head_tipsTextView);
        headProgress = (ProgressBar) head.findViewById(R.id.head_progressBar);
        head.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headHeight = head.getMeasuredHeight();
        setHeadPadding(-headHeight);
        addHeaderView(head, null, false);
        super.setOnScrollListener(this);
    }

    private void setHeadPadding(int top) {
        head.setPadding(head.getPaddingLeft(), top, head.getPaddingRight(), head.getPaddingBottom());
    }

    private void addFooter() {
        if (footer != null) {
            return;
        }
        footer = LayoutInflater.from(getContext()).inflate(R.layout.pull_to_refresh_load_more, this, false);
        footerText = (TextView) footer.findViewById(R.id.load_more);
        footerProgress = (ProgressBar) footer.findViewById(R.id.pull_to_refresh_progress);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        addFooterView(footer);
        showFooter();
    }

    private void showFooter() {
        if (footer == null) {
            return;
        }
        footerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        footerText.setText(loading ? R.string.p2refresh_doing_end_refresh
                : loadFailed ? R.string.p2refresh_end_load_failed : R.string.p2refresh_end_click_load_more);
        footer.setVisibility(canLoadMore ? View.VISIBLE : View.GONE);
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        if (canLoadMore) {
            addFooter();
        }
        showFooter();
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setMoveToFirstItemAfterRefresh(boolean move) {
        this.moveToFirstItemAfterRefresh = move;
    }

    public void setDoRefreshOnUIChanged(boolean doRefresh) {
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        this.canRefresh = true;
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        setCanLoadMore(true);
    }

    /** 显示刷新中的头部；调用方自己请求数据（如 BMZRActivity.select），监听不回调 */
    public void goRefresh() {
        refreshing = true;
        setHeadPadding(0);
        headProgress.setVisibility(View.VISIBLE);
        headTips.setText(R.string.p2refresh_doing_head_refresh);
    }

    /** 下拉松手：显示刷新头并回调监听 */
    private void refresh() {
        if (refreshListener == null) {
            return;
        }
        goRefresh();
        refreshListener.onRefresh();
    }

    public void onRefreshComplete() {
        refreshing = false;
        setHeadPadding(-headHeight);
        headProgress.setVisibility(View.GONE);
        headTips.setText(R.string.p2refresh_pull_to_refresh);
        if (moveToFirstItemAfterRefresh) {
            setSelection(0);
        }
    }

    private void loadMore() {
        if (loading || refreshing || !canLoadMore || loadMoreListener == null) {
            return;
        }
        loading = true;
        loadFailed = false;
        showFooter();
        loadMoreListener.onLoadMore();
    }

    public void onLoadMoreComplete() {
        loading = false;
        showFooter();
    }

    /** 加载失败时底部显示“加载失败” */
    public void setLoadFailed(boolean failed) {
        loadFailed = failed;
        loading = false;
        showFooter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canRefresh && !refreshing) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (startY < 0 && getFirstVisiblePosition() == 0) {
                        startY = ev.getY();
                    }
                    if (startY >= 0) {
                        int pulled = (int) ((ev.getY() - startY) / PULL_RATIO);
                        if (pulled > 0) {
                            setHeadPadding(pulled - headHeight);
                            headTips.setText(pulled >= headHeight ? R.string.p2refresh_release_refresh : R.string.p2refresh_pull_to_refresh);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (startY >= 0 && (ev.getY() - startY) / PULL_RATIO >= headHeight) {
                        refresh();
                    } else {
                        setHeadPadding(-headHeight);
                    }
                    startY = -1;
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (autoLoadMore && scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
