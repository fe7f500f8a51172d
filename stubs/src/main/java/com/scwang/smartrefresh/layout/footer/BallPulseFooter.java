/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a footer that shows three
 * balls in its primary colour while more is loaded. The balls stand still.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class BallPulseFooter extends InternalAbstract implements RefreshFooter {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;

    public BallPulseFooter(@NonNull Context context) {
        super(context, null, 0);
        mRadius = 4 * getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.GRAY);
    }

    /** The first colour paints the balls. */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            mPaint.setColor(colors[0]);
            invalidate();
        }
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float gap = 3 * mRadius;
        for (int i = -1; i <= 1; i++) {
            canvas.drawCircle(getWidth() / 2f + i * gap, getHeight() / 2f, mRadius, mPaint);
        }
    }
}
