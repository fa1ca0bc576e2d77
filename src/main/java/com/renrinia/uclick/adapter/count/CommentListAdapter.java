/*
 * Binds user comments, one per row: the name, the time, the comment text URL-decoded as UTF-8, and
 * an avatar loaded with Glide from a file-service base URL.
 */
package com.renrinia.uclick.adapter.count;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.customizeview.CircleImageView;
import com.renrinia.uclick.domain.ExpTyDetailBean;
import com.bumptech.glide.Glide;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * 描述：评价的Adapter
 */
public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.CommentListHolder>{

    Context mContext;
    List<ExpTyDetailBean.CommetInfVo> mList;
    /**
     * Base URL for images, with a size segment and the image name appended per row.
     */
    String fileService;

    public CommentListAdapter(Context context, List<ExpTyDetailBean.CommetInfVo> List, String baseUrl) {

        this.mContext = context;
        this.mList = List;
        this.fileService = baseUrl;
    }

    @Override
    public CommentListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false);
        return new CommentListHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentListHolder holder, int position) {

        holder.mComment_name.setText(mList.get(position).userName);
        holder.mComment_time.setText(mList.get(position).commentTime);
        try {
            // The stored comment is URL-encoded, so "a+b%2C" is shown as "a b,"; if decoding
            // throws UnsupportedEncodingException, the stack trace is printed and the text view is
            // left unchanged.
            holder.mComment_test.setText(URLDecoder.decode(mList.get(position).comment, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // For example, a base "F" and userImage "abc" give "F/200x200s/abc"; the header_noo
        // drawable shows until the load finishes.
        String url = fileService + "/200x200s/" + mList.get(position).userImage;
        //Glide 加载图片简单用法
        Glide.with(mContext).load(url)
                .placeholder(R.drawable.header_noo)
                .centerCrop()
                .into(holder.mTv_my_srchead);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }



    public class CommentListHolder extends RecyclerView.ViewHolder {

        private final CircleImageView mTv_my_srchead;
        private final TextView mComment_name;
        private final TextView mComment_time;
        private final TextView mComment_test;

        public CommentListHolder(View itemView) {
            super(itemView);

            mTv_my_srchead = (CircleImageView) itemView.findViewById(R.id.tv_my_srchead);
            mComment_name = (TextView) itemView.findViewById(R.id.comment_name);
            mComment_time = (TextView) itemView.findViewById(R.id.comment_time);
            mComment_test = (TextView) itemView.findViewById(R.id.comment_test);
        }
    }
}
