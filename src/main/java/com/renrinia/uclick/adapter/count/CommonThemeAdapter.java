/*
 * Shows theme images from a CommonThemeBean in a grid of image rows. updateData takes the
 * file-service base and copies the bean's details into its own list. As in the product detail
 * adapter, taps go through one shared onClick, which maps the row tag back to a DetailsBean for
 * the listener.
 */
package com.renrinia.uclick.adapter.count;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.CommonThemeBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CommonThemeAdapter extends RecyclerView.Adapter<CommonThemeAdapter.ThemeViewHolder> implements View.OnClickListener{

    CommonThemeBean info;
    Context cContext;
    String fileService = null;
    /**
     * Owned list; updateData clears and refills it rather than replacing it.
     */
    List displayArray;

    /**
     * A non-null bean fills the list at once through updateData, while a null bean leaves the list
     * empty.
     */
    public CommonThemeAdapter(Context context,CommonThemeBean values){
        cContext = context;
        displayArray = new ArrayList();
        if (values!=null){
            info = values;
            updateData(info);
        }
        notifyDataSetChanged();
    }

    /**
     * A null bean is ignored and keeps the current data; a bean with null details empties the list
     * but still takes the new file-service base.
     */
    public void updateData(CommonThemeBean updateInfo){
        if (updateInfo == null){
            return;
        }
        info = updateInfo;
        fileService = info.getFileService();
        List<CommonThemeBean.DetailsBean> details = info.getDetails();
        // The entries are copied, so later changes to the bean's own details list do not change
        // the rows shown here.
        displayArray.clear();
        if (details != null){
            displayArray.addAll(details);
        }
        notifyDataSetChanged();
    }

    private OnRecyclerViewItemClickListener onItemClickListener = null;
    //define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, CommonThemeBean.DetailsBean data);
    }
    //setter
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_theme_image, parent, false);
        ThemeViewHolder holder = new ThemeViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onClick(View v) {
        // The row tag holds the position as a String, for example "0", which is parsed back to an
        // index into displayArray.
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取position
            int position = Integer.parseInt((String)v.getTag());
            CommonThemeBean.DetailsBean dd = (CommonThemeBean.DetailsBean)displayArray.get(position);
            onItemClickListener.onItemClick(v,dd);
        }
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        // The tag is always written, so a listener set after binding still finds the position.
        if (holder!=null){
            holder.itemView.setTag(position+"");
        }
        CommonThemeBean.DetailsBean bean = (CommonThemeBean.DetailsBean)displayArray.get(position);
        String detailWeedfsid = bean.getDetailWeedfsid();
        // For example, a base "F" and detail id "x1" give "F/600x600s/x1".
        String url = fileService + "/600x600s/" + detailWeedfsid;

        holder.iv_theme_imageview.setScaleType(ImageView.ScaleType.FIT_XY);
        //Glide 加载图片简单用法
        Glide.with(cContext).load(url)
                .placeholder(R.drawable.selectshop)
                .thumbnail( 0.1f )
                .centerCrop()
                .into(holder.iv_theme_imageview);
    }

    @Override
    public int getItemCount() {
        // Zero until a bean with details has been supplied.
        return displayArray.size();
    }

    class ThemeViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_theme_imageview;
        public ThemeViewHolder(View itemView) {
            super(itemView);
            iv_theme_imageview = (ImageView)itemView.findViewById(R.id.iv_theme_imageview);
        }
    }

}
