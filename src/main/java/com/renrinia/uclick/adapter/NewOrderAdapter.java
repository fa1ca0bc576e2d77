/*
 * Renders a user's orders as RecyclerView rows: order number, one bold line per item, payable
 * amount, status, store details, creation time and a single action button. The button's label and
 * visibility follow the order status and customer type. For paid orders the button depends on a
 * seven-day window counted from the pay time, computed by initTime and formatted by getDatePoor as
 * days, hours and minutes. Button presses and long presses go to an OnPayClickListener with the
 * row's position; updateView replaces the orders and addData appends more.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.MyOrdersBean;
import com.renrinia.uclick.util.DateFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewOrderAdapter extends RecyclerView.Adapter<NewOrderAdapter.OrderGoodsHolder> {
    private Context context;
    private OnPayClickListener onPayClickListener;
    private List<MyOrdersBean.OrderInfosBean> displayArray;

    public NewOrderAdapter(Context context) {
        this.context = context;
        displayArray = new ArrayList<>();
    }

    /**
     * Appends to the current rows; dataList must not be null, unlike updateView, which treats null
     * as empty.
     */
    public void addData(List<MyOrdersBean.OrderInfosBean> dataList) {
        this.displayArray.addAll(dataList);
        notifyDataSetChanged();
    }
    public void updateView(List<MyOrdersBean.OrderInfosBean> dataList) {
        this.displayArray.clear();
        if(dataList != null) {
            this.displayArray.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void setOnPayClick(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }

    @Override
    public OrderGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_order, parent, false);
        return new OrderGoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderGoodsHolder holder, final int position) {
        // The pay listener is attached only if setOnPayClick ran before this bind, so rows bound
        // earlier get no pay handler until they are rebound.
        if (onPayClickListener != null) {
            holder.bt_paymoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured when the row was bound.
                    onPayClickListener.onPayClick(position);
                }
            });
        }
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onPayClickListener != null) {
                    onPayClickListener.onItemLongClick(v,position);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        // Resets the remaining-time row, button background and text colour on every bind, because
        // a reused holder may still carry the expired style or countdown of another order.
        holder.ll_residue_time.setVisibility(View.GONE);
        holder.bt_paymoney.setBackgroundResource(R.drawable.login_blue);
        holder.bt_paymoney.setTextColor(Color.parseColor("#ffffff"));

        //设置数据
        MyOrdersBean.OrderInfosBean bean = displayArray.get(position);
        String customerType = bean.getCustomerType();
        holder.number.setText("订单编号: " + bean.getOrderNumber());
        List<MyOrdersBean.OrderInfosBean.ItemsBean> items = bean.getItems();

        // Cleared first so a reused row does not keep item lines from the order it showed before;
        // one TextView is then added per item, such as "name × 2".
        holder.names.removeAllViews();
        for (MyOrdersBean.OrderInfosBean.ItemsBean item : items) {
            TextView name = new TextView(context);
            name.setTextSize(16);
            TextPaint tp = name.getPaint();
            tp.setFakeBoldText(true);
            name.setText(item.getItemName() + " × " + item.getAmount());
            holder.names.addView(name);
        }

        double payMoney = bean.getPayableAmount();
        holder.money.setText("¥" + payMoney);
        // Made visible before the status checks, which hide it only for scanned, settled and
        // delivered orders.
        holder.bt_paymoney.setVisibility(View.VISIBLE);

        // 根据状态隐藏或显示支付按钮
        String status = bean.getStatus();
        holder.state.setText("状态:" + bean.getStatusName());
        // Statuses are compared as exact strings, so status must not be null. An order waiting for
        // payment shows the amount still due and a pay label.
        if (status.compareTo("ORDER_STATUS_WAIT_PAY") == 0) {
            holder.tv_paymoney.setText("还需支付: " + payMoney + "元");
            holder.bt_paymoney.setText("立即支付");
        } else if (status.compareTo("ORDER_STATUS_PAY_OK") == 0) {
            holder.tv_paymoney.setText("");
            holder.bt_paymoney.setText("二维码取单");
            // initTime returns "" once seven days from the pay time have passed, which switches
            // the button to the expired style; otherwise the remaining time is shown.
            if (TextUtils.isEmpty(initTime(bean.payTime))) {
                holder.bt_paymoney.setBackgroundResource(R.drawable.shixiao_background);
                holder.bt_paymoney.setTextColor(Color.parseColor("#61000000"));
                holder.bt_paymoney.setText("订单已失效");
            } else {
                holder.ll_residue_time.setVisibility(View.VISIBLE);
                holder.tv_residue_time.setText(initTime(bean.payTime));
            }
        } else if (status.compareTo("ORDER_STATUS_SCAN") == 0) {
            holder.tv_paymoney.setText("");
            holder.bt_paymoney.setVisibility(View.INVISIBLE);
        } else if (status.compareTo("ORDER_STATUS_SETTLE_OK") == 0) {
            holder.tv_paymoney.setText("");
            holder.bt_paymoney.setVisibility(View.INVISIBLE);
        } else if (status.compareTo("ORDER_STATUS_PREPARE") == 0) {
            // Preparing orders only clear the amount text; the button stays visible with whatever
            // label it already has.
            holder.tv_paymoney.setText("");
            // 待备货 -- 保持原样
        } else if (status.compareTo("ORDER_STATUS_DELIVER_OK") == 0) {
            holder.tv_paymoney.setText("");
            holder.bt_paymoney.setVisibility(View.INVISIBLE);
        }
        // Local delivery orders that are past waiting for payment always show a delivery status
        // button, overriding the hiding and labels chosen above.
        if(customerType.compareTo("同城配送") == 0 && status.compareTo("ORDER_STATUS_WAIT_PAY") != 0) {
            holder.bt_paymoney.setText("配送状态");
            holder.bt_paymoney.setVisibility(View.VISIBLE);
        }

        // Store short name and location are shown for every customer type except express delivery.
        if (bean.getCustomerType().compareTo("快递配送") != 0) {
            holder.site.setText(bean.getShortName());
            holder.address.setText(bean.getLocation());
        } else {
            holder.site.setText("");
            holder.address.setText("");
        }

        holder.time.setText("下单时间:" + bean.getCreated());
        // GENERAL and YOGURT goods show the delivery method; other goods classes show the pickup
        // time instead.
        if (bean.getGoodsClass().compareTo("GENERAL") == 0 || bean.getGoodsClass().compareTo("YOGURT") == 0) {
            holder.fangs.setText(bean.getCustomerType());
        } else {
            holder.fangs.setText("取单时间:" + bean.getTaketime());
        }
    }

    // 七天的毫秒数
    private long sevenTime = 7 * 24 * 60 * 60 * 1000;

    /**
     * Adds seven days to the parsed pay time and subtracts the current time. A positive remainder
     * is formatted by getDatePoor, while zero or less returns the empty string that
     * onBindViewHolder treats as expired.
     */
    private String initTime(String creationTime) {
        String inputTime = DateFormatUtil.parseDateFromLongString(creationTime).getTime() + sevenTime + "";
        String currTime = new Date().getTime() + "";
        long data = Long.parseLong(inputTime) - Long.parseLong(currTime);
        long residueTime = Long.parseLong(inputTime) - Long.parseLong(currTime);
        if (residueTime > 0) {
            return getDatePoor(data);
        }
        return "";
    }

    // 将剩余毫秒数格式化为多少天多少小时多少分钟
    public String getDatePoor(long data) {
        long residueTime = data;
        // Whole days first, then the hours and minutes left over, with seconds dropped: 90,061,000
        // ms gives 1 day, 1 hour and 1 minute, shown as 1天1小时1分钟.
        long days = residueTime / (1000 * 60 * 60 * 24);
        long hours = (residueTime % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (residueTime % (1000 * 60 * 60)) / (1000 * 60);
        return days + "天" + hours + "小时" + minutes + "分钟";
    }

    @Override
    public int getItemCount() {
        return displayArray.size();
    }

    class OrderGoodsHolder extends RecyclerView.ViewHolder {
        private TextView number;
        private TextView money;
        private TextView state;
        private TextView time;
        private TextView fangs;
        private TextView site;
        private TextView address;
        private TextView tv_paymoney;
        private Button bt_paymoney;
        //        剩余时间
        private TextView tv_residue_time;
        private LinearLayout ll_residue_time;
        private LinearLayout names;

        public OrderGoodsHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.tv_ordergoods_number);
            names = itemView.findViewById(R.id.ll_ordergoods_name);
//            剩余支付时间
            ll_residue_time = itemView.findViewById(R.id.ll_residue_time);
            money = itemView.findViewById(R.id.tv_ordergoods_money);
            state = itemView.findViewById(R.id.tv_ordergoods_state);
            time = itemView.findViewById(R.id.tv_ordergoods_tiem);
            fangs = itemView.findViewById(R.id.tv_ordergoods_fangs);
            site = itemView.findViewById(R.id.tv_ordergoods_site);
//            剩余支付时间
            tv_residue_time = itemView.findViewById(R.id.tv_residue_time);
            address = itemView.findViewById(R.id.tv_ordergoods_address);
            tv_paymoney = itemView.findViewById(R.id.tv_ordergoods_paymoney);
            bt_paymoney = itemView.findViewById(R.id.bt_ordergoods_paymoney);
        }
    }

    public interface OnPayClickListener {
        void onPayClick(int position);
        void onItemLongClick(View view, int position);
    }
}
