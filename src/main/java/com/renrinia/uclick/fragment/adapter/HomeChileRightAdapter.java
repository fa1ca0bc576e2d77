/*
 * Binds each product detail from a CityGoodContentVo into a card with image, name, limited-stock
 * badge and remaining count, sold-out overlay, wish count and price. Taps on the add control and
 * on the image are ignored for sold-out items. For DIY items, both taps open MakeFoodActivity. For
 * other items, the add control posts a SpecificationEvent and the image posts a CityGoodsEvent on
 * the default EventBus, leaving the handling to its subscribers.
 */
package com.renrinia.uclick.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.MakeFoodActivity;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.domain.CityGoodContentVo;
import com.renrinia.uclick.domain.CityGoodsEvent;
import com.renrinia.uclick.domain.SpecificationEvent;
import com.renrinia.uclick.util.UiUtil;

import de.greenrobot.event.EventBus;

public class HomeChileRightAdapter extends RecyclerView.Adapter<HomeChileRightAdapter.HomeChileGoodLifeHolder> {

    private Context mContext;
    /**
     * May be null or hold a null details list. getItemCount then reports 0, so onBindViewHolder
     * never reads it in that state.
     */
    private CityGoodContentVo mCityGoodContentVo;

    public HomeChileRightAdapter(Context context, CityGoodContentVo goodsTypes) {
        mContext = context;
        this.mCityGoodContentVo = goodsTypes;
    }

    @Override
    public HomeChileGoodLifeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeChileGoodLifeHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chile_good_right, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeChileGoodLifeHolder holder, final int position) {
        final CityGoodContentVo.DetailsBean detailsBean = mCityGoodContentVo.details.get(position);
        // The image address is a fixed base path followed by the detail's weedfis file name.
        // Loading into the view is left to UiUtil.glideSetImage.
        String apath = "https://mobile.shop.example/images/600x600s/" + detailsBean.weedfis;
        UiUtil.glideSetImage(mContext, apath, holder.image);
        holder.name.setText(detailsBean.classDetailName);
        //1.限量显示
        if (detailsBean.limit) {  //获取是否限量
            // stock is compared as a string. For example, "3" shows the remaining-count text with
            // 3, while "0" hides that text and still shows the limited badge.
            if (!detailsBean.stock.equals("0")) {  //获取后台返回限量数量，若不等于0，则显示仅剩多少
                holder.goods_surplus.setText("仅剩" + detailsBean.stock + "份");
                holder.goods_surplus.setVisibility(View.VISIBLE);
            } else {
                holder.goods_surplus.setVisibility(View.GONE);
            }
            holder.xianliang.setVisibility(View.VISIBLE);  //显示限量图片
        } else {
            holder.xianliang.setVisibility(View.GONE);   //不显示限量图片
            holder.goods_surplus.setVisibility(View.GONE);  //不显示限量份数
        }
        //是否卖完了
        if ("SOLD_OUT".equals(detailsBean.saleStatus)) {
            holder.Rl_SQ.setVisibility(View.VISIBLE);
        } else {
            holder.Rl_SQ.setVisibility(View.GONE);
        }
        //2.多少人添加到心愿，DIY不显示
        if ("DIY".equals(detailsBean.wishAmount)) {
            holder.textAdd.setVisibility(View.GONE);
        } else {
            holder.textAdd.setVisibility(View.VISIBLE);
            holder.textAdd.setText(detailsBean.wishAmount + "人添加到心愿");
        }
        //3.显示金钱
        holder.money.setText("¥" + detailsBean.classDetailPrice);
        //加入购物车
        holder.mAdd_g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sold-out overlay is only visual. This early return is what actually stops
                // sold-out items from being added.
                if ("SOLD_OUT".equals(detailsBean.saleStatus)) {
                    return;
                }
                if ("DIY".equals(detailsBean.wishAmount)) {
                    startDIY(detailsBean.classDetailId);
                } else {
                    // Only the detail id travels with this event. The subscriber is expected to
                    // look up the specifications itself.
                    SpecificationEvent mSpecificationEvent = new SpecificationEvent();
                    mSpecificationEvent.detailId = detailsBean.classDetailId;
                    EventBus.getDefault().post(mSpecificationEvent);
                }
            }
        });
        //图片
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("SOLD_OUT".equals(detailsBean.saleStatus)) {
                    return;
                }
                if ("DIY".equals(detailsBean.wishAmount)) {
                    startDIY(detailsBean.classDetailId);
                } else {
                    // Carries name, id and a fixed sale type of "GOODS", which sets this event
                    // apart from the DIY path taken above.
                    CityGoodsEvent mCityGoodsEvent = new CityGoodsEvent();
                    mCityGoodsEvent.classDetailName = detailsBean.classDetailName;
                    mCityGoodsEvent.classDetailId = detailsBean.classDetailId;
                    mCityGoodsEvent.goodsSaleType = "GOODS";
                    EventBus.getDefault().post(mCityGoodsEvent);
                }
            }
        });
    }

    //diy
    public void startDIY(String id) {
        // Starts MakeFoodActivity with the current merchant from UClickApplication and the detail
        // id under the extra keys shown. Because mContext starts the activity, it should be an
        // Activity context; a non-Activity context would need FLAG_ACTIVITY_NEW_TASK.
        Intent DIY_intent = new Intent(mContext, MakeFoodActivity.class);
        DIY_intent.putExtra("merchantId", UClickApplication.getCurrentMerchant()); //对应的商家id
        DIY_intent.putExtra("DIYoghourtActicity_typeId", id);  //diy的id
        mContext.startActivity(DIY_intent);
    }

    @Override
    public int getItemCount() {
        if (mCityGoodContentVo == null || mCityGoodContentVo.details == null) {
            return 0;
        } else {
            return mCityGoodContentVo.details.size();
        }

    }

    class HomeChileGoodLifeHolder extends RecyclerView.ViewHolder {
        private ImageView image;  //图片
        private TextView name;    //名字
        private TextView textAdd;  //几个人添加
        private TextView money;    //金钱
        private TextView mAdd_g;   //加入购物车
        private TextView goods_surplus;  //剩余商品
        private ImageView xianliang;   //限量商品
        /**
         * Sold-out overlay, shown only when saleStatus is SOLD_OUT.
         */
        private RelativeLayout Rl_SQ;

        public HomeChileGoodLifeHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_goods_image);
            name = (TextView) itemView.findViewById(R.id.item_goods_name);
            // textAdd holds the wish-count text even though its view id is item_goods_money. The
            // money field, bound to item_goods_count, holds the price.
            textAdd = (TextView) itemView.findViewById(R.id.item_goods_money);
            money = (TextView) itemView.findViewById(R.id.item_goods_count);
            mAdd_g = (TextView) itemView.findViewById(R.id.add_g);
            goods_surplus = (TextView) itemView.findViewById(R.id.goods_surplus);
            xianliang = (ImageView) itemView.findViewById(R.id.xianliang);
            Rl_SQ = (RelativeLayout) itemView.findViewById(R.id.Rl_SQ);
        }
    }
}
