/*
 * Shows orders filtered by one status string and pages through them in an XRecyclerView. The
 * status arrives in the fragment arguments, onCreate sends the first request to MyOrderPresenter,
 * and the presenter answers through orderList, which either replaces or appends adapter data
 * depending on mPageNum. Pull-to-refresh resets mPageNum to 1, load-more increments it, and a
 * confirmed delete triggers a refresh through deleteOrder. Item taps from OrderListAdapter open a
 * detail activity chosen by goods class.
 */
package com.renrinia.uclick.activity.customtab;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.CommonOrderSusActivity;
import com.renrinia.uclick.activity.oldclass.OrderSusActivity;
import com.renrinia.uclick.adapter.OrderListAdapter;
import com.renrinia.uclick.fragment.EXP.UClickBaseFrament;
import com.renrinia.uclick.presenter.realize.MyOrderPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OrderFragment extends UClickBaseFrament implements IOrderView, OrderListAdapter.OnItemOnClickListener,
        XRecyclerView.LoadingListener {
    private View mOrderView;
    public static final String TOTAL_ORDERS = "TOTAL_ORDERS";
    public static final String WAIT_PAY = "ORDER_STATUS_WAIT_PAY";
    public static final String PAY_OK = "ORDER_STATUS_PAY_OK";
    public static final String DELIVER_OK = "ORDER_STATUS_DELIVER_OK";
    private MyOrderPresenter mMyOrderPresenter;
    private String mOrderType;
    private OrderListAdapter mOrderListAdapter;
    private XRecyclerView mXContent;
    /**
     * A 1-based page counter shared by the request methods and orderList. orderList reads it to
     * choose between replace and append, so it must hold the page of the request being answered.
     */
    private int mPageNum = 1;

    public static OrderFragment newInstance(String orderType) {
        OrderFragment mFragment = new OrderFragment();
        Bundle mBundle = new Bundle();
        // Stored in the arguments bundle rather than a field so the status survives the system
        // recreating the fragment.
        mBundle.putString("orderType", orderType);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrderType = getArguments().getString("orderType");
        mMyOrderPresenter = new MyOrderPresenter(this);
        // orderList dereferences mXContent and mOrderListAdapter, which only onCreateView creates,
        // so this first reply must arrive after the view has been built.
        mMyOrderPresenter.requestOrderList(String.valueOf(mPageNum), mOrderType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so when the pager recreates the view, the same list,
        // adapter and loaded data are returned instead of being rebuilt.
        if (null == mOrderView) {
            mOrderView = inflater.inflate(R.layout.fragment_order_list, null);
            mXContent = mOrderView.findViewById(R.id.XRc_content);
            mXContent.setLayoutManager(new LinearLayoutManager(getContext()));
            mXContent.setLoadingListener(this);
            mOrderListAdapter = new OrderListAdapter(getContext(), mOrderType);
            mXContent.setAdapter(mOrderListAdapter);
            mOrderListAdapter.setOnItemOnClickListener(this);
            initData();
        }
        return mOrderView;
    }

    private void initData() {
    }

    @Override
    public void orderList(OrderListVo orderListVo) {
        // Both completion calls run whichever gesture started the request, which clears any active
        // spinner.
        mXContent.loadMoreComplete();
        mXContent.refreshComplete();
        // Example: after two load-mores mPageNum is 3, so the reply is appended. After onRefresh
        // it is 1, so the adapter data is replaced.
        if (this.mPageNum == 1) {
            mOrderListAdapter.setOrderListData(orderListVo);
        } else {
            mOrderListAdapter.addListData(orderListVo);
        }
    }

    @Override
    public void deleteOrder(boolean isSus) {
        // isSus is not checked, and the list reloads from page 1 whatever the delete outcome.
        onRefresh();
    }

    @Override
    public void setDetailsClick(String id, String goodsClass) {
        // CAKE and FLOWER orders open OrderSusActivity and pass the goods class. Every other
        // class, null included, opens CommonOrderSusActivity with orderInfo set to true.
        if ("CAKE".equals(goodsClass) || "FLOWER".equals(goodsClass)) {
            Intent mIntent = new Intent(getContext(), OrderSusActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("orderId", id);
            mBundle.putString("goodsClass", goodsClass);
            mIntent.putExtras(mBundle);
            startActivity(mIntent);
        }else {
            Intent mIntent = new Intent(getContext(), CommonOrderSusActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("orderId", id);
            mBundle.putBoolean("orderInfo",true);
            mIntent.putExtras(mBundle);
            startActivity(mIntent);
        }
    }

    @Override
    public void setDeleteClick(final String ids) {
        // Not cancelable, so the dialog closes only through its buttons, and only "是" sends the
        // delete request.
        new AlertDialog.Builder(getContext())
                .setMessage("您确认要删除该条订单吗?")
                .setCancelable(false)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mMyOrderPresenter.requestDeleteOrder(ids);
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
    public void onRefresh() {
        mPageNum = 1;
        mMyOrderPresenter.requestOrderList(String.valueOf(mPageNum), mOrderType);
    }

    @Override
    public void onLoadMore() {
        // The pre-increment updates the field before the request, so orderList sees a page above 1
        // and appends.
        int i = ++mPageNum;
        mMyOrderPresenter.requestOrderList(String.valueOf(i), mOrderType);
    }
}
