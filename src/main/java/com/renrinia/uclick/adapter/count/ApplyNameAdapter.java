/*
 * Shows one row per user with a nickname and an avatar image loaded through Glide from a file
 * server. updateData supplies the server base and the list together, so the URL prefix is known
 * before any row binds. Until then the list is empty and nothing is bound.
 */
package com.renrinia.uclick.adapter.count;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.ExpPersonBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ApplyNameAdapter extends RecyclerView.Adapter<ApplyNameAdapter.ApplyNameHolder> {
    Context context;
    List<ExpPersonBean.TalkUserInfosBean> list;
    String fileServer;

    public ApplyNameAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void updateData(String aFileServer, List<ExpPersonBean.TalkUserInfosBean> array) {
        // Keeps the caller's list itself rather than a copy.
        list = array;
        fileServer = aFileServer;
        this.notifyDataSetChanged();
    }

    @Override
    public ApplyNameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_apply_name, parent, false);
        return new ApplyNameHolder(view);
    }

    @Override
    public void onBindViewHolder(ApplyNameHolder holder, int position) {
        ExpPersonBean.TalkUserInfosBean bean = list.get(position);
        holder.tv_name.setText(bean.getNickName());
        // Builds the image address from the server base and the user's file key. For example, base
        // "F" and key "abc" give "F/200x200s/abc".
        String iconUrl = fileServer + "/200x200s/" + bean.getWeedfis();

        // The placeholder shows while the image loads; centerCrop fills the image view and trims
        // the overflow.
        Glide.with(context).load(iconUrl).placeholder(R.drawable.header_noo)
                .centerCrop().into(holder.tv_my_srchead);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ApplyNameHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public ImageView tv_my_srchead;

        public ApplyNameHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_my_srchead = (ImageView) itemView.findViewById(R.id.tv_my_srchead);
        }
    }
}
