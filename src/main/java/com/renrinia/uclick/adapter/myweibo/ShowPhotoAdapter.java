/*
 * Shows the created community posts of an IndexTextVo as cards. Each card has a cover from the
 * first attached image or video, the author's 200x200 head from fileService, the name, and the
 * comment and collection counts. addData appends a later page of posts to the same list and
 * refreshes. Tapping a cover opens WbDetailsActivity with that post's communityId.
 */
package com.renrinia.uclick.adapter.myweibo;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.myweibo.WbDetailsActivity;
import com.renrinia.uclick.domain.myweibo.IndexTextVo;
import com.renrinia.uclick.util.AliOosUtils;
import com.renrinia.uclick.util.UiUtil;
import com.bumptech.glide.Glide;

public class ShowPhotoAdapter extends RecyclerView.Adapter<ShowPhotoAdapter.ReWeiBoHolder> {
    private Context mContext;
    private IndexTextVo mData;

    public ShowPhotoAdapter(Context mContext, IndexTextVo data) {
        this.mContext = mContext;
        this.mData = data;
    }

    /**
     * Null or empty pages are ignored and cause no refresh. Otherwise mData.createdCommunitys must
     * already be non-null, since addAll is called on it.
     */
    public void addData(IndexTextVo addData){
        if (addData.createdCommunitys !=null && addData.createdCommunitys.size()>0){
            mData.createdCommunitys.addAll(addData.createdCommunitys);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ReWeiBoHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new ReWeiBoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_re_body2,viewGroup,false));

    }

    @Override
    public void onBindViewHolder(@NonNull ReWeiBoHolder viewHolder, final int position) {
        //获取照片集合
        if (mData.createdCommunitys.get(position).images !=null && mData.createdCommunitys.get(position).images.size() >0){
            IndexTextVo.CreatedCommunitysBean.ImagesBean imagesBean = mData.createdCommunitys.get(position).images.get(0);
            // Any showType other than "IMAGE" is treated as a video. The video icon is shown, and
            // the cover comes from AliOosUtils.getVideoFirstImage for videoId.
            if ("IMAGE".equals(imagesBean.showType)) {
                viewHolder.video.setVisibility(View.GONE);
                // Image attachments load weedfis as given, with no fileService prefix, unlike the
                // head image below.
                Glide.with(mContext).load(imagesBean.weedfis).placeholder(R.drawable.waiting).into(viewHolder.body);
            } else {
                viewHolder.video.setVisibility(View.VISIBLE);
                UiUtil.glideSetImage(mContext,AliOosUtils.getVideoFirstImage(imagesBean.videoId), viewHolder.body);
            }
        } else {
            // Visibility is set in every branch because holders are recycled. A row last bound to
            // a video post would otherwise keep the video icon.
            viewHolder.video.setVisibility(View.GONE);
            Glide.with(mContext).load(R.drawable.waiting).into(viewHolder.body);
        }
        // Head URLs join fileService, "/200x200s/" and userWeedfis; for example, "F" and "u" give
        // "F/200x200s/u".
        String url = mData.fileService + "/200x200s/" +mData.createdCommunitys.get(position).userWeedfis;
        Glide.with(mContext).load(url)
                .dontAnimate()
                .placeholder(R.drawable.waiting)
                .into(viewHolder.head);
        viewHolder.name.setText(mData.createdCommunitys.get(position).name);
        viewHolder.pl_count.setText(mData.createdCommunitys.get(position).commentAmount);
        viewHolder.xin_conunt.setText(mData.createdCommunitys.get(position).collectionAmount);

        // Only the cover image opens the detail screen; the head and name have no click handling
        // here.
        viewHolder.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,WbDetailsActivity.class);
                intent.putExtra("WbDetailsActivity",mData.createdCommunitys.get(position).communityId);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Null and an empty list both give 0 rows, so binding and addData's refresh never index a
        // missing list.
        if (mData.createdCommunitys == null || !(mData.createdCommunitys.size() >0)){
            return 0;
        }
        return mData.createdCommunitys.size();
    }

     /**
      * Caches the six card views of item_re_body2 so binding only sets their content.
      */
     class ReWeiBoHolder extends RecyclerView.ViewHolder {
        private final ImageView video;
        private final ImageView body;
        private final ImageView head;
        private final TextView name;
        private final TextView pl_count;
        private final TextView xin_conunt;

        public ReWeiBoHolder(@NonNull View itemView) {
            super(itemView);
            this.video = itemView.findViewById(R.id.video);
            this.body = itemView.findViewById(R.id.body);
            this.head = itemView.findViewById(R.id.head);
            this.name = itemView.findViewById(R.id.name);
            this.pl_count = itemView.findViewById(R.id.pl_count);
            this.xin_conunt = itemView.findViewById(R.id.xin_conunt);
        }
    }
}
