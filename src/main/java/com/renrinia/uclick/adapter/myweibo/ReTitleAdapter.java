/*
 * Shows the people in one WeiBoInfoVO's generalInfos list as a row of cards. Each card has a
 * 200x200 head image fetched from fileService, a name, a follow text and a delete icon. The
 * adapter keeps a reference to the list object passed in, so a deletion here edits the caller's
 * entry directly. Following posts a ReTitleEvent on the default EventBus for a subscriber to
 * handle. Tapping the head opens SeekBloggerActivity in person mode.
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
import com.renrinia.uclick.activity.myweibo.SeekBloggerActivity;
import com.renrinia.uclick.customizeview.CircleImageView;
import com.renrinia.uclick.domain.myweibo.ReTitleEvent;
import com.renrinia.uclick.domain.myweibo.WeiBoHomeInfo;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

public class ReTitleAdapter extends RecyclerView.Adapter<ReTitleAdapter.ReTitleHolder> {
    private Context mContext;
    private WeiBoHomeInfo.WeiBoInfoVO infos;
    private String fileService;

    public ReTitleAdapter(Context context, WeiBoHomeInfo.WeiBoInfoVO infos, String fileService) {
        this.mContext = context;
        this.infos = infos;
        this.fileService = fileService;
    }

    @NonNull
    @Override
    public ReTitleHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_re_title, viewGroup, false);
        return new ReTitleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReTitleHolder viewHolder, final int position) {
        // The URL is fileService, then the fixed size segment "/200x200s/", then the stored
        // weedfis key; for example, fileService "F" and weedfis "k" give "F/200x200s/k".
        String url = fileService + "/200x200s/" + infos.generalInfos.get(position).weedfis;
        // The placeholder stays visible until the load completes, and dontAnimate makes the loaded
        // image replace it without a crossfade.
        Glide.with(mContext).load(url)
                .dontAnimate()
                .placeholder(R.drawable.home_user_head)
                .into(viewHolder.mHead);
        viewHolder.mName.setText(infos.generalInfos.get(position).name);

        // Each listener captures the bound position. After a removal, notifyDataSetChanged rebinds
        // every row, so each listener is replaced with one holding the row's new index.
        viewHolder.mTv_guanz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReTitleEvent eventBus = new ReTitleEvent();
                eventBus.userId = infos.generalInfos.get(position).userId;
                EventBus.getDefault().post(eventBus);
            }
        });

        viewHolder.mShanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing by index shifts later people down one place. For example, removing
                // index 1 of [A, B, C] leaves [A, C], and the full refresh rebinds C's row at
                // position 1.
                infos.generalInfos.remove(position);
                notifyDataSetChanged();
            }
        });

        viewHolder.mHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SeekBloggerActivity.class);
                // True marks a person lookup by userId; TopImagePagerAdapter passes false with a
                // label id instead.
                intent.putExtra("SeekBloggerActivity_type", true);
                intent.putExtra("SeekBloggerActivity_id", infos.generalInfos.get(position).userId);
                intent.putExtra("SeekBloggerActivity_name", infos.generalInfos.get(position).name);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read straight from generalInfos, so that list must be non-null before the
        // adapter is attached.
        return infos.generalInfos.size();
    }

    /**
     * Looks up the four views of item_re_title once per holder, so binding only sets their content
     * and listeners.
     */
    public class ReTitleHolder extends RecyclerView.ViewHolder {
        private TextView mTv_guanz;
        private ImageView mShanchu;
        private TextView mName;
        private CircleImageView mHead;

        public ReTitleHolder(@NonNull View itemView) {
            super(itemView);
            mTv_guanz = (TextView) itemView.findViewById(R.id.tv_guanz);
            mShanchu = itemView.findViewById(R.id.shanchu);
            mName = itemView.findViewById(R.id.name);
            mHead = itemView.findViewById(R.id.xx_head);
        }
    }
}
