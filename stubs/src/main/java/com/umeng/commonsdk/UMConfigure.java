// Stand-in for UMeng's common SDK (com.umeng.commonsdk): a plain stand-in. init keeps the
// application context, which the share SDK's ContextUtil hands out.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.socialize.utils.ContextUtil;

public class UMConfigure {
    public static void init(Context context, int deviceType, String pushSecret) {
        ContextUtil.setContext(context.getApplicationContext());
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
