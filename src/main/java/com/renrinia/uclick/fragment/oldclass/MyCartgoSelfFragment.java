/*
 * Shows the cart for purchases the user makes for themselves, requested from the presenter with
 * "GIVE_MYSELF". Rows can be selected, counted up or down, deleted, and checked out. onResume asks
 * the presenter for the cart, and the presenter answers through setComCartInfo, setDelInfo and
 * setGenOrderInfo. displayArray mixes TradeInfosBean and GoodsTradeInfosBean rows in one list, so
 * every handler branches on the row type. refreshTheTotalView is the shared redraw: it recomputes
 * the selected total and hands displayArray to the adapter.
 */
package com.renrinia.uclick.fragment.oldclass;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.BottomNavigationActivity;
import com.renrinia.uclick.activity.oldclass.CommonPostOrderActivity;
import com.renrinia.uclick.activity.view.ICartgoView;
import com.renrinia.uclick.adapter.count.CartgoSelfAdapter;
import com.renrinia.uclick.domain.CartgoInfos;
import com.renrinia.uclick.domain.CartgoSelfBean;
import com.renrinia.uclick.domain.GotoCartgoEvent;
import com.renrinia.uclick.fragment.EXP.UClickBaseFrament;
import com.renrinia.uclick.presenter.realize.CartgoPresenter;
import com.renrinia.uclick.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view callback and as the adapter's row listener, and handles clicks on
 * the three bottom controls.
 */
public class MyCartgoSelfFragment extends UClickBaseFrament implements ICartgoView, CartgoSelfAdapter.OnCartgoClickListener, View.OnClickListener {

    private RecyclerView rc_mycartgo;
    private CartgoSelfAdapter adapter;
    private View view;
    //显示的数据
    private List displayArray;
    /**
     * Last cart response; it is null until the first setComCartInfo, and the buy button treats
     * null as an empty cart.
     */
    private CartgoSelfBean displayBean;

    /**
     * Created lazily in refreshView; onResume calls refreshView, so the presenter exists before
     * any click handler uses it.
     */
    private CartgoPresenter presenter;
    public Button btn_continue;
    public Button btn_nowtobuy;

    public TextView tv_selectall;

    /**
     * Initial state of the select-all marker; only onCreateView reads it, and later changes go
     * straight to tv_selectall.
     */
    Boolean selectAll;

    public TextView tv_total_money;
    /**
     * Set in onCreateView, so onAdd and onMinus depend on the view having been built.
     */
    private DecimalFormat mDf;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart every time the fragment comes back to the foreground, which also resets
        // every row to selected in setComCartInfo.
        refreshView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        displayArray = new ArrayList();
        selectAll=true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the already built view when the fragment's view is recreated, so the widgets and
        // adapter are kept rather than inflated again.
        if (view != null) {
            return view;
        }

        view = inflater.inflate(R.layout.fragment_my_cartgo, container, false);

        btn_continue = (Button) view.findViewById(R.id.btn_continue);
        btn_nowtobuy = (Button) view.findViewById(R.id.btn_nowtobuy);

        tv_selectall =(TextView) view.findViewById(R.id.tv_selectall);

        tv_total_money = (TextView) view.findViewById(R.id.tv_total_money);

        tv_selectall.setSelected(selectAll);

        setOnClickListener(this, btn_continue, btn_nowtobuy, tv_selectall);

        rc_mycartgo = (RecyclerView) view.findViewById(R.id.rc_my_cartgo);

        rc_mycartgo.setLayoutManager(new LinearLayoutManager(getActivity()));


        adapter = new CartgoSelfAdapter(getActivity());
        adapter.setOnClick(this);
        rc_mycartgo.setAdapter(adapter);

        // displayArray is still empty on a first build; the rows arrive later through
        // setComCartInfo.
        adapter.updateView(displayArray);

        // "0.00" always gives two decimals: 12.3 becomes "12.30" and 0.5 becomes "0.50".
        mDf = new DecimalFormat("0.00");

        return view;
    }

    public void refreshView() {
        if (presenter == null) {
            presenter = new CartgoPresenter(this);
        }
        // The reply comes back asynchronously through setComCartInfo.
        presenter.requestForComCart("GIVE_MYSELF");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_continue:

                startActivity(new Intent(getActivity(), BottomNavigationActivity.class));

                // Sent after starting BottomNavigationActivity so that listeners of
                // GotoCartgoEvent get the "GO" signal.
                EventBus.getDefault().post(new GotoCartgoEvent("GO"));
                break;
            case R.id.btn_nowtobuy:

                if (displayBean == null) {
                    ToastUtil.showShortToast("购物车里还没有商品");
                    break;
                }
                // Sends the whole displayArray, selected and unselected rows alike; the presenter
                // answers through setGenOrderInfo with the new order id.
                presenter.requestSelfPostCart(displayArray);

                break;

            case R.id.tv_selectall:
                // The marker's current state decides the direction: if it is selected, every row
                // is cleared to 0, otherwise every row is set to 1. Any row that is not a
                // GoodsTradeInfosBean is cast to TradeInfosBean.
                if (tv_selectall.isSelected()) {
                    List displayArray2 = new ArrayList();

                    for (int i = 0; i < displayArray.size(); i++) {
                        if (displayArray.get(i) instanceof CartgoSelfBean.GoodsTradeInfosBean) {
                            CartgoSelfBean.GoodsTradeInfosBean bean1 = (CartgoSelfBean.GoodsTradeInfosBean) displayArray.get(i);
                            bean1.isSelect = 0;
                            displayArray2.add(bean1);

                        } else {
                            CartgoSelfBean.TradeInfosBean bean2 = (CartgoSelfBean.TradeInfosBean) displayArray.get(i);
                            bean2.isSelect = 0;
                            displayArray2.add(bean2);
                        }
                    }
                    tv_selectall.setSelected(false);

                    // The new list holds the same bean objects, so the adapter's rows change along
                    // with it.
                    displayArray = displayArray2;

                    refreshTheTotalView();

                } else {

                    List displayArray2 = new ArrayList();
                    for (int i = 0; i < displayArray.size(); i++) {
                        if (displayArray.get(i) instanceof CartgoSelfBean.GoodsTradeInfosBean) {
                            CartgoSelfBean.GoodsTradeInfosBean bean1 = (CartgoSelfBean.GoodsTradeInfosBean) displayArray.get(i);
                            bean1.isSelect = 1;
                            displayArray2.add(bean1);

                        } else {
                            CartgoSelfBean.TradeInfosBean bean2 = (CartgoSelfBean.TradeInfosBean) displayArray.get(i);
                            bean2.isSelect = 1;
                            displayArray2.add(bean2);

                        }

                    }

                    tv_selectall.setSelected(true);

                    displayArray = displayArray2;

                    refreshTheTotalView();

                }


                break;
        }

    }

    @Override
    public void onAdd(int index) {
        // Only asks the presenter for the new amount and leaves the local row unchanged. With
        // amount 2 and price 3.5, this sends ("shopCartId", "3.50", "3").
        if (displayArray.get(index) instanceof CartgoSelfBean.GoodsTradeInfosBean) {
            CartgoSelfBean.GoodsTradeInfosBean bean = (CartgoSelfBean.GoodsTradeInfosBean) displayArray.get(index);

            int count = bean.getAmount();
            double price = bean.getPrice();

            presenter.requestShopping(bean.shopCartId, mDf.format(price), String.valueOf(count + 1));

        } else {
            CartgoSelfBean.TradeInfosBean bean = (CartgoSelfBean.TradeInfosBean) displayArray.get(index);

            int count = bean.getAmount();
            double price = bean.getPrice();

            presenter.requestShopping(bean.shopCartId, mDf.format(price), String.valueOf(count + 1));
        }
    }

    @Override
    public void onMinus(int index) {

        if (displayArray.get(index) instanceof CartgoSelfBean.GoodsTradeInfosBean) {
            CartgoSelfBean.GoodsTradeInfosBean bean = (CartgoSelfBean.GoodsTradeInfosBean) displayArray.get(index);
            int count = bean.getAmount();
            // An amount of 1 is never sent as 0. Pressing minus at 1 opens the delete confirmation
            // for that row instead.
            if (count > 1) {
                double price = bean.getPrice();
                presenter.requestShopping(bean.shopCartId, mDf.format(price), String.valueOf(count - 1));
            } else {
                onItemLongClick(null, index);
            }

        } else {
            CartgoSelfBean.TradeInfosBean bean = (CartgoSelfBean.TradeInfosBean) displayArray.get(index);
            int count = bean.getAmount();
            if (count > 1) {
                double price = bean.getPrice();
                presenter.requestShopping(bean.shopCartId, mDf.format(price), String.valueOf(count - 1));
            } else {
                onItemLongClick(null, index);
            }
        }


    }

    @Override
    public void onSelectItem(int index) {

        if (displayArray.get(index) instanceof CartgoSelfBean.GoodsTradeInfosBean) {
            CartgoSelfBean.GoodsTradeInfosBean bean = (CartgoSelfBean.GoodsTradeInfosBean) displayArray.get(index);

            // Turning a row off also clears the select-all marker, but turning one on never sets
            // the marker again, even when every row ends up selected.
            if (bean.isSelect == 0) {
                bean.isSelect = 1;
            } else {
                bean.isSelect = 0;
                tv_selectall.setSelected(false);
            }
            refreshTheTotalView();

        } else {
            CartgoSelfBean.TradeInfosBean bean = (CartgoSelfBean.TradeInfosBean) displayArray.get(index);
            if (bean.isSelect == 0) {
                bean.isSelect = 1;

            } else {
                bean.isSelect = 0;
                tv_selectall.setSelected(false);
            }


            refreshTheTotalView();

        }

    }

    /**
     * Sums getTotalPrice over rows whose isSelect is not 0. Two selected rows at 12.5 and 7.5 show
     * "￥20.00"; with nothing selected the text is "￥0.00".
     */
    public void refreshTheTotalView() {
        // Summing the totals as doubles can leave tiny binary errors, and the "0.00" format hides
        // them when the text is shown.
        double value = 0.00;

        for (int i = 0; i < displayArray.size(); i++) {
            if (displayArray.get(i) instanceof CartgoSelfBean.GoodsTradeInfosBean) {
                CartgoSelfBean.GoodsTradeInfosBean bean = (CartgoSelfBean.GoodsTradeInfosBean) displayArray.get(i);
                if (bean.isSelect != 0)
                    value += bean.getTotalPrice();

            } else {
                CartgoSelfBean.TradeInfosBean bean = (CartgoSelfBean.TradeInfosBean) displayArray.get(i);
                if (bean.isSelect != 0)
                    value += bean.getTotalPrice();
            }
        }


        DecimalFormat df = new DecimalFormat("0.00");//设置保留位数


        // Pushes the list to the adapter here, so every selection change, deletion and reload
        // redraws the rows through this method.
        adapter.updateView(displayArray);

        tv_total_money.setText("￥" + df.format(value));
    }

    /**
     * Row index saved when the user confirms a deletion. setDelInfo removes that index once the
     * presenter answers.
     */
    public int selectDelIndex;

    @Override
    public void onItemLongClick(View v, final int position) {
        // Both the minus button at amount 1 and a long press end up here. The dialog cannot be
        // dismissed by touching outside it (setCancelable(false)).
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

        builder.setMessage("您确认要删除该条吗?")
                .setCancelable(false)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        // The index is stored before the request, since setDelInfo receives only a
                        // flag and needs to know which row to drop. A second delete started before
                        // the reply would overwrite it.
                        selectDelIndex = position;
                        if (displayArray.get(position) instanceof CartgoSelfBean.TradeInfosBean) {
                            CartgoSelfBean.TradeInfosBean bean = (CartgoSelfBean.TradeInfosBean) displayArray.get(position);

                            presenter.requestForDelCart(bean.getTradeId());
                        } else {
                            CartgoSelfBean.GoodsTradeInfosBean bean2 = (CartgoSelfBean.GoodsTradeInfosBean) displayArray.get(position);

                            presenter.requestForDelCart(bean2.getTradeId());
                        }

                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).show();

        builder.create();

    }


    @Override
    public void setDelInfo(Boolean isSus) {
        // Removes by position, so the list must not have been reloaded between the confirmation
        // and this reply.
        displayArray.remove(selectDelIndex);

        refreshTheTotalView();
    }

    @Override
    public void setClearInfo(Boolean isSus) {

    }

    @Override
    public void setCartInfo(Boolean isSus, CartgoInfos objects) {
    }

    @Override
    public void setComCartInfo(CartgoSelfBean objects) {
        // Rebuilds the list in place: trade rows come first, then goods rows. A null list for
        // either kind is skipped.
        displayBean = objects;

        displayArray.clear();
        List<CartgoSelfBean.TradeInfosBean> tradeInfos = objects.getTradeInfos();
        if (tradeInfos != null) {
            for (int i = 0; i < tradeInfos.size(); i++) {
                CartgoSelfBean.TradeInfosBean bean = tradeInfos.get(i);
                // Every row from a fresh response starts selected, which matches the select-all
                // marker set below.
                bean.isSelect = 1;
                displayArray.add(bean);
            }
        }

        List<CartgoSelfBean.GoodsTradeInfosBean> goodsTradeInfos = objects.getGoodsTradeInfos();
        if (goodsTradeInfos != null) {
            for (int i = 0; i < goodsTradeInfos.size(); i++) {
                CartgoSelfBean.GoodsTradeInfosBean bean = goodsTradeInfos.get(i);
                bean.isSelect = 1;
                displayArray.add(bean);
            }
        }
        tv_selectall.setSelected(true);
        refreshTheTotalView();

    }

    @Override
    public void setGenOrderInfo(Boolean isSus, String OrderId) {
        // Opens the order screen, passing the order id from the presenter under the extra key
        // "orderId".
        Intent intent = new Intent(getContext(), CommonPostOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", OrderId);

        intent.putExtras(bundle);
        startActivity(intent);
    }
}
