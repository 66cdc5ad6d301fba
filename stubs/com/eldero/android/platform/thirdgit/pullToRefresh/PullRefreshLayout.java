/*
 * Measures its one content child to fill the padded area and lays it out pushed down by offset,
 * with the refresh ImageView in a band refreshDistance (64dp) high at the top. A downward move
 * past the touch slop is taken over only while the content cannot scroll up. Each move sets offset
 * to half the drag, kept between 0 and twice refreshDistance, and sets the drawable's percent to
 * offset over refreshDistance. On up or cancel, an offset of at least refreshDistance (a 128px
 * drag at density 1) starts refreshing and calls the listener; otherwise offset returns to 0.
 * Touches are ignored while refreshing.
 */
package com.eldero.android.platform.thirdgit.pullToRefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Stand-in for the maker's copy of a pull-to-refresh layout (no served package does this work):
 * holds one content view; pulling it down from its top past the refresh distance and letting go
 * refreshes, with the refresh drawable shown in the gap above the content.
 */
public class PullRefreshLayout extends ViewGroup {

    public static final int STYLE_MATERIAL = 0;
    public static final int STYLE_RING = 3;
    public static final int STYLE_SMARTISAN = 4;

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final ImageView refreshView;
    private final int refreshDistance;
    private final int touchSlop;
    private RefreshDrawable drawable;
    private int[] colors;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float startY = -1;
    private int offset;

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshView = new ImageView(context);
        addView(refreshView);
        setRefreshStyle(STYLE_MATERIAL);
    }

    /** Each style has its own drawable: setting a style replaces the drawable set before. */
    public void setRefreshStyle(int type) {
        setRefreshDrawable(type == STYLE_SMARTISAN ? new SmartisanDrawable(getContext(), this) : new RingDrawable(this));
    }

    public void setRefreshDrawable(RefreshDrawable drawable) {
        this.drawable = drawable;
        if (colors != null) {
            drawable.setColorSchemeColors(colors);
        }
        refreshView.setImageDrawable(drawable);
    }

    public void setColorSchemeColors(int... colors) {
        this.colors = colors;
        drawable.setColorSchemeColors(colors);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        moveTo(refreshing ? refreshDistance : 0);
        if (refreshing) {
            drawable.start();
        } else {
            drawable.stop();
        }
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != refreshView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void moveTo(int y) {
        offset = y;
        drawable.setPercent(y / (float) refreshDistance);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View target = target();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        refreshView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(refreshDistance, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View target = target();
        if (target != null) {
            target.layout(left, top + offset, left + target.getMeasuredWidth(), top + offset + target.getMeasuredHeight());
        }
        refreshView.layout(left, top, left + refreshView.getMeasuredWidth(), top + refreshDistance);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = target();
        if (!isEnabled() || refreshing || target == null || target.canScrollVertically(-1)) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startY >= 0 && ev.getY() - startY > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveTo((int) Math.max(0, Math.min((ev.getY() - startY) / 2, refreshDistance * 2)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startY = -1;
                if (offset >= refreshDistance) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    setRefreshing(false);
                }
                break;
        }
        return true;
    }

    /** The ring of STYLE_RING (and the styles this copy does not draw apart). */
    private static class RingDrawable extends RefreshDrawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        RingDrawable(PullRefreshLayout layout) {
            super(layout);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(layout.refreshDistance / 16f);
        }

        @Override
        public void draw(Canvas canvas) {
            paint.setColor(colors[isRunning() ? (int) (System.currentTimeMillis() / 300 % colors.length) : 0]);
            canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), layout.refreshDistance / 4f * Math.min(percent, 1f), paint);
            if (isRunning()) {
                invalidateSelf();
            }
        }
    }
}
