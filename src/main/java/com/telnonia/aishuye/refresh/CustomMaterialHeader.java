/*
 * Draws its whole indicator in dispatchDraw, on top of any children: nothing while idle, and while
 * refreshing a white disc of radius 20 dp with an arc inside. onStartAnimator and onFinish only
 * flip isRefreshing and ask for a redraw, so the picture changes only at those two calls.
 */
package com.telnonia.aishuye.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * Material-style pull-to-refresh header: while refreshing it shows an arc in the theme colour on a
 * white disc.
 * The arc stands still, so a refreshing list leaves no endless animation on the main looper.
 */
public class CustomMaterialHeader extends InternalAbstract implements RefreshHeader {

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float radius;
    private boolean isRefreshing;

    public CustomMaterialHeader(Context context) {
        super(context, null, 0);
        float density = getResources().getDisplayMetrics().density;
        radius = 20 * density;
        discPaint.setColor(Color.WHITE);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * density);
        // Stays grey until setColorSchemeColors sets a colour.
        arcPaint.setColor(Color.GRAY);
    }

    /**
     * The first colour paints the arc.
     */
    public CustomMaterialHeader setColorSchemeColors(@ColorInt int... colors) {
        // An empty call keeps the current colour, and any colours after the first are ignored; the
        // method returns this for chaining.
        if (colors.length > 0) {
            arcPaint.setColor(colors[0]);
            invalidate();
        }
        return this;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        isRefreshing = true;
        invalidate();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        isRefreshing = false;
        invalidate();
        // Asks for no time for a finishing animation.
        return 0;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!isRefreshing)
            return;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, discPaint);
        // The arc's radius is half the disc's: 10 dp inside the 20 dp disc.
        float r = radius / 2;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        // Starts at twelve o'clock and sweeps 270° clockwise, leaving a quarter open.
        canvas.drawArc(oval, -90, 270, false, arcPaint);
    }
}
