/*
 * Static reads and writes to the private "aishuye_sp" preferences file. Any Context works because
 * each call opens the same named file. Writes use apply, which commits in the background, while
 * reads return the current in-memory value.
 */
package com.telnonia.aishuye.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's one SharedPreferences file. Putting a null string removes the key,
 * so a later get returns the caller's default.
 */
public class SPUtils {
    private static final String FILE_NAME = "aishuye_sp";

    private SPUtils() {
        throw new AssertionError();
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        if (value == null) {
            // A null value removes the key instead of storing a null, so a later get returns the
            // caller's default.
            sp(context).edit().remove(key).apply();
        } else {
            sp(context).edit().putString(key, value).apply();
        }
    }

    public static String getString(Context context, String key, String defValue) {
        // Same as getString2.
        return getString2(context, key, defValue);
    }

    public static String getString2(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }
}
