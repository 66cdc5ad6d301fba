package com.eldero.android.platform.thirdgit.pullToRefresh;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the maker's copy of a pull-to-refresh layout: the picture shown above the content,
 * drawn by how far it is pulled (0..1) and turning while it refreshes.
 */
public abstract class RefreshDrawable extends Drawable implements Animatable {

    protected final PullRefreshLayout layout;
    protected int[] colors = {0xff888888};
    protected float percent;
    private boolean running;

    protected RefreshDrawable(PullRefreshLayout layout) {
        this.layout = layout;
    }

    public void setColorSchemeColors(int[] colors) {
        this.colors = colors;
        invalidateSelf();
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidateSelf();
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
