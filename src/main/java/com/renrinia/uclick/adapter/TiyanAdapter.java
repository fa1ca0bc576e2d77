/*
 * Lists experience recommendations as rows with an image, a title and a name. Each image is loaded
 * from fileService + "/600x600s/" + weedfs. updateData swaps in the list and the file server path
 * together. onBindViewHolder tags each row with its position, and the adapter, set as every row's
 * click handler, uses that tag to hand the matching RecommendsBean to the listener.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.TiyanBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class TiyanAdapter extends RecyclerView.Adapter<TiyanAdapter.DetailHolder> implements View.OnClickListener{

    Context cContext;
    /**
     * Starts as an empty list, so no rows are bound before updateData supplies both data and
     * fileService.
     */
    List<TiyanBean.RecommendsBean> displayArray;
    String fileService = null;

    private OnRecyclerViewItemClickListener onItemClickListener = null;

    public TiyanAdapter(Context context){
        cContext = context;
        displayArray = new ArrayList();
        this.notifyDataSetChanged();
    }

    /**
     * A null list is ignored, and the old data and old fileService are kept. Otherwise the given
     * list itself is stored, not copied, so later changes made by the caller appear at the next
     * refresh.
     */
    public  void updateData(String aFileService, List<TiyanBean.RecommendsBean> updateInfo) {

        if(updateInfo == null) {
            return;
        }
        displayArray = updateInfo;
        fileService = aFileService;
        this.notifyDataSetChanged();
        }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public DetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_tiyan, parent, false);
        DetailHolder holder = new DetailHolder(view);
        // The adapter handles every row's click.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onClick(View v) {
        if(this.onItemClickListener != null) {
            // The tag "3" maps to displayArray.get(3), which is handed to the listener. Clicks
            // before a listener is set do nothing.
            int pos = Integer.parseInt((String)v.getTag());
            TiyanBean.RecommendsBean bean = displayArray.get(pos);
            this.onItemClickListener.onItemClick(v, bean);
        }
    }

    @Override
    public void onBindViewHolder(final DetailHolder holder, int position) {
        // Rows are always tagged with their position, because a listener may be set after binding
        // and onClick reads the tag.
        if(holder != null) {
            holder.itemView.setTag("" + position);
            }
        TiyanBean.RecommendsBean data = displayArray.get(position);
        String weedfs = data.getWeedfs();
        // Uses the 600x600s size folder. The placeholder shows until Glide finishes loading, after
        // a thumbnail at 10% size.
        String filePath = fileService + "/600x600s/" + weedfs;
        holder.iv_imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(cContext)
                .load(filePath)
                .placeholder(R.drawable.selectshop)
                .thumbnail(0.1f)
                .centerCrop()
                .into(holder.iv_imageView);

        // The title and name fill the two text lines under the image.
        holder.tv_title.setText(data.getTitle());
        holder.tv_subtitle.setText(data.getName());
    }

    @Override
    public int getItemCount() {
        // Size of the list most recently passed to updateData, or 0 before the first update.
        return displayArray.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, TiyanBean.RecommendsBean data);
    }

    class DetailHolder extends RecyclerView.ViewHolder {

        ImageView iv_imageView;
        TextView tv_title;
        TextView tv_subtitle;

        public DetailHolder(View itemView) {
            super(itemView);
            iv_imageView = (ImageView) itemView.findViewById(R.id.iv_imageview);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_subtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
        }

    }

}
