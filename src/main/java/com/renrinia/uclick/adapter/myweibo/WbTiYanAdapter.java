/*
 * List adapter for a user's experience write-ups, filled page by page. addData, also called by the
 * constructor, appends each page's recommendInfos and keeps the file service base from the first
 * page that brings one. Each row builds its image URL from that base and the entry's image id,
 * shows the title, author and comment count, and opens the experience detail screen on tap.
 */
package com.renrinia.uclick.adapter.myweibo;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.EXP.ExpTiyanDetailActivity;
import com.renrinia.uclick.domain.myweibo.UserDataVo;
import com.renrinia.uclick.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's experiences, one row each with image, title, author and comment count. A tap opens
 * ExpTiyanDetailActivity with the recommendId as "detailId".
 */
public class WbTiYanAdapter extends RecyclerView.Adapter<WbTiYanAdapter.WbTiYanHolder> {
    private Context mContext;
    private String mFileService;
    private List<UserDataVo.RecommendInfos> mRecommends = new ArrayList<>();

    public WbTiYanAdapter(Context context, UserDataVo data) {
        mContext = context;
        addData(data);
    }

    /**
     * Appends the experiences of a further page; null is ignored.
     */
    public void addData(UserDataVo data) {
        if (data == null) {
            return;
        }
        // Only the first non-null base is kept; a page without fileService leaves it unset, and a
        // later page may still set it.
        if (mFileService == null) {
            mFileService = data.fileService;
        }
        if (data.recommendInfos != null) {
            mRecommends.addAll(data.recommendInfos);
        }
        // A full refresh, so every visible row is rebound after each page.
        notifyDataSetChanged();
    }

    @Override
    public WbTiYanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WbTiYanHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wb_tiyan_row, parent, false));
    }

    @Override
    public void onBindViewHolder(WbTiYanHolder holder, int position) {
        final UserDataVo.RecommendInfos bean = mRecommends.get(position);
        // The image URL is the base + "/800x800s/" + the entry's image id.
        UiUtil.glideSetImage(mContext, mFileService + "/800x800s/" + bean.weedfis, holder.mImage);
        holder.mTitle.setText(bean.title);
        holder.mName.setText(bean.name);
        // A count of 12 shows as "评论 12".
        holder.mCount.setText("评论 " + bean.commentNumber);
        // The whole row is the click target, and the listener is rebuilt on every bind so it
        // captures the current bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ExpTiyanDetailActivity.class);
                // The experience is identified by its recommendId under the extra key "detailId".
                intent.putExtra("detailId", bean.recommendId);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRecommends.size();
    }

    class WbTiYanHolder extends RecyclerView.ViewHolder {
        private final ImageView mImage;
        private final TextView mTitle;
        private final TextView mName;
        private final TextView mCount;

        public WbTiYanHolder(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.iv_wb_tiyan);
            mTitle = (TextView) itemView.findViewById(R.id.tv_wb_tiyan_title);
            mName = (TextView) itemView.findViewById(R.id.tv_wb_tiyan_name);
            mCount = (TextView) itemView.findViewById(R.id.tv_wb_tiyan_count);
        }
    }
}
