// Stand-in for samluys StatusBarUtils (com.samluys.statusbar): converts dp to pixels.
package com.samluys.statusbar;

import android.content.Context;

public class StatusBarUtils {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
