/*
 * Shows a list of DIY goods, each with its wish count, class name, 800x800 image and a heart whose
 * drawable reflects isWish. A heart tap posts HomeHeartEvent with the class id, the current isWish
 * and type 0, and an image tap posts DiyEvent with the item's diyFlag, both on the default
 * EventBus. The adapter never changes isWish or refreshes itself, so the heart changes only when
 * the list is updated and the adapter notified from outside.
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
import com.renrinia.uclick.domain.DiyEvent;
import com.renrinia.uclick.domain.HomeHeartEvent;
import com.renrinia.uclick.domain.RecommendVO;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HomeNewDiyAdapter extends RecyclerView.Adapter<HomeNewDiyAdapter.HomeNewDiyHolder> {
    Context mContext;
    List<RecommendVO.DiyGoodsInfosBean> baseInfo;
    String fileService;


    public HomeNewDiyAdapter(Context mContext, List<RecommendVO.DiyGoodsInfosBean> baseInfo, String fileService) {
        this.mContext = mContext;
        this.baseInfo = baseInfo;
        this.fileService = fileService;
    }

    @Override
    public HomeNewDiyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_diy_item, viewGroup,false);
        return new HomeNewDiyHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeNewDiyHolder homeDiyHolder, final int position) {

        homeDiyHolder.mItem_diy_count.setText(baseInfo.get(position).wishAmount);
        homeDiyHolder.mItem_diy_name.setText(baseInfo.get(position).goodsClass);
        String url = fileService + "/800x800s/" + baseInfo.get(position).weedfis;
        Glide.with(mContext).load(url).placeholder(R.drawable.waiting).centerCrop().into(homeDiyHolder.mItem_diy_image);

        // Only the exact string "false" gives the white heart; null or any other value gives the
        // blue one, and the constant-first equals cannot throw on null.
        if ("false".equals(baseInfo.get(position).isWish)) {
            homeDiyHolder.iv_home_heart.setImageResource(R.drawable.hreat_white);
        } else {
            homeDiyHolder.iv_home_heart.setImageResource(R.drawable.hreat_blue);
        }

        homeDiyHolder.iv_home_heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeHeartEvent homeHeartEvent = new HomeHeartEvent();
                homeHeartEvent.classId = baseInfo.get(position).classId;
                // The wish state sent is the one held at tap time, not a toggled value.
                homeHeartEvent.isWish = baseInfo.get(position).isWish;
                homeHeartEvent.type = 0;
                EventBus.getDefault().post(homeHeartEvent);
            }
        });


        homeDiyHolder.mItem_diy_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DiyEvent diyEvent = new DiyEvent();
                diyEvent.diyFlag = baseInfo.get(position).diyFlag;
                EventBus.getDefault().post(diyEvent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Every entry in the list is shown.
        return baseInfo.size();
    }


    class HomeNewDiyHolder extends RecyclerView.ViewHolder {
        //名字
        private TextView mItem_diy_name;
        //商品喜欢数
        private TextView mItem_diy_count;
        //图片
        private ImageView mItem_diy_image;
        //喜欢按钮
        private ImageView iv_home_heart;

        /**
         * Caches the four views used on each bind.
         */
        public HomeNewDiyHolder(View itemView) {
            super(itemView);

            mItem_diy_count = (TextView) itemView.findViewById(R.id.item_diy_count);
            mItem_diy_name = (TextView) itemView.findViewById(R.id.item_diy_name);
            mItem_diy_image = (ImageView) itemView.findViewById(R.id.item_diy_image);
            iv_home_heart = (ImageView) itemView.findViewById(R.id.iv_home_heart);

        }
    }
}
