/*
 * Binds recommended posts, each showing a preview image, a video marker, the author's avatar and
 * name, and comment and collection counts. The preview comes from the post's first image entry. It
 * is loaded directly for IMAGE entries and as a video's first frame otherwise. Tapping the preview
 * opens WbDetailsActivity for that post's communityId.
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
import com.renrinia.uclick.domain.myweibo.WbDetailsVo;
import com.renrinia.uclick.util.AliOosUtils;
import com.renrinia.uclick.util.UiUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class WbDetailTjAdapter extends RecyclerView.Adapter<WbDetailTjAdapter.WbDetailTjHolder> {

    public List<WbDetailsVo.RecommendWbsBean> recommendWbs;
    public Context mContext;

    public WbDetailTjAdapter(Context mContext, List<WbDetailsVo.RecommendWbsBean> recommendWbs) {
        this.mContext = mContext;
        this.recommendWbs = recommendWbs;
    }

    @Override
    public WbDetailTjHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WbDetailTjHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wb_detail_tj, parent, false));

    }

    @Override
    public void onBindViewHolder(WbDetailTjHolder holder, final int position) {

        // Only the first image is used for the preview. With no images, body is cleared and video
        // hidden.
        if (recommendWbs.get(position).images != null && recommendWbs.get(position).images.size() > 0) {
            WbDetailsVo.RecommendWbsBean.ImagesBeanX bean = recommendWbs.get(position).images.get(0);
            // Any showType other than IMAGE, including null, is handled as video; the constant is
            // the receiver, so a null showType gives false instead of throwing.
            if ("IMAGE".equals(bean.showType)) {
                // Visibility is set in every branch because a recycled row could otherwise keep
                // the video marker of an earlier post.
                holder.video.setVisibility(View.GONE);
                Glide.with(mContext).load(bean.weedfis).placeholder(R.drawable.waiting).into(holder.body);
            } else {
                holder.video.setVisibility(View.VISIBLE);
                // The first-frame image is looked up from the videoId through AliOosUtils and
                // loaded with UiUtil's helper instead of Glide directly.
                UiUtil.glideSetImage(mContext, AliOosUtils.getVideoFirstImage(bean.videoId), holder.body);
            }
        } else {
            holder.video.setVisibility(View.GONE);
            // The cast picks the String overload of load, which would otherwise be ambiguous for a
            // bare null.
            Glide.with(mContext).load((String) null).into(holder.body);
        }

        // Avatars use a fixed 200x200 image path plus the author's userWeedfis; dontAnimate skips
        // Glide's transition when the image replaces the placeholder.
        String url = "https://203.0.113.10/images/200x200s/" + recommendWbs.get(position).userWeedfis;
        Glide.with(mContext).load(url).dontAnimate().placeholder(R.drawable.waiting).into(holder.head);

        holder.name.setText(recommendWbs.get(position).nickName);
        holder.pl_count.setText(recommendWbs.get(position).commentAmount);
        holder.xin_conunt.setText(recommendWbs.get(position).collectionAmount);


        holder.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WbDetailsActivity.class);
                // The extra is keyed by the string WbDetailsActivity and holds the recommended
                // post's communityId.
                intent.putExtra("WbDetailsActivity", recommendWbs.get(position).communityId);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Null or empty input gives no rows; otherwise every recommendation is shown.
        if (recommendWbs != null && recommendWbs.size() > 0) {
            return recommendWbs.size();
        }
        return 0;
    }

    class WbDetailTjHolder extends RecyclerView.ViewHolder {
        private final ImageView video;
        private final ImageView body;
        private final ImageView head;
        private final TextView name;
        private final TextView pl_count;
        private final TextView xin_conunt;

        public WbDetailTjHolder(View itemView) {
            super(itemView);
            video = (ImageView) itemView.findViewById(R.id.video);
            body = (ImageView) itemView.findViewById(R.id.body);
            head = (ImageView) itemView.findViewById(R.id.head);
            name = (TextView) itemView.findViewById(R.id.name);
            pl_count = (TextView) itemView.findViewById(R.id.pl_count);
            xin_conunt = (TextView) itemView.findViewById(R.id.xin_conunt);
        }
    }
}
