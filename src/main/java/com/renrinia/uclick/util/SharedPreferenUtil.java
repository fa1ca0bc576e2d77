/*
 * Wraps one private SharedPreferences file named by FILE_NAME with typed getters and setters; each
 * call looks the file up again through the application context.
 */
package com.renrinia.uclick.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrinia.uclick.application.UClickApplication;

/**
 * All app settings live in one private SharedPreferences file. putString with null removes the key.
 */
public class SharedPreferenUtil {
    private static final String FILE_NAME = "uclick";

    private static SharedPreferences sp() {
        return UClickApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply() writes to disk asynchronously, but a later get in the same process already sees
        // the new value.
        sp().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
