/*
 * Writes error logs under the tag OkHttp only while the debug flag, false at start, is set.
 */
package com.renrinia.uclick.okhttp.utils;

import android.util.Log;

/**
 * Internal logging utils.
 */
public class L {
    private static boolean debug = false;

    private static final String TAG = "OkHttp";

    public static void e(String msg) {
        if (debug)
            Log.e(TAG, msg);
    }
}
