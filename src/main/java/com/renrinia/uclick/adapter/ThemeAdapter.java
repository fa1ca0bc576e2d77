/*
 * Shows theme images from a ThemeInfo, taking either its cake list or its flower list according to
 * a type string. The type is read from shared preferences or passed in directly. updateData copies
 * the chosen list into displayArray and records the type in theme; onBindViewHolder and onClick
 * then cast each element by that same theme, so the two must stay in step. Each row is tagged with
 * its position, and the adapter, registered as every row's click handler, turns that tag back into
 * the element's id for the listener.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.ThemeInfo;
import com.renrinia.uclick.domain.cakeThemeInfos;
import com.renrinia.uclick.domain.flowerThemeInfos;
import com.renrinia.uclick.util.SharedPreferenUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> implements View.OnClickListener{

    Context cContext;
    /**
     * Raw list holding either cakeThemeInfos or flowerThemeInfos elements, never a mix, because
     * each update clears it first. Which kind it holds is recorded in theme.
     */
    List displayArray;
    ThemeInfo info;

    String theme;
    String fileService = null;

    private OnRecyclerViewItemClickListener onItemClickListener = null;

    /**
     * Data is loaded only when info.fileService is non-null; otherwise the adapter starts with no
     * rows and info stays unset until updateData is called.
     */
    public ThemeAdapter(Context context, ThemeInfo info){
        cContext = context;
        displayArray = new ArrayList();

        if(info.fileService != null) {
            this.info = info;
            this.updateData(info);
        }
    }

    public  void updateData(ThemeInfo updateInfo) {
        // The type comes from the "current_type" preference. With the default "", neither branch
        // matches and the list is left unchanged.
        theme = SharedPreferenUtil.getString("current_type", "");
        this.updateData(updateInfo, theme);
    }

    /**
     * Any type other than exactly "CAKE" or "FLOWER" still replaces info and theme, but leaves
     * displayArray and fileService as they were. Later binds and clicks, which test theme, then
     * match no branch.
     */
    public  void updateData(ThemeInfo updateInfo,String type) {
        if(updateInfo == null) {
            return;
        }
        info = updateInfo;
        theme = type;

        if (type.compareTo("CAKE") == 0){
            fileService = info.fileService;
            List<cakeThemeInfos> cakeInfos = info.cakeThemeInfos;
            // Clearing first makes each update a full replacement. The elements are added into
            // this adapter's own ArrayList, so displayArray is a separate list from the one held
            // by ThemeInfo.
            this.displayArray.clear();
            this.displayArray.addAll(cakeInfos);
            this.notifyDataSetChanged();
        }
        else if (type.compareTo("FLOWER") == 0){
            fileService = info.fileService;
            List<flowerThemeInfos> flowerInfos = info.flowerThemeInfos;
            this.displayArray.clear();
            this.displayArray.addAll(flowerInfos);
            this.notifyDataSetChanged();
        }

    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_image, parent, false);
        ThemeViewHolder holder = new ThemeViewHolder(view);
        // The adapter handles every row's click and identifies the row later from its tag.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onClick(View v) {
        if(this.onItemClickListener != null) {
            // The tag is the position string set in onBindViewHolder; for example, "2" selects
            // displayArray.get(2), and that element's id is passed on.
            int pos = Integer.parseInt((String)v.getTag());

            if (theme.compareTo("CAKE") == 0){
                cakeThemeInfos bean = ((cakeThemeInfos) displayArray.get(pos));
                String id = bean.id;
                this.onItemClickListener.onItemClick(v, id);
            }else if (theme.compareTo("FLOWER") == 0){
                flowerThemeInfos bean = ((flowerThemeInfos) displayArray.get(pos));
                String id = bean.id;
                this.onItemClickListener.onItemClick(v, id);
            }
        }
    }

    @Override
    public void onBindViewHolder(final ThemeViewHolder holder, int position) {
        // Rows are always tagged with their position, so onClick can read it even when the
        // listener is set after binding.
        if(holder != null) {
            holder.itemView.setTag("" + position);
            }

        if (theme.compareTo("CAKE") == 0){
            cakeThemeInfos data = (cakeThemeInfos) displayArray.get(position);
            String weedfs = data.themeWeedfsId;
            // The image is loaded from fileService + "/800x800s/" + themeWeedfsId. A placeholder
            // shows while it loads, after a thumbnail at 10% size.
            String filePath = fileService + "/800x800s/" + weedfs;
            holder.iv_theme_imageview.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(cContext)
                    .load(filePath)
                    .placeholder(R.drawable.selectshop)
                    .thumbnail(0.1f)
                    .centerCrop()
                    .into(holder.iv_theme_imageview);
        }else if (theme.compareTo("FLOWER") == 0){
            flowerThemeInfos data = (flowerThemeInfos) displayArray.get(position);
            String weedfs = data.themeWeedfsId;
            String filePath = fileService + "/800x800s/" + weedfs;
            holder.iv_theme_imageview.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(cContext)
                    .load(filePath)
                    .placeholder(R.drawable.selectshop)
                    .thumbnail(0.1f)
                    .centerCrop()
                    .into(holder.iv_theme_imageview);
        }

    }

    @Override
    public int getItemCount() {
        // Follows displayArray, so the count is 0 until a CAKE or FLOWER update has run.
        return displayArray.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String id);
    }

    class ThemeViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_theme_imageview;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            iv_theme_imageview = (ImageView) itemView.findViewById(R.id.iv_theme_imageview);
        }

    }

}
