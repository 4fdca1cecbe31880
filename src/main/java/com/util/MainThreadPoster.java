package com.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands work to the main thread.
 */
public class MainThreadPoster {
    /**
     * Bound to the main looper, so posted work runs on the main thread whichever thread loads this
     * class.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
        return handler;
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Runs at once when called on the main thread, and posts otherwise.
     */
    public static void runOnMainThread(Runnable runnable) {
        // Run at once, the work finishes before this returns; posted work runs later, in post
        // order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
