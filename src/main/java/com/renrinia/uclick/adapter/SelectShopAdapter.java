/*
 * Shows a list of shops in a RecyclerView, one row per ShopInfo.MerchantsBean. Each row has a
 * rounded, center-cropped image loaded through Glide, plus text for the name, distance, address
 * and hours with the contact number. The list comes in through the constructor or through
 * refeshView, which rebinds every row. The adapter itself is the single click handler for all
 * rows: it maps the clicked view back to its bean through a position string stored in the row's
 * tag, then passes the view and the bean to the registered listener.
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
import com.renrinia.uclick.domain.ShopInfo;
import com.renrinia.uclick.util.GlideRoundTransform;
import com.bumptech.glide.Glide;

import java.util.List;

public class SelectShopAdapter extends RecyclerView.Adapter<SelectShopAdapter.SelectShopViewHolder> implements View.OnClickListener {
    Context cContext;
    /**
     * May stay null when the one-argument constructor is used; getItemCount then reports zero rows
     * until refeshView supplies a list.
     */
    List<ShopInfo.MerchantsBean> arrayList;

    private OnRecyclerViewItemClickListener onItemClickListener = null;

    public SelectShopAdapter(Context context, List data) {
        arrayList = data;
        cContext = context;
    }

    public SelectShopAdapter(Context context) {
        cContext = context;
    }

    /**
     * Keeps the passed list itself rather than a copy and redraws every row, so later changes to
     * that list show only after another notify.
     */
    public void refeshView(List<ShopInfo.MerchantsBean> array) {
        arrayList = array;
        notifyDataSetChanged();
    }

    //define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, ShopInfo.MerchantsBean info);

    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public SelectShopViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_select_shop, parent, false);

        // This one adapter serves as the click listener for every row, and the rows are told apart
        // later only by their tags.
        SelectShopViewHolder vh = new SelectShopViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);

        return vh;
    }

    @Override
    public void onClick(View v) {
        //注意这里使用getTag方法获取数据
        if (onItemClickListener != null) {
            // The tag is the position as a decimal string, written in onBindViewHolder. It is only
            // written while a listener is set, so the listener has to be in place before rows are
            // bound for this parse to find a tag.
            int position = Integer.parseInt((String) v.getTag());
            ShopInfo.MerchantsBean info = arrayList.get(position);
            onItemClickListener.onItemClick(v, info);
        }
    }

    @Override
    public void onBindViewHolder(SelectShopViewHolder holder, int position) {
        if (holder != null) {
            if (onItemClickListener != null) {
                // 将position保存在itemView的Tag中，以便点击时进行获取
                holder.itemView.setTag(position + "");
            }

            ShopInfo.MerchantsBean info = arrayList.get(position);

            String name = info.getFileName();
            String server = info.getFileServer();
            // Builds the image address from the server and the file name with the fixed /800x800s/
            // segment between them, so server S and file N give S/800x800s/N.
            String url = server + "/800x800s/" + name;
            holder.iv_it_totalView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The placeholder shows until the load finishes, and the round transform is applied
            // after the center crop.
            Glide.with(cContext).
                    load(url)
                    .placeholder(R.drawable.selectshop)
                    .centerCrop()
                    .transform(new GlideRoundTransform((cContext)))
                    .into(holder.iv_it_totalView);
            holder.tv_it_shopName.setText(info.getShortName());
            holder.tv_iv_distance.setText(info.getDistString());
            holder.tv_iv_shopAddress.setText(info.getLocation());
            // Hours H and contact number P are shown as "H (P)".
            holder.tv_iv_time.setText(info.getHours() + " (" + info.getContactNumber() + ")");
        }
    }

    @Override
    public int getItemCount() {

        if (arrayList == null)
            return 0;

        return arrayList.size();
    }

    class SelectShopViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_it_totalView;
        TextView tv_it_shopName;
        TextView tv_iv_distance;
        TextView tv_iv_shopAddress;
        TextView tv_iv_time;


        public SelectShopViewHolder(View itemView) {
            super(itemView);
            iv_it_totalView = (ImageView) itemView.findViewById(R.id.iv_it_totalView);
            tv_it_shopName = (TextView) itemView.findViewById(R.id.tv_it_shopName);
            tv_iv_shopAddress = (TextView) itemView.findViewById(R.id.tv_iv_shopAddress);
            tv_iv_distance = (TextView) itemView.findViewById(R.id.tv_iv_shopDistance);
            tv_iv_time = (TextView) itemView.findViewById(R.id.tv_iv_shopTime);

        }
    }
}
