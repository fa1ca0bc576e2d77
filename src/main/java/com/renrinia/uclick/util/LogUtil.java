/*
 * Routes every i, d and e call, with the UClick tag or a given one, to longMsg. longMsg writes at
 * warn level in pieces of at most 2001 minus the tag length characters.
 */
package com.renrinia.uclick.util;

import android.util.Log;

public class LogUtil {

    public static final String TAG = "UClick";

    public static void i(String msg) {
        longMsg(TAG, msg);
    }

    public static void d(String msg) {
        longMsg(TAG, msg);
    }

    public static void e(String msg) {
        longMsg(TAG, msg);
    }

    public static void i(String tag, String msg) {
        longMsg(tag, msg);
    }

    public static void d(String tag, String msg) {
        longMsg(tag, msg);
    }

    public static void e(String tag, String msg) {
        longMsg(tag, msg);
    }

    /**
     * 超出控制台输出长度bug解决
     */
    private static void longMsg(String TAG, String msg) {
        // With tag UClick (6 characters) each piece holds 1995 characters, so a 4000-character
        // message logs as pieces of 1995, 1995 and 10.
        int max_str_length = 2001 - TAG.length();
        // 超出长度时分段输出
        while (msg.length() > max_str_length) {
            Log.w(TAG, msg.substring(0, max_str_length));
            msg = msg.substring(max_str_length);
        }
        //剩余部分
        Log.w(TAG, msg);
    }
}
