/*
 * Pixel conversions and screen width from Resources.getSystem(), which describes the whole display
 * and needs no Context.
 */
package com.telnonia.aishuye.util;

import android.content.res.Resources;

/**
 * Screen measures from the system display metrics, so no Context is needed.
 */
public class DisplayUtil {

    private DisplayUtil() {
        throw new AssertionError();
    }

    public static int dp2px(int dp) {
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
