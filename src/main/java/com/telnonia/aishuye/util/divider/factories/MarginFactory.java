package com.telnonia.aishuye.util.divider.factories;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The MarginFactory provides the logic for obtaining the margins associated to a divider line.
 */
public abstract class MarginFactory {
    /**
     * Lazily created and shared by every caller; it holds no per-list state.
     */
    private static MarginFactory instance;

    /**
     * Later calls ignore their context and return the first instance.
     */
    public static synchronized MarginFactory getDefault(@NonNull Context context) {
        if(instance == null) {
            instance = new Default(context);
        }
        return instance;
    }

    /**
     * A new instance per call. The same margin is returned for every orientation and position. It
     * is not validated, so a negative value passes through unchanged.
     */
    public static MarginFactory fixed(int margin) {
        return new General(margin);
    }


// =============================================================================================//
//                               Abstract methods                                               //
// =============================================================================================//


    /**
     * Returns the margin associated to the specified divider.
     *
     * @param position index of the divider being queried.
     */
    public abstract int getMargin(int orientation, int position);


// =============================================================================================//
//                               Static Class Implementations                                   //
// =============================================================================================//


    /**
     * Margin provider that always returns the same fixed value.
     * <b>The value is shared across all dividers</b>.
     */
    private static class General extends MarginFactory {
        private final int margin;

        General(int margin) {
            this.margin = margin;
        }

        @Override
        public int getMargin(int orientation, int position) {
            return margin;
        }
    }

    /**
     * Default margin is zero for every divider; the context is not read.
     */
    private static class Default extends MarginFactory {
        private final int margin;

        Default(Context context) {
            margin=0;
        }

        @Override
        public int getMargin(int orientation, int position) {
            return margin;
        }
    }
}
