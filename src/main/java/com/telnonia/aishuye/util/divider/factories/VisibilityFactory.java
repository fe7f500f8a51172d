/*
 * Decides, for each divider, whether it is drawn, returning one of four int flags checked by the
 * Show annotation. getDefault returns a cached factory that shows every divider.
 * getLastItemInvisible returns a new factory that hides only the divider at the last position.
 * Callers pass the item count and the divider index to getVisibility.
 */
package com.telnonia.aishuye.util.divider.factories;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class VisibilityFactory {

    /**
     * SOURCE retention means the annotation only guides lint checks on int values; it is not kept
     * at run time, so any int can still be passed and returned.
     */
    @IntDef({SHOW_NONE, SHOW_LAST, SHOW_MIDDLE, SHOW_ALL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Show {
    }

    /**
     * Visibility values returned by {@link #getVisibility(int, int)}.
     */
    public static final int SHOW_NONE = 0;

    public static final int SHOW_LAST = 1;

    public static final int SHOW_MIDDLE = 2;

    public static final int SHOW_ALL = 3;

    /**
     * Cached by the synchronized getDefault; Default holds no state, so one shared copy serves
     * every caller.
     */
    private static VisibilityFactory instance;

    public static synchronized VisibilityFactory getDefault() {
        if(instance == null) {
            instance = new Default();
        }
        return instance;
    }

    /**
     * Creates a new instance on every call; the instance holds no state.
     */
    public static VisibilityFactory getLastItemInvisible() {
        return new LastItemInvisible();
    }


// =============================================================================================//
//                                 Abstract methods                                             //
// =============================================================================================//


    /**
     * Returns the visibility of a divider; the value provided *is not* processed further.
     * @param position index of the divider being processed.
     */
    @Show public abstract int getVisibility(int itemCount, int position);


// =============================================================================================//
//                              Implementation Classes                                          //
// =============================================================================================//


        private static class Default extends VisibilityFactory {

            Default() {}

            /**
             * The first argument is ignored and every position gets SHOW_ALL.
             */
            @Override @Show public int getVisibility(int orientation, int position) {
                return VisibilityFactory.SHOW_ALL;
            }
        }


    private static class LastItemInvisible extends VisibilityFactory {

        LastItemInvisible() {}

        @Override @Show public int getVisibility(int itemCount, int position) {
            // Example: with itemCount 5, position 4 is hidden and positions 0 to 3 are shown. With
            // itemCount 0 the target is -1, so no non-negative position is hidden.
            return (position != (itemCount - 1)) ? VisibilityFactory.SHOW_ALL : VisibilityFactory.SHOW_NONE;
        }
    }
}
