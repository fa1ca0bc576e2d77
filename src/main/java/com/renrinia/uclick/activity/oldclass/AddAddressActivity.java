/*
 * Collects a delivery name, phone, address and note for an order and returns them to the calling
 * screen as URL-encoded extras. The caller passes either a single spec item ("selectBean" plus
 * "ThemeName") or a list of cart items ("displayArray"), and onCreate shows the matching order
 * summary and total. AddressPresenter loads the saved addresses and hands them back through
 * setAddressInfo, and tapping one fills the text fields. The confirm button checks the required
 * fields and finishes with result code 1001.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.IAddAddressView;
import com.renrinia.uclick.adapter.AddressOrderAdapter;
import com.renrinia.uclick.adapter.count.AddressListAdapter;
import com.renrinia.uclick.adapter.count.DividerItemDecoration;
import com.renrinia.uclick.domain.AddressBean;
import com.renrinia.uclick.domain.CartgoSelfBean;
import com.renrinia.uclick.domain.CommonDetailBeans;
import com.renrinia.uclick.presenter.realize.AddressPresenter;
import com.renrinia.uclick.presenter.realize.CommonSelectPresenter;
import com.renrinia.uclick.util.TextUtil;
import com.renrinia.uclick.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddAddressActivity extends UClickBaseActivity implements IAddAddressView,View.OnClickListener{

    private TextView title_iv_left;
    private TextView title_text_center;
    private RecyclerView recyclerView_order;
    private RecyclerView recyclerView_address;
    private LinearLayoutManager mLayoutManager;
    private LinearLayoutManager mLayoutManager_address;
    private AddressOrderAdapter orderAdapter;
    /**
     * Raw list holding either the single SpecInfosBean or the passed cart items, depending on
     * which extra arrived.
     */
    List orderArray;

    private AddressListAdapter addressAdapter;
    List addressArray;

    //地址相关填写
    private EditText ev_send_name;
    private EditText ev_send_phone;
    private EditText ev_send_address;
    private EditText ev_ps;
    private TextView tv_total_allexpress;
    private Button btn_confirm;

    private String ThemeName;
    CommonDetailBeans.SpecInfosBean passBean;     //上个界面传来的信息
    List<CartgoSelfBean.GoodsTradeInfosBean> passArray;     //上个界面传来的信息
    private CommonSelectPresenter buyPresenter;
    private AddressPresenter addressPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addaddress);
        initView();

        Intent intent = getIntent();
        passBean = (CommonDetailBeans.SpecInfosBean) intent.getSerializableExtra("selectBean");
        ThemeName = intent.getStringExtra("ThemeName");
        passArray = (List<CartgoSelfBean.GoodsTradeInfosBean>) intent.getSerializableExtra("displayArray");
        title_text_center.setText("填写地址");

        recyclerView_order.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_order.setLayoutManager(mLayoutManager);

        // Single-item path: it only runs when both the spec bean and ThemeName were passed.
        if(passBean!=null){
            orderArray = new ArrayList<>();
            if(passBean!=null&&ThemeName!=null){
                // amount is forced to "1" because this path shows exactly one item, and the
                // summary likewise reads 1 piece at that item's price.
                passBean.amount="1";
                orderArray.add(passBean);
                orderAdapter = new AddressOrderAdapter(this,ThemeName,orderArray);
                recyclerView_order.setAdapter(orderAdapter);
                tv_total_allexpress.setText("共1件  总额: ￥"+passBean.getPrice());
            }
        }
        // If both extras are present, this cart path runs second and replaces the adapter and
        // summary set by the single-item path.
        if(passArray!=null){
            orderArray = new ArrayList<>();
            orderArray.addAll(passArray);
            orderAdapter = new AddressOrderAdapter(this,orderArray);
            recyclerView_order.setAdapter(orderAdapter);
            // Only items with a nonzero isSelect count toward the totals, which are summed into
            // ints. Example: (amount 2, total 30, selected) and (amount 1, total 10, isSelect 0)
            // give "共2件  总额: ￥30".
            int countEvent = 0,price_all = 0;
            for(int i=0;i<orderArray.size();i++){
                CartgoSelfBean.GoodsTradeInfosBean item = (CartgoSelfBean.GoodsTradeInfosBean)orderArray.get(i);
                if(item.isSelect!=0) {
                    countEvent += item.getAmount();
                    price_all += item.getTotalPrice();
                }
            }
            tv_total_allexpress.setText("共"+countEvent+"件  总额: ￥"+price_all);
        }
        recyclerView_order.addItemDecoration(new DividerItemDecoration(this, 1));

        recyclerView_address.setHasFixedSize(true);
        mLayoutManager_address = new LinearLayoutManager(this);
        mLayoutManager_address.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_address.setLayoutManager(mLayoutManager_address);
        recyclerView_address.addItemDecoration(new DividerItemDecoration(this, 1));
        // The address list starts empty and is filled when the presenter calls setAddressInfo.
        addressArray = new ArrayList<>();
        addressAdapter = new AddressListAdapter(this,addressArray);
        recyclerView_address.setAdapter(addressAdapter);
        addressPresenter = new AddressPresenter(this);
        addressPresenter.requestAddress();
        addressAdapter.setOnItemClickListener(new AddressListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, AddressBean.AddressInfosBean infosBean) {
                // Picking a saved address overwrites the name, phone and address fields; the note
                // field keeps whatever was typed.
                ev_send_name.setText(infosBean.getSendName());
                ev_send_phone.setText(infosBean.getSendPhoneNumber());
                ev_send_address.setText(infosBean.getAddress());
            }
        });

        setOnClickListener(this,title_iv_left,btn_confirm);
    }

    void initView() {
        title_iv_left = (TextView)findViewById(R.id.title_iv_left);
        title_text_center = (TextView)findViewById(R.id.title_text_center);
        recyclerView_order = (RecyclerView)findViewById(R.id.recyclerView_order);
        recyclerView_address = (RecyclerView)findViewById(R.id.recyclerView_address);

        tv_total_allexpress = (TextView)findViewById(R.id.tv_total_allexpress);
        ev_send_name = (EditText)findViewById(R.id.ev_send_name);
        ev_send_phone = (EditText)findViewById(R.id.ev_send_phone);
        ev_send_address = (EditText)findViewById(R.id.ev_send_address);
        ev_ps = (EditText)findViewById(R.id.ev_ps);

        btn_confirm = (Button)findViewById(R.id.btn_confirm);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.btn_confirm:{
                // The required fields are checked in order, and the first empty one stops
                // submission with a toast; the note may be left empty.
                if (ev_send_name.getText().length() == 0) {
                    ToastUtil.showShortToast("请填写收货人姓名");
                    return;
                }
                if (ev_send_phone.getText().length() == 0) {
                    ToastUtil.showShortToast("请填写收货人手机号");
                    return;
                }
                if (ev_send_address.getText().length() == 0) {
                    ToastUtil.showShortToast("请填写收货人地址");
                    return;
                }
                // The result is built on the launching intent's own extras, so whatever the caller
                // passed comes back together with the four new keys.
                Intent intent = this.getIntent();
                Bundle bundle = intent.getExtras();
                bundle.putString("NAME", TextUtil.toURLEncoded(ev_send_name.getText().toString()));
                bundle.putString("PHONE",TextUtil.toURLEncoded(ev_send_phone.getText().toString()));
                bundle.putString("ADDRESS",TextUtil.toURLEncoded(ev_send_address.getText().toString()));
                bundle.putString("COMMENT",TextUtil.toURLEncoded(ev_ps.getText().toString()));
                intent.putExtras(bundle);
                // The caller sees result code 1001, and every returned value has already gone
                // through TextUtil.toURLEncoded, so the caller gets encoded strings.
                this.setResult(1001, intent);
                this.finish();
            }
            break;
        }
    }

    @Override
    public void setAddressInfo(AddressBean bean) {
        // Replaces the adapter's data with the address list from the server.
        addressAdapter.updateArrayData(bean.getAddressInfos());
    }
}
