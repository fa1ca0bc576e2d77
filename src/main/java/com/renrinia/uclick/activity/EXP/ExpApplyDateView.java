/*
 * Bottom popup that shows a header text for a day and a list of that day's time slots. Each row
 * shows the slot's start and end time, how many people have signed up, and a details button. The
 * owner fills the popup through setDateText and setDateArray and receives button taps through
 * ItemClickListener. The popup spans the full width, takes its content's height and uses the
 * BottomDialog animation. The isShow flag changes only through setShow, because showAtLocation and
 * dismiss leave it as it is, so callers must update it alongside them.
 */
package com.renrinia.uclick.activity.EXP;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.ExpDateBean;

import java.util.ArrayList;
import java.util.List;

public class ExpApplyDateView extends PopupWindow {
    private Context mContext;
    private View view;
    private TextView tv_date;
    private RecyclerView recyclerView;
    private DateAdapter adapter;

    private boolean isShow;

    /**
     * Synchronized read of the visibility flag, which only setShow writes.
     */
    public synchronized boolean isShow() {
        return isShow;
    }

    public synchronized void setShow(boolean show) {
        isShow = show;
    }

    public ExpApplyDateView(final Context context) {
        super(context);
        mContext = context;
        // Inflated without a parent, because the popup itself holds the root view through
        // setContentView below.
        view = LayoutInflater.from(mContext).inflate(R.layout.fragment_exp_date, null);

        tv_date = (TextView) view.findViewById(R.id.tv_date);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_time);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DateAdapter(mContext);
        recyclerView.setAdapter(adapter);
        setContentView(view);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.BottomDialog);
    }

    private ItemClickListener onItemClickListener = null;

    public interface ItemClickListener {
        public void onItemClick(ExpDateBean.TimeInfoBean item);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setDateText(String date) {
        tv_date.setText(date);
    }

    public void setDateArray(List<ExpDateBean.TimeInfoBean> dateArray) {
        adapter.updateData(dateArray);
    }


    public class DateAdapter extends RecyclerView.Adapter<DateAdapter.DetailHolder> {
        Context cContext;
        List<ExpDateBean.TimeInfoBean> displayArray;
        String fileService = null;

        public DateAdapter(Context context) {
            cContext = context;
            displayArray = new ArrayList<>();
            notifyDataSetChanged();
        }

        /**
         * A null list is ignored and the previous rows stay. The given list is kept by reference,
         * not copied. The list height is then fixed at 160dp for more than one slot and 80dp for
         * one slot or none. For example, at a density of 2.0, 160dp becomes 320 pixels, and the
         * cast to int drops any fraction.
         */
        public void updateData(List<ExpDateBean.TimeInfoBean> updateInfo) {
            if (updateInfo == null) {
                return;
            }

            this.displayArray = updateInfo;
            int size = updateInfo.size();
            // This cast needs the RecyclerView's parent in the layout to be a LinearLayout;
            // otherwise it throws.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            float height;
            if(size > 1) {
                height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160,
                        mContext.getResources().getDisplayMetrics());
            }else {
                height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
                        mContext.getResources().getDisplayMetrics());
            }
            lp.height = (int)height;
            recyclerView.setLayoutParams(lp);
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

            final ExpDateBean.TimeInfoBean bean = displayArray.get(position);

            holder.tv_time.setText(bean.getStartTime() + " - " + bean.getEndTime());
            int recieveAmount = bean.getRecieveAmount();
            // Every row's button is labelled "details".
            holder.btn_select.setText("详情");
            // With at least one sign-up, the row reads "N people have signed up" in white text on
            // the blue background. Otherwise it says no one has signed up yet, in blue text on the
            // alternate background.
            if (recieveAmount > 0) {

                holder.tv_money.setText("已有" + recieveAmount + "人报名");

                holder.btn_select.setTextColor(Color.rgb(255, 255, 255));
                holder.btn_select.setBackgroundResource(R.drawable.login_blue);
            } else {
                holder.tv_money.setText("尚未有人报名");

                holder.btn_select.setTextColor(Color.rgb(0, 154, 219));
                holder.btn_select.setBackgroundResource(R.drawable.samplebtnx);
            }

            holder.btn_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check, so setOnItemClickListener must
                    // have run before any row's button is tapped.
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
            TextView tv_time;
            TextView tv_money;

            public DetailHolder(View itemView) {
                super(itemView);

                btn_select = (Button) itemView.findViewById(R.id.btn_date_select);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            }
        }
    }
}
