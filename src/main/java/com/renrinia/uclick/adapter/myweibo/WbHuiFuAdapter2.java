/*
 * Shows the same reply rows as WbHuiFuAdapter, with the same ownership rule. Comparing mUserId
 * with replyedId picks either the red "删除" (delete) action or the grey "回复" (reply) action. The
 * one difference is that a tap posts a WbCommentEvent2, so only subscribers to that event type
 * react. This lets two screens each handle replies from their own list.
 */
package com.renrinia.uclick.adapter.myweibo;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.customizeview.CircleImageView;
import com.renrinia.uclick.domain.myweibo.ReplyRecord;
import com.renrinia.uclick.domain.myweibo.WbCommentEvent2;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.List;

public class WbHuiFuAdapter2 extends RecyclerView.Adapter<WbHuiFuAdapter2.WbHuiFuHolder> {

    public Context mContext;
    private List<ReplyRecord> replyRecord;
    /**
     * Compared with each reply's replyedId through mUserId.equals, so a null user id would throw
     * when a row is bound.
     */
    private String mUserId;

    public WbHuiFuAdapter2(Context context, List<ReplyRecord> replyRecord, String userId) {
        mContext = context;
        this.replyRecord = replyRecord;
        mUserId = userId;
    }

    @Override
    public WbHuiFuAdapter2.WbHuiFuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WbHuiFuHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wb_detail_hf, parent, false));
    }

    @Override
    public void onBindViewHolder(WbHuiFuAdapter2.WbHuiFuHolder holder, final int position) {
        // The avatar path is a fixed 800x800s base path plus replyedImage, loaded center-cropped
        // over the header_noo placeholder.
        String imageUrl = "https://203.0.113.1/images/800x800s/" + replyRecord.get(position).replyedImage;
        Glide.with(mContext).load(imageUrl).placeholder(R.drawable.header_noo).centerCrop().into(holder.mHead);
        holder.mName.setText(replyRecord.get(position).replyedNickName);
        holder.mName3.setText(replyRecord.get(position).beReplyedNickName);
        holder.mTime.setText(replyRecord.get(position).created);
        holder.mReplyComment.setText(replyRecord.get(position).replyComment);
        // Matching ids mean the current user wrote this reply, so the row offers deletion instead
        // of a reply.
        if (mUserId.equals(replyRecord.get(position).replyedId)) {
            // Colour, text and icon are all set in both branches, so a recycled row never shows a
            // mix of styles from two rows.
            holder.mTv_hfOrSc.setTextColor(Color.parseColor("#ff0000"));
            holder.mTv_hfOrSc.setText("删除");
            holder.mIv_hfOrSc.setImageResource(R.drawable.wb_sc);
        } else {
            holder.mTv_hfOrSc.setTextColor(Color.parseColor("#484848"));
            holder.mTv_hfOrSc.setText("回复");
            holder.mIv_hfOrSc.setImageResource(R.drawable.wb_hf);
        }
        // A new listener is set on every bind and replaces the one left from the row's previous
        // item.
        holder.mTv_hfOrSc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WbCommentEvent2 commentEvent = new WbCommentEvent2();
                // This repeats the bind-time test, so the event kind always matches the label the
                // user saw.
                if (mUserId.equals(replyRecord.get(position).replyedId)) {
                    // For a delete, the reply's id fills both commentId and replyMessageId, with
                    // deleteType "1".
                    commentEvent.isComment = false;
                    commentEvent.deleteType = "1";
                    commentEvent.commentId = replyRecord.get(position).id;
                    commentEvent.replyMessageId = replyRecord.get(position).id;
                } else {
                    // For a reply, beReplyedId is set to this reply's author, and commentType is
                    // "1".
                    commentEvent.isComment = true;
                    commentEvent.commentId = replyRecord.get(position).id;
                    commentEvent.commentType = "1";
                    commentEvent.beReplyedId = replyRecord.get(position).replyedId;
                }
                // Only subscribers registered for WbCommentEvent2 receive this event. A
                // WbCommentEvent subscriber does not.
                EventBus.getDefault().post(commentEvent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list.
        if (replyRecord != null && replyRecord.size() > 0) {
            return replyRecord.size();
        }
        return 0;
    }

    class WbHuiFuHolder extends RecyclerView.ViewHolder {

        private final CircleImageView mHead;
        private final TextView mName;
        private final TextView mName2;
        private final TextView mName3;
        private final TextView mTime;
        private final TextView mTv_hfOrSc;
        private final ImageView mIv_hfOrSc;
        private final TextView mReplyComment;

        public WbHuiFuHolder(View itemView) {
            super(itemView);
            mHead = (CircleImageView) itemView.findViewById(R.id.head);
            mName = (TextView) itemView.findViewById(R.id.name);
            mName2 = (TextView) itemView.findViewById(R.id.name2);
            mName3 = (TextView) itemView.findViewById(R.id.name3);
            mTime = (TextView) itemView.findViewById(R.id.time);
            mTv_hfOrSc = (TextView) itemView.findViewById(R.id.tv_hfOrSc);
            mIv_hfOrSc = (ImageView) itemView.findViewById(R.id.iv_hfOrSc);
            mReplyComment = (TextView) itemView.findViewById(R.id.replyComment);
        }
    }
}
