/*
 * Shows the community posts under a label as photo cards. Each card shows a cover from the first
 * attachment, a video badge for non-image covers, the collection and comment counts, the author's
 * name and a small avatar. Tapping the cover opens WbDetailsActivity for that post's communityId.
 * addData appends a further batch to the held list and redraws everything.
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
import com.renrinia.uclick.domain.myweibo.LabelDataVO;
import com.renrinia.uclick.util.AliOosUtils;
import com.renrinia.uclick.util.UiUtil;

public class WbLabelPhotoAdapter extends RecyclerView.Adapter<WbLabelPhotoAdapter.ReWeiBoHolder> {
    private Context mContext;
    /**
     * Held by reference. addData changes its createdCommunitys list in place, so the caller's
     * object grows too.
     */
    private LabelDataVO mData;

    public WbLabelPhotoAdapter(Context context, LabelDataVO data) {
        mContext = context;
        mData = data;
    }

    @Override

    public ReWeiBoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReWeiBoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wb_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(ReWeiBoHolder holder, final int position) {
        // Final so the cover's click listener uses this row's communityId.
        final LabelDataVO.CreatedCommunitysBean createdCommunitysBean = mData.createdCommunitys.get(position);
        // Only the first attachment supplies the cover. With a null or empty images list the cover
        // shows the placeholder and the badge is hidden for this row.
        if (createdCommunitysBean.images != null && createdCommunitysBean.images.size() > 0) {
            LabelDataVO.CreatedCommunitysBean.ImagesBean bean1 = createdCommunitysBean.images.get(0);
            // Written as "IMAGE".equals so that a null showType does not throw. A null or any
            // other value, such as a video type, takes the else branch.
            if ("IMAGE".equals(bean1.showType)) {
                // Both branches set the badge visibility, because a recycled card would otherwise
                // keep the previous row's badge.
                holder.mIs_video.setVisibility(View.GONE);
                UiUtil.glideSetImage(mContext, bean1.weedfis, holder.mBody);
            } else {
                holder.mIs_video.setVisibility(View.VISIBLE);
                // The cover for a non-image attachment is the frame that AliOosUtils builds from
                // videoId.
                UiUtil.glideSetImage(mContext, AliOosUtils.getVideoFirstImage(bean1.videoId), holder.mBody);
            }
        } else {
            holder.mIs_video.setVisibility(View.GONE);
            UiUtil.glideSetImage(mContext, null, holder.mBody);
        }
        holder.mDianzna.setText(createdCommunitysBean.collectionAmount);
        holder.mPinlun_count.setText(createdCommunitysBean.commentAmount);
        holder.name.setText(createdCommunitysBean.name);
        // The avatar uses a 200x200s path, not the 800x800s one the other adapters use, and the
        // author's userWeedfis is appended to it.
        UiUtil.glideSetImage(mContext, "https://203.0.113.1/images/200x200s/" + createdCommunitysBean.userWeedfis, holder.head);
        holder.mBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WbDetailsActivity.class);
                // The detail screen reads the post id under the extra key "WbDetailsActivity".
                intent.putExtra("WbDetailsActivity", createdCommunitysBean.communityId);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null createdCommunitys gives 0 cards.
        if (mData.createdCommunitys != null && mData.createdCommunitys.size() > 0) {
            return mData.createdCommunitys.size();
        }
        return 0;
    }

    public void addData(LabelDataVO addData) {
        // Both mData.createdCommunitys and addData.createdCommunitys must be non-null, because
        // addAll is called on the first with the second. notifyDataSetChanged then rebinds every
        // card, not just the appended range.
        mData.createdCommunitys.addAll(addData.createdCommunitys);
        notifyDataSetChanged();
    }

    class ReWeiBoHolder extends RecyclerView.ViewHolder {

        private final TextView mDianzna;
        private final TextView mPinlun_count;
        private final TextView name;
        private final ImageView head;
        private final ImageView mBody;
        private final ImageView mIs_video;

        public ReWeiBoHolder(View itemView) {
            super(itemView);
            mDianzna = (TextView) itemView.findViewById(R.id.dianzna);
            mPinlun_count = (TextView) itemView.findViewById(R.id.pinlun_count);
            name = (TextView) itemView.findViewById(R.id.name);
            head = (ImageView) itemView.findViewById(R.id.head);
            mBody = (ImageView) itemView.findViewById(R.id.body);
            mIs_video = (ImageView) itemView.findViewById(R.id.is_video);
        }
    }
}
