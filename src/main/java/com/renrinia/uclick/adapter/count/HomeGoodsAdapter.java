/*
 * Binds up to four goods from generalInfos, showing the name, price, wish count and a 600x600
 * Glide image. A tap on the image posts GoodsEvent with the name, id, sale type and recommend URL
 * on the default EventBus for a subscriber elsewhere to handle. It inflates the same
 * item_home_goods_item layout as the city goods list, but its holder looks up only four views, so
 * any other views in that layout stay as inflated.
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
import com.renrinia.uclick.domain.GoodsEvent;
import com.renrinia.uclick.domain.HomePageInfosBean;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

public class HomeGoodsAdapter extends RecyclerView.Adapter<HomeGoodsAdapter.HomeGoodsHolder> {
    Context mContext;
    HomePageInfosBean baseInfo;
    String fileService;


    public HomeGoodsAdapter(Context mContext, HomePageInfosBean baseInfo, String fileService) {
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
        // position stays below four because of getItemCount.
        final HomePageInfosBean.GeneralInfosBean generalInfosBean = baseInfo.generalInfos.get(position);
        homeGoodsHolder.mItem_goods_count.setText(generalInfosBean.wishAmount);
        homeGoodsHolder.mItem_goods_money.setText("¥" + generalInfosBean.price);
        homeGoodsHolder.mItem_goods_name.setText(generalInfosBean.classDetailName);

        // Base F with key abc gives F/600x600s/abc; the placeholder shows until the load finishes.
        String url = fileService + "/600x600s/" + generalInfosBean.homeWeedfis;
        Glide.with(mContext).load(url).placeholder(R.drawable.waiting).centerCrop().into(homeGoodsHolder.mItem_goods_image);
        // Re-set on each bind so that a recycled holder posts the fields of the item it currently
        // shows.
        homeGoodsHolder.mItem_goods_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsEvent goodsEvent = new GoodsEvent();
                goodsEvent.classDetailName = generalInfosBean.classDetailName;
                goodsEvent.classDetailId = generalInfosBean.classDetailId;
                goodsEvent.goodsSaleType = generalInfosBean.goodsSaleType;
                goodsEvent.recommendUrl = generalInfosBean.recommendUrl;
                EventBus.getDefault().post(goodsEvent);
            }
        });
    }

    @Override
    public int getItemCount() {

        // Seven items give 4 rows and three give 3.
        return baseInfo.generalInfos.size() > 4 ? 4 : baseInfo.generalInfos.size();
    }


    /**
     * Looks up only the name, price, count and image views of the shared layout.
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
        public HomeGoodsHolder(View itemView) {
            super(itemView);
            mItem_goods_name = (TextView) itemView.findViewById(R.id.item_goods_name);
            mItem_goods_money = (TextView) itemView.findViewById(R.id.item_goods_money);
            mItem_goods_count = (TextView) itemView.findViewById(R.id.item_goods_count);
            mItem_goods_image = (ImageView) itemView.findViewById(R.id.item_goods_image);
        }
    }
}
