/*
 * An adapter that lists orders of one status, fixed by mOrderType at construction, which shapes
 * both holder setup and binding. Rows arrive through setOrderListData, which replaces them, or
 * addListData, which appends a page. Each bind fills the number, pickup or delivery label,
 * amounts, time, location and one line per item. For paid orders it also shows either a pickup
 * time or the time left of a seven-day window counted from payTime. Long press and the details
 * button report to OnItemOnClickListener, while the buy-again button opens an order activity
 * chosen by goodsClass in onPay.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.EXP.ExpPostActivity;
import com.renrinia.uclick.activity.customtab.OrderListVo;
import com.renrinia.uclick.activity.oldclass.CommonPostOrderActivity;
import com.renrinia.uclick.activity.oldclass.PostOrderActivity;
import com.renrinia.uclick.util.DateFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的订单列表适配器
 */

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderListHolder> {

    /**
     * Owned by the adapter and never null; incoming pages are copied in with addAll.
     */
    private List<OrderListVo.OrderInfosBean> mOrderInfos = new ArrayList<>();
    private Context mContext;
    private String mOrderType;
    private OnItemOnClickListener mOnItemOnClickListener;
    /**
     * 7 days in milliseconds, 604,800,000, which still fits in int before being widened to long.
     */
    private long sevenTime = 7 * 24 * 60 * 60 * 1000;

    /**
     * orderType is fixed for the adapter's life and is dereferenced with equals in binding and in
     * the holder, so it must be non-null.
     */
    public OrderListAdapter(Context context, String orderType) {
        this.mContext = context;
        this.mOrderType = orderType;
    }

    /**
     * Replaces the rows; an empty response clears them and a null one keeps them. orderInfos must
     * be non-null whenever orderListVo is.
     */
    public void setOrderListData(OrderListVo orderListVo) {
        if (orderListVo != null) {
            mOrderInfos.clear();
            mOrderInfos.addAll(orderListVo.orderInfos);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends only a non-empty page; a null or empty one leaves the rows unchanged and sends no
     * notification. orderInfos must be non-null whenever orderListVo is.
     */
    public void addListData(OrderListVo orderListVo) {
        if (orderListVo != null && orderListVo.orderInfos.size() > 0) {
            mOrderInfos.addAll(orderListVo.orderInfos);
            notifyDataSetChanged();
        }
    }

    public void setOnItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        mOnItemOnClickListener = onItemOnClickListener;
    }

    @Override
    public OrderListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false);
        // Passing the order type lets the holder set its per-status labels and visibility once,
        // when it is created.
        return new OrderListHolder(v, mOrderType);
    }

    @Override
    public void onBindViewHolder(OrderListHolder holder, int position) {
        final OrderListVo.OrderInfosBean orderBean = mOrderInfos.get(position);

        //如果是鲜花和蛋糕 待付款的时候再次购买显示，其他状态不显示
        if ("FLOWER".equals(orderBean.goodsClass) || "CAKE".equals(orderBean.goodsClass)) {
            if (mOrderType.equals("ORDER_STATUS_WAIT_PAY")) {
                holder.mGo_again.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the button's space so row layouts stay aligned.
                holder.mGo_again.setVisibility(View.INVISIBLE);
            }
        } else {
            //其他类型都显示
            holder.mGo_again.setVisibility(View.VISIBLE);
        }
        holder.mOrder_number.setText("订单编号：" + orderBean.orderNumber);
        // A null or empty sendStatus marks a pickup order; any other value marks a delivery order.
        if (TextUtils.isEmpty(orderBean.sendStatus)) {
            holder.mOrder_fangs.setText("自取订单");
        } else {
            holder.mOrder_fangs.setText(" 配送订单");
        }
        // With payableAmount "20" and payAmont "15", a_amount shows "¥20" struck through by the
        // flag set in the holder, and p_amount shows "¥15". payableAmount must be non-null
        // whenever payAmont is non-empty.
        if (!TextUtils.isEmpty(orderBean.payAmont) && !orderBean.payableAmount.equals(orderBean.payAmont)) {
            //如果两个不相等 则显示原价和现价
            holder.mA_amount.setText("¥" + orderBean.payableAmount);
            holder.mP_amount.setText("¥" + orderBean.payAmont);
        } else {
            holder.mA_amount.setText("");
            holder.mP_amount.setText("¥" + orderBean.payableAmount);
        }

        holder.mOrder_time.setText(orderBean.created);
        holder.mOrder_dz.setText(orderBean.shortName + " " + orderBean.location);
        // This block runs only for the paid-status list. An expiredTime containing "-" is treated
        // as expired, so the status text is set and the details button hidden.
        if (!TextUtils.isEmpty(orderBean.expiredTime) && "ORDER_STATUS_PAY_OK".equals(mOrderType)) {
            if (orderBean.expiredTime.indexOf("-") != -1) {
                holder.mOrder_sx.setText("订单已失效");
                holder.mShow_xq.setVisibility(View.GONE);//隐藏
            } else {
                //如果是鲜花和蛋糕 显示取货时间，否则显示剩余时间
                if ("FLOWER".equals(orderBean.goodsClass) || "CAKE".equals(orderBean.goodsClass)) {
                    holder.mOrder_sx.setText("取货时间：" + orderBean.taketime);
                    holder.mShow_xq.setVisibility(View.VISIBLE);
                } else {
                    // For other goods, the time left is counted from payTime plus seven days.
                    String initTime = initTime(orderBean.payTime);
                    holder.mOrder_sx.setText("剩余：" + initTime);
                    holder.mShow_xq.setVisibility(View.VISIBLE);
                }
            }
        } else if ("ORDER_STATUS_PAY_OK".equals(mOrderType)) {
            holder.mOrder_sx.setText("");
            holder.mShow_xq.setVisibility(View.VISIBLE);
        }
        // Clearing is required because holders are recycled; without it, item lines from earlier
        // binds would pile up.
        holder.names.removeAllViews();
        // items must be non-null; each item becomes one 12sp line in the form "name × amount".
        for (OrderListVo.OrderInfosBean.ItemsBean itemBean : orderBean.items) {
            TextView name = new TextView(mContext);
            name.setTextSize(12f);
            name.setText(itemBean.itemName + " × " + itemBean.amount);
            holder.names.addView(name);
        }

        holder.mLong_delete.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mOnItemOnClickListener.setDeleteClick(orderBean.id);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        //再次购买
        holder.mGo_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPay(orderBean);
            }
        });
        //查看详情
        holder.mShow_xq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemOnClickListener.setDetailsClick(orderBean.id, orderBean.goodsClass);
            }
        });
    }

    /**
     * Dispatches on goodsClass, which must be non-null. YOGURT and GENERAL open
     * CommonPostOrderActivity with only orderId, while WEBRECOMMEND opens ExpPostActivity with
     * goodsClass and orderId. FLOWER, RECOMMEND and CAKE open PostOrderActivity with both, and any
     * other class opens nothing.
     */
    private void onPay(OrderListVo.OrderInfosBean orderBean) {

        String goodsClass = orderBean.goodsClass;
        if (goodsClass.compareTo("YOGURT") == 0 || goodsClass.compareTo("GENERAL") == 0) {
            Intent intent = new Intent(mContext, CommonPostOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderBean.id);
            intent.putExtras(bundle);
            mContext.startActivity(intent);

        } else if (goodsClass.equals("WEBRECOMMEND")) {
            //跳转至体验订单页
            Intent intent = new Intent(mContext, ExpPostActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("goodsClass", goodsClass);
            bundle.putString("orderId", orderBean.id);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else if (goodsClass.compareTo("FLOWER") == 0 || goodsClass.compareTo("RECOMMEND") == 0 || goodsClass.compareTo("CAKE") == 0) {
            Intent intent = new Intent(mContext, PostOrderActivity.class);
            Bundle bundle1 = new Bundle();

            bundle1.putString("orderId", orderBean.id);
            bundle1.putString("goodsClass", goodsClass);
            intent.putExtras(bundle1);
            mContext.startActivity(intent);

        }
    }

    /**
     * Returns the time left until payTime plus seven days, or "" once that moment has passed.
     * payTime must parse to a non-null Date. For example, an order paid 2 days 3 hours ago has 4
     * days 21 hours left.
     */
    private String initTime(String payTime) {
        Date strtodate = DateFormatUtil.parseDateFromLongString(payTime);
        long time = strtodate.getTime();
        long addTime = time + sevenTime;
        long currentTime = new Date().getTime();
        long diff = addTime - currentTime;
        if (diff > 0) {
            return getDatePoor(diff);
        } else {
            return "";
        }
    }

    /**
     * Splits milliseconds into whole days, hours and minutes, dropping seconds. For example,
     * 90,061,000 gives 1 day (86,400,000), then 3,661,000 left gives 1 hour and 1 minute, so the
     * text is "1天1小时1分钟".
     */
    public String getDatePoor(long endDate) {
        long day = endDate / (24 * 60 * 60 * 1000);
        long hour = (endDate % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
        long min = ((endDate % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000) / (60 * 1000));
        return day + "天" + hour + "小时" + min + "分钟";
    }

    @Override
    public int getItemCount() {
        return mOrderInfos.size();
    }

    /**
     * Static, so it holds no adapter reference; the order type passed in adjusts the view setup
     * once per holder.
     */
    static class OrderListHolder extends RecyclerView.ViewHolder {
        public final TextView mOrder_number;
        public final TextView mOrder_fangs;
        public final LinearLayout names;
        public final TextView mP_amount;
        public final TextView mA_amount;
        public final TextView mOrder_time;
        public final TextView mOrder_dz;
        public final TextView mOrder_sx;
        public final TextView mGo_again;
        public final TextView mShow_xq;
        public final LinearLayout mLong_delete;
        public final ImageView mOrder_wc;

        public OrderListHolder(View itemView, String orderType) {
            super(itemView);

            mOrder_number = (TextView) itemView.findViewById(R.id.order_number);
            mOrder_fangs = (TextView) itemView.findViewById(R.id.order_fangs);
            names = (LinearLayout) itemView.findViewById(R.id.ll_ordergoods_name);
            mP_amount = (TextView) itemView.findViewById(R.id.p_amount);
            mA_amount = (TextView) itemView.findViewById(R.id.a_amount);
            // The strike-through flag is set once here; binding only changes the text, so a_amount
            // always renders struck.
            mA_amount.setPaintFlags(mA_amount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mOrder_time = (TextView) itemView.findViewById(R.id.order_time);
            mOrder_dz = (TextView) itemView.findViewById(R.id.order_dz);
            mOrder_sx = (TextView) itemView.findViewById(R.id.order_sx);
            mGo_again = (TextView) itemView.findViewById(R.id.go_again);
            mShow_xq = (TextView) itemView.findViewById(R.id.show_xq);
            mLong_delete = (LinearLayout) itemView.findViewById(R.id.long_delete);
            mOrder_wc = (ImageView) itemView.findViewById(R.id.order_wc);
            // The wait-pay list relabels the buy-again button and hides details. The delivered
            // list shows the completed icon and hides the pickup or delivery label.
            if (orderType.equals("ORDER_STATUS_WAIT_PAY")) {
                mGo_again.setText("立即支付");
                mShow_xq.setVisibility(View.GONE);//隐藏
            } else if (orderType.equals("ORDER_STATUS_DELIVER_OK")) {
                //已完成
                mOrder_wc.setVisibility(View.VISIBLE);
                mOrder_fangs.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the row's order id, plus its goodsClass as goodsType for details.
     */
    public interface OnItemOnClickListener {
        void setDeleteClick(String orderId);

        void setDetailsClick(String orderId, String goodsType);
    }
}
