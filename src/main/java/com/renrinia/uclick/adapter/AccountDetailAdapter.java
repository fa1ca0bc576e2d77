/*
 * Shows fund records in a RecyclerView, one item_account_detail row per record, and reports taps
 * on a row to a listener. The adapter keeps its own list. The constructor fills that list, and
 * updateData replaces it as a whole. onBindViewHolder turns each record's fundType into a label
 * and a signed amount and shows the record's created text as the time. Taps hand the record itself
 * to the OnItemClickListener given through setOnItemClickListener.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.AccountDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class AccountDetailAdapter extends RecyclerView.Adapter<AccountDetailAdapter.DetailHolder> {
    Context cContext;
    /**
     * Holds the adapter's own copy of the caller's records, so later changes to the caller's list
     * do not reach the rows until updateData is called.
     */
    List<AccountDetailInfo.FundRecordInfosBean> displayArray;
    public AccountDetailAdapter(Context context, List<AccountDetailInfo.FundRecordInfosBean> info){
        cContext =context;
        displayArray=new ArrayList<>();
        // A null list leaves the adapter empty instead of failing.
        if(info!=null){
            displayArray.addAll(info);
        }
        this.notifyDataSetChanged();
    }

    public void updateData(List<AccountDetailInfo.FundRecordInfosBean> info){
        // Null is ignored, so the old rows stay on screen; a non-null empty list clears them.
        if(info==null)return;
        displayArray.clear();
        displayArray.addAll(info);
        this.notifyDataSetChanged();
    }
    @Override
    public DetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_account_detail, parent, false);
        return new DetailHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailHolder holder, final int position) {
        final AccountDetailInfo.FundRecordInfosBean info = displayArray.get(position);
        // fundType must not be null. Only IN, OUT and BACK set the title and signed amount; a
        // refund (BACK) comes into the wallet, so it shows a plus sign like IN.
        if(info.fundType.compareTo("IN")==0){
            holder.tv_title.setText("充值");
            holder.tv_detail.setText( "+"+info.amount);
        }else if(info.fundType.compareTo("OUT")==0){
            // Example: fundType OUT with amount 20 gives the detail text -20.
            holder.tv_title.setText("消费");
            holder.tv_detail.setText( "-"+info.amount);
        }else if(info.fundType.compareTo("BACK")==0){
            holder.tv_title.setText("退款");
            holder.tv_detail.setText( "+"+info.amount);
        }
        holder.tv_time.setText(info.created);
        // The listener is read at tap time without a null check, so setOnItemClickListener must
        // have been called before any row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.OnItemClick(info);
            }
        });
    }
    OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;
    }
    public interface OnItemClickListener{
        /**
         * Receives the tapped record itself rather than its position.
         */
        void OnItemClick(AccountDetailInfo.FundRecordInfosBean info);
    }

    @Override
    public int getItemCount() {
        return displayArray.size();
    }

    class DetailHolder extends RecyclerView.ViewHolder {
        public TextView tv_time;
        public TextView tv_title;
        public TextView tv_detail;

        public DetailHolder(View itemView) {
            super(itemView);
            tv_title=(TextView)itemView.findViewById(R.id.tv_title);
            tv_time=(TextView)itemView.findViewById(R.id.tv_time);
            tv_detail=(TextView)itemView.findViewById(R.id.tv_detail);

        }

    }

}
