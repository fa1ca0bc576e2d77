/*
 * Shows community entries in a RecyclerView. Each row has a title, a description and an image that
 * Glide loads from fileService plus "/600x600s/" plus the entry's weedfis value. Entries arrive
 * through the constructor, setDisplayView or setDisplayArray, and each of these replaces
 * displayArray. Every row click goes to the adapter's own onClick, which turns the row's position
 * tag back into an index and passes the matching bean to the registered
 * OnRecyclerViewItemClickListener.
 */
package com.renrinia.uclick.adapter.count;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.CommunityBeans;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SheQuAdapter extends RecyclerView.Adapter<SheQuAdapter.SheQuViewHolder> implements View.OnClickListener {

    private OnRecyclerViewItemClickListener onItemClickListener = null;
    public Context mContext;
    //用传递的数据来
    public List<CommunityBeans.CommunityPlatformInfosBean> displayArray;
    /**
     * Base address put in front of each image path; only setDisplayView and setDisplayArray set
     * it, not the constructor.
     */
    public String fileService;

    public SheQuAdapter(Context context, ArrayList<CommunityBeans.CommunityPlatformInfosBean> list) {
        mContext = context;
        displayArray = list;
    }

    /* ---------------------------------------对外数据panel和回调---------------------------------------------- */

    public void setDisplayView(CommunityBeans beans) {
        // Takes both the image base and the entry list from one response bean, then redraws every
        // row.
        fileService = beans.getFileService();//图片路径地址
        displayArray = beans.getCommunityPlatformInfos();
        notifyDataSetChanged();
    }

    public void setDisplayArray(List<CommunityBeans.CommunityPlatformInfosBean> array, String passFileService) {
        fileService = passFileService;
        displayArray = array;
        notifyDataSetChanged();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, CommunityBeans.CommunityPlatformInfosBean beans);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /* ---------------------------------------Adapter的override---------------------------------------------- */

    @Override
    public SheQuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item root's XML layout parameters are not applied
        // against the RecyclerView.
        View view = LinearLayout.inflate(mContext, R.layout.item_shequ, null);
        SheQuViewHolder viewHolder = new SheQuViewHolder(view);
        // All rows share this adapter as their click listener, so onClick can tell rows apart only
        // by the tag set in onBindViewHolder.
        view.setOnClickListener(this);//设置监听
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SheQuViewHolder holder, int position) {
        if (holder != null) {
            if (onItemClickListener != null) {
                // The position is stored as a string tag only while a listener is set, so onClick
                // finds a tag to parse only if the listener was registered before the row was
                // bound; for example, row 3 gets the tag "3".
                holder.itemView.setTag("" + position);
            }
        }
        CommunityBeans.CommunityPlatformInfosBean name = displayArray.get(position);
        holder.mTitle.setText(name.getTittle());
        holder.mContent.setText(name.getDescription());
        // For example, fileService "F" and weedfis "abc" give "F/600x600s/abc".
        String imageUrl = fileService + "/600x600s/" + name.getWeedfis();
        holder.mRightSrc.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(mContext).load(imageUrl)
                .placeholder(R.drawable.waiting)
                .thumbnail(0.1f)
                .centerCrop()
                .into(holder.mRightSrc);
    }

    @Override
    public int getItemCount() {
        return displayArray.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            String position = (String) v.getTag();
            // Reverses the tag written in onBindViewHolder, so tag "3" becomes index 3 in
            // displayArray.
            int currentItem = Integer.parseInt(position);
            CommunityBeans.CommunityPlatformInfosBean name = displayArray.get(currentItem);
            onItemClickListener.onItemClick(v,name);
        }
    }


    /* ---------------------------------------Holder界面---------------------------------------------- */

    public class SheQuViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTitle;
        private final TextView mContent;
        private final ImageView mRightSrc;

        public SheQuViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.tv_shequ_title);
            mContent = (TextView) itemView.findViewById(R.id.tv_shequ_context);
            mRightSrc = (ImageView) itemView.findViewById(R.id.tv_shequ_src);
        }
    }

}
