/*
 * Shows search results from WbSeek2VO.seachData, each as a name and a circular avatar. Tapping a
 * row opens SeekBloggerActivity. The mIsUser flag, fixed in the constructor, applies to every row.
 * It decides whether the screen receives the entry's userId or its labelId, and it is passed along
 * as the type flag so the receiving screen knows which kind of id it got.
 */
package com.renrinia.uclick.adapter.myweibo;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.myweibo.SeekBloggerActivity;
import com.renrinia.uclick.customizeview.CircleImageView;
import com.renrinia.uclick.domain.myweibo.WbSeek2VO;
import com.bumptech.glide.Glide;

public class WbGuanZhuAdapter2 extends RecyclerView.Adapter<WbGuanZhuAdapter2.WbDianZanHolder> {

    public Context mContext;
    public WbSeek2VO wbSeek2VO;
    /**
     * One value for the whole adapter, so a single list never mixes user results with label
     * results.
     */
    public boolean mIsUser;

    public WbGuanZhuAdapter2(Context context, WbSeek2VO wbSeek2VO, boolean isUser) {
        mContext = context;
        this.wbSeek2VO = wbSeek2VO;
        mIsUser = isUser;
    }

    @Override
    public WbGuanZhuAdapter2.WbDianZanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WbDianZanHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wb_gaunzhu2, parent, false));
    }

    @Override
    public void onBindViewHolder(WbGuanZhuAdapter2.WbDianZanHolder holder, final int position) {
        holder.mComment_name.setText(wbSeek2VO.seachData.get(position).name);
        // Unlike the other adapters, weedfis is loaded as is with no base path added. The
        // placeholder shows until the load finishes, and dontAnimate skips Glide's cross-fade.
        Glide.with(mContext).load(wbSeek2VO.seachData.get(position).weedfis).dontAnimate().placeholder(R.drawable.waiting).into(holder.mTv_my_srchead);
        // The listener keeps the position it was bound with and reads seachData again only when
        // the row is tapped.
        holder.onClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SeekBloggerActivity.class);
                // For example, with mIsUser true the extras are type=true and id=userId. With
                // false they are type=false and id=labelId, and the name extra is the same in both
                // cases.
                intent.putExtra("SeekBloggerActivity_type", mIsUser);
                if (mIsUser)
                    intent.putExtra("SeekBloggerActivity_id", wbSeek2VO.seachData.get(position).userId);
                else
                    intent.putExtra("SeekBloggerActivity_id", wbSeek2VO.seachData.get(position).labelId);
                intent.putExtra("SeekBloggerActivity_name", wbSeek2VO.seachData.get(position).name);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so onBindViewHolder never runs against it.
        if (wbSeek2VO.seachData != null && wbSeek2VO.seachData.size() > 0) {
            return wbSeek2VO.seachData.size();
        }
        return 0;
    }

    class WbDianZanHolder extends RecyclerView.ViewHolder {

        private final CircleImageView mTv_my_srchead;
        private final TextView mComment_name;
        private final RelativeLayout onClick;

        public WbDianZanHolder(View itemView) {
            super(itemView);
            mComment_name = (TextView) itemView.findViewById(R.id.comment_name);
            mTv_my_srchead = (CircleImageView) itemView.findViewById(R.id.tv_my_srchead);
            onClick = (RelativeLayout) itemView.findViewById(R.id.onClick);
        }
    }
}
