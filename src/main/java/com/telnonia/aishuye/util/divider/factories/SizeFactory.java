package com.telnonia.aishuye.util.divider.factories;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnonia.aishuye.R;

/**
 * The SizeFactory provides the logic for obtaining the sizes associated to a divider line.
 * The default implementation uses the intrinsic size of the drawable, falling back to 1dp.
 */
public abstract class SizeFactory {
    /**
     * Typed as Default; holds a pixel size computed from the first context passed in.
     */
    private static Default instance;

    /**
     * Later calls return that cached instance, so a different context does not change the fallback
     * size.
     */
    public static synchronized SizeFactory getDefault(@NonNull Context context) {
        if(instance == null) {
            instance = new Default(context);
        }
        return instance;
    }

    /**
     * A new instance per call; it returns this size for every divider and ignores the drawable.
     */
    public static SizeFactory fixed(int size) {
        return new General(size);
    }


// =============================================================================================//
//                               Abstract methods                                               //
// =============================================================================================//


    /**
     * Returns the size of a divider.
     *
     * @param drawable    the drawable associated with the divider (may be null).
     * @param orientation orientation of the RecyclerView.
     */
    public abstract int getSize(@Nullable Drawable drawable, int orientation, int parent, int position);


// =============================================================================================//
//                               Static Class Implementations                                   //
// =============================================================================================//


    private static class General extends SizeFactory {
        private final int size;

        General(int size) {
            this.size = size;
        }

        @Override
        public int getSize(@Nullable Drawable drawable, int orientation, int parent, int position) {
            return size;
        }
    }

    private static class Default extends SizeFactory {
        private final int size;

        Default(@NonNull Context context) {
            // Fallback size in pixels, read once from the dimen_1dp resource.
            this.size = context.getResources().getDimensionPixelSize(R.dimen.dimen_1dp);
        }

        @Override
        public int getSize(@Nullable Drawable drawable, int orientation, int parent, int position) {
            // -1 marks "no size yet". Drawable.getIntrinsicHeight and getIntrinsicWidth also
            // return -1 when the drawable has no intrinsic size.
            int size = -1;
            if (drawable != null) {
                // vertical: the divider's size is the drawable's height
                if (orientation == 1) {
                    size = drawable.getIntrinsicHeight();
                } else {
                    size = drawable.getIntrinsicWidth();
                }
            }
            // Covers both a null drawable and one without an intrinsic size. A drawable reporting
            // 0 keeps 0, because only -1 triggers the fallback.
            if (size == -1) {
                size = this.size;
            }
            return size;
        }
    }
}
