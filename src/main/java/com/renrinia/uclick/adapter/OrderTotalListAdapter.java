/*
 * Shows orders of mixed states in one RecyclerView list and picks a row layout for each order.
 * getItemViewType sorts each order by status into finished (delivered or returned) or unfinished.
 * onCreateViewHolder then inflates item_order_list or item_ordered_list for that type, using the
 * matching holder class from OrderListAdapter or OrderedListAdapter, and onBindViewHolder branches
 * on which holder class it received. Rows live in mOrderInfos; setOrderListData replaces them,
 * addListData appends to them, and each call redraws the whole list. Taps on a row start payment,
 * reorder or comment screens directly, while delete and details go to the listener, which must be
 * set through setOnItemOnClickListener before the user touches a row.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class OrderTotalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Rows are copied into this adapter-owned list, so the adapter never holds the response's own
     * list, and a position here is the adapter position.
     */
    private List<OrderListVo.OrderInfosBean> mOrderInfos = new ArrayList<>();
    private OnItemOnClickListener mOnItemOnClickListener;
    /**
     * Order-state key given at construction and handed to every holder; in the finished branch it
     * also decides whether the main button of flower and cake orders shows.
     */
    private String mOrderType;
    /**
     * 七天（毫秒）
     */
    private long sevenTime = 1000l * 60l * 60l * 24 * 7;

    public OrderTotalListAdapter(Context context, String orderType) {
        mContext = context;
        mOrderType = orderType;
    }

    /**
     * A non-null result replaces the rows, an empty one clears them; a null result keeps them.
     * orderInfos itself must be non-null.
     */
    public void setOrderListData(OrderListVo orderListVo) {
        if (orderListVo != null) {
            mOrderInfos.clear();
            mOrderInfos.addAll(orderListVo.orderInfos);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a further page after the current rows; a null response or an empty page changes
     * nothing and skips the redraw. orderInfos must be non-null because size() is called on it.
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType: unfinished orders get item_order_list and any
        // other type gets item_ordered_list. The holder class chosen here is what onBindViewHolder
        // tests later.
        if (viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_NOT.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false);
            return new OrderListAdapter.OrderListHolder(view, mOrderType);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ordered_list, parent, false);
            return new OrderedListAdapter.OrderListHolder(view, mOrderType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // status and items are dereferenced without checks below, so both must be non-null for
        // every bound order.
        final OrderListVo.OrderInfosBean orderBean = mOrderInfos.get(position);
        // Holders are recycled between orders, so the branches set the texts and visibilities
        // again on each bind instead of relying on what the previous order left.
        if (holder instanceof OrderListAdapter.OrderListHolder) {
            OrderListAdapter.OrderListHolder holder1 = (OrderListAdapter.OrderListHolder) holder;
            // Unpaid orders turn the main button into pay-now and hide details; paid, preparing
            // and scanned orders turn it into order-again.
            if (orderBean.status.equals("ORDER_STATUS_WAIT_PAY")) {
                holder1.mGo_again.setText("立即支付");
                holder1.mShow_xq.setVisibility(View.GONE);
            } else if (orderBean.status.equals("ORDER_STATUS_PAY_OK") || orderBean.status.equals("ORDER_STATUS_PREPARE") || orderBean.status.equals("ORDER_STATUS_SCAN")) {
                holder1.mGo_again.setText("再来一单");
            }
            holder1.mOrder_number.setText("订单编号：" + orderBean.orderNumber);
            if (TextUtils.isEmpty(orderBean.sendStatus)) {
                holder1.mOrder_fangs.setText("自取订单");
            } else {
                holder1.mOrder_fangs.setText(" 配送订单");
            }
            // Two prices show only when a paid amount exists and differs from the payable one:
            // payable "30" with paid "25" puts "¥30" in mA_amount and "¥25" in mP_amount.
            // Otherwise mA_amount is cleared and mP_amount shows the payable amount. payableAmount
            // must be non-null whenever payAmont is set, since equals is called on it.
            if (!TextUtils.isEmpty(orderBean.payAmont)) {
                if (orderBean.payableAmount.equals(orderBean.payAmont)) {
                    holder1.mA_amount.setText("");
                    holder1.mP_amount.setText("¥" + orderBean.payableAmount);
                } else {
                    holder1.mA_amount.setText("¥" + orderBean.payableAmount);
                    holder1.mP_amount.setText("¥"+ orderBean.payAmont);
                }
            } else {
                holder1.mA_amount.setText("");
                holder1.mP_amount.setText("¥" + orderBean.payableAmount);
            }
            holder1.mOrder_time.setText(orderBean.created);
            holder1.mOrder_dz.setText(orderBean.shortName + " " + orderBean.location);
            // Unpaid orders get no expiry label. For the rest, an expiredTime containing a hyphen
            // marks the order as lapsed and hides details; flower and cake orders show their
            // pickup time; other classes show the time left from initTime; an empty expiredTime
            // clears the label but keeps details visible.
            if (orderBean.status.equals("ORDER_STATUS_WAIT_PAY")) {
                holder1.mShow_xq.setVisibility(View.GONE);
                holder1.mOrder_sx.setText("");
            } else {
                if (!TextUtils.isEmpty(orderBean.expiredTime)) {
                    if (orderBean.expiredTime.indexOf("-") != -1) {
                        holder1.mOrder_sx.setText("订单已失效");
                        holder1.mShow_xq.setVisibility(View.GONE);
                    } else {
                        if ("FLOWER".equals(orderBean.goodsClass) || "CAKE".equals(orderBean.goodsClass)) {
                            holder1.mOrder_sx.setText("取货时间：" + orderBean.taketime);
                            holder1.mShow_xq.setVisibility(View.VISIBLE);
                        } else {
                            holder1.mOrder_sx.setText("剩余：" + initTime(orderBean.payTime));
                            holder1.mShow_xq.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    holder1.mOrder_sx.setText("");
                    holder1.mShow_xq.setVisibility(View.VISIBLE);
                }
            }
            // Clearing first keeps a recycled holder from showing the previous order's item lines;
            // one 12sp TextView per item then shows name × amount.
            holder1.names.removeAllViews();
            for (OrderListVo.OrderInfosBean.ItemsBean bean : orderBean.items) {
                TextView view = new TextView(mContext);
                view.setTextSize(12);
                view.setText(bean.itemName + " × " + bean.amount);
                holder1.names.addView(view);
            }
            holder1.mLong_delete.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //删除
                    mOnItemOnClickListener.setDeleteClick(orderBean.id);
                    // Returning false reports the long press as not consumed; the listener must
                    // already be set, as it is called without a null check.
                    return false;
                }
            });
            holder1.mGo_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same onPay dispatch serves both pay-now and order-again, routed by the
                    // order's goodsClass.
                    onPay(orderBean);
                }
            });
            holder1.mShow_xq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看详情
                    mOnItemOnClickListener.setDetailsClick(orderBean.id, orderBean.goodsClass);

                }
            });
        } else {
            OrderedListAdapter.OrderListHolder holder1 = (OrderedListAdapter.OrderListHolder) holder;
            // Finished rows: flower and cake orders keep the button only when the list type is
            // unpaid and otherwise go INVISIBLE, which hides it but keeps its space; other classes
            // always show it.
            if ("FLOWER".equals(orderBean.goodsClass) || "CAKE".equals(orderBean.goodsClass)) {
                if (mOrderType.equals("ORDER_STATUS_WAIT_PAY"))
                    holder1.mGo_again.setVisibility(View.VISIBLE);
                else
                    holder1.mGo_again.setVisibility(View.INVISIBLE);
            }else{
                holder1.mGo_again.setVisibility(View.VISIBLE);
            }
            holder1.mOrder_number.setText("订单编号：" + orderBean.orderNumber);
            if (TextUtils.isEmpty(orderBean.sendStatus)) {
                holder1.mOrder_fangs.setText("自取订单");
            } else {
                holder1.mOrder_fangs.setText(" 配送订单");
            }
            if (!TextUtils.isEmpty(orderBean.payAmont)) {
                if (orderBean.payableAmount.equals(orderBean.payAmont)) {
                    holder1.mA_amount.setText("");
                    holder1.mP_amount.setText("¥" + orderBean.payableAmount);
                } else {
                    holder1.mA_amount.setText("¥" + orderBean.payableAmount);
                    holder1.mP_amount.setText("¥"+ orderBean.payAmont);
                }
            } else {
                holder1.mA_amount.setText("");
                holder1.mP_amount.setText("¥" + orderBean.payableAmount);
            }
            holder1.mOrder_time.setText(orderBean.created);
            holder1.mOrder_dz.setText(orderBean.shortName + " " + orderBean.location);
            // Expiry text is written here only for paid orders that have an expiredTime, using the
            // same hyphen, pickup-time and time-left rules as the unfinished branch.
            if (!TextUtils.isEmpty(orderBean.expiredTime) && "ORDER_STATUS_PAY_OK".equals(orderBean.status)) {
                if (orderBean.expiredTime.indexOf("-") != -1) {
                    holder1.mOrder_sx.setText("订单已失效");
                    holder1.mShow_xq.setVisibility(View.GONE);
                } else {
                    if ("FLOWER".equals(orderBean.goodsClass) || "CAKE".equals(orderBean.goodsClass)) {
                        holder1.mOrder_sx.setText("取货时间：" + orderBean.taketime);
                        holder1.mShow_xq.setVisibility(View.VISIBLE);
                    } else {
                        holder1.mOrder_sx.setText("剩余：" + initTime(orderBean.payTime));
                        holder1.mShow_xq.setVisibility(View.VISIBLE);
                    }
                }
            }
            holder1.names.removeAllViews();
            for (OrderListVo.OrderInfosBean.ItemsBean bean : orderBean.items) {
                TextView view = new TextView(mContext);
                view.setTextSize(12);
                view.setText(bean.itemName + " × " + bean.amount);
                holder1.names.addView(view);
            }
            holder1.mLong_delete.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //删除
                    mOnItemOnClickListener.setDeleteClick(orderBean.id);
                    return false;
                }
            });
            holder1.mGo_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPay(orderBean);
                }
            });
            holder1.mShow_xq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看详情
                    mOnItemOnClickListener.setDetailsClick(orderBean.id,orderBean.goodsClass);

                }
            });

            // isComment "1" marks an order already commented on: the label reads "我的评价" and a tap
            // opens OrderCommentedActivity. Any other value, null included, labels it "去评价" and
            // opens OrderCommentActivity.
            if("1".equals(orderBean.isComment)){
                holder1.comment.setText("我的评价");
            }else{
                holder1.comment.setText("去评价");
            }

            holder1.comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The class given here is replaced by setClass below; the order-id extra added
                    // next carries over to whichever screen is started.
                    Intent intent = new Intent(mContext, OrderCommentActivity.class);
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
    }

    /**
     * Opens the follow-up screen by goodsClass. YOGURT and GENERAL go to CommonPostOrderActivity
     * with only orderId; WEBRECOMMEND goes to ExpPostActivity and FLOWER, RECOMMEND or CAKE go to
     * PostOrderActivity, both with goodsClass and orderId. Any other class starts nothing, and
     * goodsClass must be non-null.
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
        // The deadline is the parsed pay time plus seven days; for a payment made six days ago,
        // 86,400,000 ms remain and getDatePoor turns them into "1天0小时0分钟". The parsed date must be
        // non-null.
        long time_long = DateFormatUtil.parseDateFromLongString(time).getTime() + sevenTime;
        long time_now = new Date().getTime();
        long residue_time = time_long - time_now;
        String expiredTime = "";
        // A deadline at or before now gives an empty string, so the row reads just "剩余：".
        if (residue_time > 0) {
            expiredTime = getDatePoor(residue_time);
        }
        return expiredTime;
    }

    /**
     * 剩余时间
     */
    public String getDatePoor(long residueTime) {
        // Splits milliseconds into whole days, hours and minutes and drops the seconds: 90,061,000
        // ms gives 1 day (86,400,000), the remaining 3,661,000 gives 1 hour, and the remaining
        // 61,000 gives 1 minute, so the result is "1天1小时1分钟".
        long diffDays = residueTime / (1000 * 60 * 60 * 24);

        long diffHours = residueTime % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
        long diffMinutes = residueTime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60);
        return diffDays + "天" + diffHours + "小时" + diffMinutes + "分钟";
    }

    @Override
    public int getItemCount() {
        return mOrderInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        OrderListVo.OrderInfosBean orderInfosBean = mOrderInfos.get(position);
        // Delivered and returned orders count as finished (ordinal 1); every other status, paid
        // and unpaid included, counts as unfinished (ordinal 0). status must be non-null.
        if (orderInfosBean.status.equals("ORDER_STATUS_DELIVER_OK") || orderInfosBean.status.equals("ORDER_STATUS_RETURN"))
            return Item_Type.RECYCLEVIEW_ITEM_TYPE_FIN.ordinal();
        else
            return Item_Type.RECYCLEVIEW_ITEM_TYPE_NOT.ordinal();
    }

    /**
     * Actions the adapter leaves to its host: the long-press delete and the details tap, both
     * keyed by order id.
     */
    public interface OnItemOnClickListener {
        void setDeleteClick(String orderId);

        void setDetailsClick(String orderId,String goodsClass);
    }

    /**
     * 条目类型
     */
    public enum Item_Type {
        /**
         * Ordinals serve as view-type ids, NOT as 0 and FIN as 1, so reordering the constants
         * changes which layout each status receives.
         */
        RECYCLEVIEW_ITEM_TYPE_NOT,//未完成
        RECYCLEVIEW_ITEM_TYPE_FIN//已完成
    }
}
