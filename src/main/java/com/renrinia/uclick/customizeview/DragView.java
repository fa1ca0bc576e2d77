package com.renrinia.uclick.customizeview;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * TextView that follows the finger. The move changes getLeft()/getTop(), which the caller reads
 * back as the label position.
 */
public class DragView extends TextView {

    private float mLastX;
    private float mLastY;

    public DragView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                offsetLeftAndRight((int) (event.getRawX() - mLastX));
                offsetTopAndBottom((int) (event.getRawY() - mLastY));
                // fall through to remember the new finger position
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                break;
        }
        return true;
    }
}
