package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.IGiftView;
import com.renrinia.uclick.adapter.DiscountAdapter;
import com.renrinia.uclick.domain.TicketBean;
import com.renrinia.uclick.presenter.realize.GiftPresenter;
import com.renrinia.uclick.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a gift ticket for an order and hands the choice back to the caller. Pages of
 * tickets for the orderId and current_type extras are requested from GiftPresenter and shown in a
 * DiscountAdapter, with pull-to-refresh and load-more on the XRecyclerView. Tapping a ticket
 * returns result 1001 with its id, value and name. The right title button returns 1002 with no
 * extras, and back finishes with the default result. currentPage is shared between requests and
 * the presenter callbacks, which store the page to ask for next.
 */
public class DiscountSelectActivity extends UClickBaseActivity implements IGiftView, View.OnClickListener, XRecyclerView.LoadingListener {


    private TextView title_iv_left;
    private TextView title_text_center;
    private TextView title_iv_right;
    private XRecyclerView rv_discount;

    private RelativeLayout rel_convert;
    private EditText ed_duihuanma;
    private Button bt_duihuan;

    private String OrderId;

    private List<TicketBean.GiftTicketsBean> list;
    private DiscountAdapter mAdapter;
    private GiftPresenter presenter;

    /**
     * Starts at 1. It is reset to 1 on pull-to-refresh and after a successful code redemption, so
     * the next request reloads from the first page.
     */
    private int currentPage = 1;
    private String goodsType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        //获得订单参数
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras, or bundle is null and this line throws.
        OrderId = bundle.getString("orderId");//订单id
        goodsType = bundle.getString("current_type");//商品类型

        list = new ArrayList<>();
        initView();
        title_text_center.setText("我的礼券");
        title_iv_right.setText("不使用券");
        rv_discount.setLoadingListener(this);
        setOnClickListener(this, title_iv_left, title_iv_right, bt_duihuan);
        // mAdapter is created in initView, so this listener can only be attached after initView
        // has run.
        mAdapter.setOnItemClickListener(new DiscountAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, TicketBean.GiftTicketsBean data) {
                Intent data1 = new Intent();
                data1.putExtra("giftTicketId", data.getGiftTicketId());
                data1.putExtra("giftValue", data.getGiftValue());
                data1.putExtra("giftName", data.getGiftName());
                // The caller tells a picked ticket (1001) from "use no ticket" (1002) by the
                // result code alone.
                setResult(1001, data1);
                finish();
            }

            @Override
            public void onBtnClick(View view, TicketBean.GiftTicketsBean data) {

            }
        });
        presenter = new GiftPresenter(this);
        presenter.requsetSelectList(OrderId, goodsType, currentPage);
    }

    private void initView() {
        title_iv_left = (TextView) findViewById(R.id.title_iv_left);
        title_text_center = (TextView) findViewById(R.id.title_text_center);
        title_iv_right = (TextView) findViewById(R.id.title_iv_right);
        rel_convert = (RelativeLayout) findViewById(R.id.rel_convert);
        rel_convert.setVisibility(View.GONE);
        ed_duihuanma = (EditText) findViewById(R.id.ed_duihuanma);
        bt_duihuan = (Button) findViewById(R.id.bt_duihuan);
        rv_discount = (XRecyclerView) findViewById(R.id.rv_discount);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_discount.setLayoutManager(layoutManager);
        mAdapter = new DiscountAdapter(this, list);
        rv_discount.setAdapter(mAdapter);
        rv_discount.setPullRefreshEnabled(true);
        rv_discount.setLoadingMoreEnabled(true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.title_iv_right:
                setResult(1002, new Intent());
                finish();
                break;
            case R.id.bt_duihuan:
                String s = ed_duihuanma.getText().toString();
                // An empty code shows a toast and sends no request.
                if (s.length() == 0) {
                    ToastUtil.showShortToast("请输入兑换码");
                    break;
                } else {
                    presenter.requsetConvert(s);
                }
                break;
        }
    }

    @Override
    public void setInfo(Boolean isSus, List<TicketBean.GiftTicketsBean> info, String empty, int currentPage) {
        // On failure or a null list, the items and page are left as they were, but both loading
        // indicators below are still stopped.
        if (isSus && info != null) {
            this.currentPage = currentPage;
            // currentPage is the next page to load: 2 means page 1 came back and replaces the list.
            if (currentPage == 2) mAdapter.setRefresh(info);
            else mAdapter.updateData(info);

            // An empty page also triggers the "no usable tickets" toast, even while loading more.
            if (info.size() == 0)
                ToastUtil.showLongToast("没有可用的券");
        }
        rv_discount.refreshComplete();
        rv_discount.loadMoreComplete();
    }

    @Override
    public void setConvertInfo(Boolean isSus, String susText) {
        if (isSus) {
            ToastUtil.showShortToast(susText);
            currentPage = 1;
            // After a successful redemption the list is reloaded from page 1.
            presenter.requsetSelectList(OrderId, goodsType, currentPage);
        } else {
            ToastUtil.showShortToast(susText);
        }
    }

    @Override
    public void setRefresh(Boolean isSus, List<TicketBean.GiftTicketsBean> refesh, int currentPage) {
        // Unlike setInfo, this always replaces the adapter contents and only stops the refresh
        // indicator.
        if (isSus && refesh != null) {
            this.currentPage = currentPage;
            mAdapter.setRefresh(refesh);
        }
        rv_discount.refreshComplete();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        presenter.requsetSelectList(OrderId, goodsType, currentPage);
    }

    @Override
    public void onLoadMore() {
        // currentPage already holds the next page: setInfo and setRefresh store it on success.
        presenter.requsetSelectList(OrderId, goodsType, currentPage);
    }
}
