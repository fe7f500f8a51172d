// Stand-in for UMeng share (com.umeng.socialize): a plain stand-in; the platforms' keys are not used.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String id, String secret) {
    }

    public static void setQQZone(String id, String key) {
    }
}
