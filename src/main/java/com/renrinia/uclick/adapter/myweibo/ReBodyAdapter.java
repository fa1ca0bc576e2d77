/*
 * Shows home feed posts from one WeiBoInfoVO as cards with a cover, avatar, nickname and two
 * counts, and opens WbDetailsActivity with a post's communityId when its cover is tapped.
 * fileService, passed in separately, is the base for avatar URLs. addData appends a later page
 * into the shared generalInfos list only when that page has items, so an empty page causes no
 * rebind.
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
import com.renrinia.uclick.activity.myweibo.WbDetailsActivity;
import com.renrinia.uclick.domain.myweibo.WeiBoHomeInfo;
import com.renrinia.uclick.util.AliOosUtils;
import com.renrinia.uclick.util.UiUtil;
import com.bumptech.glide.Glide;

public class ReBodyAdapter extends RecyclerView.Adapter<ReBodyAdapter.ReBodyHolder> {
    private Context mContext;
    private String fileService;
    private WeiBoHomeInfo.WeiBoInfoVO infos;

    public ReBodyAdapter(Context context, WeiBoHomeInfo.WeiBoInfoVO infos, String fileService) {
        this.mContext = context;
        this.fileService = fileService;
        this.infos = infos;
    }

    public void addData(WeiBoHomeInfo.WeiBoInfoVO data) {
        if (data.generalInfos!=null && data.generalInfos.size()>0){
            infos.generalInfos.addAll(data.generalInfos);
            notifyDataSetChanged();
        }
    }

    @Override
    public ReBodyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_re_body, parent, false);
        ReBodyHolder bodyHolder = new ReBodyHolder(inflate);
        return bodyHolder;
    }

    @Override
    public void onBindViewHolder(ReBodyHolder holder, final int position) {

        // Items with no images clear the body image and hide the video marker of the recycled holder.
        if (infos.generalInfos.get(position).images!=null && infos.generalInfos.get(position).images.size()>0){
            // Only the first image picks the cover: showType "IMAGE" loads weedfis, and any other
            // value shows the video marker and loads the URL that AliOosUtils.getVideoFirstImage
            // returns for videoId.
            WeiBoHomeInfo.ImageVo imageVo = infos.generalInfos.get(position).images.get(0);
            if ("IMAGE".equals(imageVo.showType)) {
                holder.video.setVisibility(View.GONE);
                UiUtil.glideSetImage(mContext, imageVo.weedfis, holder.body);
            } else {//显示视频第一针
                holder.video.setVisibility(View.VISIBLE);
                UiUtil.glideSetImage(mContext, AliOosUtils.getVideoFirstImage(imageVo.videoId), holder.body);
            }
        } else {
            holder.video.setVisibility(View.GONE);
            // Loading a null model through Glide clears the earlier image from the recycled view
            // and cancels its pending load.
            Glide.with(mContext).load((String) null).into(holder.body);
        }

//头像
        String url = fileService + "/200x200s/" + infos.generalInfos.get(position).userWeedfis;
        Glide.with(mContext).load(url).dontAnimate().placeholder(R.drawable.waiting).into(holder.head);
        holder.name.setText(infos.generalInfos.get(position).nickName);
        holder.pl_count.setText(infos.generalInfos.get(position).commentAmount);
        holder.xin_conunt.setText(infos.generalInfos.get(position).collectionAmount);

        holder.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WbDetailsActivity.class);
                // The click reads generalInfos at the position captured in this bind and sends its
                // communityId under the extra key "WbDetailsActivity".
                intent.putExtra("WbDetailsActivity",infos.generalInfos.get(position).communityId);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // generalInfos must be non-null, because the count and every bind read it directly.
        return infos.generalInfos.size();
    }

    /**
     * Finds the card's views once per inflated row; the holder is reused across binds.
     */
    public class ReBodyHolder extends RecyclerView.ViewHolder {

        private final ImageView video;
        private final ImageView body;
        private final ImageView head;
        private final TextView name;
        private final TextView pl_count;
        private final TextView xin_conunt;

        public ReBodyHolder(View itemView) {
            super(itemView);
            video = itemView.findViewById(R.id.video);
            body = itemView.findViewById(R.id.body);
            head = itemView.findViewById(R.id.head);
            name = itemView.findViewById(R.id.name);
            pl_count = itemView.findViewById(R.id.pl_count);
            xin_conunt = itemView.findViewById(R.id.xin_conunt);
        }

    }
}
