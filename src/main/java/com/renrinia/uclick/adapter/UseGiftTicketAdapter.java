/*
 * Shows UseTicketBean.DetailsBean items, each with an image, a price, a wish count and two titles.
 * updateData replaces both the list and the file service host used to build image URLs. Taps on a
 * whole item view go to this adapter's onClick. It reads the row position back from the view's tag
 * and hands the matching bean to the registered listener.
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
import com.renrinia.uclick.domain.UseTicketBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class UseGiftTicketAdapter extends RecyclerView.Adapter<UseGiftTicketAdapter.DetailHolder> implements View.OnClickListener{

    Context cContext;
    /**
     * A raw List, so each element is cast to DetailsBean when read.
     */
    List displayArray;
    String fileService = null;

    /**
     * Starting with an empty list makes getItemCount return 0 until data arrives.
     */
    public UseGiftTicketAdapter(Context context) {
        cContext = context;
        this.displayArray = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored and keeps the previous list and host; otherwise the caller's list
     * object itself is kept.
     */
    public void updateData(String fileService, List<UseTicketBean.DetailsBean> updateInfo) {
        if(updateInfo==null)
            return;
        this.displayArray=updateInfo;
        this.fileService=fileService;
        notifyDataSetChanged();
    }

    private OnRecyclerViewItemClickListener onItemClickListener = null;

    //定义RecyclerView选项单击事件的回调接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, UseTicketBean.DetailsBean detailsBean);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public DetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commonproduct_detail, parent, false);
        DetailHolder holder = new DetailHolder(view);
        //绑定点击事件
        view.setOnClickListener(this);
        return holder;
    }

    //RecyclerView的item点击事件
    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The tag is the position as a String, so position 4 is stored as "4" and parsed back
            // to 4.
            int position = Integer.parseInt((String) v.getTag());
            UseTicketBean.DetailsBean detailsBean = (UseTicketBean.DetailsBean) displayArray.get(position);
            onItemClickListener.onItemClick(v, detailsBean);
        }
    }

    @Override
    public void onBindViewHolder(DetailHolder holder, final int position) {
        // The tag is written only when a listener exists, matching onClick, which reads it only in
        // that case.
        if (holder != null && onItemClickListener != null) {
            holder.itemView.setTag("" + position);
        }

        UseTicketBean.DetailsBean detailsBean = (UseTicketBean.DetailsBean) displayArray.get(position);
        String weedfis = detailsBean.getWeedfis();
        // The image URL is the host, then "/600x600s/", then the item's weedfis.
        String url = fileService + "/600x600s/" + weedfis;
        holder.iv_imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(cContext).load(url).placeholder(R.drawable.selectshop) .thumbnail(0.1f) .centerCrop().into(holder.iv_imageView);
        // The price gets a currency sign in front, and the wish amount gets a fixed text after it.
        holder.tv_price.setText("￥"+detailsBean.getClassDetailPrice());
        holder.tv_fav.setText(detailsBean.getWishAmount()+"人收藏");
        holder.tv_title.setText(detailsBean.getClassDetailAlias());
        holder.tv_subtitle.setText(detailsBean.getClassDetailName());

    }

    @Override
    public int getItemCount() {
        // One row for each item, with no extra rows.
        return displayArray.size();
    }

    class DetailHolder extends RecyclerView.ViewHolder{
        ImageView iv_imageView;
        TextView tv_price,tv_fav,tv_title,tv_subtitle;
        public DetailHolder(View itemView) {
            super(itemView);
            iv_imageView = (ImageView) itemView.findViewById(R.id.iv_imageview);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_fav = (TextView) itemView.findViewById(R.id.tv_fav);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_subtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);

        }
    }
}
