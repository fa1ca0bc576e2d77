/*
 * Feeds a nested reply list whose row count is switched between three and zero by a flag; rows are
 * inflated but nothing is bound into them.
 */
package com.renrinia.uclick.adapter.myweibo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinia.uclick.R;

import java.util.List;

public class WbCommentSonAdapter extends RecyclerView.Adapter<WbCommentSonAdapter.ReWeiBoHolder> {

    private Context mContext;
    private List<String> dataList;

    /**
     * Starts true, so a newly created adapter shows three rows until lookCommentList(false) is
     * called.
     */
    private boolean mIsLookAll = true;

    public WbCommentSonAdapter(Context context, List<String> dataList) {
        mContext = context;
        this.dataList = dataList;
    }

    public void lookCommentList(boolean look) {
        mIsLookAll = look;
        // Without the full refresh the RecyclerView would keep its old row count and not pick up
        // the new flag.
        notifyDataSetChanged();
    }

    @Override
    public ReWeiBoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReWeiBoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wb_comment_son, parent, false));
    }

    @Override
    public void onBindViewHolder(ReWeiBoHolder holder, int position) {


    }


    @Override
    public int getItemCount() {
        if (mIsLookAll) {
            return 3;
        } else {
            return 0;
        }
    }

    class ReWeiBoHolder extends RecyclerView.ViewHolder {


        private final RecyclerView mRv_huifu_son;

        public ReWeiBoHolder(View itemView) {
            super(itemView);
            //回复总共的
            mRv_huifu_son = (RecyclerView) itemView.findViewById(R.id.rv_huifu_son);
        }
    }
}
