/*
 * ScrollView that forwards each change of its vertical scroll offset to one optional listener.
 * Only the new top offset is passed on; the horizontal offset and the old values are dropped.
 */
package com.renrinia.uclick.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical scroll position on every scroll change.
 */
public class ListenScrollview extends ScrollView {

    private OnScrollListener mOnScrollListener;

    public ListenScrollview(Context context) {
        super(context);
    }

    public ListenScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            // t is the new vertical scroll offset in pixels, 0 when scrolled to the top.
            mOnScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
