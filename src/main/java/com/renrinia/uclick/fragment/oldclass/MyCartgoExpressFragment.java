/*
 * Shows the user's express-delivery cart, with item selection, quantity buttons, deletion and a
 * running total of selected items. CartgoPresenter loads the cart into setComCartInfo; quantity
 * changes and deletions are sent back to it as requests. Buying passes the list to
 * AddAddressActivity; an accepted result sends the list and address to requestExpressPostCart, and
 * the returned order id opens CommonPostOrderActivity. displayArray is the shared state, and each
 * selection change, load or deletion ends in refreshTheTotalView, which redraws the list and the
 * total.
 */
package com.renrinia.uclick.fragment.oldclass;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.AddAddressActivity;
import com.renrinia.uclick.activity.oldclass.BottomNavigationActivity;
import com.renrinia.uclick.activity.oldclass.CommonPostOrderActivity;
import com.renrinia.uclick.activity.view.ICartgoView;
import com.renrinia.uclick.adapter.CartgoExpressAdapter;
import com.renrinia.uclick.domain.CartgoInfos;
import com.renrinia.uclick.domain.CartgoSelfBean;
import com.renrinia.uclick.fragment.EXP.UClickBaseFrament;
import com.renrinia.uclick.presenter.realize.CartgoPresenter;
import com.renrinia.uclick.util.ToastUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyCartgoExpressFragment extends UClickBaseFrament implements ICartgoView, CartgoExpressAdapter.OnCartgoClickListener, View.OnClickListener {

    private View view;
    private RecyclerView rc_mycartgo;
    private CartgoExpressAdapter adapter;
    //数组里面保存的应该是GoodsTradeInfosBean对象
    private List displayArray;
    public  Button btn_continue;
    public TextView tv_selectall;
    /**
     * Only the starting state of the select-all control; afterwards tv_selectall's selected state
     * is what the code consults.
     */
    Boolean selectAll;
    public Button btn_nowtobuy;
    public TextView tv_total_money;
    /**
     * Remembered when a deletion is confirmed so setDelInfo removes the same entry once the
     * presenter answers.
     */
    public int selectDelIndex;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 matches the request code used for AddAddressActivity in onClick, and 1001 is the
        // result code carrying the NAME, PHONE, ADDRESS and COMMENT extras.
        if (requestCode == 1000 && resultCode == 1001) {
            Bundle bundle = data.getExtras();
            String name = bundle.getString("NAME");
            String phone = bundle.getString("PHONE");
            String address = bundle.getString("ADDRESS");
            String comment = bundle.getString("COMMENT");
            presenter.requestExpressPostCart(displayArray,name, phone, address, comment);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate rather than onCreateView so it outlives view recreation, which
        // reuses the cached view.
        displayArray = new ArrayList<>();
        selectAll = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the cached view also means the cart is requested only on the first inflation.
        if (view != null) return view;
        view = inflater.inflate(R.layout.fragment_my_cartgo, container, false);
        btn_continue = view.findViewById(R.id.btn_continue);
        btn_nowtobuy = view.findViewById(R.id.btn_nowtobuy);
        tv_selectall = view.findViewById(R.id.tv_selectall);
        tv_total_money = view.findViewById(R.id.tv_total_money);
        tv_selectall.setSelected(selectAll);
        setOnClickListener(this, btn_continue, btn_nowtobuy ,tv_selectall);
        rc_mycartgo = view.findViewById(R.id.rc_my_cartgo);
        rc_mycartgo.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CartgoExpressAdapter(getActivity());
        adapter.setOnClick(this);
        rc_mycartgo.setAdapter(adapter);
        adapter.updateView(displayArray);
        // Two fixed decimals with DecimalFormat's default half-even rounding, so 12.5 formats as
        // "12.50" and 3.456 as "3.46"; it must exist before any presenter callback calls
        // refreshTheTotalView.
        mDf = new DecimalFormat("0.00");

        presenter = new CartgoPresenter(this);
        // The cart type string chooses which cart the presenter loads; the result arrives in
        // setComCartInfo.
        presenter.requestForComCart("GIVE_EXPRESS");
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_continue:
                Intent intent = new Intent(getContext(), BottomNavigationActivity.class);
                // If BottomNavigationActivity is already in the task, the activities above it are
                // finished and it comes to the front.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putString("key", "value");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btn_nowtobuy:
                if (displayArray == null || displayArray.size() == 0) {
                    ToastUtil.showShortToast("您还没有选中任何商品");
                    return;
                }
                Bundle bundle1 = new Bundle();
                // The cast relies on displayArray being an ArrayList, which both onCreate and the
                // select-all branches assign.
                bundle1.putSerializable("displayArray", (Serializable) displayArray);
                Intent intent1 = new Intent(getContext(), AddAddressActivity.class);
                intent1.putExtras(bundle1);
                startActivityForResult(intent1,1000);
                break;
            case R.id.tv_selectall:

                //当前有全选
                if (tv_selectall.isSelected()) {
                    List<CartgoSelfBean.GoodsTradeInfosBean> unSelectDisplayArray = new ArrayList();
                    for (int i = 0; i < displayArray.size(); i++) {
                            CartgoSelfBean.GoodsTradeInfosBean item =  (CartgoSelfBean.GoodsTradeInfosBean)displayArray.get(i);
                            item.isSelect = 0;
                            unSelectDisplayArray.add(item);;
                    }
                    tv_selectall.setSelected(false);
                    displayArray = unSelectDisplayArray;
                    refreshTheTotalView();
                }
                else {
                    List<CartgoSelfBean.GoodsTradeInfosBean> unSelectDisplayArray = new ArrayList();
                    for (int i = 0; i < displayArray.size(); i++) {
                        CartgoSelfBean.GoodsTradeInfosBean item =  (CartgoSelfBean.GoodsTradeInfosBean)displayArray.get(i);
                        item.isSelect = 1;
                        unSelectDisplayArray.add(item);;
                    }
                    tv_selectall.setSelected(true);
                    displayArray = unSelectDisplayArray;
                    refreshTheTotalView();
                }
                break;
            default:
                break;
        }

    }

    // 数量加加
    @Override
    public void onAdd(int position) {
        CartgoSelfBean.GoodsTradeInfosBean childItem =  (CartgoSelfBean.GoodsTradeInfosBean)displayArray.get(position);
        int reduceNumber = childItem.getAmount();
        double basePrice = childItem.getTotalPrice();
        double finPrice = childItem.getPrice();
        // Only the request is sent; nothing in displayArray changes here, and the price goes as a
        // two-decimal string.
        presenter.requestShopping(childItem.shopCartId, mDf.format(finPrice), String.valueOf(reduceNumber + 1));
    }

    @Override
    public void onMinus(int position) {
        CartgoSelfBean.GoodsTradeInfosBean childItem =  (CartgoSelfBean.GoodsTradeInfosBean)displayArray.get(position);
        int reduceNumber = childItem.getAmount();
        // The amount never drops below 1; the new amount is sent like onAdd's.
        if (reduceNumber > 1) {
            double basePrice = childItem.getTotalPrice();
            double finPrice = childItem.getPrice();
            presenter.requestShopping(childItem.shopCartId, mDf.format(finPrice), String.valueOf(reduceNumber - 1));
        }

    }


    private DecimalFormat mDf;

    @Override
    public void onSelectItem(int position) {
        // Turning an item off also clears the select-all button; turning one on leaves that button
        // unchanged, even when every item ends up selected.
        CartgoSelfBean.GoodsTradeInfosBean invover = (CartgoSelfBean.GoodsTradeInfosBean) displayArray.get(position);
        if (invover.isSelect == 0) {
            invover.isSelect = 1;
        } else {
            invover.isSelect = 0;
            tv_selectall.setSelected(false);
        }
        refreshTheTotalView();
    }

    //O购物车总计
    void refreshTheTotalView() {
        // Sums getTotalPrice of selected items only; with selected lines of 20.00 and 7.5 and an
        // unselected 3.00, the text becomes "￥27.50".
        double totalAmount = 0;
        //查询要绑定的数据源，然后计算费用
        for (int i = 0; i < displayArray.size(); i++) {
            CartgoSelfBean.GoodsTradeInfosBean invover = (CartgoSelfBean.GoodsTradeInfosBean)displayArray.get(i);
            if (invover.isSelect == 0) {
                continue ;
            }
             totalAmount += invover.getTotalPrice();
        }
        //刷新数据
        adapter.updateView(displayArray);
        tv_total_money.setText( "￥" + mDf.format(totalAmount));
    }


    @Override
    public void onItemLongClick(final View v, final int position) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setMessage("您确认要删除该条吗?")
                .setCancelable(false)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The position is saved only on confirmation, so cancelling leaves
                        // selectDelIndex unchanged.
                        selectDelIndex = position;
                        CartgoSelfBean.GoodsTradeInfosBean invover = (CartgoSelfBean.GoodsTradeInfosBean) displayArray.get(position);
                        // The server deletion uses the item's trade id; the local list is changed
                        // later in setDelInfo.
                        presenter.requestForDelCart(invover.getTradeId());
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        //显示
        builder.show();
        builder.create();
    }

    @Override
    public void setComCartInfo(CartgoSelfBean infos) {
        List<CartgoSelfBean.GoodsTradeInfosBean> goodsDisplayArray = infos.getGoodsTradeInfos();
        // Loaded items replace the current list, all marked as selected.
        displayArray.clear();
        // A null list from the presenter leaves the cart empty and the total at ￥0.00.
        if (goodsDisplayArray != null) {
            for (int i = 0; i < goodsDisplayArray.size(); i++) {
                CartgoSelfBean.GoodsTradeInfosBean item = goodsDisplayArray.get(i);
                item.isSelect = 1;
                displayArray.add(item);
            }
        }
        refreshTheTotalView();
    }

    private CartgoPresenter presenter;
    @Override
    public void setGenOrderInfo(Boolean isSus, String OrderId) {

        // The order id from the presenter is passed to the order screen under the key "orderId".
        Intent intent = new Intent(getContext(), CommonPostOrderActivity.class);
        Bundle bundle1 = new Bundle();
        bundle1.putString("orderId", OrderId);
        intent.putExtras(bundle1);
        startActivity(intent);

    }

    @Override
    public void setDelInfo(Boolean isSus) {
        // remove(int) removes by position, after which the total is recomputed from the remaining
        // selected items.
        displayArray.remove(selectDelIndex);
        refreshTheTotalView();
    }

    /**
     * The shared-cart and clear-cart callbacks of ICartgoView do nothing in this screen.
     */
    @Override
    public void setCartInfo(Boolean isSus, CartgoInfos infos) {

    }

    @Override
    public void setClearInfo(Boolean isSus) {

    }
}
