/*
 * Shows one banner image per entry of baseInfo.generalInfos, center-cropped and loaded through
 * Glide from fileService plus "/800x800s/" and the entry's homeWeedfis. Tapping a banner whose
 * isClick is "1" posts a BannerEvent on the default EventBus with that entry's navigation fields
 * and the image URL; other banners ignore taps. The data is fixed at construction and no method
 * replaces it.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.BannerEvent;
import com.renrinia.uclick.domain.HomePageInfosBean;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

public class HomeBannerAdapter extends RecyclerView.Adapter<HomeBannerAdapter.HomeBannerHolder>{
    Context mContext;
    HomePageInfosBean baseInfo;
    String fileService;

    public HomeBannerAdapter(Context context,HomePageInfosBean baseInfo,String fileService) {
        this.mContext =context;
        this.baseInfo =baseInfo;
        this.fileService = fileService;
    }

    @Override
    public HomeBannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_banner_item,parent,false);
        return new HomeBannerHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeBannerHolder holder, final int position) {
        // The URL is final so the click handler can put the same string into event.imageUrl.
        final String url = fileService + "/800x800s/" + baseInfo.generalInfos.get(position).homeWeedfis;
        Glide.with(mContext).load(url).placeholder(R.drawable.waiting).centerCrop().into(holder.mItem_banner_image);
        final HomePageInfosBean.GeneralInfosBean oneBean = baseInfo.generalInfos.get(position);
        holder.mItem_banner_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling equals on the constant means a null isClick counts as not clickable.
                if ("1".equals(oneBean.isClick)) {
                    BannerEvent event = new BannerEvent();
                    event.goodsSaleType = oneBean.goodsSaleType;
                    event.classDetailId = oneBean.classDetailId;
                    event.classDetailAlias = oneBean.classDetailAlias;
                    event.classDetailName = oneBean.classDetailName;
                    event.url = oneBean.url;
                    event.imageUrl = url;
                    // The adapter does not handle navigation itself; whoever is subscribed to
                    // BannerEvent on the default bus acts on it.
                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // generalInfos is read on every call, so baseInfo and its list must be non-null from
        // construction on.
        return baseInfo.generalInfos.size();
    }

    class HomeBannerHolder extends RecyclerView.ViewHolder {
        private final ImageView mItem_banner_image;
        public HomeBannerHolder(View itemView) {
            super(itemView);
            mItem_banner_image = (ImageView) itemView.findViewById(R.id.item_banner_image);
        }
    }
}
