/*
 * Adds a solid line of size pixels after every item. getItemOffsets reserves the space below or to
 * the right of each item, and onDraw fills that same space with the paint's colour.
 */
package com.telnonia.aishuye.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView divider: HORIZONTAL draws a line below each item, VERTICAL one to the right of it.
 */
public class DividerLine extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;
    private int size;
    private final Paint paint = new Paint();

    /**
     * Default: a horizontal, 1px, light grey line.
     */
    public DividerLine() {
        this(HORIZONTAL, 1);
    }

    public DividerLine(int orientation, int size) {
        this.orientation = orientation;
        this.size = size;
        // New dividers start with this opaque grey; setColor replaces it.
        paint.setColor(0xFFCFCFCF);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setDividerSize(int size) {
        setSize(size);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation value other than HORIZONTAL is treated as VERTICAL, here and in onDraw.
        if (orientation == HORIZONTAL)
            outRect.set(0, 0, 0, size);
        else
            outRect.set(0, 0, size, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == HORIZONTAL) {
                // Adding the translation makes the line move with items that are animating.
                float top = child.getBottom() + child.getTranslationY();
                c.drawRect(child.getLeft(), top, child.getRight(), top + size, paint);
            } else {
                float left = child.getRight() + child.getTranslationX();
                c.drawRect(left, child.getTop(), left + size, child.getBottom(), paint);
            }
        }
    }
}
