/*
 * Builds the home recommendation feed as one outer list whose rows each host a nested horizontal
 * or grid RecyclerView. Row 0 is the DIY strip built from diyGoodsInfos, and each later row n
 * shows homePageInfos entry n-1, whose goodsSaleType picks a banner strip, a release strip or a
 * two-column goods grid. getItemViewType and onBindViewHolder apply the same position rules, so
 * each row is bound with the layout it was inflated with. Tapping look-all on a goods or release
 * row posts a GoodsAllEvent with that entry's goodsTypeId on the default EventBus.
 */
package com.renrinia.uclick.adapter.count;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.adapter.HomeBannerAdapter;
import com.renrinia.uclick.adapter.HomeReleaseAdapter;
import com.renrinia.uclick.domain.GoodsAllEvent;
import com.renrinia.uclick.domain.HomePageInfosBean;
import com.renrinia.uclick.domain.RecommendVO;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendHolder> {

    private RecommendVO baseInfo;
    private Context mContext;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder to choose the
     * row layout.
     */
    private final int HOME_DIY=0;
    private final int HOME_BANNER=1;
    private final int HOME_RELEASE=2;
    private final int HOME_GOODS=3;
    private final int HOME_LOOK_ALL = 4;

    public RecommendAdapter(Context context,RecommendVO baseInfo){
        this.mContext=context;
        this.baseInfo=baseInfo;
    }

    /**
     * Row 0 is always DIY, and the size+1 check comes before the list lookup so that index is
     * never read. Other rows read entry position-1, with "BANNER" and "RELEASEERIENCE" matched
     * exactly and any other value treated as goods; with three entries, position 2 reads entry 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (position==0)
            return HOME_DIY;
        if (position==(baseInfo.homePageInfos.size()+1))
            return HOME_LOOK_ALL;
        if ("BANNER".equals(baseInfo.homePageInfos.get(position-1).goodsSaleType))
            return HOME_BANNER;
        else if ("RELEASEERIENCE".equals(baseInfo.homePageInfos.get(position-1).goodsSaleType))
            return HOME_RELEASE;

        return HOME_GOODS;

    }

    /**
     * A view type outside the five codes yields null.
     */
    @Override
    public RecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row gets layout params from the
        // outer RecyclerView without being attached to it here.
        if (viewType==HOME_DIY){
            return new RecommendHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_diys,parent,false));
        }else if (viewType==HOME_BANNER){
            return new RecommendHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_banners,parent,false));
        }else if (viewType==HOME_RELEASE){
            return new RecommendHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_release,parent,false));
        }else if (viewType==HOME_GOODS){
            return new RecommendHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_goods,parent,false));
        }else if (viewType==HOME_LOOK_ALL){
            return new RecommendHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_lookall,parent,false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecommendHolder holder, int position) {

        // Must follow getItemViewType's branch order, or a holder could be bound by a helper whose
        // views are absent from its layout and therefore null.
        if (position==0)
            initDiy(holder,position);
        else if (position==(baseInfo.homePageInfos.size()+1))
        {

        }
        else if ("BANNER".equals(baseInfo.homePageInfos.get(position-1).goodsSaleType))
            initBanner(holder,position);
        else if ("RELEASEERIENCE".equals(baseInfo.homePageInfos.get(position-1).goodsSaleType))
            initRelease(holder,position);

        else
            initGoods(holder,position);

    }

    /**
     * A new adapter and horizontal LinearLayoutManager are built on every bind, so a recycled row
     * never keeps its earlier content; the strip shares the feed's fileService prefix.
     */
    private void initDiy(RecommendHolder holder, int position) {

        final List<RecommendVO.DiyGoodsInfosBean> diyInfos = baseInfo.diyGoodsInfos;
        holder.mHome_diy_title.setText(baseInfo.diyName);
        HomeNewDiyAdapter diyAdapter=new HomeNewDiyAdapter(mContext,diyInfos,baseInfo.fileService);
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mHome_diy_content.setLayoutManager(manager);
        holder.mHome_diy_content.setAdapter(diyAdapter);
    }

    /**
     * The click listener is replaced on each bind and captures this row's entry, so the posted
     * goodsTypeId always matches the row on screen.
     */
    private void initGoods(RecommendHolder holder, int position) {
        final HomePageInfosBean homePageInfoBean = baseInfo.homePageInfos.get(position-1);
        holder.mHome_goods_title.setText(homePageInfoBean.goodsType);

        HomeGoodsAdapter goodsAdapter=new HomeGoodsAdapter(mContext,homePageInfoBean,baseInfo.fileService);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,2);
        holder.mHome_goods_content.setLayoutManager(gridLayoutManager);
        holder.mHome_goods_content.setAdapter(goodsAdapter);
        holder.goods_look_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsAllEvent allEvent=new GoodsAllEvent();
                allEvent.goodsTypeId=homePageInfoBean.goodsTypeId;
                EventBus.getDefault().post(allEvent);
            }
        });
    }

    /**
     * Works like initGoods but uses a horizontal strip, and its look-all control is a
     * RelativeLayout.
     */
    private void initRelease(RecommendHolder holder, int position) {
        final HomePageInfosBean homePageInfoBean = baseInfo.homePageInfos.get(position-1);
        holder.mHome_release_title.setText(homePageInfoBean.goodsType);
        HomeReleaseAdapter releaseAdapter=new HomeReleaseAdapter(mContext,homePageInfoBean,baseInfo.fileService);
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mHome_release_content.setLayoutManager(layoutManager);
        holder.mHome_release_content.setAdapter(releaseAdapter);
        holder.mRelease_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsAllEvent allEvent=new GoodsAllEvent();
                allEvent.goodsTypeId=homePageInfoBean.goodsTypeId;
                EventBus.getDefault().post(allEvent);
            }
        });
    }

    /**
     * Banner rows show a title and subtitle over a horizontal strip and set no look-all handler.
     */
    private void initBanner(RecommendHolder holder, int position) {
        HomePageInfosBean bean = baseInfo.homePageInfos.get(position-1);
        holder.mHome_banner_title.setText(bean.goodsType);
        holder.mHome_banner_sub.setText(bean.goodsTypeSub);
        HomeBannerAdapter bannerAdapter=new HomeBannerAdapter(mContext,bean,baseInfo.fileService);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mHome_banner_content.setLayoutManager(linearLayoutManager);
        holder.mHome_banner_content.setAdapter(bannerAdapter);
    }

    @Override
    public int getItemCount() {
        // Adds one row for the DIY strip at position 0, so three entries give four rows.
        return baseInfo.homePageInfos.size()+1;
    }

    /**
     * One holder class serves all five layouts; findViewById returns null for ids missing from the
     * inflated layout, so only the fields of the holder's own layout are set, and each init method
     * touches only those.
     */
    class RecommendHolder extends RecyclerView.ViewHolder{

        private TextView mHome_diy_title;
        private RecyclerView mHome_diy_content;
        private TextView mHome_banner_title;
        private TextView mHome_banner_sub;
        private RecyclerView mHome_banner_content;
        private TextView mHome_release_title;
        private RecyclerView mHome_release_content;
        private RelativeLayout mRelease_all;
        private TextView mHome_goods_title;
        private RecyclerView mHome_goods_content;
        private Button goods_look_all;

        public RecommendHolder(View itemView) {
            super(itemView);
            this.mHome_diy_title=(TextView)itemView.findViewById(R.id.home_diy_title);
            this.mHome_diy_content=(RecyclerView)itemView.findViewById(R.id.home_diy_content);
            this.mHome_banner_title=(TextView)itemView.findViewById(R.id.home_banner_title);
            this.mHome_banner_sub=(TextView)itemView.findViewById(R.id.home_banner_sub);
            this.mHome_banner_content=(RecyclerView) itemView.findViewById(R.id.home_banner_content);
            this.mHome_release_title=(TextView)itemView.findViewById(R.id.home_release_title);
            this.mHome_release_content=(RecyclerView)itemView.findViewById(R.id.home_release_content);
            this.mRelease_all=(RelativeLayout) itemView.findViewById(R.id.release_all);
            this.mHome_goods_title=(TextView)itemView.findViewById(R.id.home_goods_title);
            this.mHome_goods_content=(RecyclerView)itemView.findViewById(R.id.home_goods_content);
            this.goods_look_all=(Button)itemView.findViewById(R.id.goods_look_all);
        }
    }

}
