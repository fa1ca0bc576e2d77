package com.renrinia.uclick.util;

import android.widget.Toast;

import com.renrinia.uclick.application.UClickApplication;

/**
 * Toasts over the application context. A null message shows nothing.
 */
public class ToastUtil {
    private static Toast singletonToast;

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    /** Reuses one Toast, so a new message replaces the one on screen. */
    public static void showSingtonToast(String msg) {
        if (msg == null) {
            return;
        }
        if (singletonToast == null) {
            singletonToast = Toast.makeText(UClickApplication.getContext(), msg, Toast.LENGTH_SHORT);
        } else {
            singletonToast.setText(msg);
        }
        singletonToast.show();
    }

    private static void show(String msg, int duration) {
        if (msg != null) {
            Toast.makeText(UClickApplication.getContext(), msg, duration).show();
        }
    }
}
