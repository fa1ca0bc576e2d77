/*
 * Displays a fixed number of comment rows, each holding a nested reply list run by
 * WbCommentSonAdapter and a toggle label beneath it. Binding a row creates a fresh nested adapter
 * and click listener. A tap flips the listener's flag, relabels the toggle and passes the flag to
 * lookCommentList, which makes the nested list show three rows or none.
 */
package com.renrinia.uclick.adapter.myweibo;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrinia.uclick.R;

import java.util.List;

public class WbCommentAdapter extends RecyclerView.Adapter<WbCommentAdapter.ReWeiBoHolder> {

    private Context mContext;
    private List<String> dataList;

    public WbCommentAdapter(Context context, List<String> dataList) {
        mContext = context;
        this.dataList = dataList;

    }

    @Override
    public ReWeiBoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReWeiBoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wb_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(final ReWeiBoHolder holder, int position) {


        holder.mRv_huifu_son.setLayoutManager(new LinearLayoutManager(mContext));
        // A new nested adapter on each bind resets a recycled row to the nested default of three
        // rows; the null list passed in is never read by that adapter's row count or binding.
        final WbCommentSonAdapter wbCommentSonAdapter = new WbCommentSonAdapter(mContext, null);
        holder.mRv_huifu_son.setAdapter(wbCommentSonAdapter);

        // Tapping switches the nested list between zero rows and all of its rows.
        holder.look_hui_all.setOnClickListener(new View.OnClickListener() {
            // Starts true to match the nested adapter's initial state, so the first tap collapses
            // the replies and switches the label to the view-all wording.
            private boolean expanded = true;

            @Override
            public void onClick(View v) {
                expanded = !expanded;
                holder.look_hui_all.setText(expanded ? "收起所有回复" : "查看所有回复");
                wbCommentSonAdapter.lookCommentList(expanded);
            }
        });


    }


    @Override
    public int getItemCount() {
        // The row count is fixed at ten and does not depend on the list given to the constructor.
        return 10;
    }

    class ReWeiBoHolder extends RecyclerView.ViewHolder {


        private final RecyclerView mRv_huifu_son;
        private final TextView look_hui_all;

        public ReWeiBoHolder(View itemView) {
            super(itemView);
            //回复总共的
            mRv_huifu_son = (RecyclerView) itemView.findViewById(R.id.rv_huifu_son);
            //查看所有回复
            look_hui_all = (TextView) itemView.findViewById(R.id.look_hui_all);
        }
    }
}
