package com.eldero.android.platform.thirdgit.pullToRefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;

/**
 * Stand-in for the maker's copy of a pull-to-refresh layout: an arc that closes as the content is
 * pulled and turns while it refreshes.
 */
public class SmartisanDrawable extends RefreshDrawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float size;

    public SmartisanDrawable(Context context, PullRefreshLayout layout) {
        super(layout);
        size = 24 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 8);
    }

    @Override
    public void draw(Canvas canvas) {
        float cx = getBounds().exactCenterX();
        float cy = getBounds().exactCenterY();
        RectF oval = new RectF(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        paint.setColor(colors[0]);
        float start = isRunning() ? (SystemClock.uptimeMillis() % 1000) * 0.36f : -90;
        canvas.drawArc(oval, start, isRunning() ? 300 : 360 * Math.min(percent, 1f), false, paint);
        if (isRunning()) {
            invalidateSelf();
        }
    }
}
