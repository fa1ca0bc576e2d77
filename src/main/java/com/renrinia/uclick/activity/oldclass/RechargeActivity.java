/*
 * Shows a wallet recharge screen with the current balance, up to nine fixed top-up tiers and a
 * choice between two payment channels. RechargePresenter fetches the balance and tiers, and
 * setRecharegeInfo fills the tier buttons. A tap on a tier stores it in selectRecharge, and the
 * recharge button sends that tier's id and a channel code to PayHelperPresenter. The presenter
 * answers through the IPayHelperView callbacks, which either pass a string to payWithAli or build
 * a WeChat PayReq and send it. A PAY_EVENT with payMsg "pay_sus", delivered by EventBus while the
 * activity is registered, starts CZSuccessActivity with the record id saved earlier by
 * setFundPay_Info.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.recharge.CZSuccessActivity;
import com.renrinia.uclick.activity.view.IPayHelperView;
import com.renrinia.uclick.activity.view.IRechargeView;
import com.renrinia.uclick.domain.PaySus_WX_Info;
import com.renrinia.uclick.domain.RechargeInfo;
import com.renrinia.uclick.presenter.realize.PayHelperPresenter;
import com.renrinia.uclick.presenter.realize.RechargePresenter;
import com.renrinia.uclick.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends AlipayActivity implements View.OnClickListener, IPayHelperView,IRechargeView{
    private RelativeLayout rl_recharge_al;
    private RelativeLayout rl_recharge_wx;
    private Button bt_recharge_chong;
    private TextView tv_recharge_money;
    private TextView tv_protocol;
    private TextView title_iv_left;
    private TextView title_text_center;
    private TextView title_iv_right;
    private ImageView iv_recharge_huan;
    private ImageView iv_recharge_huan1;
    private ImageView top_imageview;

    /**
     * Holds either WXPAY or ALIPAY. It is set to ALIPAY in onCreate and changes only in the two
     * channel-row cases of onClick.
     */
    private String PAY_TYPE;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;
    private Button button5;
    private Button button6;
    private Button button7;
    private Button button8;
    private Button button9;

    private final String WXPAY="wx";
    private final String ALIPAY="ali";

    private PayHelperPresenter rechargePresenter;//充值页面presenter
    private RechargePresenter rPresenter;//充值总信息presenter

    /**
     * Holds button1 to button9 in that order, so list index n is tier index n; SelectRecharge and
     * setRecharegeInfo both rely on this alignment.
     */
    private List<Button> buttonArray;


    private IWXAPI api;
    /**
     * Set by setFundPay_Info and sent as the "recordId" extra by JumpSusActivity; it stays null if
     * the success event arrives before that callback.
     */
    private String fundRecordId;


    /**
     * EventBus delivers PAY_EVENT posts here on the main thread because of this method's name.
     * Only a payMsg equal to "pay_sus" (compareTo returns 0) acts; any other message is ignored.
     */
    public void onEventMainThread(PAY_EVENT msg){

        if(msg.payMsg.compareTo("pay_sus") == 0){
            JumpSusActivity();
        }
    }

    /**
     * This activity is not finished, so pressing back on the success screen returns here.
     */
    public void JumpSusActivity(){
        Intent intent = new Intent(this,CZSuccessActivity.class);
        intent.putExtra("recordId",fundRecordId);
        startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events posted after destruction no longer
        // reach this instance.
        EventBus.getDefault().unregister(this);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        EventBus.getDefault().register(this);

        initView();

        title_text_center.setText("我的钱包");
        title_iv_right.setText("账户明细");
        // The default channel matches the tick image set on iv_recharge_huan on the next line, so
        // the UI and PAY_TYPE agree before any tap.
        PAY_TYPE=ALIPAY;//选择支付方式

        iv_recharge_huan.setImageResource(R.drawable.rechar_tick2x);

        setOnClickListener(this,title_iv_left,
                rl_recharge_al,rl_recharge_wx,
                bt_recharge_chong,button1,button2,button3,button4,button5,button6,button7,button8,button9,
                tv_protocol, title_iv_right);

        rPresenter=new RechargePresenter(this);
        // The balance and tier list arrive later in setRecharegeInfo; until then
        // rechargeStandardInfos is null and tier taps are ignored.
        rPresenter.requestRechargeInfo();

        buttonArray=new ArrayList<>();
        buttonArray.add(button1);
        buttonArray.add(button2);
        buttonArray.add(button3);
        buttonArray.add(button4);
        buttonArray.add(button5);
        buttonArray.add(button6);
        buttonArray.add(button7);
        buttonArray.add(button8);
        buttonArray.add(button9);

        // The activity is passed as both arguments and receives the channel-specific callbacks
        // below.
        rechargePresenter=new PayHelperPresenter(this,this);

        // This handle is used only by setWXPay_Info to send the payment request.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

    }

    private void initView() {
        title_iv_left = findViewById(R.id.title_iv_left);
        title_text_center = findViewById(R.id.title_text_center);
        title_iv_right = findViewById(R.id.title_iv_right);
        tv_recharge_money = findViewById(R.id.tv_recharge_money);
        top_imageview = findViewById(R.id.top_imageview);
        rl_recharge_al = findViewById(R.id.rl_recharge_al);
        rl_recharge_wx = findViewById(R.id.rl_recharge_wx);
        bt_recharge_chong = findViewById(R.id.bt_recharge_chong);
        iv_recharge_huan = findViewById(R.id.iv_recharge_huan);
        iv_recharge_huan1=findViewById(R.id.iv_recharge_huan1);
        tv_protocol=findViewById(R.id.tv_protocol);

        button1=findViewById(R.id.button1);
        button2=findViewById(R.id.button2);
        button3=findViewById(R.id.button3);
        button4=findViewById(R.id.button4);
        button5=findViewById(R.id.button5);
        button6=findViewById(R.id.button6);
        button7=findViewById(R.id.button7);
        button8=findViewById(R.id.button8);
        button9=findViewById(R.id.button9);
    }


    /**
     * Ignores taps on tiers that are not loaded. For example, with 5 tiers loaded, n=6 returns at
     * once and leaves the selection unchanged. With n=2, all nine buttons are deselected, button3
     * is selected and selectRecharge becomes tier 2.
     */
    void SelectRecharge(int n){
        // 充值档位尚未加载时忽略点击
        if(rechargeStandardInfos==null || n>=rechargeStandardInfos.size())
            return;
        for (int i=0;i<buttonArray.size();i++){
            buttonArray.get(i).setSelected(false);
        }

        Button view=buttonArray.get(n);
        selectRecharge=rechargeStandardInfos.get(n);
        view.setSelected(true);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.rl_recharge_al:
                PAY_TYPE=ALIPAY;
                iv_recharge_huan.setImageResource(R.drawable.rechar_tick2x);
                iv_recharge_huan1.setImageResource(R.drawable.rechar_ovalx);
                break;

            case R.id.rl_recharge_wx:
                PAY_TYPE=WXPAY;
                iv_recharge_huan1.setImageResource(R.drawable.rechar_tick2x);
                iv_recharge_huan.setImageResource(R.drawable.rechar_ovalx);
                break;

            case R.id.bt_recharge_chong:
                // selectRecharge stays null until a loaded tier is tapped, so the user only gets a
                // toast asking for an amount.
                if(selectRecharge==null){
                    ToastUtil.showShortToast("请选择充值金额");
                }else{
                    // The channel code sent is "ALI_PAY" when PAY_TYPE is ALIPAY and "WECHAT_PAY"
                    // otherwise. The presenter's reply comes through setAliPay_Info or
                    // setWXPay_Info.
                    if(PAY_TYPE==ALIPAY)
                        rechargePresenter.requsetForRechargeWithOther(selectRecharge.id,"ALI_PAY");
                    else
                        rechargePresenter.requsetForRechargeWithOther(selectRecharge.id,"WECHAT_PAY");
                }
                break;
            // Each buttonK maps to tier index K-1, matching the order of buttonArray.
            case R.id.button1:
                SelectRecharge(0);
                break;
            case R.id.button2:
                SelectRecharge(1);
                break;
            case R.id.button3:
                SelectRecharge(2);
                break;
            case R.id.button4:
                SelectRecharge(3);
                break;
            case R.id.button5:
                SelectRecharge(4);
                break;
            case R.id.button6:
                SelectRecharge(5);
                break;
            case R.id.button7:
                SelectRecharge(6);
                break;
            case R.id.button8:
                SelectRecharge(7);
                break;
            case R.id.button9:
                SelectRecharge(8);
                break;

            case R.id.title_iv_right:
                startActivity(new Intent(this,AccountDetailActivity.class));
                break;
            case R.id.tv_protocol:
                // The full recharge agreement is shown as a short toast, not on a separate screen.
                ToastUtil.showShortToast("尊敬的用户，为保障您的合法权益，请您在点击“充值”按钮前，完整、仔细地阅读本充值协议。当您继续点击“充值”按钮，即视为您已阅读、理解本协议，并同意按本协议规定执行。\n" +
                        "\n" +
                        "1．包括充值赠送金额(如有)、充值金额、账户金额\n" +
                        "\n" +
                        "2．账户余额仅可用于支付本APP平台。\n" +
                        "\n" +
                        "3．充值后，账户余额使用不设有效期，不能转移、转赠。\n" +
                        "\n" +
                        "4．充值后，账户余额不能退还。请您根据自己的消费情况充值，我们对充值次数不设限制.");
                break;
        }
    }
    private List<RechargeInfo.RechargeStandardInfosBean> rechargeStandardInfos;
    private RechargeInfo.RechargeStandardInfosBean selectRecharge=null;
    @Override
    public void setRecharegeInfo(RechargeInfo rechargeInfo) {
        // The balance string from the server is shown as it is, without formatting.
        tv_recharge_money.setText(rechargeInfo.currentBalance);

        rechargeStandardInfos=rechargeInfo.rechargeStandardInfos;
        int num=rechargeStandardInfos.size();

        // The loop is bounded by the nine buttons, so any tiers beyond nine are not shown. For
        // example, with num=4, buttons 1 to 4 get text such as "100元 \n赠送: 10元" and buttons 5 to 9
        // are set to GONE.
        for (int i=0;i<buttonArray.size();i++){
            Button view=buttonArray.get(i);

            if (i<num){
                RechargeInfo.RechargeStandardInfosBean bean=rechargeStandardInfos.get(i);

                view.setText(bean.rechargeAmount+"元"+" \n赠送: "+bean.rechargePresent+"元");

            }
            else
                view.setVisibility(View.GONE);
        }

        // The banner address is a fixed base path with rechargeInfo.weedfs appended, and Glide
        // loads it into top_imageview.
        String url= "https://203.0.113.10/images/800x800s/"+rechargeInfo.weedfs;
        Glide.with(this).load(url).into(top_imageview);
    }

    @Override
    public void setNoNeedPay() {

    }

    @Override
    public void setFundPay_Info(boolean state, String id) {
        // state is not checked; only the id is kept, for the "recordId" extra in JumpSusActivity.
        fundRecordId=id;
    }

    @Override
    public void setWXPay_Info(boolean state, PaySus_WX_Info paySus_wx_info) {
        // Copies each signed field from the server reply into a PayReq; exPackage goes to
        // packageValue. sendReq then hands the request to the WeChat app. state is not checked
        // here.
        PayReq req = new PayReq();
        req.appId			= paySus_wx_info.appId;
        req.partnerId		= paySus_wx_info.partnerId;
        req.prepayId		= paySus_wx_info.prepayId;
        req.packageValue	= paySus_wx_info.exPackage;
        req.nonceStr		= paySus_wx_info.nonceStr;
        req.timeStamp		= paySus_wx_info.timestamp;
        req.sign			= paySus_wx_info.sign;
        api.sendReq(req);
        api.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public void setAliPay_Info(boolean state, String info) {
        // A failed reply (state false) shows nothing and leaves the screen as it is.
        if (state)
            payWithAli(info);
    }

}
