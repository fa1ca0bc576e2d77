/*
 * Lays out an experience-area home list from a TiYanHomeVo. Row 0 is a welcome section with a
 * banner title, a subtitle and a horizontal TiyanWelcomeAdapter list. Each further row shows one
 * entry of homeRecommends as a titled horizontal TiYanReleaseAdapter list. getItemCount,
 * getItemViewType and onBindViewHolder all use this split, with row n (n >= 1) bound to
 * homeRecommends.get(n - 1). A release row's "all" button posts a TiYanHomeEvent carrying the row
 * position on the default EventBus instead of calling a listener.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.adapter.count.TiYanReleaseAdapter;
import com.renrinia.uclick.domain.TiYanHomeEvent;
import com.renrinia.uclick.domain.TiYanHomeVo;

import de.greenrobot.event.EventBus;

/**
 * 体验区主页适配器
 */
public class TiYanHomeAdapter extends RecyclerView.Adapter<TiYanHomeAdapter.TiYanHomeHolder> {

    Context mContext;
    /**
     * Set once in the constructor and never replaced. Its homeRecommends must be non-null, because
     * getItemCount reads its size.
     */
    private TiYanHomeVo baseInfo;

    /**
     * View-type codes; only these two create holders, and any other type gets null from
     * onCreateViewHolder.
     */
    private final int HOME_DIY = 0;
    private final int HOME_RELEASE = 2;

    public TiYanHomeAdapter(Context context, TiYanHomeVo baseInfo) {
        mContext = context;
        this.baseInfo = baseInfo;
    }

    @Override
    public TiYanHomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HOME_DIY) {
            return new TiYanHomeHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tiyan_welcome, parent, false));
        } else if (viewType == HOME_RELEASE) {
            return new TiYanHomeHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tiyan_release, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final TiYanHomeHolder holder, final int position) {

        if (position == 0) {
            initDiy(holder,position);
        } else {
            initRelease(holder,position);
        }
    }

    /**
     * Builds a new horizontal welcome list on each bind, passing the whole baseInfo to
     * TiyanWelcomeAdapter.
     */
    private void initDiy(TiYanHomeHolder holder, int position) {
        holder.mHome_diy_title.setText(baseInfo.bannerTitle);
        holder.tiyan_fu.setText(baseInfo.bannerSubTitle);
        TiyanWelcomeAdapter homeAdapter = new TiyanWelcomeAdapter(mContext, baseInfo);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mHome_diy_content.setLayoutManager(linearLayoutManager);
        holder.mHome_diy_content.setAdapter(homeAdapter);
    }

    private void initRelease(TiYanHomeHolder holder, final int position) {
        // Row 1 shows homeRecommends.get(0); with 3 recommends there are 4 rows, and row 3 shows
        // get(2).
        final TiYanHomeVo.HomeRecommendsBean bean = baseInfo.homeRecommends.get(position - 1);
        holder.mHome_release_title.setText(bean.name);
        // Each release list gets that entry's recommends plus the shared fileService used to build
        // image paths.
        TiYanReleaseAdapter adapter = new TiYanReleaseAdapter(mContext, bean.recommends, baseInfo.fileService);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mHome_release_content.setLayoutManager(linearLayoutManager);
        holder.mHome_release_content.setAdapter(adapter);
        holder.mRelease_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TiYanHomeEvent tiYanHomeEvent = new TiYanHomeEvent();
                // The event carries the row position, which is one more than the entry's index in
                // homeRecommends.
                tiYanHomeEvent.position = position;
                EventBus.getDefault().post(tiYanHomeEvent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One welcome row plus one row per recommend.
        return baseInfo.homeRecommends.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HOME_DIY;
        } else {
            return HOME_RELEASE;
        }
    }

    /**
     * One holder class for both layouts. Each lookup finds only the views of the layout the holder
     * was built from, and the rest are null.
     */
    class TiYanHomeHolder extends RecyclerView.ViewHolder {

        private TextView mHome_diy_title;
        private TextView tiyan_fu;
        private RecyclerView mHome_diy_content;
        private TextView mHome_release_title;
        private RecyclerView mHome_release_content;
        private RelativeLayout mRelease_all;

        public TiYanHomeHolder(View itemView) {
            super(itemView);

            mHome_diy_title = (TextView) itemView.findViewById(R.id.home_welcome_title);
            tiyan_fu = (TextView) itemView.findViewById(R.id.tiyan_fu);
            mHome_diy_content = (RecyclerView) itemView.findViewById(R.id.home_welcome_content);

            mHome_release_title = (TextView) itemView.findViewById(R.id.home_release_title);
            mHome_release_content = (RecyclerView) itemView.findViewById(R.id.home_release_content);
            mRelease_all = (RelativeLayout) itemView.findViewById(R.id.release_all);
        }
    }

}
