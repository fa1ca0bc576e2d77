/*
 * Shows the entries of a MyReleaseVO as item_apply_request rows with an image, a title and a name,
 * and forwards row taps to a listener. The adapter keeps a reference to the MyReleaseVO it is
 * given and works on that object's infos list directly. addMyRelease appends to that same list.
 * Each row's image URL is built from the object's fileService prefix and the entry's weedfs value,
 * and Glide loads it.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.MyReleaseVO;
import com.bumptech.glide.Glide;

public class ApplyRequestAdapter extends RecyclerView.Adapter<ApplyRequestAdapter.ApplyRequestHolder> {
    Context context;
    /**
     * Shared with the caller rather than copied; its infos list must be non-null, because counting
     * and binding read it directly.
     */
    MyReleaseVO mMyReleaseVO;
    public ApplyRequestAdapter(Context context,MyReleaseVO mMyReleaseVO){
        this.context=context;
        this.mMyReleaseVO=mMyReleaseVO;
    }

    /**
     * Appends only when the new batch has entries; an empty or null infos leaves the list and the
     * display unchanged, but addData itself must not be null.
     */
    public void addMyRelease(MyReleaseVO addData) {
        if (addData.infos != null && addData.infos.size() > 0) {
            this.mMyReleaseVO.infos.addAll(addData.infos);
            this.notifyDataSetChanged();
        }
    }



    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener =onItemClickListener;
    }

    @Override
    public ApplyRequestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApplyRequestHolder(LayoutInflater.from(context).inflate(R.layout.item_apply_request,parent,false));
    }
    public  interface OnItemClickListener{
        void onItemClick(MyReleaseVO.InfoVO data);
    }
    @Override
    public void onBindViewHolder(  ApplyRequestHolder holder, final int position) {
        // The click looks up the entry by the position captured at bind time and does nothing when
        // no listener is set.
        holder.mRl_Clcick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(mMyReleaseVO.infos.get(position));
                }
            }
        });
        holder.mTv_shequ_title.setText(mMyReleaseVO.infos.get(position).title);
        holder.mTv_time.setText(mMyReleaseVO.infos.get(position).name);
        // With fileService F and weedfs W, the URL is F/200x200s/W.
        String url200 = mMyReleaseVO.fileService+"/200x200s/" + mMyReleaseVO.infos.get(position).weedfs;
        // Glide shows the waiting drawable until loading ends and first loads a preview at a tenth
        // of the size; it then center-crops the image into the view.
        Glide.with(context)
                .load(url200)
                .placeholder(R.drawable.waiting)
                .thumbnail( 0.1f )
                .centerCrop( )
                .into(holder.mTv_shequ_src);
    }

    @Override
    public int getItemCount() {
        return mMyReleaseVO.infos.size();
    }

    class ApplyRequestHolder extends RecyclerView.ViewHolder {

        private ImageView mTv_shequ_src;
        private TextView mTv_shequ_title;
        private TextView mTv_time;
        private RelativeLayout mRl_Clcick;

        public ApplyRequestHolder(View itemView) {
            super(itemView);
            mTv_shequ_src=(ImageView)itemView.findViewById(R.id.tv_shequ_src);
            mTv_shequ_title=(TextView)itemView.findViewById(R.id.tv_shequ_title);
            mTv_time=(TextView)itemView.findViewById(R.id.tv_time);
            mRl_Clcick=(RelativeLayout)itemView.findViewById(R.id.RL_Clcick);
        }
    }
}
