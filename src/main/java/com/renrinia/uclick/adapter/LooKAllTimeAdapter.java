/*
 * Lists every experience time slot of an ExpTyDetailBean, one row per element of getActiveTimes(),
 * showing the price per person and the time text. Rows are grouped under a year-month header that
 * is visible only on the first row of each run of the same month. Tapping a row's buy view opens
 * ExpTiyanPersonActivity and passes the chosen slot and the whole detail bean as serializable
 * extras.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.EXP.ExpTiyanPersonActivity;
import com.renrinia.uclick.domain.ExpTyDetailBean;

/**
 * 适配器 用于展开所有的体验时间段
 */
public class LooKAllTimeAdapter extends RecyclerView.Adapter<LooKAllTimeAdapter.LooKAllTimeHolder> {

    Context mContext;
    /**
     * Detail bean whose getActiveTimes() list drives both the count and binding; must not be null.
     */
    ExpTyDetailBean bean;

    public LooKAllTimeAdapter(Context mContext, ExpTyDetailBean bean) {
        this.mContext = mContext;
        this.bean = bean;
    }

    @Override
    public LooKAllTimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LooKAllTimeHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lookall_time, parent, false));
    }

    @Override
    public void onBindViewHolder(LooKAllTimeHolder holder, int position) {
      final   ExpTyDetailBean.ActiveTimesBean activeTimesBean = bean.getActiveTimes().get(position);
          // Shows the recommended amount with a yen prefix and a per-person suffix; for example,
          // 50 gives "¥50 每人".
          holder.mMoney.setText("¥"+activeTimesBean.getRecommendAmount()+" 每人");
          holder.mTime.setText(activeTimesBean.getActiveTime());

        // Every bind sets the header to visible or gone explicitly, because recycled holders keep
        // their previous visibility.
        if(position == 0){
            holder. title.setVisibility(View.VISIBLE);
            holder. title.setText(activeTimesBean.year+"-"+activeTimesBean.month);
        }else {
            // Compares with the previous slot's month only; months 3, 3, 4 show headers on rows 0
            // and 2 and hide the header on row 1.
            ExpTyDetailBean.ActiveTimesBean times = bean.getActiveTimes().get(position-1);
            if(activeTimesBean.month.equals(times.month)){
                holder. title.setVisibility(View.GONE);
            }else {
                holder. title.setVisibility(View.VISIBLE);
                holder. title.setText(activeTimesBean.year+"-"+activeTimesBean.month);
            }
        }

        holder.  mBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ExpTiyanPersonActivity.class);
                Bundle bundle = new Bundle();
                // Both objects go in as Serializable extras under the keys timesBean and date; the
                // slot is the one captured when the row was bound.
                bundle.putSerializable("timesBean",activeTimesBean);
                bundle.putSerializable("date",bean);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the slot list size, read again on every call.
        return bean.getActiveTimes().size();
    }

    class LooKAllTimeHolder extends RecyclerView.ViewHolder {

        private TextView mBuy;
        private TextView mTime;
        private TextView mMoney;
        private TextView title;

        public LooKAllTimeHolder(View itemView) {
            super(itemView);
            mBuy = (TextView) itemView.findViewById(R.id.buy);
            mTime = (TextView) itemView.findViewById(R.id.time);
            mMoney = (TextView) itemView.findViewById(R.id.money);//金钱
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
