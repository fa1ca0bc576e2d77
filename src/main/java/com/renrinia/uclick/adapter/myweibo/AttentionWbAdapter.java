/*
 * Binds a paged list of followed posts, held in one WeiBoGzMessage, to RecyclerView rows that show
 * the author avatar, name, counts, text and a cover picture. Both getItemCount and
 * onBindViewHolder read mWeiBoGzMessage.generalInfos, and addData appends later pages into that
 * same list, so the caller's object is shared and changed in place. A row's share button opens
 * WbShaAndDeleteDialog through the FragmentManager, and the dialog's delete callback passes the
 * post's communityId to the listener set with setDeleteWb. Tapping the cover starts
 * WbDetailsActivity with that communityId.
 */
package com.renrinia.uclick.adapter.myweibo;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.myweibo.WbDetailsActivity;
import com.renrinia.uclick.application.UClickConstant;
import com.renrinia.uclick.customizeview.CircleImageView;
import com.renrinia.uclick.dialog.WbShaAndDeleteDialog;
import com.renrinia.uclick.domain.myweibo.WbShaOrDeleteVO;
import com.renrinia.uclick.domain.myweibo.WeiBoGzMessage;
import com.renrinia.uclick.util.AliOosUtils;
import com.bumptech.glide.Glide;

public class AttentionWbAdapter extends RecyclerView.Adapter<AttentionWbAdapter.AttentionWbHolder> {

    private Context mContext;
    /**
     * Height in pixels from the caller; each holder sets its cover image to half of it, e.g. 1920
     * gives 960.
     */
    private int mHeightPixels;
    /**
     * Receives the communityId when a delete is chosen in the share dialog; it must be set through
     * setDeleteWb before such a tap, since the dialog callback calls it directly.
     */
    private DeleteWbOnclickListener mDeleteWbOnclickListener;
    private WeiBoGzMessage mWeiBoGzMessage;
    FragmentManager manager;

    public AttentionWbAdapter(FragmentManager manager,Context context, WeiBoGzMessage weiBoGzMessage, int heightPixels) {
        this.mContext = context;
        this.mWeiBoGzMessage = weiBoGzMessage;
        this.mHeightPixels = heightPixels;
        this.manager = manager;
    }


    public void setDeleteWb(DeleteWbOnclickListener deleteWb) {
        mDeleteWbOnclickListener = deleteWb;
    }


    /**
     * Appends the next page to the same list and shows it. data.generalInfos must not be null.
     */
    public void addData(WeiBoGzMessage data) {
        mWeiBoGzMessage.generalInfos.addAll(data.generalInfos);
        notifyDataSetChanged();
    }

    @Override
    public AttentionWbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_attention, parent, false);
        AttentionWbHolder holder = new AttentionWbHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(AttentionWbHolder holder, final int position) {

        // position indexes generalInfos directly, so rows follow list order, including items
        // appended by addData.
        final WeiBoGzMessage.GeneralInfosBean generalInfosBean = mWeiBoGzMessage.generalInfos.get(position);
        // The avatar URL is the fileService base, the literal "/200x200s/" segment and the
        // author's userWeedfis joined as text.
        String head_url = mWeiBoGzMessage.fileService + "/200x200s/" + generalInfosBean.userWeedfis;
        Glide.with(mContext).load(head_url).dontAnimate()
                .placeholder(R.drawable.waiting).into(holder.mHead);
        holder.mName.setText(generalInfosBean.name);
        holder.mPl_count.setText(generalInfosBean.commentAmount);
        holder.mDianzan.setText(generalInfosBean.collectionAmount);
        holder.mBiaoqian.setText(generalInfosBean.content);

        // Only the first images entry decides the cover: showType "IMAGE" loads weedfis, and any
        // other value shows the is_video marker and loads the URL that
        // AliOosUtils.getVideoFirstImage builds from videoId; both branches set the marker's
        // visibility, so a recycled row never keeps it from an earlier item.
        WeiBoGzMessage.GeneralInfosBean.ImagesBean imagesBean = generalInfosBean.images.get(0);
        if ("IMAGE".equals(imagesBean.showType)) {
            holder.mIs_video.setVisibility(View.GONE);
            Glide.with(mContext).load(imagesBean.weedfis).placeholder(R.drawable.waiting).into(holder.mBody);
        } else {
            String file = AliOosUtils.getVideoFirstImage(imagesBean.videoId);

            holder.mIs_video.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(file).placeholder(R.drawable.waiting).into(holder.mBody);
        }


        holder.mShar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WbShaOrDeleteVO wbShaOrDeleteVO = new WbShaOrDeleteVO();
                // isMyself is true only when the post's userId equals UClickConstant.SHEQU_USERID;
                // the dialog gets it together with the share text.
                wbShaOrDeleteVO.isMyself = UClickConstant.SHEQU_USERID.equals(generalInfosBean.userId);
                wbShaOrDeleteVO.shareHtml = generalInfosBean.shareHtml;
                wbShaOrDeleteVO. head = generalInfosBean.name;
                wbShaOrDeleteVO. body = generalInfosBean.content;
                WbShaAndDeleteDialog
                        .newInstance(manager, wbShaOrDeleteVO)
                        .setDeleteWb(new WbShaAndDeleteDialog.DeleteWbOnclickListener() {
                            @Override
                            public void deleteWbOnClick() {
                                mDeleteWbOnclickListener.deleteWbOnClick(generalInfosBean.communityId);
                            }
                        });
            }
        });
        holder.mBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WbDetailsActivity.class);
                intent.putExtra("WbDetailsActivity",generalInfosBean.communityId);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mWeiBoGzMessage.generalInfos.size();
    }

    /**
     * Finds the row's views once per inflated row; the constructor also resizes the cover, so
     * every row gets the same cover height.
     */
    class AttentionWbHolder extends RecyclerView.ViewHolder {
        private final CircleImageView mHead;
        private final TextView mName;
        private final ImageView mBody;
        private final ImageView mShar;
        private final ImageView mIs_video;
        private final TextView mDianzan;
        private final TextView mPl_count;
        private final TextView mBiaoqian;

        public AttentionWbHolder(View itemView) {
            super(itemView);
            mHead = itemView.findViewById(R.id.head);
            mName = itemView.findViewById(R.id.name);
            mBody = itemView.findViewById(R.id.body);
            mShar = itemView.findViewById(R.id.shar);
            mIs_video = itemView.findViewById(R.id.is_video);
            mDianzan = itemView.findViewById(R.id.dianzan);
            mPl_count = itemView.findViewById(R.id.pl_count);
            mBiaoqian = itemView.findViewById(R.id.biaoqian);
            // Writes back a height of mHeightPixels / 2, where integer division drops the
            // remainder, e.g. 1001 gives 500.
            ViewGroup.LayoutParams layoutParams = mBody.getLayoutParams();
            layoutParams.height = mHeightPixels / 2;
            mBody.setLayoutParams(layoutParams);
        }
    }

    public interface DeleteWbOnclickListener {
        void deleteWbOnClick(String id);
    }
}
