/*
 * Supplies the Drawable that a divider draws with, asked for per orientation and divider position
 * through getDrawable. Both subclasses ignore these arguments and return one Drawable held since
 * construction. fromDrawable wraps a caller's drawable in a new factory on each call, while
 * getDefault builds a fixed-color drawable once and caches it.
 */
package com.telnonia.aishuye.util.divider.factories;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.telnonia.aishuye.util.divider.RecyclerViewDividerUtils;

/**
 * 分割线Drawable的工厂类
 */
public abstract class DrawableFactory {
    /**
     * Created lazily by getDefault and then reused for the life of the process; it is never reset.
     */
    private static DrawableFactory instance;

    /**
     * Synchronized so that concurrent first calls create only one instance; the context matters
     * only on the first call, and Default does not read it.
     */
    public static synchronized DrawableFactory getDefault(@NonNull Context context) {
        if (instance == null) {
            instance = new Default(context);
        }
        return instance;
    }

    public static DrawableFactory fromDrawable(@NonNull Drawable drawable) {
        return new General(drawable);
    }

    private static class General extends DrawableFactory {
        private final Drawable drawable;

        General(@NonNull Drawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public Drawable getDrawable(int orientation, int position) {
            // The same Drawable object is handed out for every divider, so any state set on it,
            // such as bounds, tint or alpha, is shared across all of them.
            return drawable;
        }
    }

    /**
     * 默认的分割线
     */
    private static class Default extends DrawableFactory {
        private final Drawable drawable;

        Default(@NonNull Context context) {
            // Converts a fixed ARGB constant through the shared utility; the context argument is
            // not used.
            this.drawable = RecyclerViewDividerUtils.colorToDrawable(0xFFCFCFCF);
        }

        @Override
        public Drawable getDrawable(int orientation, int position) {
            return drawable;
        }
    }


// =============================================================================================//
//                                 Abstract methods                                             //
// =============================================================================================//


    /**
     * Returns the drawables to be used as dividers.
     *
     * @param position    index of the divider being queried.
     */
    public abstract Drawable getDrawable(
            int orientation, int position);
}
