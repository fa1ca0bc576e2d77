/*
 * Binds the city goods in HomePageInfosBean.generalInfos to a RecyclerView of at most four cards.
 * onCreateViewHolder inflates item_home_goods_item, and HomeGoodsHolder looks up its views once.
 * onBindViewHolder fills in the name, price, wish count, limited badge and remaining stock, then
 * loads a 600x600 image through Glide from the fileService base. The two click handlers do not
 * navigate themselves: they post CityGoodsEvent or SpecificationEvent on the default EventBus, so
 * a subscriber registered elsewhere must act on them. The bean is read at bind time, not copied.
 */
package com.renrinia.uclick.adapter.count;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.CityGoodsEvent;
import com.renrinia.uclick.domain.HomePageInfosBean;
import com.renrinia.uclick.domain.SpecificationEvent;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

public class HomeCityGoodsAdapter extends RecyclerView.Adapter<HomeCityGoodsAdapter.HomeGoodsHolder> {
    Context mContext;
    HomePageInfosBean baseInfo;
    String fileService;


    public HomeCityGoodsAdapter(Context mContext, HomePageInfosBean baseInfo, String fileService) {
        this.mContext = mContext;
        this.baseInfo = baseInfo;
        this.fileService = fileService;
    }

    @Override
    public HomeGoodsHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_goods_item, viewGroup, false);
        return new HomeGoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeGoodsHolder homeGoodsHolder, int position) {

        // position is always below getItemCount, so only the first four list entries are ever read
        // here.
        final HomePageInfosBean.GeneralInfosBean generalInfosBean = baseInfo.generalInfos.get(position);
        homeGoodsHolder.mItem_goods_count.setText(generalInfosBean.wishAmount);
        homeGoodsHolder.mItem_goods_money.setText("¥" + generalInfosBean.price);
        homeGoodsHolder.mItem_goods_name.setText(generalInfosBean.classDetailName);

        // Limited items show the xianliang badge. The "仅剩N份" text is shown only when stock is not
        // the string "0", so a sold-out limited item hides it.
        if (generalInfosBean.limit) {
            if (!generalInfosBean.stock.equals("0")) {
                homeGoodsHolder.goods_surplus.setText("仅剩" + generalInfosBean.stock + "份");
                homeGoodsHolder.goods_surplus.setVisibility(View.VISIBLE);
            } else {
                // Holders are recycled, so a stock label made VISIBLE for an earlier item has to
                // be hidden explicitly, or it would show on this card.
                homeGoodsHolder.goods_surplus.setVisibility(View.GONE);
            }
            homeGoodsHolder.xianliang.setVisibility(View.VISIBLE);
        } else {
            // Both views are hidden for non-limited items for the same recycling reason.
            homeGoodsHolder.xianliang.setVisibility(View.GONE);
            homeGoodsHolder.goods_surplus.setVisibility(View.GONE);
        }
        // The image path is the base, the size segment, and the item's file key; base F with key
        // abc gives F/600x600s/abc.
        String url = fileService + "/600x600s/" + generalInfosBean.homeWeedfis;
        Glide.with(mContext).load(url).placeholder(R.drawable.waiting).centerCrop().into(homeGoodsHolder.mItem_goods_image);
        // The listener captures this bind's generalInfosBean and is replaced on every bind, so a
        // recycled holder reports the item it now shows.
        homeGoodsHolder.mItem_goods_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CityGoodsEvent goodsEvent = new CityGoodsEvent();
                goodsEvent.classDetailName = generalInfosBean.classDetailName;
                goodsEvent.classDetailId = generalInfosBean.classDetailId;
                goodsEvent.goodsSaleType = generalInfosBean.goodsSaleType;
                goodsEvent.recommendUrl = generalInfosBean.recommendUrl;
                EventBus.getDefault().post(goodsEvent);
            }
        });

        // The add-to-cart tap carries only classDetailId, unlike the image tap, which also sends
        // the name, sale type and recommend URL.
        homeGoodsHolder.mAdd_g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpecificationEvent specificationEvent = new SpecificationEvent();
                specificationEvent.detailId = generalInfosBean.classDetailId;
                EventBus.getDefault().post(specificationEvent);
            }
        });
    }

    @Override
    public int getItemCount() {

        // Caps the list at four entries: seven items give 4 and two items give 2.
        return baseInfo.generalInfos.size() > 4 ? 4 : baseInfo.generalInfos.size();
    }


    /**
     * Caches the card's seven views so that binding does not repeat findViewById.
     */
    class HomeGoodsHolder extends RecyclerView.ViewHolder {
        //商品名字
        private TextView mItem_goods_name;
        //商品价格
        private TextView mItem_goods_money;
        //商品喜欢数
        private TextView mItem_goods_count;
        //图片
        private ImageView mItem_goods_image;
        //商品剩余数
        private TextView goods_surplus;
        //限量
        private ImageView xianliang;
        //加入购物车
        private TextView mAdd_g;


        public HomeGoodsHolder(View itemView) {
            super(itemView);
            mItem_goods_name = (TextView) itemView.findViewById(R.id.item_goods_name);
            mItem_goods_money = (TextView) itemView.findViewById(R.id.item_goods_money);
            mItem_goods_count = (TextView) itemView.findViewById(R.id.item_goods_count);
            goods_surplus = (TextView) itemView.findViewById(R.id.goods_surplus);
            xianliang = (ImageView) itemView.findViewById(R.id.xianliang);
            mItem_goods_image = (ImageView) itemView.findViewById(R.id.item_goods_image);
            mAdd_g = (TextView) itemView.findViewById(R.id.add_g);

        }
    }
}
