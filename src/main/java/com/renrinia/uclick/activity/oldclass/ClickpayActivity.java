/*
 * Lets the user pay one order by the in-app fund account, Alipay or WeChat, then moves to the
 * success screen. The order id and amount arrive as extras. For VIP users, the requestScanPrice
 * answer arrives in setPrice and replaces payAmount, so a confirm after that sends the member
 * price. Confirm sends the chosen method to ClickpayPresenter, whose results come back through
 * three callbacks: the fund path goes straight to success, Alipay hands payInfo to the inherited
 * payWithAli, and WeChat builds a PayReq for the WeChat SDK. A PAY_EVENT whose message is
 * "pay_sus" also leads to success.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.IClickPayView;
import com.renrinia.uclick.application.UClickConstant;
import com.renrinia.uclick.domain.PaySus_WX_Info;
import com.renrinia.uclick.domain.Pay_AliSUS_Info;
import com.renrinia.uclick.presenter.realize.ClickpayPresenter;
import com.renrinia.uclick.util.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class ClickpayActivity extends AlipayActivity implements IClickPayView, View.OnClickListener {
    private ImageView iv_flower_back;
    private ClickpayPresenter presenter;
    private TextView tv_money;
    private TextView tv_uclick_pay;
    private TextView tv_ali_pay;
    private TextView tv_wx_pay;
    private Button btn_order_confirm;

    private TextView vip_money;
    private String orderId;
    private String payAmount;

    private TextView mVip_money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clickpay_activity);
        EventBus.getDefault().register(this);
        initView();
        setOnClickListener(this, iv_flower_back, tv_uclick_pay, tv_ali_pay, tv_wx_pay, btn_order_confirm);
        // The fund account starts selected. The three method views act as a radio group because
        // each click deselects the other two.
        tv_uclick_pay.setSelected(true); //初始化为优鼓币支付
        //取出信息
        Bundle bundle = this.getIntent().getExtras();
        orderId = bundle.getString("orderId");
        payAmount = bundle.getString("payAmount");
        // This label keeps the original amount; a member price is shown separately in mVip_money.
        tv_money.setText("应付金额:" + payAmount + "元");

        presenter = new ClickpayPresenter(this);

        //会员界面
        if (UClickConstant.IS_VIP) {
            presenter.requestScanPrice(orderId);
            mVip_money.setVisibility(View.VISIBLE);
        }

        //微信支付注册
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    /**
     * The WeChat API is created in onCreate. setWXPayResult uses it, so that callback can only
     * succeed after onCreate has run.
     */
    private IWXAPI api;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {

        iv_flower_back = (ImageView) findViewById(R.id.iv_flower_back);
        tv_money = (TextView) findViewById(R.id.tv_money);
        mVip_money = (TextView) findViewById(R.id.vip_money);
        tv_uclick_pay = (TextView) findViewById(R.id.tv_uclick_pay);
        tv_ali_pay = (TextView) findViewById(R.id.tv_ali_pay);
        tv_wx_pay = (TextView) findViewById(R.id.tv_wx_pay);
        btn_order_confirm = (Button) findViewById(R.id.btn_order_confirm);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_flower_back:
                finish();
                break;
            case R.id.tv_uclick_pay:
                tv_ali_pay.setSelected(false);
                tv_uclick_pay.setSelected(true);
                tv_wx_pay.setSelected(false);
                break;
            case R.id.tv_ali_pay:
    
                tv_ali_pay.setSelected(true);
                tv_uclick_pay.setSelected(false);
                tv_wx_pay.setSelected(false);
                break;
            case R.id.tv_wx_pay:
                tv_ali_pay.setSelected(false);
                tv_uclick_pay.setSelected(false);
                tv_wx_pay.setSelected(true);
                //微信支付
                break;
            case R.id.btn_order_confirm:
                // Only one of the three views is selected at a time, so these branches map it to
                // one method code. The amount sent is payAmount as it stands at the moment of the
                // tap.
                if (tv_uclick_pay.isSelected()) {
                    presenter.requestForClickPay(orderId, payAmount, "FUND_ACCOUNT");
                } else if (tv_wx_pay.isSelected()) {
                    presenter.requestForClickPay(orderId, payAmount, "WECHAT_PAY");
                } else if (tv_ali_pay.isSelected()) {
                    presenter.requestForClickPay(orderId, payAmount, "ALI_PAY");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setFundPayResult(boolean isSus) {
        GotoSusActivity();
    }

    @Override
    public void setAliPayResult(boolean isSus, Pay_AliSUS_Info aliInfo) {
        //调起支付宝支付
        payWithAli(aliInfo.payInfo);
    }

    @Override
    public void setWXPayResult(boolean isSus, PaySus_WX_Info wxInfo) {
        //调起微信支付
        PayReq req = new PayReq();
        // The fields are copied one to one from the server's answer, with exPackage filling
        // packageValue.
        req.appId = wxInfo.appId;
        req.partnerId = wxInfo.partnerId;
        req.prepayId = wxInfo.prepayId;
        req.packageValue = wxInfo.exPackage;
        req.nonceStr = wxInfo.nonceStr;
        req.timeStamp = wxInfo.timestamp;
        req.sign = wxInfo.sign;
        api.sendReq(req);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void setPrice(String price) {
        mVip_money.setText("会员专享价:" + price + "元");
        // Overwriting payAmount means that later confirms use the member price.
        payAmount = price;
    }

    private void GotoSusActivity() { //跳转到成功界面
        Intent intent = new Intent(this, CommonOrderSusActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing removes the payment screen, so going back from the success screen does not
        // return here.
        finish();
    }

    //接收支付结果事件
    public void onEventMainThread(PAY_EVENT event) {
        // compareTo returning 0 is an exact, case-sensitive match; any other message is ignored.
        if (event.payMsg.compareTo("pay_sus") == 0) {
            ToastUtil.showShortToast("支付成功");
            GotoSusActivity();
        }
    }
}
