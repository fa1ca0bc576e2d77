/*
 * Shows the shopping cart as a vertical list, keeps a running total and sends cart actions to
 * CartgoPresenter: load, delete one item, clear all, and post the cart as an order. A successful
 * clear is followed by a fresh load, and so is every delete answer: setClearInfo and setDelInfo
 * call requestForCart. setCartInfo then refills displayInfo and redraws the total. The total is
 * also recomputed whenever a List of tradeInfos is posted on the default EventBus. Registration
 * with the bus in onCreate is paired with unregistering in onDestroy.
 */
package com.renrinia.uclick.activity.oldclass;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.ICartgoView;
import com.renrinia.uclick.adapter.count.CartgoAdapter;
import com.renrinia.uclick.adapter.count.DividerItemDecoration;
import com.renrinia.uclick.domain.CartgoInfos;
import com.renrinia.uclick.domain.CartgoSelfBean;
import com.renrinia.uclick.domain.tradeInfos;
import com.renrinia.uclick.presenter.realize.CartgoPresenter;
import com.renrinia.uclick.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CartgoActivity extends UClickBaseActivity implements ICartgoView, View.OnClickListener {
    private TextView title_iv_left;
    private TextView title_iv_right;
    private TextView title_text_center;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private TextView tv_top_money;
    private Button btn_cartgo_confirm;

    private CartgoAdapter mAdapter;
    private CartgoPresenter presenter;
    /**
     * This is the backing list shared with the adapter, which receives it at construction. It is
     * cleared and refilled in place rather than replaced.
     */
    private List<tradeInfos> displayInfo;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to a destroyed activity whose views
        // are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted List of tradeInfos. The list only
     * updates the displayed total, not displayInfo.
     */
    public void onEventMainThread(List<tradeInfos> array) {
        if (array!=null) {
            double total = 0;
            for (int i = 0; i < array.size(); i++) {
                int buf = array.get(i).totalPrice;
                // Integer prices are summed into a double, so the label shows a decimal: items of
                // 30 and 45 give "￥75.0". A null list leaves the label unchanged.
                total =total+ (double) buf ;
            }
            tv_top_money.setText("￥" + total);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartgo);
        EventBus.getDefault().register(this);
        initView();
        title_text_center.setText("购物车");
        title_iv_right.setText("清空购物车");
        setOnClickListener(this, title_iv_left, title_iv_right, btn_cartgo_confirm);
        //寻找控件并赋值使用
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_cartgo);
        recyclerView.setHasFixedSize(true);
        //使用线性布局
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL); // 设置 RecyclerView 布局方式为竖直布局
        recyclerView.setLayoutManager(mLayoutManager);
        //初始化信息+SET进去
        displayInfo = new ArrayList<>();
        mAdapter = new CartgoAdapter(this,displayInfo);
        recyclerView.setAdapter(mAdapter);
        //定义分割线（竖直列表）
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        presenter = new CartgoPresenter(this);
        // The list starts empty and is filled when the answer arrives in setCartInfo.
        presenter.requestForCart();//得到购物车内容并展示
        mAdapter.setOnItemClickListener(new CartgoAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemLongClick(View view, final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage("您确认要删除该条吗?").setCancelable(false).setPositiveButton("是",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                // The position captured at the long press is used to look up the
                                // row's trade id when "是" is tapped.
                                tradeInfos del = displayInfo.get(position);
                                String tradeId = del.tradeId;
                                presenter.requestForDelCart(tradeId);
                            }
                        }).setNegativeButton("否",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
    }

    private void initView() {
        title_iv_left = (TextView) findViewById(R.id.title_iv_left);
        title_iv_right = (TextView) findViewById(R.id.title_iv_right);
        title_text_center = (TextView) findViewById(R.id.title_text_center);
        tv_top_money = (TextView) findViewById(R.id.tv_top_money);
        btn_cartgo_confirm = (Button) findViewById(R.id.btn_cartgo_confirm);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left: //左上角返回键
                finish();
                break;
            case R.id.title_iv_right:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("您确认要清空购物车吗？").setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The clear result comes back through setClearInfo, which then
                                // reloads the cart.
                                presenter.requestForClearCart();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();//这个方法是要取消这个dialog
                    }

                });
                AlertDialog alert = builder.create();
                alert.show();
                break;
            case R.id.btn_cartgo_confirm:
                // The check uses the adapter's own displayArray, which is also what is sent to the
                // presenter as the order contents.
                if (mAdapter.displayArray.size()==0) {
                    ToastUtil.showShortToast("您的购物车空空如也");
                }else{
                    presenter.requestForCartPost(mAdapter.displayArray);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setCartInfo(Boolean isSus, CartgoInfos info) {
        if (isSus) {
            // A failed load (isSus false) leaves the list and the total as they were.
            List<tradeInfos> infoList = info.tradeInfos;

            // A null list skips the refresh, but the empty-cart check below still runs against the
            // current displayInfo.
            if (infoList!=null) {
                displayInfo.clear();
                displayInfo.addAll(infoList);
                //update
                mAdapter.updateData(displayInfo);
                double total = 0;
                for (int i = 0; i < infoList.size(); i++) {
                    // The loop reads displayInfo up to infoList.size(). After the addAll, both
                    // lists hold the same items in the same order.
                    int buf = displayInfo.get(i).totalPrice;
                    total =total+ (double) buf ;
                }
                tv_top_money.setText("￥" + total);
            }
            if (displayInfo.size()==0) {
                ToastUtil.showShortToast("您的购物车空空如也");
            }
        }
    }

    @Override
    public void setClearInfo(Boolean isSus) {
        if (isSus) {
            // The list is cleared before the reload, so the empty-cart check in setCartInfo sees
            // an empty list even if the reload returns a null list.
            displayInfo.clear();
            presenter.requestForCart();
        }
    }


    @Override
    public void setGenOrderInfo(Boolean isSus, String OrderId) {
        //跳转公共界面
        Intent intent = new Intent(this,CommonPostOrderActivity.class);
        Bundle bundle =new Bundle();
        bundle.putString("orderId",OrderId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //---------------刷新接口-----------------//
    @Override
    public void setDelInfo(Boolean isSus) {
        // Reloading after a delete makes the list and the total reflect the cart as the presenter
        // returns it.
        presenter.requestForCart();
    }

    @Override
    public void setComCartInfo(CartgoSelfBean infos) {

    }
}
