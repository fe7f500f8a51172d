/*
 * Shows toasts through the Toasty library. Every public method builds its text, from a string
 * resource, from a format string through String.format in the default locale, or as given, and
 * passes it to showTextToastWithDuration, which creates a Toasty normal toast, sets the duration
 * and shows it. Methods without a duration argument use Toast.LENGTH_SHORT.
 */
package com.telnonia.aishuye.util;

import android.content.Context;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

public class ToastUtil {
    private static Toast currentToast;

    private ToastUtil() {
        // Throws so the class cannot be instantiated, even through reflection.
        throw new AssertionError();
    }

    public static void showResToast(Context context, int resId) {
        showTextToastWithDuration(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showResToastWithDuration(Context context, int resId, int duration) {
        showTextToastWithDuration(context, context.getResources().getText(resId), duration);
    }

    public static void showTextToast(Context context, CharSequence message) {
        showTextToastWithDuration(context, message, Toast.LENGTH_SHORT);
    }

    public static void showTextToastWithDuration(Context context, CharSequence message, int duration) {
        // A new toast is created and shown on each call.
        Toast toast = Toasty.normal(context, message);
        toast.setDuration(duration);
        toast.show();
    }

    public static void showFormattedResToast(Context context, int resId, Object... args) {
        showTextToastWithDuration(context, String.format(context.getResources().getString(resId), args), Toast.LENGTH_SHORT);
    }

    public static void showFormattedTextToast(Context context, String format, Object... args) {
        showTextToastWithDuration(context, String.format(format, args), Toast.LENGTH_SHORT);
    }

    public static void showFormattedResToastWithDuration(Context context, int resId, int duration, Object... args) {
        showTextToastWithDuration(context, String.format(context.getResources().getString(resId), args), duration);
    }

    public static void showFormattedTextToastWithDuration(Context context, String format, int duration, Object... args) {
        showTextToastWithDuration(context, String.format(format, args), duration);
    }
}
