/*
 * Shows the orders of one order state in a RecyclerView, with every row using the
 * item_ordered_list layout. The state key mOrderType is fixed at construction and passed to each
 * OrderListHolder, whose constructor sets state-dependent texts and visibilities once.
 * onBindViewHolder then fills in the order data and rebinds the click handlers on every bind. Rows
 * live in mOrderInfos; setOrderListData replaces them and addListData appends to them. Payment,
 * reorder and comment taps start activities directly, while delete and details go to the listener,
 * which must be set before a row is touched. OrderTotalListAdapter also builds its finished rows
 * with this holder class.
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
import com.renrinia.uclick.activity.EXP.OrderCommentActivity;
import com.renrinia.uclick.activity.EXP.OrderCommentedActivity;
import com.renrinia.uclick.activity.customtab.OrderListVo;
import com.renrinia.uclick.activity.oldclass.CommonPostOrderActivity;
import com.renrinia.uclick.activity.oldclass.PostOrderActivity;
import com.renrinia.uclick.util.DateFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderedListAdapter extends RecyclerView.Adapter<OrderedListAdapter.OrderListHolder> {
    private Context mContext;
    /**
     * Rows are copied into this adapter-owned list, so positions here are adapter positions and
     * the response's own list is never held.
     */
    private List<OrderListVo.OrderInfosBean> mOrderInfos = new ArrayList<>();
    private OnItemOnClickListener mOnItemOnClickListener;
    /**
     * The list's state key; the holder constructor reads it for per-state setup, and bind reads it
     * for button visibility and the expiry label.
     */
    private String mOrderType;
    /**
     * 七天（毫秒）
     */
    private long sevenTime = 1000l * 60l * 60l * 24 * 7;

    public OrderedListAdapter(Context context, String orderType) {
        mContext = context;
        mOrderType = orderType;
    }

    /**
     * A non-null result replaces the rows, an empty one clears them; a null result keeps them.
     */
    public void setOrderListData(OrderListVo orderListVo) {
        if (orderListVo != null) {
            mOrderInfos.clear();
            // orderInfos must be non-null, since addAll reads it directly.
            mOrderInfos.addAll(orderListVo.orderInfos);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a further page after the current rows; a null response or an empty page changes
     * nothing and skips the redraw.
     */
    public void addListData(OrderListVo orderListVo) {
        if (orderListVo != null) {
            if (orderListVo.orderInfos.size() > 0) {
                mOrderInfos.addAll(orderListVo.orderInfos);
                notifyDataSetChanged();
            }
        }
    }

    public void setOnItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        mOnItemOnClickListener = onItemOnClickListener;
    }

    @Override
    public OrderListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored and all per-state setup happens in
        // the holder constructor.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ordered_list, parent, false);
        return new OrderListHolder(view, mOrderType);
    }

    @Override
    public void onBindViewHolder(OrderListHolder holder, int position) {
        final OrderListVo.OrderInfosBean orderBean = mOrderInfos.get(position);
        // Flower and cake orders keep the main button only in the unpaid list and otherwise go
        // INVISIBLE, which hides it but keeps its space; other classes always show it.
        if ("FLOWER".equals(orderBean.goodsClass) || "CAKE".equals(orderBean.goodsClass)) {
            if (mOrderType.equals("ORDER_STATUS_WAIT_PAY"))
                holder.mGo_again.setVisibility(View.VISIBLE);
            else
                holder.mGo_again.setVisibility(View.INVISIBLE);
        }else{
            holder.mGo_again.setVisibility(View.VISIBLE);
        }
        holder.mOrder_number.setText("订单编号：" + orderBean.orderNumber);
        if (TextUtils.isEmpty(orderBean.sendStatus)) {
            holder.mOrder_fangs.setText("自取订单");
        } else {
            holder.mOrder_fangs.setText(" 配送订单");
        }
        // Cleared up front so a recycled holder drops an old crossed-out price. Only differing
        // prices write it again, e.g. payable "30" with paid "25" gives a struck "¥30" and "¥25".
        holder.mA_amount.setText("");
        if (!TextUtils.isEmpty(orderBean.payAmont)) {
            if (orderBean.payableAmount.equals(orderBean.payAmont)) {
                holder.mP_amount.setText("¥" + orderBean.payableAmount);
            } else {
                holder.mA_amount.setText("¥" + orderBean.payableAmount);
                holder.mP_amount.setText("¥"+ orderBean.payAmont);
            }
        } else {
            holder.mP_amount.setText("¥" + orderBean.payableAmount);
        }
        holder.mOrder_time.setText(orderBean.created);
        holder.mOrder_dz.setText(orderBean.shortName + " " + orderBean.location);
        // The expiry label depends on the list type, not the order's status, and only paid lists
        // touch it. Other list types keep the label and details as the holder constructor left
        // them, e.g. unpaid lists keep details hidden.
        if (!TextUtils.isEmpty(orderBean.expiredTime) && "ORDER_STATUS_PAY_OK".equals(mOrderType)) {
            if (orderBean.expiredTime.indexOf("-") != -1) {
                holder.mOrder_sx.setText("订单已失效");
                holder.mShow_xq.setVisibility(View.GONE);
            } else {
                if ("FLOWER".equals(orderBean.goodsClass) || "CAKE".equals(orderBean.goodsClass)) {
                    holder.mOrder_sx.setText("取货时间：" + orderBean.taketime);
                    holder.mShow_xq.setVisibility(View.VISIBLE);
                } else {
                    holder.mOrder_sx.setText("剩余：" + initTime(orderBean.payTime));
                    holder.mShow_xq.setVisibility(View.VISIBLE);
                }
            }
        } else if ("ORDER_STATUS_PAY_OK".equals(mOrderType)) {
            holder.mOrder_sx.setText("");
            holder.mShow_xq.setVisibility(View.VISIBLE);
        }
        // Clearing first keeps a recycled holder from showing the previous order's item lines; one
        // 12sp TextView per item then shows name × amount, and items must be non-null.
        holder.names.removeAllViews();
        for (OrderListVo.OrderInfosBean.ItemsBean bean : orderBean.items) {
            TextView view = new TextView(mContext);
            view.setTextSize(12);
            view.setText(bean.itemName + " × " + bean.amount);
            holder.names.addView(view);
        }
        holder.mLong_delete.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //删除
                mOnItemOnClickListener.setDeleteClick(orderBean.id);
                // Returning false reports the long press as not consumed; the listener is called
                // without a null check, so it must be set.
                return false;
            }
        });
        holder.mGo_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same goodsClass dispatch serves both pay-now and order-again.
                onPay(orderBean);
            }
        });
        holder.mShow_xq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看详情
                mOnItemOnClickListener.setDetailsClick(orderBean.id,orderBean.goodsClass);

            }
        });

        // isComment "1" labels the button "我的评价" and opens OrderCommentedActivity; any other value
        // labels it "去评价" and opens OrderCommentActivity, both with the order id extra.
        if("1".equals(orderBean.isComment)){
            holder.comment.setText("我的评价");
        }else{
            holder.comment.setText("去评价");
        }

        holder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,OrderCommentActivity.class);
                intent.putExtra("OrderCommentActivity_orderId",orderBean.id);
                if("1".equals(orderBean.isComment)){
                    intent.setClass(mContext,OrderCommentedActivity.class);
                    mContext.startActivity(intent);
                }else{
                    intent.setClass(mContext, OrderCommentActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Routes by goodsClass: YOGURT and GENERAL go to CommonPostOrderActivity, WEBRECOMMEND to
     * ExpPostActivity, and FLOWER, RECOMMEND or CAKE to PostOrderActivity. Other classes start
     * nothing, and goodsClass must be non-null.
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
            Intent intent = new Intent(mContext, ExpPostActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("goodsClass", goodsClass);
            bundle.putString("orderId", orderBean.id);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else if (goodsClass.compareTo("FLOWER") == 0 || goodsClass.compareTo("RECOMMEND") == 0 || goodsClass.compareTo("CAKE") == 0) {
            Intent intent = new Intent(mContext, PostOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderBean.id);
            bundle.putString("goodsClass", goodsClass);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }

    /**
     * 剩余时间
     */
    private String initTime(String time) {
        // The deadline is the pay time plus seven days; when it has already passed, the method
        // returns an empty string.
        long time_long = DateFormatUtil.parseDateFromLongString(time).getTime() + sevenTime;
        long time_now = new Date().getTime();
        long residue_time = time_long - time_now;
        String expiredTime = "";
        if (residue_time > 0) {
            expiredTime = getDatePoor(residue_time);
        }
        return expiredTime;
    }

    /**
     * 剩余时间
     */
    public String getDatePoor(long residueTime) {
        // Drops the seconds: 90,061,000 ms gives 1 day, 1 hour and 1 minute, shown as "1天1小时1分钟".
        long diffDays = residueTime / (1000 * 60 * 60 * 24);

        long diffHours = residueTime % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
        long diffMinutes = residueTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60);
        return diffDays + "天" + diffHours + "小时" + diffMinutes + "分钟";
    }

    @Override
    public int getItemCount() {
        return mOrderInfos.size();
    }

    /**
     * Looks up a row's views once and applies setup that depends on orderType; bind later
     * overwrites some of that setup but not all of it.
     */
    static class OrderListHolder extends RecyclerView.ViewHolder {
        public TextView mOrder_number;
        public TextView mOrder_fangs;
        public TextView mA_amount;
        public TextView mP_amount;
        public LinearLayout names;
        public TextView mOrder_time;
        public TextView mOrder_dz;
        public TextView mOrder_sx;
        public TextView mGo_again;
        public TextView mShow_xq;
        public LinearLayout mLong_delete;
        public TextView comment;
        public ImageView mOrder_wc;

        public OrderListHolder(View itemView, String orderType) {
            super(itemView);
            mOrder_number = (TextView) itemView.findViewById(R.id.order_number);
            mOrder_fangs = (TextView) itemView.findViewById(R.id.order_fangs);
            names = (LinearLayout) itemView.findViewById(R.id.ll_ordergoods_name);
            mP_amount = (TextView) itemView.findViewById(R.id.p_amount);
            comment = (TextView) itemView.findViewById(R.id.comment);
            mA_amount = (TextView) itemView.findViewById(R.id.a_amount);
            // Set once per holder, so whenever both prices are shown the payable amount in
            // mA_amount appears crossed out.
            mA_amount.setPaintFlags(mA_amount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            mOrder_time = (TextView) itemView.findViewById(R.id.order_time);
            mOrder_dz = (TextView) itemView.findViewById(R.id.order_dz);
            mOrder_sx = (TextView) itemView.findViewById(R.id.order_sx);
            mGo_again = (TextView) itemView.findViewById(R.id.go_again);
            mShow_xq = (TextView) itemView.findViewById(R.id.show_xq);
            mLong_delete = (LinearLayout) itemView.findViewById(R.id.long_delete);
            mOrder_wc = (ImageView) itemView.findViewById(R.id.order_wc);
            // The unpaid state gets a pay-now button and hidden details, the delivered state shows
            // the mOrder_wc image and hides the delivery-type text, and the paid state needs no
            // extra setup here.
            if (orderType.equals("ORDER_STATUS_WAIT_PAY")) {
                mGo_again.setText("立即支付");
                mShow_xq.setVisibility(View.GONE);
            } else if (orderType.equals("ORDER_STATUS_PAY_OK")) {
            } else if (orderType.equals("ORDER_STATUS_DELIVER_OK")) {
                mOrder_wc.setVisibility(View.VISIBLE);
                mOrder_fangs.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Host callbacks for the long-press delete and the details tap, both keyed by order id.
     */
    public interface OnItemOnClickListener {
        void setDeleteClick(String orderId);

        void setDetailsClick(String orderId,String goodsClass);
    }
}
