/*
 * Installs itself as the process-wide default handler for uncaught exceptions, keeping whatever
 * handler was there before. init must run before a crash is handled, because uncaughtException
 * reads the stored context. After writing the log, the exception is passed to the earlier handler
 * when there is one.
 */
package com.telnonia.aishuye.util;

import android.content.Context;

/**
 * 全局异常捕获: logs an uncaught exception with its stack trace, then hands it to the handler
 * that was installed before, so the process still ends as it would without this class.
 */
public class CustomCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CustomCrashHandler INSTANCE = new CustomCrashHandler();

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CustomCrashHandler() {
    }

    public static CustomCrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context is stored, so this long-lived singleton holds no Activity.
        this.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init must not chain the handler to itself.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // String.valueOf is not needed here; the stack trace is joined into the message, so it
        // appears in one error entry.
        LogUtils.error("Uncaught exception in " + thread.getName() + " (" + context.getPackageName() + "): "
                + android.util.Log.getStackTraceString(ex));
        // When no handler was installed before, only the log entry is written.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
