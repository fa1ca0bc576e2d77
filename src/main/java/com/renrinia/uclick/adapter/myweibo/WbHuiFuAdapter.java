/*
 * Shows the replies to a post. Each row has the replier's avatar, the replier's name, the name of
 * the person replied to, the time and the reply text. Each row's action is chosen by comparing
 * mUserId with the reply's replyedId. The current user's own replies get a red "删除" (delete)
 * action, and all others get a grey "回复" (reply) action. A tap on the action does not call the
 * screen directly. It posts a WbCommentEvent on the default EventBus, and whatever subscriber is
 * registered carries out the delete or opens the reply.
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
import com.renrinia.uclick.domain.myweibo.WbCommentEvent;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.List;

public class WbHuiFuAdapter extends RecyclerView.Adapter<WbHuiFuAdapter.WbHuiFuHolder> {

    public Context mContext;
    private List<ReplyRecord> replyRecord;
    /**
     * The current user's id. Both the styling and the click handler call equals on it, so it must
     * be non-null.
     */
    private String mUserId;

    public WbHuiFuAdapter(Context context, List<ReplyRecord> replyRecord, String userId) {
        mContext = context;
        this.replyRecord = replyRecord;
        mUserId = userId;
    }

    @Override
    public WbHuiFuAdapter.WbHuiFuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WbHuiFuHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wb_detail_hf, parent, false));
    }

    @Override
    public void onBindViewHolder(WbHuiFuAdapter.WbHuiFuHolder holder, final int position) {
        // Appends replyedImage to a fixed 800x800s image path. The header_noo placeholder shows
        // while the image loads.
        String imageUrl = "https://203.0.113.1/images/800x800s/" + replyRecord.get(position).replyedImage;
        Glide.with(mContext).load(imageUrl).placeholder(R.drawable.header_noo).centerCrop().into(holder.mHead);
        holder.mName.setText(replyRecord.get(position).replyedNickName);
        holder.mName3.setText(replyRecord.get(position).beReplyedNickName);
        holder.mTime.setText(replyRecord.get(position).created);
        holder.mReplyComment.setText(replyRecord.get(position).replyComment);
        // For example, with mUserId "42" a reply whose replyedId is "42" gets the delete style,
        // and one whose replyedId is "7" gets the reply style.
        if (mUserId.equals(replyRecord.get(position).replyedId)) {
            // Each branch sets the colour, the text and the icon, because a recycled holder would
            // otherwise keep the previous row's action style.
            holder.mTv_hfOrSc.setTextColor(Color.parseColor("#ff0000"));
            holder.mTv_hfOrSc.setText("删除");
            holder.mIv_hfOrSc.setImageResource(R.drawable.wb_sc);
        } else {
            holder.mTv_hfOrSc.setTextColor(Color.parseColor("#484848"));
            holder.mTv_hfOrSc.setText("回复");
            holder.mIv_hfOrSc.setImageResource(R.drawable.wb_hf);
        }
        holder.mTv_hfOrSc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WbCommentEvent commentEvent = new WbCommentEvent();
                // Ownership is checked again at tap time from the list and the bound position, so
                // the event always matches the label that was shown.
                if (mUserId.equals(replyRecord.get(position).replyedId)) {
                    // Delete event: isComment is false, deleteType is "1", and commentId and
                    // replyMessageId both carry this reply's id.
                    commentEvent.isComment = false;
                    commentEvent.deleteType = "1";
                    commentEvent.commentId = replyRecord.get(position).id;
                    commentEvent.replyMessageId = replyRecord.get(position).id;
                } else {
                    // Reply event: isComment is true, commentType is "1", and beReplyedId is this
                    // reply's author, so the new reply is aimed at that user.
                    commentEvent.isComment = true;
                    commentEvent.commentId = replyRecord.get(position).id;
                    commentEvent.commentType = "1";
                    commentEvent.beReplyedId = replyRecord.get(position).replyedId;
                }
                // The adapter keeps no reference to the screen, so this post is the only way the
                // tap reaches the code that acts on it.
                EventBus.getDefault().post(commentEvent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty reply list gives 0 rows.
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
