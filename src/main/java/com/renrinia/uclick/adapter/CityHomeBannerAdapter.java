/*
 * Shows home banner entries in a RecyclerView, one row per element of the banner bean's
 * generalInfos list. Binding builds each image address from the file-service prefix, loads it with
 * Glide, and fills in the title and alias texts. It also wires a tap that posts a CityBannerEvent
 * on the default EventBus for entries marked clickable. The bean is held by reference, so
 * getItemCount and binding both read the same list and must see it unchanged between
 * notifications.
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
import com.renrinia.uclick.domain.CityBannerEvent;
import com.renrinia.uclick.domain.HomePageInfosBean;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

public class CityHomeBannerAdapter extends RecyclerView.Adapter<CityHomeBannerAdapter.HomeBannerHolder> {

    /**
     * Shared by getItemCount and onBindViewHolder; a null generalInfos list makes both throw a
     * NullPointerException.
     */
    HomePageInfosBean baseInfo;
    String fileService;
    Context mContext;

    public CityHomeBannerAdapter(Context context, HomePageInfosBean baseInfo, String fileService) {
        this.mContext = context;
        this.baseInfo = baseInfo;
        this.fileService = fileService;
    }

    @Override
    public HomeBannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_banner_item, parent, false);
        HomeBannerHolder homeBannerHolder = new HomeBannerHolder(view);
        return homeBannerHolder;
    }

    @Override
    public void onBindViewHolder(HomeBannerHolder holder, final int position) {
        /*请求网络加载图片*/
        final String url = fileService + "/800x800s/" + baseInfo.generalInfos.get(position).homeWeedfis;
        // The size segment sits between prefix and file name: fileService "F" and homeWeedfis
        // "x.jpg" give "F/800x800s/x.jpg". The waiting drawable shows until the load finishes.
        Glide.with(mContext).load(url).placeholder(R.drawable.waiting).centerCrop().into(holder.mItem_banner_image);
        final HomePageInfosBean.GeneralInfosBean oneBean = baseInfo.generalInfos.get(position);
        holder.banander_title.setText(oneBean.classDetailName);
        holder.banander_title_fu.setText(oneBean.classDetailAlias);
        // The listener is set on every bind. Because the check is written as "1".equals(...), a
        // null isClick counts as not clickable and posts nothing instead of throwing.
        holder.mItem_banner_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 只有可点击的轮播项才发送跳转事件
                if ("1".equals(oneBean.isClick)) {
                    CityBannerEvent cityBannerEvent = new CityBannerEvent();
                    cityBannerEvent.classDetailAlias = oneBean.classDetailAlias;
                    cityBannerEvent.classDetailName = oneBean.classDetailName;
                    cityBannerEvent.dimensionId = oneBean.dimensionId;
                    cityBannerEvent.goodsSaleType = oneBean.goodsSaleType;
                    cityBannerEvent.classDetailId = oneBean.classDetailId;
                    cityBannerEvent.url = oneBean.url;
                    // The event carries the composed 800x800s address, not the bare homeWeedfis
                    // value.
                    cityBannerEvent.imageUrl = url;
                    // The adapter does no navigation itself; whatever subscribes to
                    // CityBannerEvent on the default bus handles the tap.
                    EventBus.getDefault().post(cityBannerEvent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return baseInfo.generalInfos.size();
    }

    class HomeBannerHolder extends RecyclerView.ViewHolder {
        private final ImageView mItem_banner_image;
        private final TextView banander_title;
        private final TextView banander_title_fu;

        public HomeBannerHolder(View itemView) {
            super(itemView);
            mItem_banner_image = (ImageView) itemView.findViewById(R.id.item_banner_image);
            banander_title = (TextView) itemView.findViewById(R.id.banander_title);
            banander_title_fu = (TextView) itemView.findViewById(R.id.banander_title_fu);
        }
    }


}
