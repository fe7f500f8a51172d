// Stand-in for UMeng analytics (com.umeng.analytics): a plain stand-in; the statistics service is
// not rebuilt, so nothing is recorded or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static class UMAnalyticsConfig {
        public UMAnalyticsConfig(Context context, String appKey, String channelId, EScenarioType type, boolean isCrashEnable) {
        }
    }

    public static void startWithConfigure(UMAnalyticsConfig config) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onProfileSignIn(String id) {
    }

    public static void onResume(Context context) {
    }
}
