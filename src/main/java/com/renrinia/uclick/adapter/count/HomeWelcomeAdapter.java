/*
 * Binds every entry of the bean's diyGoodsInfos to a card showing the class name and an 800x800
 * Glide image, with a placeholder and a center crop. A tap on the image posts GoodDiyEvent on the
 * default EventBus, with type set from the item's diyFlag, for a subscriber elsewhere to act on.
 * The bean is kept by reference and read on each bind.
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
import com.renrinia.uclick.domain.GoodDiyEvent;
import com.renrinia.uclick.domain.HomePageInfosBean;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

public class HomeWelcomeAdapter extends RecyclerView.Adapter<HomeWelcomeAdapter.HomeWelcomeHolder> {
    Context mContext;
    HomePageInfosBean diyGoodsInfos;
    String fileService;

    public HomeWelcomeAdapter(Context mContext, HomePageInfosBean diyGoodsInfos, String fileService) {
        this.mContext = mContext;
        this.diyGoodsInfos = diyGoodsInfos;
        this.fileService = fileService;
    }

    @Override
    public HomeWelcomeHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_welcome_item, viewGroup, false);
        return new HomeWelcomeHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeWelcomeHolder homeWelcomeHolder, int position) {
        // The item is read from the nested diyGoodsInfos list, not from generalInfos.
        final HomePageInfosBean.DiyGoodsInfos generalInfosBean = diyGoodsInfos.diyGoodsInfos.get(position);

        homeWelcomeHolder.mItem_goods_name.setText(generalInfosBean.goodsClass);
        // Base F with key abc gives F/800x800s/abc.
        String url = fileService + "/800x800s/" + generalInfosBean.homeWeedfis;
        Glide.with(mContext).load(url).placeholder(R.drawable.waiting).centerCrop().into(homeWelcomeHolder.mItem_goods_image);

        // The final local is captured, so the event carries the flag of the item bound here, and a
        // rebind replaces the listener.
        homeWelcomeHolder.mItem_goods_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodDiyEvent goodDiyEvent = new GoodDiyEvent();
                goodDiyEvent.type = generalInfosBean.diyFlag;
                EventBus.getDefault().post(goodDiyEvent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // All entries are shown, with no cap.
        return diyGoodsInfos.diyGoodsInfos.size();
    }

    /**
     * Caches the name and image views of item_home_welcome_item.
     */
    public class HomeWelcomeHolder extends RecyclerView.ViewHolder {
        //名字
        private TextView mItem_goods_name;
        //图片
        private ImageView mItem_goods_image;

        public HomeWelcomeHolder(View itemView) {
            super(itemView);
            mItem_goods_name = (TextView) itemView.findViewById(R.id.item_goods_name);
            mItem_goods_image = (ImageView) itemView.findViewById(R.id.item_goods_image);

        }
    }
}
