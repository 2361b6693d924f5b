/*
 * Installs itself as the process-wide default handler and keeps the one it replaced. On an
 * uncaught exception it logs the thread name and trace under tag kk, then calls the kept handler.
 */
package com.jalvator.game;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception, then hands it on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previous;

    private CrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    public static void logWhenCrash(Context context) {
        // Calling this twice chains two handlers, so each crash is logged twice.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Thread.getDefaultUncaughtExceptionHandler()));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("kk", "crash in " + thread.getName(), ex);
        // This is null when no default handler was set before; then only the log happens.
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
