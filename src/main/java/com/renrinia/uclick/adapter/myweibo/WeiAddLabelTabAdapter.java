/*
 * Adapter that shows each image path of a caller-owned list as a thumbnail loaded by Glide. Taps
 * go to an optional OnImageClickListener with the cell's index and path. The list is used as
 * given, so a caller that changes it must notify the adapter before the next bind.
 */
package com.renrinia.uclick.adapter.myweibo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrinia.uclick.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One thumbnail per image path; a tap reports its position and path.
 */
public class WeiAddLabelTabAdapter extends RecyclerView.Adapter<WeiAddLabelTabAdapter.TabHolder> {
    private Context mContext;
    private ArrayList<String> mPaths;
    private OnImageClickListener mOnImageClickListener;

    public WeiAddLabelTabAdapter(Context context, ArrayList<String> paths) {
        mContext = context;
        mPaths = paths;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        mOnImageClickListener = onImageClickListener;
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wb_image_size, parent, false));
    }

    @Override
    public void onBindViewHolder(TabHolder holder, final int position) {
        // Glide takes the string as it is, so both local file paths and URLs load.
        Glide.with(mContext).load(mPaths.get(position)).into(holder.mImage_tab);
        holder.mImage_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after binding; with none
                // set, taps do nothing.
                if (mOnImageClickListener != null) {
                    // position is the value captured at bind time, 2 for the third thumbnail, and
                    // the path is looked up again in the list when the tap happens.
                    mOnImageClickListener.imageClick(position, mPaths.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPaths.size();
    }

    class TabHolder extends RecyclerView.ViewHolder {
        private final ImageView mImage_tab;

        public TabHolder(View itemView) {
            super(itemView);
            mImage_tab = (ImageView) itemView.findViewById(R.id.image_tab);
        }
    }

    public interface OnImageClickListener {
        void imageClick(int position, String imageUrl);
    }
}
