/*
 * A bottom-sliding popup that shows a date label above a list of time slots, each with its time
 * range, per-person price and a select button. Callers fill it through setDateText and
 * setDateArray. The inner adapter takes the list, resizes the list view to fit it and binds one
 * row per slot. Tapping a row's button hands that slot's bean to the listener from
 * setOnItemClickListener, so that listener must be set before rows can be tapped.
 */
package com.renrinia.uclick.activity.EXP;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.ExpTyDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ExpTiyanDateView extends PopupWindow {
    private final Context mContext;
    private final View view;
    private final RecyclerView recyclerView;
    private final TextView tv_date;
    private final DateAdapter adapter;

    private ItemClickListener onItemClickListener = null;

    /**
     * Visibility flag kept by callers through the synchronized accessors below; nothing in this
     * class updates it on show or dismiss.
     */
    private boolean isShow = false;

    public synchronized boolean isShow() {
        return isShow;
    }

    public synchronized void setShow(boolean show) {
        isShow = show;
    }

    public interface ItemClickListener {
        void onItemClick(ExpTyDetailBean.ActiveTimesBean infoData);
    }

    public ExpTiyanDateView(final Context context) {
        super(context);
        mContext = context;
        // The layout is inflated without a parent because the popup supplies none. The cast in
        // updateData needs the RecyclerView's layout params to be LinearLayout.LayoutParams.
        view = LayoutInflater.from(context).inflate(R.layout.fragment_exp_date, null);
        tv_date = (TextView) view.findViewById(R.id.tv_date);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_time);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new DateAdapter(mContext);
        recyclerView.setAdapter(adapter);
        this.setContentView(view);
        // The popup wraps its content vertically, spans the full width and animates with the
        // BottomDialog style.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.BottomDialog);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        onItemClickListener = listener;

    }


    public void setDateText(String text) {
        tv_date.setText(text);
    }

    public void setDateArray(List<ExpTyDetailBean.ActiveTimesBean> array) {
        adapter.updateData(array);
    }

    public class DateAdapter extends RecyclerView.Adapter<DateAdapter.DetailHolder> {
        List<ExpTyDetailBean.ActiveTimesBean> displayArray;
        Context cContext;
        String fileService = null;

        public DateAdapter(Context context) {
            cContext = context;
            displayArray = new ArrayList<>();
            // The list starts empty, so getItemCount reports zero until the first updateData call.
            notifyDataSetChanged();
        }

        public void updateData(List<ExpTyDetailBean.ActiveTimesBean> updateInfo) {
            // A null list is ignored, so the previous rows and height stay. Otherwise the caller's
            // list reference is kept as is, not copied.
            if (updateInfo == null)
                return;
            displayArray = updateInfo;
            int size = updateInfo.size();
            // The list is taller (160dp instead of 80dp) when there is more than one time slot
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            // Converts dp to pixels for the current screen. An empty or single-slot list gets
            // 80dp, which is 160px at density 2.0. Three slots get 160dp (320px), and rows beyond
            // that height scroll.
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    size > 1 ? 160 : 80, mContext.getResources().getDisplayMetrics());
            recyclerView.setLayoutParams(params);
            notifyDataSetChanged();
        }

        @Override
        public DetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exp_date, parent, false);
            DetailHolder holder = new DetailHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(DetailHolder holder, int position) {
            // The click handler is replaced on every bind, so a recycled holder always reports the
            // bean for its current position.
            final ExpTyDetailBean.ActiveTimesBean bean = displayArray.get(position);
            holder.tv_time.setText(bean.getStartTime() + " - " + bean.getEndTime());
            // Shows the recommended amount as a per-person price; an amount of 50 renders as
            // "￥50每人".
            holder.tv_money.setText("￥" + bean.getRecommendAmount()+"每人");

            holder.btn_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(bean);
                }
            });

        }

        @Override
        public int getItemCount() {
            return displayArray.size();
        }

        class DetailHolder extends RecyclerView.ViewHolder {
            Button btn_select;
            TextView tv_time, tv_money;

            public DetailHolder(View itemView) {
                super(itemView);
                // The item_exp_date layout has to provide these three view ids.
                btn_select = (Button) itemView.findViewById(R.id.btn_date_select);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            }
        }
    }
}
