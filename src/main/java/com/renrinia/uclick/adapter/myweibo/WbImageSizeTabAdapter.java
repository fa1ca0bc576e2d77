/*
 * Shows the selected images as a strip of thumbnails loaded with Glide from the strings in
 * mSelected. A tap on a thumbnail sends its position to the registered OnImageClickListener, and
 * the receiver uses that position to find the image in its own copy of the selection.
 */
package com.renrinia.uclick.adapter.myweibo;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrinia.uclick.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class WbImageSizeTabAdapter extends RecyclerView.Adapter<WbImageSizeTabAdapter.WbImageSizeTab> {
    private List<String> mSelected;
    /**
     * Must be set through setOnImageClickListener before any thumbnail is tapped, because onClick
     * calls it with no null check.
     */
    private OnImageClickListener mOnImageClickListener;
    private Context mContext;

    public WbImageSizeTabAdapter(Context context, List<String> selected) {
        mContext = context;
        mSelected = selected;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        mOnImageClickListener = onImageClickListener;
    }

    @Override
    public WbImageSizeTab onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WbImageSizeTab(LayoutInflater.from(mContext).inflate(R.layout.item_wb_image_size, parent, false));
    }

    @Override
    public void onBindViewHolder(WbImageSizeTab holder, final int position) {
        Glide.with(mContext).load(mSelected.get(position)).into(holder.mImage_tab);
        holder.mImage_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uri argument is always null from this adapter, so only the position
                // identifies the image.
                mOnImageClickListener.imageClick(position, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is no null guard, unlike the other adapters, so mSelected must be non-null from
        // construction onward.
        return mSelected.size();
    }

    class WbImageSizeTab extends RecyclerView.ViewHolder {

        private final ImageView mImage_tab;

        public WbImageSizeTab(View itemView) {
            super(itemView);
            mImage_tab = (ImageView) itemView.findViewById(R.id.image_tab);
        }
    }


    /**
     * Callback for thumbnail taps. The position is the index into the list given to the adapter.
     */
    public interface OnImageClickListener {
        void imageClick(int position, Uri uri);
    }
}
