/*
 * RecyclerView decoration that reserves one pixel after each item and paints a light grey line
 * into that space. getItemOffsets makes the room and onDraw fills it, so both must agree on the
 * side and the width.
 */
package com.renrinia.uclick.adapter.count;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 1 px grey line after each item: below it for a vertical list (orientation 1), right of it for
 * a horizontal one (0).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final boolean mVertical;

    public DividerItemDecoration(Context context, int orientation) {
        // Any value other than LinearLayoutManager.VERTICAL (1), such as HORIZONTAL (0), is
        // treated as horizontal.
        mVertical = orientation == LinearLayoutManager.VERTICAL;
        mPaint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Arguments are left, top, right, bottom: vertical gives (0,0,0,1), one pixel below the
        // item; horizontal gives (0,0,1,0), one pixel to its right.
        outRect.set(0, 0, mVertical ? 0 : 1, mVertical ? 1 : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mVertical) {
                // The line spans the child's width from its bottom edge to one pixel lower, the
                // gap reserved in getItemOffsets; a child with bottom 120 gets a line over y 120
                // to 121.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, mPaint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom(), mPaint);
            }
        }
    }
}
