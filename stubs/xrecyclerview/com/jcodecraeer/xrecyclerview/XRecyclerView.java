/*
 * Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview), which no registry here serves.
 * A plain RecyclerView: load-more fires once when the list is scrolled to its end (until
 * loadMoreComplete), and pull-to-refresh is a downward drag of more than 80dp started at the top.
 * No header or footer views are added, so adapter positions are the caller's own.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener listener;
    private boolean pullRefreshEnabled = true, loadingMoreEnabled = true;
    private boolean refreshing, loadingMore;
    private float downY;
    private boolean downAtTop;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) checkLoadMore();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dx > 0 || dy > 0) checkLoadMore();
    }

    /** At the end of a list longer than the screen, asks for the next page once. */
    private void checkLoadMore() {
        LayoutManager lm = getLayoutManager();
        if (listener == null || !loadingMoreEnabled || loadingMore || refreshing || lm == null) return;
        boolean atEnd = lm.canScrollVertically() ? !canScrollVertically(1) : !canScrollHorizontally(1);
        if (atEnd && lm.getItemCount() > getChildCount()) {
            loadingMore = true;
            listener.onLoadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            downAtTop = !canScrollVertically(-1);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downAtTop && pullRefreshEnabled
                && !refreshing && listener != null
                && ev.getY() - downY > 80 * getResources().getDisplayMetrics().density) {
            refreshing = true;
            listener.onRefresh();
        }
        return super.dispatchTouchEvent(ev);
    }
}
