/*
 * Lists followed accounts held in one QueryFolloweVo, showing each name and avatar, and opens
 * SeekBloggerActivity when a row is tapped. addData appends later pages into the caller's infos
 * list and rebinds every row; getItemCount returns zero when infos is null or empty.
 */
package com.renrinia.uclick.adapter.myweibo;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.myweibo.SeekBloggerActivity;
import com.renrinia.uclick.customizeview.CircleImageView;
import com.renrinia.uclick.domain.myweibo.QueryFolloweVo;
import com.renrinia.uclick.util.UiUtil;

public class QueryFollowedAdapter extends RecyclerView.Adapter<QueryFollowedAdapter.QueryFollowedHolder> {
    public Context mContext;
    QueryFolloweVo queryFolloweVo;

    public QueryFollowedAdapter(Context context, QueryFolloweVo queryFolloweVo) {
        this.mContext = context;
        this.queryFolloweVo = queryFolloweVo;
    }

    public void addData(QueryFolloweVo data) {
        // Appends in place to the shared list, so data.infos must not be null.
        queryFolloweVo.infos.addAll(data.infos);
        notifyDataSetChanged();
    }

    @Override
    public QueryFollowedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建View
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wb_gaunzhu2, parent, false);
        return new QueryFollowedHolder(view);
    }

    @Override
    public void onBindViewHolder(QueryFollowedHolder holder, int position) {

        final QueryFolloweVo.InfosBean infosBean = queryFolloweVo.infos.get(position);

        holder.mComment_name.setText(infosBean.followName);
        // The avatar URL is fileService, the literal "/200x200s/" segment and followWeedfs joined
        // as text; UiUtil.glideSetImage loads it into the circle view.
        String url = queryFolloweVo.fileService + "/200x200s/" + infosBean.followWeedfs;
        UiUtil.glideSetImage(mContext, url, holder.mTv_my_srchead);

        holder.onClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SeekBloggerActivity.class);
                // The boolean extra is added only for followType "USER"; for any other type it is
                // absent from the intent.
                if ("USER".equals(infosBean.followType)) {
                    intent.putExtra("SeekBloggerActivity_type", true);
                }
                // Id and name are sent for every follow type.
                intent.putExtra("SeekBloggerActivity_id", infosBean.followId);
                intent.putExtra("SeekBloggerActivity_name", infosBean.followName);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The null check lets a response with no infos show no rows instead of failing here.
        if (queryFolloweVo.infos != null && queryFolloweVo.infos.size() > 0) {
            return queryFolloweVo.infos.size();
        }
        return 0;
    }

    class QueryFollowedHolder extends RecyclerView.ViewHolder {

        private final TextView mComment_name;
        private final CircleImageView mTv_my_srchead;
        private final RelativeLayout onClick;

        public QueryFollowedHolder(View itemView) {
            super(itemView);
            mComment_name = itemView.findViewById(R.id.comment_name);
            mTv_my_srchead = itemView.findViewById(R.id.tv_my_srchead);
            onClick = itemView.findViewById(R.id.onClick);
        }
    }

}
