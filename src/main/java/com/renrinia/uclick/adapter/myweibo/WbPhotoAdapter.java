/*
 * Grid adapter for a user's posts. It keeps the first page's user record for the shared fields
 * (file service base, name, avatar) and appends each page's image list. Every cell shows its
 * post's cover, marks video posts with an icon, and repeats the same user name and avatar from
 * that first record. Pages arrive through addData, which the constructor also calls, and each call
 * redraws the whole grid.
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
import com.renrinia.uclick.domain.myweibo.UserDataVo;
import com.renrinia.uclick.util.AliOosUtils;
import com.renrinia.uclick.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's posts as a grid of covers (a video's first frame for showType "2") with the user's
 * name, avatar and like count. A tap opens WbDetailsActivity for the post.
 */
public class WbPhotoAdapter extends RecyclerView.Adapter<WbPhotoAdapter.WbPhotoHolder> {
    private Context mContext;
    private UserDataVo mData;
    /**
     * Flat list of every page's posts in arrival order; a cell's position indexes it directly.
     */
    private List<UserDataVo.ImagesInfosBean> mImages = new ArrayList<>();

    /**
     * data may be null, which gives an empty grid.
     */
    public WbPhotoAdapter(Context context, UserDataVo data) {
        mContext = context;
        addData(data);
    }

    /**
     * Appends the posts of a further page.
     */
    public void addData(UserDataVo data) {
        if (data == null) {
            return;
        }
        // Only the first non-null page is kept as mData: name, avatar and fileService from later
        // pages are ignored, while their posts are still appended.
        if (mData == null) {
            mData = data;
        }
        if (data.imagesInfos != null) {
            mImages.addAll(data.imagesInfos);
        }
        // A full refresh rather than a range insert, so every visible cell is rebound even when a
        // page brought no posts.
        notifyDataSetChanged();
    }

    @Override
    public WbPhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WbPhotoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wb_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(WbPhotoHolder holder, int position) {
        final UserDataVo.ImagesInfosBean bean = mImages.get(position);
        // showType "2" marks a video post, whose cover comes from its video id through
        // AliOosUtils; any other value, null included, is treated as a picture.
        if ("2".equals(bean.showType)) {
            holder.mIs_video.setVisibility(View.VISIBLE);
            UiUtil.glideSetImage(mContext, AliOosUtils.getVideoFirstImage(bean.videoId), holder.mBody);
        } else {
            // The icon is hidden explicitly because a recycled holder may still show it from an
            // earlier video post.
            holder.mIs_video.setVisibility(View.GONE);
            // The picture URL is the file service base + "/800x800s/" + the image id; the avatar
            // below uses the "/200x200s/" size of the same base.
            UiUtil.glideSetImage(mContext, mData.fileService + "/800x800s/" + bean.weedfis, holder.mBody);
        }
        holder.mDianzna.setText(bean.favorAmount);
        holder.name.setText(mData.name);
        UiUtil.glideSetImage(mContext, mData.fileService + "/200x200s/" + mData.weedfis, holder.head);
        // Set on every bind, so the listener captures the bean for the current position, not the
        // one a recycled holder was first bound to.
        holder.mBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WbDetailsActivity.class);
                intent.putExtra("WbDetailsActivity", bean.communityId);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    class WbPhotoHolder extends RecyclerView.ViewHolder {
        private final TextView mDianzna;
        private final TextView name;
        private final ImageView head;
        private final ImageView mBody;
        private final ImageView mIs_video;

        public WbPhotoHolder(View itemView) {
            super(itemView);
            mDianzna = (TextView) itemView.findViewById(R.id.dianzna);
            name = (TextView) itemView.findViewById(R.id.name);
            head = (ImageView) itemView.findViewById(R.id.head);
            mBody = (ImageView) itemView.findViewById(R.id.body);
            mIs_video = (ImageView) itemView.findViewById(R.id.is_video);
        }
    }
}
