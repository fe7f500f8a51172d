// Stand-in for Toasty 1.4.x (es.dmoral.toasty): plain platform toasts, with the configured text
// size, and without a queue (a new toast replaces the one still showing) unless allowQueue is set.
package es.dmoral.toasty;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Unlike Toasty, which inflates its own layout with a coloured frame and icon, normal shows the
 * plain platform toast and only changes the size of its message text.
 */
public class Toasty {
    private static int textSize = 16;
    private static boolean allowQueue = true;
    private static Toast lastToast;

    public static Toast normal(Context context, CharSequence message) {
        if (!allowQueue && lastToast != null) {
            lastToast.cancel();
        }
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Text toasts of newer platforms have no view to style.
        if (toast.getView() != null) {
            TextView text = toast.getView().findViewById(android.R.id.message);
            if (text != null) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
        }
        lastToast = toast;
        return toast;
    }

    public static class Config {
        private int textSize = Toasty.textSize;
        private boolean allowQueue = Toasty.allowQueue;

        private Config() {
        }

        public static Config getInstance() {
            return new Config();
        }

        /** Normal toasts carry no icon, so there is nothing to tint. */
        public Config tintIcon(boolean tintIcon) {
            return this;
        }

        public Config setTextSize(int sizeInSp) {
            this.textSize = sizeInSp;
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }

        public void apply() {
            Toasty.textSize = textSize;
            Toasty.allowQueue = allowQueue;
        }
    }
}
