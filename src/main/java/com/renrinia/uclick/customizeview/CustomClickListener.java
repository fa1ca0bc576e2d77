package com.renrinia.uclick.customizeview;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores clicks coming within MIN_DELAY ms of the last accepted one.
 */
public abstract class CustomClickListener implements View.OnClickListener {

    private static final long MIN_DELAY = 500;
    private long mLastClick = -MIN_DELAY;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClick >= MIN_DELAY) {
            mLastClick = now;
            onSingleClick();
        }
    }

    protected abstract void onSingleClick();
}
