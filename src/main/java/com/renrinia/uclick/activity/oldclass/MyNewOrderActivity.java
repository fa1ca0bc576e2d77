/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more. Pages come back
 * through setNewOrderDate, which fills both the adapter and beanList. beanList is kept in step
 * with the adapter so that click positions index the same order. A tap routes the order to a
 * detail, payment or status screen based on status and goods class, and a long press asks before
 * deleting and then reloads page 1. restorePage rolls the page counter back when a load fails.
 */
package com.renrinia.uclick.activity.oldclass;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.EXP.ExpPostActivity;
import com.renrinia.uclick.activity.customtab.FlashSendStatusActivity;
import com.renrinia.uclick.activity.view.IMyOrderView;
import com.renrinia.uclick.adapter.NewOrderAdapter;
import com.renrinia.uclick.domain.MyOrdersBean;
import com.renrinia.uclick.presenter.realize.MyOrderPresenter;
import com.renrinia.uclick.util.DateFormatUtil;
import com.renrinia.uclick.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyNewOrderActivity extends UClickBaseActivity implements XRecyclerView.LoadingListener,
        NewOrderAdapter.OnPayClickListener, IMyOrderView {
    private XRecyclerView mRc_myneworder;
    /**
     * Page last requested; setNewOrderDate reads it to choose between replacing and appending.
     */
    private int page = 1;
    private NewOrderAdapter orderAdapter;
    private MyOrderPresenter presenter;
    /**
     * Seven days in milliseconds (604800000), small enough that the int arithmetic does not
     * overflow before widening.
     */
    private long sevenTime = 7 * 24 * 60 * 60 * 1000;
    private List<MyOrdersBean.OrderInfosBean> beanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myneworder);
        mRc_myneworder = (XRecyclerView) findViewById(R.id.rc_myneworder);
        mRc_myneworder.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new NewOrderAdapter(this);
        orderAdapter.setOnPayClick(this);
        mRc_myneworder.setAdapter(orderAdapter);
        mRc_myneworder.setLoadingListener(this);
        presenter = new MyOrderPresenter(this);
        presenter.requsetNewOrderData(page);
        initTitle("我的订单", "");
    }

    private void initTitle(String centerText, String rightText) {
        TextView tv_left = (TextView) findViewById(R.id.title_iv_left);
        TextView tv_centet = (TextView) findViewById(R.id.title_text_center);
        TextView tv_right = (TextView) findViewById(R.id.title_iv_right);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_centet.setText(centerText);
        tv_right.setText(rightText);
    }

    @Override
    public void onRefresh() {
        // page is reset to 1 before any response arrives, so setNewOrderDate treats the result as
        // a fresh first page.
        presenter.requsetNewOrderData(1);
        page = 1;
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so the response is appended; restorePage decrements it if
        // the load fails.
        page++;
        presenter.requsetNewOrderData(page);
    }

    /**
     * 是否超时
     *
     * @param orderTime
     */
    private boolean isOverTime(String orderTime) {
        // An order expires seven days after the parsed time: paid at time T, it counts as over
        // time from exactly T plus 604800000 ms onward, since a zero remainder also returns true.
        long orderOutTime = DateFormatUtil.parseDateFromLongString(orderTime).getTime() + sevenTime;
        Date date = new Date();
        long nowTime = date.getTime();
        long outTime = orderOutTime - nowTime;
        return outTime <= 0;
    }


    @Override
    public void onPayClick(int positin) {
        // Position indexes beanList, which mirrors the adapter contents.
        MyOrdersBean.OrderInfosBean orderInfosBean = beanList.get(positin);
        // Orders without a pay time skip the expiry check.
        if (orderInfosBean.payTime != null) {
            if (isOverTime(orderInfosBean.payTime)) {
                ToastUtil.showLongToast("订单已失效");
                return;
            }
        }

        //同城配送
        if (orderInfosBean.getCustomerType().compareTo("同城配送") == 0 && orderInfosBean.getStatus().compareTo("ORDER_STATUS_WAIT_PAY") != 0) {
            Intent intent = new Intent(this, FlashSendStatusActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderInfosBean.getId());
            intent.putExtras(bundle);
            startActivity(intent);
            return;
        }

        // Orders in ORDER_STATUS_SEND, and statuses other than waiting-to-pay or paid, open
        // nothing.
        if (orderInfosBean.getStatus().compareTo("ORDER_STATUS_SEND") != 0) {

            //未支付
            if (orderInfosBean.getStatus().compareTo("ORDER_STATUS_WAIT_PAY") == 0) {
                String goodsClass = orderInfosBean.getGoodsClass();
                //酸奶和普通商品
                if (goodsClass.compareTo("YOGURT") == 0 || goodsClass.compareTo("GENERAL") == 0) {
                    Intent intent = new Intent(MyNewOrderActivity.this, CommonPostOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderInfosBean.getId());
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else if (goodsClass.equals("WEBRECOMMEND")) {

                    Intent intent = new Intent(MyNewOrderActivity.this, ExpPostActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsClass", goodsClass);
                    bundle.putString("orderId", orderInfosBean.getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                //鲜花、推荐和蛋糕
                else if (goodsClass.compareTo("FLOWER") == 0 || goodsClass.compareTo("RECOMMEND") == 0 || goodsClass.compareTo("CAKE") == 0) {
                    Intent intent = new Intent(MyNewOrderActivity.this, PostOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderInfosBean.getId());
                    bundle.putString("goodsClass", goodsClass);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                //已支付
            } else if (orderInfosBean.getStatus().compareTo("ORDER_STATUS_PAY_OK") == 0) {

                String goodsClass = orderInfosBean.getGoodsClass();
                //酸奶和普通商品
                if (goodsClass.compareTo("YOGURT") == 0 || goodsClass.compareTo("GENERAL") == 0) {
                    Intent intent = new Intent(MyNewOrderActivity.this, CommonOrderSusActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderInfosBean.getId());
                    bundle.putBoolean("orderInfo", true);
                    intent.putExtras(bundle);
                    startActivity(intent);


                } else {
                    Intent intent = new Intent(this, OrderSusActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderInfosBean.getId());
                    bundle.putString("goodsClass", goodsClass);
                    bundle.putBoolean("orderInfo", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int postion) {
        final MyOrdersBean.OrderInfosBean orderInfosBean = beanList.get(postion);
        // The dialog cannot be dismissed by back or an outside tap, so the user must choose yes or
        // no.
        new AlertDialog.Builder(this).setMessage("您确认要删除该条订单吗?")
                .setCancelable(false)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        presenter.requestDeleteOrder(orderInfosBean.getId());
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void setDeleteOrderInfo(boolean result) {
        //刷新
        onRefresh();
    }


    @Override
    public void setNewOrderDate(MyOrdersBean ordersBean) {
        List<MyOrdersBean.OrderInfosBean> orderInfosBeanList = ordersBean.getOrderInfos();
        // Page 1 replaces both the adapter data and beanList; later pages append to both, which
        // keeps positions aligned.
        if (page == 1) {
            orderAdapter.updateView(orderInfosBeanList);
            beanList.clear();
            beanList.addAll(orderInfosBeanList);
        } else {
            orderAdapter.addData(orderInfosBeanList);
            beanList.addAll(orderInfosBeanList);
        }
        // Both loading indicators are cleared because the same callback serves refresh and
        // load-more.
        mRc_myneworder.loadMoreComplete();
        mRc_myneworder.refreshComplete();
    }

    @Override
    public void restorePage() {
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again.
        page--;
        mRc_myneworder.loadMoreComplete();
        mRc_myneworder.refreshComplete();
    }
}
