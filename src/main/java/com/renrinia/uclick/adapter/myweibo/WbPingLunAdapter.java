/*
 * Adapter for the list of comments others left on the user's posts, reusing the row layout of the
 * likes list. Each row reads one ReplyMessageBean from the WbCommentVo passed in: the commenter's
 * name and text on one line, the time, and the commenter avatar and post image loaded from the
 * URLs as given. The data is fixed at construction, and there is no method to add further pages.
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
import com.renrinia.uclick.activity.myweibo.WbDetailsActivity;
import com.renrinia.uclick.domain.myweibo.WbCommentVo;
import com.renrinia.uclick.util.UiUtil;

/**
 * Comments received, in the row layout of the likes list: "X 评论了你：text", the time and the
 * post image. A tap opens WbDetailsActivity for the post (wbId). Images are loaded as given.
 */
public class WbPingLunAdapter extends RecyclerView.Adapter<WbPingLunAdapter.WbPingLunHolder> {
    private Context mContext;
    private WbCommentVo mWbCommentVo;

    public WbPingLunAdapter(Context context, WbCommentVo wbCommentVo) {
        mContext = context;
        mWbCommentVo = wbCommentVo;
    }

    @Override
    public WbPingLunHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WbPingLunHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wb_dianzan, parent, false));
    }

    @Override
    public void onBindViewHolder(WbPingLunHolder holder, int position) {
        // Rows map one to one onto replyMessage; getItemCount reports 0 when that list is null, so
        // a bind is only reached with a non-null list.
        final WbCommentVo.ReplyMessageBean bean = mWbCommentVo.replyMessage.get(position);
        // A comment "hi" from a user named A shows as "A 评论了你：hi".
        holder.mComment_name.setText(bean.replyedNickName + " 评论了你：" + bean.replyContent);
        holder.mComment_time.setText(bean.created);
        UiUtil.glideSetImage(mContext, bean.replyedImage, holder.mHead);
        UiUtil.glideSetImage(mContext, bean.wbImage, holder.mWb_body);
        // The click target is the whole row container, so tapping anywhere in the row opens the
        // post, and the per-bind listener keeps recycled rows opening the right post.
        holder.mRl_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WbDetailsActivity.class);
                // The post id goes under the key "WbDetailsActivity", the same key the photo grid
                // uses when it opens a post.
                intent.putExtra("WbDetailsActivity", bean.wbId);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null replyMessage counts as an empty list.
        return mWbCommentVo.replyMessage == null ? 0 : mWbCommentVo.replyMessage.size();
    }

    class WbPingLunHolder extends RecyclerView.ViewHolder {
        private final ImageView mHead;
        private final TextView mComment_name;
        private final TextView mComment_time;
        private final ImageView mWb_body;
        private final RelativeLayout mRl_onclick;

        public WbPingLunHolder(View itemView) {
            super(itemView);
            mHead = (ImageView) itemView.findViewById(R.id.tv_my_srchead);
            mComment_name = (TextView) itemView.findViewById(R.id.comment_name);
            mComment_time = (TextView) itemView.findViewById(R.id.comment_time);
            mWb_body = (ImageView) itemView.findViewById(R.id.wb_body);
            mRl_onclick = (RelativeLayout) itemView.findViewById(R.id.rl_onclick);
        }
    }
}
