/*
 * Wraps a colour int in a ColorDrawable for use as a divider; the class has only static members
 * and a private constructor, so it is never instantiated.
 */
package com.telnonia.aishuye.util.divider;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

/**
 * Helpers for RecyclerViewDivider.
 */
public class RecyclerViewDividerUtils {

    private RecyclerViewDividerUtils() {
    }

    /**
     * A plain drawable of the colour. It has no intrinsic size, so SizeFactory's default falls back
     * to 1dp for it.
     */
    public static Drawable colorToDrawable(@ColorInt int color) {
        return new ColorDrawable(color);
    }
}
