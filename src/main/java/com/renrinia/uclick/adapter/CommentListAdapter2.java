/*
 * Lists comments in a RecyclerView from a caller-held list of CommetInfVO entries. Each row shows
 * the user name, the time, the URL-decoded comment text and a 200x200s avatar loaded with Glide.
 * The list is kept by reference, so a caller that changes it must notify the adapter before the
 * next layout pass.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.customizeview.CircleImageView;
import com.renrinia.uclick.domain.CommentListVo;
import com.bumptech.glide.Glide;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class CommentListAdapter2 extends RecyclerView.Adapter<CommentListAdapter2.CommentListHolder> {
    Context mContext;
    List<CommentListVo.CommetInfVO> commetInf;
    String fileService;

    public CommentListAdapter2(Context context, List<CommentListVo.CommetInfVO> commetInf, String fileService) {
        this.mContext = context;
        this.commetInf = commetInf;
        this.fileService = fileService;
    }

    @Override
    public CommentListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false);
        CommentListHolder commentListHolder = new CommentListHolder(inflate);
        return commentListHolder;
    }

    @Override
    public void onBindViewHolder(CommentListHolder holder, int position) {
        holder.mComment_name.setText(commetInf.get(position).userName);
        holder.mComment_time.setText(commetInf.get(position).commentTime);
        try {
            // The stored comment is URL-encoded, so "a%20b+c" is shown as "a b c". A malformed
            // escape such as "%zz" or a null comment throws from decode, since only
            // UnsupportedEncodingException is caught. On that exception setText is skipped and the
            // view keeps its earlier text.
            holder.mComment_test.setText(URLDecoder.decode(commetInf.get(position).comment, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Avatar address: fileService "F" and userImage "u.png" give "F/200x200s/u.png";
        // header_noo shows until it loads.
        String s = fileService + "/200x200s/" + commetInf.get(position).userImage;
        Glide.with(mContext).load(s).placeholder(R.drawable.header_noo).centerCrop().into(holder.mTv_my_srchead);
    }

    @Override
    public int getItemCount() {
        return commetInf.size();
    }

    public class CommentListHolder extends RecyclerView.ViewHolder {

        private CircleImageView mTv_my_srchead;
        private TextView mComment_name;
        private TextView mComment_time;
        private TextView mComment_test;

        public CommentListHolder(View itemView) {
            super(itemView);
            mTv_my_srchead = (CircleImageView) itemView.findViewById(R.id.tv_my_srchead);
            mComment_name = (TextView) itemView.findViewById(R.id.comment_name);
            mComment_time = (TextView) itemView.findViewById(R.id.comment_time);
            mComment_test = (TextView) itemView.findViewById(R.id.comment_test);
        }
    }
}
