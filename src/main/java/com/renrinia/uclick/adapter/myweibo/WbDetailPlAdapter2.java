/*
 * Binds every comment of a post with avatar, name, time, text and a nested reply list run by
 * WbHuiFuAdapter2, plus one action label per row. When the comment's userId equals the
 * constructor's viewer id, the label offers deletion in red; otherwise it offers a grey reply
 * option. A tap fills a WbCommentEvent2 accordingly and posts it on the default EventBus for
 * subscribers to act on.
 */
package com.renrinia.uclick.adapter.myweibo;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.customizeview.CircleImageView;
import com.renrinia.uclick.domain.myweibo.WbCommentEvent2;
import com.renrinia.uclick.domain.myweibo.WbCommentListVo;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.List;

public class WbDetailPlAdapter2 extends RecyclerView.Adapter<WbDetailPlAdapter2.WbDetailPlHoder> {

    public List<WbCommentListVo> wbCommentList;
    public Context mContext;
    public String mUserId;

    /**
     * userId has to be non-null, because each bind and each tap calls equals on it.
     */
    public WbDetailPlAdapter2(Context mContext, List<WbCommentListVo> wbCommentList, String userId) {
        this.mContext = mContext;
        this.wbCommentList = wbCommentList;
        mUserId = userId;
    }

    @Override
    public WbDetailPlHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WbDetailPlHoder(LayoutInflater.from(mContext).inflate(R.layout.item_wb_detail_pl, parent, false));

    }

    @Override
    public void onBindViewHolder(WbDetailPlHoder holder, final int position) {

        // The layout manager and nested adapter are rebuilt on every bind, so a recycled row
        // starts from the current comment's replyRecord.
        holder.mRc_huifu.setLayoutManager(new LinearLayoutManager(mContext));
        // The reply list is given the viewer's id, so the viewer's own replies offer deletion.
        WbHuiFuAdapter2 wbHuiFuAdapter = new WbHuiFuAdapter2(mContext, wbCommentList.get(position).replyRecord, mUserId);
        holder.mRc_huifu.setAdapter(wbHuiFuAdapter);


        // The avatar URL appends the comment's image name to a fixed 800x800 image path and is
        // center-cropped into the head view.
        String url = "https://203.0.113.10/images/800x800s/" + wbCommentList.get(position).image;
        Glide.with(mContext).load(url).placeholder(R.drawable.header_noo).centerCrop().into(holder.mHead);
        holder.mName.setText(wbCommentList.get(position).nickName);
        holder.mTime.setText(wbCommentList.get(position).created);
        holder.mReplyComment.setText(wbCommentList.get(position).content);
        // Text, colour and icon are all set in either branch, so a reused row shows no leftover
        // state.
        if (mUserId.equals(wbCommentList.get(position).userId)) {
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
                WbCommentEvent2 wbCommentEvent = new WbCommentEvent2();
                // The test runs again when tapped, reading the comment now at the captured
                // position rather than one stored at bind time.
                if (mUserId.equals(wbCommentList.get(position).userId)) {
                    wbCommentEvent.isComment = false;
                    wbCommentEvent.deleteType = "0";//0 删除评论   1 删除回复
                    wbCommentEvent.commentId = wbCommentList.get(position).id;//评论Id
                    // A delete event carries the comment id twice and leaves commentType, webId
                    // and beReplyedId unset.
                    wbCommentEvent.replyMessageId = wbCommentList.get(position).id;//要删除的回复时此值为评论ID

                } else {
                    wbCommentEvent.isComment = true;
                    wbCommentEvent.commentId = wbCommentList.get(position).id;//评论Id
                    wbCommentEvent.commentType = "1";//0 回复评论   1回复回复
                    wbCommentEvent.webId = wbCommentList.get(position).wbId;
                    // A reply event targets the comment author and leaves deleteType and
                    // replyMessageId unset.
                    wbCommentEvent.beReplyedId = wbCommentList.get(position).userId;
                }

                // Posting is the adapter's whole effect; nothing here changes the list or
                // refreshes rows.
                EventBus.getDefault().post(wbCommentEvent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Every comment is shown; a null or empty list gives 0.
        if (wbCommentList != null && wbCommentList.size() > 0) {
            // For example, twelve comments give twelve rows, unlike the three-row cap of
            // WbDetailPlAdapter.
            return wbCommentList.size();
        }
        return 0;
    }

    class WbDetailPlHoder extends RecyclerView.ViewHolder {
        private final RecyclerView mRc_huifu;
        private final CircleImageView mHead;
        private final TextView mName;
        private final TextView mTime;
        private final TextView mTv_hfOrSc;
        private final ImageView mIv_hfOrSc;
        private final TextView mReplyComment;

        public WbDetailPlHoder(View itemView) {
            super(itemView);
            mRc_huifu = (RecyclerView) itemView.findViewById(R.id.rc_huifu);
            mHead = (CircleImageView) itemView.findViewById(R.id.head);
            mName = (TextView) itemView.findViewById(R.id.name);
            mTime = (TextView) itemView.findViewById(R.id.time);
            mTv_hfOrSc = (TextView) itemView.findViewById(R.id.tv_hfOrSc);
            mIv_hfOrSc = (ImageView) itemView.findViewById(R.id.iv_hfOrSc);
            mReplyComment = (TextView) itemView.findViewById(R.id.replyComment);
        }
    }
}
