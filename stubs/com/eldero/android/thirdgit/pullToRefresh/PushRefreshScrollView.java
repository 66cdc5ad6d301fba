package com.eldero.android.thirdgit.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eldero.android.R;

/**
 * Stand-in for the maker's copy of a pull-to-refresh scroll view (not to be had): a header above the
 * content that refreshes when pulled down from the top.
 */
public class PushRefreshScrollView extends ScrollView {
    private static final float PULL_RATIO = 2f;

    private final LinearLayout inner;
    private final View head;
    private final TextView headTips;
    private final ProgressBar headProgress;
    private final int headHeight;
    private OnScrollRefreshListener listener;
    private boolean refreshing;
    private float startY = -1;

    public PushRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inner = new LinearLayout(context);
        inner.setOrientation(LinearLayout.VERTICAL);
        head = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_head, inner, false);
        headTips = (TextView) head.findViewById(R.id.head_tipsTextView);
        headProgress = (ProgressBar) head.findViewById(R.id.head_progressBar);
        head.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headHeight = head.getMeasuredHeight();
        setHeadPadding(-headHeight);
        inner.addView(head);
        addView(inner);
    }

    private void setHeadPadding(int top) {
        head.setPadding(head.getPaddingLeft(), top, head.getPaddingRight(), head.getPaddingBottom());
    }

    public void setContent(View content) {
        inner.addView(content);
    }

    public void setonRefreshListener(OnScrollRefreshListener listener) {
        this.listener = listener;
    }

    /** 显示正在刷新（由调用方加载数据） */
    public void refresh() {
        refreshing = true;
        setHeadPadding(0);
        headProgress.setVisibility(View.VISIBLE);
        headTips.setText(R.string.p2refresh_doing_head_refresh);
    }

    public void onRefreshComplete() {
        refreshing = false;
        setHeadPadding(-headHeight);
        headProgress.setVisibility(View.GONE);
        headTips.setText(R.string.p2refresh_pull_to_refresh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!refreshing && listener != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    if (startY < 0 && getScrollY() == 0) {
                        startY = ev.getY();
                    }
                    int pulled = startY < 0 ? 0 : (int) ((ev.getY() - startY) / PULL_RATIO);
                    if (pulled > 0) {
                        setHeadPadding(pulled - headHeight);
                        headTips.setText(pulled >= headHeight ? R.string.p2refresh_release_refresh : R.string.p2refresh_pull_to_refresh);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (startY >= 0 && (ev.getY() - startY) / PULL_RATIO >= headHeight) {
                        refresh();
                        listener.onRefresh();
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
}
