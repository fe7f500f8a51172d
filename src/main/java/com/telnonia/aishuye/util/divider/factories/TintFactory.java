package com.telnonia.aishuye.util.divider.factories;

import androidx.annotation.ColorInt;

/**
 * Provides the tint color of a divider.
 */
public abstract class TintFactory {

    /**
     * A new instance per call. The colour is an ARGB int applied to every divider, regardless of
     * orientation or position. This class has no shared default.
     */
    public static TintFactory ofColor(@ColorInt int color) {
        return new General(color);
    }

    /**
     * Returns the tint associated to the specified divider.
     *
     * @param position index of the divider being queried.
     */
    public abstract int getTint(int orientation, int position);


    private static class General extends TintFactory {
        @ColorInt private final int color;

        General(@ColorInt int color) {
            this.color = color;
        }

        @Override
        public int getTint(int orientation, int position) {
            return color;
        }
    }
}
