package com.renrinia.uclick.adapter.myweibo;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of GAP_DP right of and below every grid cell, so the list background shows as
 * grid lines.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int GAP_DP = 2;
    private final int mGap;

    public DividerGridItemDecoration(Context context) {
        mGap = (int) (GAP_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, mGap, mGap);
    }
}
