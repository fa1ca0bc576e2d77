/*
 * Shows a pending order for review and lets the user choose a delivery mode, apply a gift ticket
 * and pay through one of three channels. onCreate reads the order id and asks PostOrderPresenter
 * for the order, and setOrderInfo then fills in the amounts, the gift and the delivery section.
 * Delivery and gift choices open other screens under request code 1000, and onActivityResult
 * passes the outcome to UseCitySendPresenter or PostOrderPresenter. Their callbacks either reload
 * the order or refresh the amounts. Confirming shows a dialog whose OK button calls pay(), which
 * hands the current amounts, ticket and note to PayHelperPresenter. Its callbacks, or a PAY_EVENT
 * posted on the EventBus, lead to the success screen.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.Infomation.BlueAddressActivity;
import com.renrinia.uclick.activity.customtab.MyAddressActivity;
import com.renrinia.uclick.activity.view.ICommonPostOrderView;
import com.renrinia.uclick.activity.view.IPayHelperView;
import com.renrinia.uclick.activity.view.IUseCitySendView;
import com.renrinia.uclick.adapter.CommonPostOrderAdapter;
import com.renrinia.uclick.application.UClickConstant;
import com.renrinia.uclick.domain.CommonOrderInfos;
import com.renrinia.uclick.domain.FlyReturnInfo;
import com.renrinia.uclick.domain.PaySus_WX_Info;
import com.renrinia.uclick.domain.UseGiftInfo;
import com.renrinia.uclick.presenter.realize.PayHelperPresenter;
import com.renrinia.uclick.presenter.realize.PostOrderPresenter;
import com.renrinia.uclick.presenter.realize.UseCitySendPresenter;
import com.renrinia.uclick.util.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Acts as the view for all three presenters and as its own click listener; Alipay orders are
 * handed to payWithAli, inherited from AlipayActivity.
 */
public class CommonPostOrderActivity extends AlipayActivity implements IPayHelperView, ICommonPostOrderView, View.OnClickListener, IUseCitySendView {


    /**
     * The last order loaded by setOrderInfo; onActivityResult with code 1002 and showNormalDialog
     * read it, so both rely on the order having loaded first.
     */
    private CommonOrderInfos orderInfo;
    /**
     * The gift ticket applied to the order, built from the DiscountSelectActivity result or taken
     * from the loaded order; null means no ticket, and pay() then sends an empty ticket id and
     * value.
     */
    private CommonOrderInfos.GiftTicketBean selectGift;

    //头布局
    private RelativeLayout psLayout;
    private TextView title_iv_left, title_text_center, tv_totalmoney, tv_order_money, tv_use_gift, tv_needpay_phrase, tv_need_pay, tv_uclick_pay, tv_ali_pay, tv_wx_pay;
    private TextView tv_giftname;

    private List displayInfo;

    private PostOrderPresenter presenter;

    /**
     * Both amounts are kept as the strings received. actualAmount is shown as the amount to pay,
     * and payableAmount is the total, shown struck through for VIP users.
     */
    private String actualAmount, payableAmount;

    private String orderId;

    private PayHelperPresenter payPresenter;

    private RecyclerView recyclerView;
    private CommonPostOrderAdapter mAdapter;
    private FullyLinearLayoutManager mLayoutManager;

    private Button btn_order_confirm;


    private EditText psEditText;
    private TextView tv_choose_ss, tv_blue, tv_choose_getself, tv_selfget_temp;
    private TextView tv_merchantAddr, tv_merchantName;
    private String addressId;

    /**
     * True when the loaded order has blueStatus and cutCardUser both true; tv_blue clicks do
     * nothing while it is false.
     */
    private boolean isBlueP;
    /**
     * Decides whether the courier section is shown; setOrderInfo sets it from the order's
     * isAbleFlashSend string.
     */
    private boolean isAbleFlashSend;

    private TextView tv_choose_addr, tv_choose_name, tv_choose_way, tv_choose_money, mTv_blue_name, mTv_blue_dz, mTv_vip_money;

    private RelativeLayout blue_ps;

    private UseCitySendPresenter useCitySendPresenter;

    private RelativeLayout relativeview_citysend;

    private IWXAPI api;


    //    选择快速取货和普通取货
    private TextView tv_select_normal,tv_select_fly;


    /**
     * flashSendAddressId holds the address id returned by the last address picker, with result
     * 1003 or 1004.
     */
    private String bussiness_phone, bussiness_addr, flashSend_addr, flashSendAddressId;
/*
 * 配送方式：
 * 1.蓝瓶送  2，闪送  3.自取
 * */

    private TextView mContns;

    /*
    * 接收支付结果
    * */
    public void onEventMainThread(PAY_EVENT ev) {
        // Only the message pay_sus counts as success; any other payMsg is ignored and the screen
        // stays open.
        if (ev.payMsg.compareTo("pay_sus") == 0) {
            GotoSusActivity();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so EventBus stops delivering PAY_EVENT to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_postorder);
        // Registered before any request is made, so a payment result posted later reaches
        // onEventMainThread.
        EventBus.getDefault().register(this);
        isAbleFlashSend = true;
        initView();
        title_text_center.setText("提交订单");
        // Routes clicks on the title, confirm button, payment tabs, gift row and delivery and
        // pickup options to onClick below.
        setOnClickListener(CommonPostOrderActivity.this, title_iv_left, btn_order_confirm, tv_uclick_pay, tv_ali_pay, tv_wx_pay, tv_use_gift, tv_needpay_phrase, tv_choose_ss, tv_blue,tv_choose_getself,tv_select_normal,tv_select_fly);
        // The launching intent must carry extras containing orderId; every presenter call in this
        // screen uses it.
        orderId = getIntent().getExtras().getString("orderId");
        mTv_vip_money = (TextView)findViewById(R.id.tv_vip_money);
        // Draws the VIP comparison price with a line through it; updateView and setOrderInfo fill
        // it only for VIP users.
        mTv_vip_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_order);
        mLayoutManager = new FullyLinearLayoutManager(this);
        mLayoutManager.setOrientation(FullyLinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter starts empty and is filled by setOrderInfo through updateData.
        mAdapter = new CommonPostOrderAdapter(this, null);
        recyclerView.setAdapter(mAdapter);
        presenter = new PostOrderPresenter(this);
        // Loading is asynchronous, and the result arrives in setOrderInfo.
        presenter.requsetCommonOrderInfo(orderId);
        payPresenter = new PayHelperPresenter(this, this);
        // Balance payment is the default channel; onClick keeps exactly one of the three payment
        // tabs selected, and pay() reads which one.
        tv_uclick_pay.setSelected(true);
        // The WeChat client that setWXPay_Info uses to send the payment request.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    private void initView() {
        tv_totalmoney = (TextView) findViewById(R.id.tv_totalmoney);
        title_iv_left = (TextView) findViewById(R.id.title_iv_left);
        title_text_center = (TextView) findViewById(R.id.title_text_center);
        btn_order_confirm = (Button) findViewById(R.id.btn_order_confirm);
        tv_order_money = (TextView) findViewById(R.id.tv_order_money);
        tv_use_gift = (TextView) findViewById(R.id.tv_use_gift);
        tv_giftname = (TextView) findViewById(R.id.tv_giftname);
        tv_needpay_phrase = (TextView) findViewById(R.id.tv_address);
        tv_need_pay = (TextView) findViewById(R.id.tv_need_pay);
        tv_uclick_pay = (TextView) findViewById(R.id.tv_uclick_pay);
        tv_ali_pay = (TextView) findViewById(R.id.tv_ali_pay);
        tv_wx_pay = (TextView) findViewById(R.id.tv_wx_pay);
        relativeview_citysend = (RelativeLayout) findViewById(R.id.relativeview_citysend);


        tv_choose_ss = (TextView) findViewById(R.id.tv_choose_ss);
        tv_blue = (TextView) findViewById(R.id.tv_blue);
        tv_choose_addr = (TextView) findViewById(R.id.tv_choose_addr);
        tv_choose_name = (TextView) findViewById(R.id.tv_choose_name);
        tv_choose_way = (TextView) findViewById(R.id.tv_choose_way);
        tv_choose_money = (TextView) findViewById(R.id.tv_choose_money);
        tv_choose_getself = (TextView) findViewById(R.id.tv_choose_getself);
        psLayout = (RelativeLayout) findViewById(R.id.layout_ps);
        psEditText = (EditText) findViewById(R.id.edit_ps);
        mTv_blue_name = (TextView) findViewById(R.id.tv_blue_name);
        mTv_blue_dz = (TextView) findViewById(R.id.tv_blue_dz);

        mContns = (TextView) findViewById(R.id.contns);
        blue_ps = (RelativeLayout) findViewById(R.id.blue_ps);

        // Created only once; the null check keeps an existing presenter if initView runs again.
        if (useCitySendPresenter == null) {
            useCitySendPresenter = new UseCitySendPresenter(this);
        }
        tv_merchantName = (TextView) findViewById(R.id.tv_choose_merchant);
        tv_merchantAddr = (TextView) findViewById(R.id.tv_choose_merchant_addr);
        tv_select_normal = (TextView) findViewById(R.id.tv_select_normal);
        // The normal pickup option stays invisible here and in every later update, so quick pickup
        // is the only pickup option a user can tap.
        tv_select_normal.setVisibility(View.INVISIBLE);
        tv_select_fly = (TextView) findViewById(R.id.tv_select_fly);
        tv_selfget_temp = (TextView) findViewById(R.id.tv_selfget_temp);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.title_iv_left:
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
                break;
            case R.id.btn_order_confirm:

                // When self pickup is chosen, quick pickup must also be selected before
                // confirming, because normal pickup is hidden and cannot be chosen.
                if (tv_choose_getself.isSelected()) {
                    if(!tv_select_fly.isSelected()) {
                        ToastUtil.showLongToast("请选择自取方式");
                        return;
                    }
                }

                // The dialog, not this click, starts payment.
                showNormalDialog();
                break;
            case R.id.tv_use_gift:
                intent = new Intent(this, DiscountSelectActivity.class);
                bundle = new Bundle();
                bundle.putString("orderId", orderId);
                // The discount screen gets the order id and the type YOGURT; its answer comes back
                // as result 1001 for a chosen ticket or 1002 for none.
                bundle.putString("current_type", "YOGURT");
                intent.putExtras(bundle);
                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_choose_ss:
                // Tapping the courier option while it is selected cancels it on the server;
                // otherwise an address is picked and returned as result 1003.
                if (tv_choose_ss.isSelected()) {
                    useCitySendPresenter.requestCancelCitySend(orderId);
                } else {
                    intent = new Intent(this, MyAddressActivity.class);
                    bundle = new Bundle();
                    bundle.putBoolean("isNeedChoose", true);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.tv_blue:
                // Blue delivery needs both a VIP user and an order that allows it (isBlueP); a VIP
                // on an order without it gets no response. BlueAddressActivity answers with result
                // 1004.
                if (UClickConstant.IS_VIP) {
                    if (isBlueP) {
                        if (tv_blue.isSelected()) {
                            useCitySendPresenter.requestCancelCitySend(orderId);
                        } else {
                            intent = new Intent(this, BlueAddressActivity.class);
                            intent.putExtra("BlueAddressActivity_id", orderId);
                            startActivityForResult(intent, 1000);
                        }
                    }
                } else {
                    ToastUtil.showSingtonToast("仅会员可用");
                }
                break;


            case R.id.tv_choose_getself:

                //选择自取
                if(tv_choose_getself.isSelected() ) {
                    // Already selected, so there is nothing to change.
                    return;
                }


                tv_choose_getself.setSelected(true);
                // Switching away from a courier mode cancels it on the server; the reload through
                // RefreshUseCitySend then redraws the delivery section.
                if(tv_choose_ss.isSelected()||tv_blue.isSelected()) {
                    useCitySendPresenter.requestCancelCitySend(orderId);
                }

                break;

            case R.id.tv_select_fly:
                // QUICK_PICK asks for quick pickup and an empty string asks for normal pickup; the
                // answer comes back in setFlyInfo.
                presenter.requestFlyOrNomal(orderId,"QUICK_PICK");
                break;
            case R.id.tv_select_normal:
                presenter.requestFlyOrNomal(orderId,"");

                break;
            default:
                break;
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle;
        // Every launch shares request code 1000, so the result code tells which screen answered;
        // the standard cancel code 0 matches no branch and is ignored.
        if (requestCode == 1000) {
            if (resultCode == 1001) {//优惠券
                // The chosen ticket is rebuilt locally and then sent to the server, whose reply
                // updates the amounts in setGiftInfo.
                selectGift = new CommonOrderInfos.GiftTicketBean();
                selectGift.setGiftName(data.getStringExtra("giftName"));
                selectGift.setGiftTicketId(data.getStringExtra("giftTicketId"));
                selectGift.setGiftValue(data.getStringExtra("giftValue"));
                presenter.requestForUseGift(orderId, selectGift.getGiftTicketId());
            } else if (resultCode == 1002) {

                // With the ticket removed, the amounts fall back to the loaded order's values at
                // once, and then the server is told with an empty ticket id.
                selectGift = null;
                actualAmount=orderInfo.getActualAmount();
                payableAmount=orderInfo.getPayableAmount();
                updateView();
                presenter.requestForUseGift(orderId, "");
            } else if (resultCode == 1003) {//闪送地址
                bundle = data.getExtras();
                flashSendAddressId = (String) bundle.get("addressId");
                // Courier address chosen; the hint set after each request shows which delivery
                // mode the note field belongs to.
                useCitySendPresenter.requestUseCiySend(orderId, flashSendAddressId);
                psEditText.setHint( " 有其他需要请留言");
            } else if (resultCode == 1004) {
                bundle = data.getExtras();
                flashSendAddressId = (String) bundle.get("addressId");
                // A blue delivery address goes through requestBlueSend instead of the courier
                // request.
                useCitySendPresenter.requestBlueSend(orderId, flashSendAddressId);
                psEditText.setHint( " 可免费代买星巴克咖啡");
            }
        }
    }


    @Override
    public void setFundPay_Info(boolean isSus, String msg) {
        if (isSus) {
            GotoSusActivity();
        }
    }

    @Override
    public void setWXPay_Info(boolean isSus, PaySus_WX_Info info) {
        // isNeedPay must be exactly the string true to open WeChat; any other value treats the
        // order as needing no payment and goes to the success screen.
        if (info.isNeedPay.compareTo("true") == 0) {
            // The request is filled unchanged from the server's prepay fields and handed to the
            // WeChat client created in onCreate.
            PayReq request = new PayReq();
            request.appId = info.appId;
            request.partnerId = info.partnerId;
            request.prepayId = info.prepayId;
            request.packageValue = info.exPackage;
            request.nonceStr = info.nonceStr;
            request.timeStamp = info.timestamp;
            request.sign = info.sign;
            api.sendReq(request);
            api.registerApp("YOUR_WECHAT_APP_ID");
        } else {
            GotoSusActivity();
        }
    }

    @Override
    public void setAliPay_Info(boolean isSus, String info) {
        // On success the returned order string goes to payWithAli; when isSus is false this also
        // goes straight to the success screen.
        if (isSus) {
            payWithAli(info);
        } else {
            GotoSusActivity();
        }
    }

    @Override
    public void setNoNeedPay() {

    }


    /**
     * Redraws the gift name and amounts from the fields after a ticket change. Example:
     * actualAmount 25 and payableAmount 30 for a VIP show ¥25 to pay, 25 as the order money and 30
     * struck through; a non-VIP sees the struck-through field empty.
     */
    private void updateView() {
        if (selectGift != null) {
            tv_giftname.setText(selectGift.getGiftName());

        } else {
            tv_giftname.setText("");
        }
        tv_need_pay.setText("¥" + actualAmount);

        if(UClickConstant.IS_VIP) {
            tv_order_money.setText( actualAmount);
            mTv_vip_money.setText(payableAmount+" ");
        }else {
            tv_order_money.setText( actualAmount);
            mTv_vip_money.setText("");
        }
    }

    /**
     * Passes the same orderId on. This screen finishes, so a later payment event cannot open
     * another success page for this order.
     */
    private void GotoSusActivity() {

        Intent intent = new Intent(this, CommonOrderSusActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void setOrderInfo(Boolean isSus, CommonOrderInfos infos) {
        // Amounts and the delivery section change only for a successful reply that carries an
        // order; the merchant name and address at the end are set whenever infos is not null.
        if (isSus) {
            if (infos != null) {
                orderInfo = infos;
                actualAmount=infos.getActualAmount();
                payableAmount=infos.getPayableAmount();
                tv_need_pay.setText("¥" + actualAmount);
                tv_totalmoney.setText("总额:  ¥" + infos.getPayableAmount());
                if(UClickConstant.IS_VIP) {
                    tv_order_money.setText(actualAmount);
                    mTv_vip_money.setText(infos.getPayableAmount()+" ");
                }else {
                    tv_order_money.setText( actualAmount);
                    mTv_vip_money.setText("");
                }

                // A ticket already on the order becomes the selection; without one, selectGift
                // keeps its previous value.
                if(infos.getGiftTicket()!=null){
                    selectGift=infos.getGiftTicket();
                    tv_giftname.setText(selectGift.getGiftName());
                }

                mAdapter.updateData(orderInfo);
                // Expects at least one trade entry; only the first one supplies the contact
                // number.
                CommonOrderInfos.TradeInfosBean tradeBean = infos.getTradeInfos().get(0);
                bussiness_addr = infos.merchantAddress;
                bussiness_phone = tradeBean.getContactNumber();
                String blueText = " 小蓝会员专送 ¥" + infos.bluePrice;
                // Colours from index 8, the ¥ sign, to the end. Example: bluePrice 5 gives "
                // 小蓝会员专送 ¥5" of length 10, so characters 8 and 9, "¥5", turn blue.
                tv_blue.setText(setTextColor(blueText, Color.parseColor("#00BFFF"), 8, blueText.length()));

                infos.getCustomerType();

                /*
                * 用小蓝卡
                * */
                if(infos.blueStatus&&infos.cutCardUser){
                    // The blue delivery block is shown only when the order allows it; otherwise
                    // the contns view takes its place.
                    isBlueP=true;
                    mContns.setVisibility(View.GONE);
                    blue_ps.setVisibility(View.VISIBLE);
                }else{
                    isBlueP=false;
                    mContns.setVisibility(View.VISIBLE);
                    blue_ps.setVisibility(View.GONE);


                }
            // sendType picks the mode: null means self pickup, BLUESEND means blue delivery and
            // any other value means courier. Both courier modes hide the pickup options.
            if(infos.sendType!=null) {
                if("BLUESEND".equals(infos.sendType)){
                   //蓝瓶送
                    mTv_blue_name.setVisibility(View.VISIBLE);
                    mTv_blue_dz.setVisibility(View.VISIBLE);
                    psLayout.setVisibility(View.VISIBLE);
                    tv_choose_addr.setVisibility(View.GONE);
                    tv_choose_name.setVisibility(View.GONE);
                    tv_choose_way.setVisibility(View.GONE);
                    tv_choose_money.setVisibility(View.GONE);
                    tv_blue.setSelected(true);
                    tv_choose_ss.setSelected(false);

                    tv_choose_getself.setSelected(false);
                    //显示
                    mTv_blue_dz.setText(orderInfo.getAddress());
                    mTv_blue_name.setText(orderInfo.getSendName() + " " + orderInfo.getSendPhoneNumber());

                }else {
                    //闪送
                    tv_choose_ss.setSelected(true);
                    tv_choose_getself.setSelected(false);
                    tv_blue.setSelected(false);
                    tv_choose_addr.setVisibility(View.VISIBLE);
                    tv_choose_name.setVisibility(View.VISIBLE);
                    tv_choose_way.setVisibility(View.VISIBLE);
                    tv_choose_money.setVisibility(View.VISIBLE);
                    psLayout.setVisibility(View.VISIBLE);
                    mTv_blue_name.setVisibility(View.GONE);
                    mTv_blue_dz.setVisibility(View.GONE);
                    flashSend_addr = orderInfo.getAddress();
                    tv_choose_addr.setText(flashSend_addr);
                    tv_choose_name.setText(orderInfo.getSendName() + " " + orderInfo.getSendPhoneNumber());
                    tv_choose_money.setText("￥" + orderInfo.getSendPrice());
                    // The saved note is put back into the field so that pay() sends it again.
                    psEditText.setText(orderInfo.getSendComment());

                }

                tv_select_normal.setSelected(false);
                tv_select_normal.setVisibility(View.INVISIBLE);

                tv_select_fly.setSelected(false);
                tv_select_fly.setVisibility(View.GONE);

                tv_selfget_temp.setVisibility(View.GONE);
            }else{
                //自取

                tv_choose_getself.setSelected(true);
                tv_choose_ss.setSelected(false);
                tv_blue.setSelected(false);
                tv_choose_addr.setVisibility(View.GONE);
                tv_choose_name.setVisibility(View.GONE);
                tv_choose_way.setVisibility(View.GONE);
                tv_choose_money.setVisibility(View.GONE);
                mTv_blue_name.setVisibility(View.GONE);
                mTv_blue_dz.setVisibility(View.GONE);
                psLayout.setVisibility(View.GONE);



                tv_select_normal.setVisibility(View.VISIBLE);
                tv_select_normal.setVisibility(View.INVISIBLE);
                tv_select_fly.setVisibility(View.VISIBLE);

                tv_selfget_temp.setVisibility(View.VISIBLE);
                // customType decides which pickup option is selected; a value other than
                // QUICK_PICK or SITE_FABRICATION leaves both selections as they were.
                if(infos.customType.equals("QUICK_PICK")){
                    tv_select_fly.setSelected(true);
                    tv_select_normal.setSelected(false);
                }else if(infos.customType.equals("SITE_FABRICATION")){
                    tv_select_fly.setSelected(false);
                    tv_select_normal.setSelected(true);
                }

            }





                // A null value or exactly "true" shows the courier section; any other string, such
                // as false, hides it.
                String isFlySend=infos.getIsAbleFlashSend();
                if(isFlySend==null){
                    isAbleFlashSend=true;
                }else{
                    if(isFlySend.compareTo("true")==0){
                        isAbleFlashSend=true;
                    }else{
                        isAbleFlashSend=false;
                    }
                }
                if (isAbleFlashSend) {
                    relativeview_citysend.setVisibility(View.VISIBLE);
                } else {
                    relativeview_citysend.setVisibility(View.GONE);
                }
            }
        }

        if (infos != null) {
            tv_merchantName.setText(infos.merchantName);
            tv_merchantAddr.setText(infos.merchantAddress);
        }
    }

    @Override
    public void setGiftInfo(Boolean isSus, UseGiftInfo info) {
        // The server's totals after applying or clearing the ticket replace both amounts before
        // the redraw.
        actualAmount=info.actualAmount;
        payableAmount=info.payableAmount;
        updateView();
    }

    @Override
    public void setFlyInfo(FlyReturnInfo info) {
        // Normal pickup stays invisible while quick pickup is shown; a customType other than the
        // two known values leaves the selection unchanged.
        tv_select_normal.setVisibility(View.INVISIBLE);
        tv_select_fly.setVisibility(View.VISIBLE);
        if(info.customType.equals("QUICK_PICK")){
            tv_select_fly.setSelected(true);
            tv_select_normal.setSelected(false);
        }else if(info.customType.equals("SITE_FABRICATION")) {
            tv_select_fly.setSelected(false);
            tv_select_normal.setSelected(true);
        }
    }

    @Override
    public void RefreshUseCitySend() {
        // Any courier change reloads the whole order, so setOrderInfo redraws the delivery section
        // and the amounts together.
        presenter.requsetCommonOrderInfo(orderId);
    }


    /**
     * Sends the current amounts, the selected ticket (or an empty id and value) and the note text
     * to the channel of the selected tab; with no tab selected, nothing is sent.
     */
    private void pay() {
        if (tv_uclick_pay.isSelected()) {//调用小优付款
            if (selectGift != null) {
                payPresenter.requsetForPayWithFund(orderId, payableAmount, actualAmount,selectGift.getGiftTicketId(),selectGift.getGiftValue(), psEditText.getText().toString());
            } else {
                payPresenter.requsetForPayWithFund(orderId, payableAmount, actualAmount, "", "",psEditText.getText().toString());
            }


        } else if (tv_wx_pay.isSelected()) {//微信付款
            if (selectGift != null) {
                payPresenter.requsetForPayWithOTHER_SN(orderId, payableAmount,actualAmount, selectGift.getGiftTicketId(), selectGift.getGiftValue(), "WECHAT_PAY",psEditText.getText().toString());
            } else {
                payPresenter.requsetForPayWithOTHER_SN(orderId, payableAmount, actualAmount,"","","WECHAT_PAY",psEditText.getText().toString());

            }


        } else if (tv_ali_pay.isSelected()) {//支付宝付款
            if (selectGift != null) {
                payPresenter.requsetForPayWithOTHER_SN(orderId, payableAmount,actualAmount, selectGift.getGiftTicketId(), selectGift.getGiftValue(), "ALI_PAY",psEditText.getText().toString());
            } else {
                payPresenter.requsetForPayWithOTHER_SN(orderId, payableAmount, actualAmount,"","","ALI_PAY",psEditText.getText().toString());

            }


        }
    }


    /**
     * 弹出Dialog
     */
    private void showNormalDialog() {

        String title = null;
        String message = null;
        // isNeedCancel also decides whether OK starts payment: with no delivery mode chosen, the
        // dialog only informs, has no cancel button, and OK just closes it.
        boolean isNeedCancel = true;
        if (!tv_choose_ss.isSelected() && !tv_choose_getself.isSelected() && !tv_blue.isSelected()) {
            isNeedCancel = false;
            title = "提示";
            message = "请选择一种获取方式";
        } else {
            // Quick pickup gets a prompt naming the pickup store; every other case confirms the
            // store name and address from orderInfo.
            if(tv_select_fly.isSelected()){
                title = "请确认您的自取门店为【" + orderInfo.merchantName + "】";
                message = "【友情提示】为保证您享受到纯手工酸奶的最佳口感，建议您及时取单，避免长时间放置后饮用口感不佳(默认外带杯)";
            }else{
                title = "确认下单门店";
                message = "【"+orderInfo.merchantName+"】"+orderInfo.merchantAddress;
            }


        }
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle(title);
        normalDialog.setMessage(message);
        // Copied to a final local because isNeedCancel is reassigned above, and the anonymous
        // listener can capture only final or effectively final variables.
        final boolean finalIsNeedCancel = isNeedCancel;
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (finalIsNeedCancel) {
                            pay();
                        }
                    }
                });
        if (isNeedCancel) {
            normalDialog.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
        }
        normalDialog.show();
    }

    /**
     * Returns str with one foreground colour over the range from startColor up to endColor.
     * colorRes is used as a colour value, such as the result of Color.parseColor, and both indices
     * must lie within str, or setSpan throws.
     */
    public static SpannableString setTextColor(String str, int colorRes, int startColor, int endColor) {
        SpannableString ss = new SpannableString(str);
        ss.setSpan(new ForegroundColorSpan(colorRes),
                startColor,
                endColor,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }


}
