/*
 * Lists like notifications from a WbMessageDetaiVo, one row per entry of its myMessageDetail list.
 * Each row shows the liker's name and avatar, the time, and an image of the liked content. Tapping
 * a row opens WbDetailsActivity with the entry's key.
 */
package com.renrinia.uclick.adapter.myweibo;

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
import com.renrinia.uclick.activity.myweibo.WbDetailsActivity;
import com.renrinia.uclick.domain.WbMessageDetaiVo;
import com.renrinia.uclick.util.UiUtil;

public class WbDianZanAdapter extends RecyclerView.Adapter<WbDianZanAdapter.WbDianZanHolder> {


    public Context mContext;
    public WbMessageDetaiVo mWbMessageDetaiVo;

    /**
     * wbMessageDetaiVo must be non-null because the row count dereferences it; a null
     * myMessageDetail inside it is allowed and gives no rows.
     */
    public WbDianZanAdapter(Context context, WbMessageDetaiVo wbMessageDetaiVo) {
        mContext = context;
        mWbMessageDetaiVo = wbMessageDetaiVo;

    }

    @Override
    public WbDianZanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WbDianZanHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wb_dianzan, parent, false));
    }

    @Override
    public void onBindViewHolder(WbDianZanHolder holder, int position) {


        // The bean is captured as final, so a tap opens the entry bound to this row, not whatever
        // lies at the position later.
        final WbMessageDetaiVo.MyMessageDetailBean myDetailBean = mWbMessageDetaiVo.myMessageDetail.get(position);
        // The nickname is followed by a fixed Chinese phrase meaning "liked your content".
        holder.mComment_name.setText(myDetailBean.nickName + " 赞了你的内容");
        holder.mComment_time.setText(myDetailBean.created);

        // The content image is loaded from weedfis as given, while the avatar URL prepends a fixed
        // 800x800 image path to userWeedfis.
        UiUtil.glideSetImage(mContext, myDetailBean.weedfis, holder.mWb_body);
        UiUtil.glideSetImage(mContext, "https://203.0.113.10/images/800x800s/" + myDetailBean.userWeedfis, holder.mTv_my_srchead);

        // Taps are taken by the rl_onclick container, so its bounds decide the tappable area.
        holder.mRl_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WbDetailsActivity.class);
                intent.putExtra("WbDetailsActivity", myDetailBean.key);
                mContext.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        if (mWbMessageDetaiVo.myMessageDetail != null && mWbMessageDetaiVo.myMessageDetail.size() > 0) {
            return mWbMessageDetaiVo.myMessageDetail.size();
        } else {
            return 0;

        }
    }

    class WbDianZanHolder extends RecyclerView.ViewHolder {
        private ImageView mTv_my_srchead;
        private TextView mComment_name;
        private TextView mComment_time;
        private ImageView mWb_body;
        private final RelativeLayout mRl_onclick;

        public WbDianZanHolder(View itemView) {
            super(itemView);

            mTv_my_srchead = (ImageView) itemView.findViewById(R.id.tv_my_srchead);
            mComment_name = (TextView) itemView.findViewById(R.id.comment_name);
            mComment_time = (TextView) itemView.findViewById(R.id.comment_time);
            mWb_body = (ImageView) itemView.findViewById(R.id.wb_body);
            mRl_onclick = (RelativeLayout) itemView.findViewById(R.id.rl_onclick);
        }
    }
}
