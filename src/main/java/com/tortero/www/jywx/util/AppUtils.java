package com.tortero.www.jywx.util;

import android.os.Handler;
import android.os.Looper;

public class AppUtils {

    /**
     * Runs the task on the main thread, after what is already queued there.
     */
    public static void runOnUI(Runnable runnable) {
        // Posting defers the task even when called on the main thread; it never runs inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
