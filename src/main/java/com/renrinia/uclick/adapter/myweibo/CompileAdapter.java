/*
 * Shows a reorderable list of images from LabelMoveBean.imageUrl and implements
 * MyItemTouchCallback.ItemTouchAdapter, so drag and swipe gestures edit the caller's list
 * directly. onMove shifts an item through adjacent swaps and onSwiped removes it, and each sends
 * the matching RecyclerView notification so the shown rows stay in step with the list.
 */
package com.renrinia.uclick.adapter.myweibo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.myweibo.LabelMoveBean;
import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

public class CompileAdapter extends RecyclerView.Adapter<CompileAdapter.CompileHolder> implements MyItemTouchCallback.ItemTouchAdapter {
    private List<LabelMoveBean> labelMoveBean;
    private Context context;

    public CompileAdapter(Context context, List<LabelMoveBean> labelMoveBean) {
        this.context = context;
        this.labelMoveBean = labelMoveBean;
    }

    @Override
    public CompileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_wb_compile_image, parent, false);
        return new CompileHolder(inflate);
    }

    @Override
    public void onBindViewHolder(CompileHolder holder, final int position) {
        Glide.with(context).load(labelMoveBean.get(position).imageUrl).centerCrop().into(holder.mComplie_image);
    }

    @Override
    public int getItemCount() {
        return labelMoveBean.size();
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Repeated adjacent swaps move one item while keeping the others in order: moving 0 to 2
        // on [A,B,C] swaps 0/1 then 1/2, giving [B,C,A]; moving 2 to 0 swaps 2/1 then 1/0, giving
        // [C,A,B].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(labelMoveBean, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(labelMoveBean, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    //数据支持改变
    @Override
    public void onSwiped(int position) {
        // The item is removed from the shared list first, so getItemCount already reflects the
        // removal when notifyItemRemoved runs.
        labelMoveBean.remove(position);
        notifyItemRemoved(position);
    }

    class CompileHolder extends RecyclerView.ViewHolder {
        private ImageView mComplie_image;

        public CompileHolder(View itemView) {
            super(itemView);
            mComplie_image = itemView.findViewById(R.id.complie_image);
        }
    }
}
