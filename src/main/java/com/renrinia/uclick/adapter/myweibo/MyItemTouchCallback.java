/*
 * ItemTouchHelper callback that allows dragging in all four directions and no swipe. Each move is
 * passed to the adapter through ItemTouchAdapter so it can reorder its data. Long-press drag is
 * off, so a drag starts only when code calls startDrag. When a dragged item is dropped and its
 * view is reset, the optional OnDragListener is told the drag finished.
 */
package com.renrinia.uclick.adapter.myweibo;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Lets grid items be dragged in any direction once a drag was started with
 * ItemTouchHelper.startDrag; moves go to the ItemTouchAdapter. No swipe.
 */
public class MyItemTouchCallback extends ItemTouchHelper.Callback {

    private final ItemTouchAdapter mItemTouchAdapter;
    private OnDragListener mOnDragListener;

    public MyItemTouchCallback(ItemTouchAdapter itemTouchAdapter) {
        mItemTouchAdapter = itemTouchAdapter;
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        mOnDragListener = onDragListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // The swipe flags are 0, so ItemTouchHelper never starts a swipe gesture.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        mItemTouchAdapter.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was applied, so it goes on tracking the
        // item from the target position; the adapter has to have moved its data and notified the
        // change by then.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mItemTouchAdapter.onSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super resets the drag's translation and elevation on the view before the listener runs.
        super.clearView(recyclerView, viewHolder);
        if (mOnDragListener != null) {
            mOnDragListener.onFinishDrag();
        }
    }

    public interface ItemTouchAdapter {
        void onMove(int fromPosition, int toPosition);

        void onSwiped(int position);
    }

    public interface OnDragListener {
        void onFinishDrag();
    }
}
