/*
 * Lists shops (merchants) in a vertical RecyclerView and returns the one the user taps to the
 * caller. The list object starts empty and is shared with the adapter. The presenter's reply in
 * setShopInfo appends the merchants to that same list and notifies the adapter. A tap sets the
 * result with the merchant's id and closes the screen.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.ISelectShopView;
import com.renrinia.uclick.adapter.SelectShopAdapter;
import com.renrinia.uclick.adapter.count.DividerItemDecoration;
import com.renrinia.uclick.domain.ShopInfo;
import com.renrinia.uclick.presenter.realize.SelectShopPresenter;
import com.renrinia.uclick.util.SharedPreferenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择店铺
 */

public class SelectShopActivity extends UClickBaseActivity implements ISelectShopView,View.OnClickListener{

    /**
     * This same instance is handed to the adapter. Change it in place, not by reassignment, or the
     * adapter keeps showing the old list.
     */
    private List displayArray;
    private SelectShopAdapter mAdapter;//自定义RecyclerView的适配器
    private RecyclerView recyclerView_select;
    private LinearLayoutManager mLayoutManager;//线性布局管理器，可以设置显示的方向
    public String type;
    private SelectShopPresenter shopPrensenter;
    private boolean isSn;
    private boolean isFromProduction;
    private TextView title_iv_left;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_shop);
        TextView centerText = (TextView)findViewById(R.id.title_text_center);
        centerText.setText("选择店铺");
        //获得左边的图标
        title_iv_left=(TextView)findViewById(R.id.title_iv_left);
        /**
         * 获取启动标示
         */
        isSn = getIntent().getBooleanExtra("home_issn",false);
        // Falls back to "YOGURT" when no product type has been stored.
        type = SharedPreferenUtil.getString("current_type","YOGURT");

        isFromProduction = getIntent().getBooleanExtra("is_frome_production",false);
        //获得RecyclerView以及LayoutManager
        recyclerView_select = (RecyclerView)findViewById(R.id.recyclerView_select);
        // Tells the RecyclerView that changes to its items do not change its own size, so it can
        // skip a relayout of itself.
        recyclerView_select.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_select.setLayoutManager(mLayoutManager);
        //适配器
        this.displayArray = new ArrayList();
        mAdapter = new SelectShopAdapter(this, this.displayArray);
        recyclerView_select.setAdapter(mAdapter);
        // A tapped shop goes back to the caller (MyProductionActivity waits for 1112).
        mAdapter.setOnItemClickListener(new SelectShopAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, ShopInfo.MerchantsBean info) {
                setResult(1112, new Intent().putExtra("merchantId", info.getId()));
                // Finishing right after setResult delivers the merchant id and code 1112 to the
                // caller's result handler.
                finish();
            }
        });
        //添加线分割线
        recyclerView_select.addItemDecoration(new DividerItemDecoration(this,
                1));
        //数据对象,获得门店信息
        shopPrensenter =
                new SelectShopPresenter(SelectShopActivity.this);
        // The shop list arrives later through setShopInfo.
        shopPrensenter.requsetShopImages();
        //监听
       setOnClickListener(this,title_iv_left);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left://返回
                finish();
                break;
        }
    }

    @Override
    public void setShopInfo(ShopInfo bean) {
        List<ShopInfo.MerchantsBean> merchants = bean.getMerchants();
        // Appends rather than replaces, so a second reply would list every shop twice.
        displayArray.addAll(merchants);
        mAdapter.notifyDataSetChanged();
    }

}
