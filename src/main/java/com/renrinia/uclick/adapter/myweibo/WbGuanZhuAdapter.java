/*
 * Shows a list of follow notifications taken from the held WbMessageDetaiVo. Each row shows the
 * follower's avatar, their nickname followed by "关注了你" ("followed you"), and the creation time.
 * Tapping a row opens SeekBloggerActivity for that follower. The list is read again on every bind,
 * so the caller's changes appear after a notify call.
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
import com.renrinia.uclick.activity.myweibo.SeekBloggerActivity;
import com.renrinia.uclick.domain.WbMessageDetaiVo;
import com.renrinia.uclick.util.UiUtil;

public class WbGuanZhuAdapter extends RecyclerView.Adapter<WbGuanZhuAdapter.WbDianZanHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied, so getItemCount and onBindViewHolder both read the caller's
     * current myMessageDetail list.
     */
    private WbMessageDetaiVo vo;

    public WbGuanZhuAdapter(Context context, WbMessageDetaiVo vo) {
        mContext = context;
        this.vo = vo;
    }

    @Override
    public WbGuanZhuAdapter.WbDianZanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WbDianZanHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wb_gaunzhu, parent, false));
    }

    @Override
    public void onBindViewHolder(WbGuanZhuAdapter.WbDianZanHolder holder, int position) {
        // Made final so the click listener keeps this row's bean and does not look it up again by
        // position.
        final WbMessageDetaiVo.MyMessageDetailBean bean = vo.myMessageDetail.get(position);
        // The avatar URL is a fixed image base path plus userWeedfis, so a null userWeedfis turns
        // into the text "null" at the end of the path.
        UiUtil.glideSetImage(mContext, "https://203.0.113.1/images/800x800s/" + bean.userWeedfis, holder.mTv_my_srchead);
        holder.mComment_name.setText(bean.nickName + "关注了你");
        holder.mComment_time.setText(bean.created);
        holder.mRl_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SeekBloggerActivity.class);
                // The type flag is always true here, which marks the id below as a user key.
                // WbGuanZhuAdapter2 can send false.
                intent.putExtra("SeekBloggerActivity_type", true);
                intent.putExtra("SeekBloggerActivity_id", bean.key);
                intent.putExtra("SeekBloggerActivity_name", bean.nickName);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // With a null or empty list this returns 0 rows, so onBindViewHolder never reads a null
        // myMessageDetail.
        if (vo.myMessageDetail != null && vo.myMessageDetail.size() > 0) {
            return vo.myMessageDetail.size();
        }
        return 0;
    }

    /**
     * Finds the four child views once per inflated row, and binding reuses them each time the row
     * is recycled.
     */
    class WbDianZanHolder extends RecyclerView.ViewHolder {

        private final ImageView mTv_my_srchead;
        private final TextView mComment_name;
        private final TextView mComment_time;
        private final RelativeLayout mRl_onclick;

        public WbDianZanHolder(View itemView) {
            super(itemView);
            mTv_my_srchead = (ImageView) itemView.findViewById(R.id.tv_my_srchead);
            mComment_name = (TextView) itemView.findViewById(R.id.comment_name);
            mComment_time = (TextView) itemView.findViewById(R.id.comment_time);
            mRl_onclick = (RelativeLayout) itemView.findViewById(R.id.rl_onclick);
        }
    }
}
