/*
 * Draws a spinner of twelve round-capped spokes whose opacity rises around the circle, rotating
 * the whole set in 30-degree steps. A looping ValueAnimator writes the current step into progress
 * and invalidates, and onDraw turns progress into a rotation. The animator is created on attach or
 * when the view becomes visible, and torn down on detach or hide, so it is rebuilt each time. Size
 * and color come from XML attributes or the code constructor; size is both the measured square and
 * the drawing scale.
 */
package com.telnonia.aishuye.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.telnonia.aishuye.R;
import com.samluys.statusbar.StatusBarUtils;

public class CustomLoadingView extends View {
    private final static int SPOKE_COUNT = 12;
    /**
     * 360 / 12 gives 30 degrees, both between neighboring spokes and per animation step.
     */
    private final static int ROTATE_STEP = 360 / SPOKE_COUNT;
    private Paint paint;
    private int progress = 0;
    private int size;
    private int color;
    private ValueAnimator animator;
    /**
     * Runs on each animator frame; the Integer cast matches the values produced by
     * ValueAnimator.ofInt.
     */
    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            progress = (Integer) animation.getAnimatedValue();
            invalidate();
        }

    };

    public CustomLoadingView(Context context, AttributeSet attrs) {
        // Passes a style resource in the defStyleAttr position of the three-argument constructor.
        this(context, attrs, R.style.Loading);
    }

    public CustomLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomLoadingView,
                defStyleAttr, 0);
        // Indices are positions within the CustomLoadingView styleable array. The defaults are
        // StatusBarUtils.dp2px(context, 32) and white.
        size = a.getDimensionPixelSize(1, StatusBarUtils.dp2px(context, 32));
        color = a.getInt(0, Color.WHITE);
        a.recycle();
        initPaint();
    }

    /**
     * For creation from code: the size in pixels and the color are taken as given, with no
     * attribute lookup.
     */
    public CustomLoadingView(Context context, int spinnerSize, int color) {
        super(context);
        this.size = spinnerSize;
        this.color = color;
        initPaint();
    }

    public CustomLoadingView(Context context) {
        this(context, null);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Sets the animator to null so that the next startAnimation builds a fresh one.
     */
    public void stopAnimation() {
        if (animator != null) {
            animator.removeUpdateListener(updateListener);
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The layer isolates the rotations and translations made in drawSpokes; restoreToCount
        // undoes them so that later drawing is unaffected.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                Canvas.ALL_SAVE_FLAG);
        drawSpokes(canvas, progress * ROTATE_STEP);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs: the view is always size by size pixels.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    public void setSize(int size) {
        this.size = size;
        requestLayout();
    }

    public void startAnimation() {
        if (animator == null) {
            // Values 0 to 11 over 600 ms, restarting forever at a linear pace, give one full turn
            // every 600 ms in twelve discrete 30-degree jumps.
            animator = ValueAnimator.ofInt(0, SPOKE_COUNT - 1);
            animator.addUpdateListener(updateListener);
            animator.setDuration(600);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        } else {
            // Skips start on an animator that is already running, which would otherwise jump back
            // to step 0.
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }


    private void drawSpokes(Canvas canvas, int rotateDegree) {
        // Stroke width is size/12 and spoke length is size/6. For size 96, the width is 8 and the
        // length is 16.
        int startX = size / SPOKE_COUNT;
        int endX = size / 6;
        paint.setStrokeWidth(startX);

        canvas.rotate(rotateDegree, size / 2, size / 2);
        canvas.translate(size / 2, size / 2);
        for (int i = 0; i < SPOKE_COUNT; ++i) {
            canvas.rotate(ROTATE_STEP);
            // Alpha climbs from 21 for the first spoke to 255 for the twelfth, which forms the
            // fading tail.
            paint.setAlpha((int) (255f * (i + 1) / SPOKE_COUNT));
            // Moves from the center to half a stroke inside the edge, so the round cap stays
            // within the view. For size 96, the spoke runs from -44 to -28, and its cap reaches
            // -48, which is the edge.
            canvas.translate(0, -size / 2 + startX / 2);
            canvas.drawLine(0, 0, 0, endX, paint);
            // Returns to the center so that the next rotation pivots there.
            canvas.translate(0, size / 2 - startX / 2);
        }

    }
}
