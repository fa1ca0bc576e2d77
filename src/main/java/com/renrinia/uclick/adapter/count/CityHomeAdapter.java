/*
 * Shows a vertical home feed in which each row is one section of a HomePageInfosBean list, and its
 * goodsSaleType string picks both the row layout and how the row is filled. getItemViewType turns
 * that string into a view-type code, onCreateViewHolder inflates the layout for the code, and
 * onBindViewHolder checks the same string again to call one init method. Each init method puts a
 * new nested adapter and layout manager into the row's inner RecyclerView. The goods and release
 * sections also post a CityGoodsAllEvent on EventBus when their "look all" control is tapped.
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
import com.renrinia.uclick.adapter.CityHomeBannerAdapter;
import com.renrinia.uclick.domain.CityGoodsAllEvent;
import com.renrinia.uclick.domain.HomePageInfosBean;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 描述：城市二手列表的适配器
 */
public class CityHomeAdapter extends RecyclerView.Adapter<CityHomeAdapter.CityHomeHolder>{

    Context mContext;
    /**
     * View-type codes returned by getItemViewType and read by onCreateViewHolder; the two methods
     * must agree on them or a row gets the wrong layout.
     */
    private final int HOME_DIY = 0;
    private final int HOME_BANNER = 1;
    private final int HOME_RELEASE = 2;
    private final int HOME_GOODS= 3;
    private final int HOME_LOOK_ALL = 4;
    /**
     * The caller's list is kept as given, not copied, so changes to it show up only after the
     * caller notifies this adapter.
     */
    private List<HomePageInfosBean> baseInfo;


    public CityHomeAdapter(Context context,List<HomePageInfosBean> base_info) {
        this.mContext = context;
        this.baseInfo = base_info;
    }


    /**
     * Compares goodsSaleType with fixed strings; for example "GOODS" gives code 3 and a grid
     * layout, and "RELEASEERIENCE" must match exactly, spelling included.
     */
    @Override
    public int getItemViewType(int position) {
        if ("BANNER".equals(baseInfo.get(position).goodsSaleType)) {
            return HOME_BANNER;
        }else if ("RELEASEERIENCE".equals(baseInfo.get(position).goodsSaleType)){
            return HOME_RELEASE;
        }else if ("GOODS".equals(baseInfo.get(position).goodsSaleType)){
            return HOME_GOODS;
        }else if ("DIY".equals(baseInfo.get(position).goodsSaleType)){
            return HOME_DIY;
        }
        // Any other or null goodsSaleType ends up here and gets code -1.
        return -1;
    }

    /**
     * Every layout is wrapped in the same CityHomeHolder, which looks up the view ids of all
     * section layouts; only the ids present in the inflated layout resolve to non-null views.
     */
    @Override
    public CityHomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HOME_DIY){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_welcome, parent,
                    false);
            return new CityHomeHolder(view);
        }else if (viewType == HOME_BANNER){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_banners, parent,
                    false);
            return new CityHomeHolder(view);
        }else if (viewType == HOME_RELEASE){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_release, parent,
                    false);
            return new CityHomeHolder(view);
        }else if (viewType == HOME_GOODS){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_goods, parent,
                    false);
            return new CityHomeHolder(view);
        }else if (viewType == HOME_LOOK_ALL){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_lookall, parent,
                    false);
            return new CityHomeHolder(view);
        }
        // For code -1 an empty View is returned so the RecyclerView still gets a holder; that
        // holder's fields are all null.
        return new CityHomeHolder(new View(mContext));
    }


    /**
     * Chooses the init method from goodsSaleType again instead of the holder's type, so these
     * checks must stay in step with getItemViewType; otherwise an init method would touch views
     * that are null in that holder's layout.
     */
    @Override
    public void onBindViewHolder(CityHomeHolder holder, int position) {
        if ("BANNER".equals(baseInfo.get(position).goodsSaleType)){
            initBanner(holder,position);
        }else if ("RELEASEERIENCE".equals(baseInfo.get(position).goodsSaleType)){
            initRelease(holder,position);
        }else if ("GOODS".equals(baseInfo.get(position).goodsSaleType)){
            initGoods(holder,position);
        }else if ("DIY".equals(baseInfo.get(position).goodsSaleType)){
            initDiy(holder,position);
        }
    }

    /**
     * Each bind builds a new horizontal list adapter for the section, replacing the one a recycled
     * holder had before.
     */
    private void initDiy(CityHomeHolder holder, int position) {

        final HomePageInfosBean bean = baseInfo.get(position);
        holder.mHome_diy_title.setText(bean.goodsType);

        HomeWelcomeAdapter adapter = new HomeWelcomeAdapter(mContext,bean, "https://mobile.shop.example/images");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mHome_diy_content.setLayoutManager(layoutManager);
        holder.mHome_diy_content.setAdapter(adapter);


    }

    /**
     * Lays the section's goods out in a two-column grid and wires its "look all" button.
     */
    private void initGoods(CityHomeHolder holder, int position) {

        final HomePageInfosBean homePageInfoBean = this.baseInfo.get(position);
        holder.mHome_goods_title.setText(homePageInfoBean.goodsType);
        HomeCityGoodsAdapter adapter = new HomeCityGoodsAdapter(mContext,homePageInfoBean, "https://mobile.shop.example/images");
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,2);
        holder.mHome_goods_content.setLayoutManager(layoutManager);
        holder.mHome_goods_content.setAdapter(adapter);

        // The listener is set again on every bind, so a recycled row always posts the dimensionId
        // of the section it currently shows.
        holder.goods_look_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CityGoodsAllEvent cityGoodsAllEvent = new CityGoodsAllEvent();
                cityGoodsAllEvent.goodsTypeId = homePageInfoBean.dimensionId;
                cityGoodsAllEvent.isGoods = true;
                // isGoods true marks the event as coming from the goods section; the release
                // section posts the same event type with false.
                EventBus.getDefault().post(cityGoodsAllEvent);
            }
        });
    }

    /**
     * Same pattern as initGoods, but in a horizontal list, and the tap target is a RelativeLayout.
     */
    private void initRelease(CityHomeHolder holder, int position) {

        final HomePageInfosBean homePageInfoBean = this.baseInfo.get(position);
        holder.mHome_release_title.setText(homePageInfoBean.goodsType);
        HomeCityReleaseAdapter adapter = new HomeCityReleaseAdapter(mContext,homePageInfoBean, "https://mobile.shop.example/images");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mHome_release_content.setLayoutManager(layoutManager);
        holder.mHome_release_content.setAdapter(adapter);

        holder.mRelease_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CityGoodsAllEvent cityGoodsAllEvent = new CityGoodsAllEvent();
                cityGoodsAllEvent.goodsTypeId = homePageInfoBean.dimensionId;
                cityGoodsAllEvent.isGoods = false;
                EventBus.getDefault().post(cityGoodsAllEvent);
            }
        });
    }

    /**
     * Banner rows show a title, a subtitle and a horizontal strip, and they have no click handling
     * here.
     */
    private void initBanner(CityHomeHolder holder, int position) {


        HomePageInfosBean bean = baseInfo.get(position);
        holder.mHome_banner_title.setText(bean.goodsType);
        holder.mHome_banner_sub.setText(bean.goodsTypeSub);

        CityHomeBannerAdapter adapter = new CityHomeBannerAdapter(mContext,bean, "https://mobile.shop.example/images");

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mHome_banner_content.setLayoutManager(layoutManager);
        holder.mHome_banner_content.setAdapter(adapter);


    }


    @Override
    public int getItemCount() {
        return baseInfo.size();
    }


    /**
     * Holds the views of all five section layouts at once; each init method uses only the fields
     * that belong to its own layout.
     */
    class CityHomeHolder extends RecyclerView.ViewHolder{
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

        public CityHomeHolder(View itemView) {
            super(itemView);
            mHome_diy_title = (TextView) itemView.findViewById(R.id.home_welcome_title);
            mHome_diy_content = (RecyclerView) itemView.findViewById(R.id.home_welcome_content);

            mHome_banner_title = (TextView) itemView.findViewById(R.id.home_banner_title);
            mHome_banner_sub = (TextView) itemView.findViewById(R.id.home_banner_sub);
            mHome_banner_content = (RecyclerView) itemView.findViewById(R.id.home_banner_content);

            mHome_release_title = (TextView) itemView.findViewById(R.id.home_release_title);
            mHome_release_content = (RecyclerView) itemView.findViewById(R.id.home_release_content);
            mRelease_all = (RelativeLayout) itemView.findViewById(R.id.release_all);

            mHome_goods_title = (TextView) itemView.findViewById(R.id.home_goods_title);
            mHome_goods_content = (RecyclerView) itemView.findViewById(R.id.home_goods_content);

            goods_look_all = (Button) itemView.findViewById(R.id.goods_look_all);

        }
    }


}
