/*
 * Shows an order awaiting payment and pays it by account balance, WeChat Pay or Alipay, with an
 * optional gift ticket. onCreate loads the order through PostOrderPresenter into setInfo, which
 * fills the screen and stores actualAmount, payableAmount and the order's merchant. Choosing a
 * ticket in DiscountSelectActivity asks the server to recompute the amounts, and setGiftInfo
 * stores them. The confirm button sends the stored amounts and ticket to PayHelperPresenter, and
 * results come through setFundPay_Info, setWXPay_Info, setAliPay_Info and setNoNeedPay. A
 * successful balance payment, setNoNeedPay and a "pay_sus" PAY_EVENT each open the confirmation
 * page via GotoOrderSus.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.IPayHelperView;
import com.renrinia.uclick.activity.view.IPostOrderView;
import com.renrinia.uclick.application.UClickConstant;
import com.renrinia.uclick.domain.GiftTicket;
import com.renrinia.uclick.domain.OrderInfos;
import com.renrinia.uclick.domain.PaySus_WX_Info;
import com.renrinia.uclick.domain.UseGiftInfo;
import com.renrinia.uclick.presenter.realize.PayHelperPresenter;
import com.renrinia.uclick.presenter.realize.PostOrderPresenter;
import com.renrinia.uclick.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class PostOrderActivity extends AlipayActivity implements IPayHelperView, IPostOrderView, View.OnClickListener {

    private TextView title_iv_left;
    private TextView title_text_center;
    private Button btn_order_confirm;
    private TextView tv_need_pay;
    private TextView tv_order_money;
    private ImageView iv_top_image;
    private TextView tv_title;
    private TextView tv_price;
    private TextView tv_order_time;
    private Button btn_phone;
    private TextView tv_address;
    private TextView tv_use_gift;
    private TextView tv_needpay_phrase;
    private TextView tv_uclick_pay;
    private TextView tv_ali_pay;
    private TextView tv_wx_pay;
    private TextView tv_giftname;

    private PayHelperPresenter payPresenter;
    private String orderId;
    private String goodsClass;
    private PostOrderPresenter presenter;
    /**
     * Gift ticket applied to the order, or null for none. It is set from the server's order info
     * or from DiscountSelectActivity, and cleared by that screen's 1002 result.
     */
    private GiftTicket selectGift = null;
    /**
     * What the user actually pays after discounts, kept as the server's string. It is shown as the
     * amount due and sent with every payment request.
     */
    private String actualAmount;
    /**
     * Price before discounts; it is shown struck through for VIP users and sent alongside
     * actualAmount.
     */
    private String payableAmount;
    /**
     * Null until setInfo succeeds; the WeChat and Alipay branches need its merchantId.
     */
    private OrderInfos orderInfos;
    private String phoneNum;
    private IWXAPI api;
    private TextView mTv_vip_money;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(PostOrderActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered even before the layout is set, so a PAY_EVENT reaches onEventMainThread for
        // the whole life of the screen; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_post_order);
        initView();

        mTv_vip_money = (TextView) this.findViewById(R.id.tv_vip_money);

        // Strike-through, so the VIP line shows the original payable amount crossed out.
        mTv_vip_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        title_text_center.setText("提交订单");
        setOnClickListener(this,title_iv_left,btn_order_confirm,btn_phone,tv_uclick_pay,tv_ali_pay,tv_wx_pay,tv_use_gift,tv_needpay_phrase);
        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getString("orderId");
        goodsClass = bundle.getString("goodsClass");
        presenter = new PostOrderPresenter(this);
        presenter.requsetOrderInfo(goodsClass,orderId);
        payPresenter = new PayHelperPresenter(this,this);

        // Balance payment is the default choice; the three pay options act as one group through
        // their selected state.
        tv_uclick_pay.setSelected(true);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");


    }

    private void initView() {
        title_iv_left = (TextView) findViewById(R.id.title_iv_left);
        title_text_center = (TextView) findViewById(R.id.title_text_center);
        btn_order_confirm = (Button) findViewById(R.id.btn_order_confirm);
        tv_order_money = (TextView) findViewById(R.id.tv_order_money);
        iv_top_image = (ImageView) findViewById(R.id.iv_top_image);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        btn_phone = (Button) findViewById(R.id.btn_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_use_gift = (TextView) findViewById(R.id.tv_use_gift);
        tv_giftname = (TextView) findViewById(R.id.tv_giftname);
        tv_needpay_phrase = (TextView) findViewById(R.id.tv_address);
        tv_need_pay = (TextView) findViewById(R.id.tv_need_pay);

        tv_uclick_pay = (TextView) findViewById(R.id.tv_uclick_pay);
        tv_ali_pay = (TextView) findViewById(R.id.tv_ali_pay);
        tv_wx_pay = (TextView) findViewById(R.id.tv_wx_pay);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.btn_order_confirm:
                // Balance payment does not need orderInfos, so it may go out before the order info
                // loads; the other two channels need orderInfos.merchantId. Without a ticket, the
                // ticket id and value are sent as empty strings.
                if (tv_uclick_pay.isSelected()) {
                    if (selectGift != null) {
                        payPresenter.requsetForPayWithFund(orderId, payableAmount, actualAmount, selectGift.giftTicketId, selectGift.giftValue, "");
                    } else {
                        payPresenter.requsetForPayWithFund(orderId, payableAmount, actualAmount, "", "", "");
                    }
                } else if (orderInfos == null) {
                    // The order info has not loaded yet.
                } else if (tv_wx_pay.isSelected()) {
                    if (selectGift != null) {
                        // "WECHAT_PAY" or "ALI_PAY" as the last argument selects the channel; the
                        // merchant id comes from the loaded order.
                        payPresenter.requsetForPayWithOTHER(orderId, payableAmount, actualAmount, selectGift.giftTicketId, selectGift.giftValue, orderInfos.merchantId, "", "WECHAT_PAY");
                    } else {
                        payPresenter.requsetForPayWithOTHER(orderId, payableAmount, actualAmount, "", "", orderInfos.merchantId, "", "WECHAT_PAY");
                    }
                } else if (tv_ali_pay.isSelected()) {
                    if (selectGift != null) {
                        payPresenter.requsetForPayWithOTHER(orderId, payableAmount, actualAmount, selectGift.giftTicketId, selectGift.giftValue, orderInfos.merchantId, "", "ALI_PAY");
                    } else {
                        payPresenter.requsetForPayWithOTHER(orderId, payableAmount, actualAmount, "", "", orderInfos.merchantId, "", "ALI_PAY");
                    }
                }


                break;
            case R.id.btn_phone:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // phoneNum comes from the order's contactNumber; ACTION_DIAL only fills in the
                // dialer and does not place the call.
                Uri data = Uri.parse("tel:" + phoneNum);
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.tv_ali_pay:
                // Each pay option selects itself and clears the other two, so at most one is
                // selected at a time.
                tv_ali_pay.setSelected(true);
                tv_uclick_pay.setSelected(false);
                tv_wx_pay.setSelected(false);

                break;
            case R.id.tv_uclick_pay:
                tv_ali_pay.setSelected(false);
                tv_uclick_pay.setSelected(true);
                tv_wx_pay.setSelected(false);
                break;
            case R.id.tv_wx_pay:
                tv_ali_pay.setSelected(false);
                tv_uclick_pay.setSelected(false);
                tv_wx_pay.setSelected(true);
                break;
            case R.id.tv_use_gift:
                Intent intent11 = new Intent(this, DiscountSelectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putString("current_type", goodsClass);
                intent11.putExtras(bundle);
                // Request code 1000 is the one onActivityResult matches.
                startActivityForResult(intent11, 1000);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1002 ("不使用券") clears the gift; back keeps it. The server recomputes the amounts, and
        // the reply comes to setGiftInfo.
        if (requestCode == 1000) {
            if (resultCode == 1001) {
                // Result 1001 carries the chosen ticket's name, id and value as extras, and the id
                // is sent to apply the ticket.
                selectGift = new GiftTicket();
                selectGift.giftName = data.getStringExtra("giftName");
                selectGift.giftTicketId = data.getStringExtra("giftTicketId");
                selectGift.giftValue = data.getStringExtra("giftValue");
                presenter.requestForUseGift(orderId, selectGift.giftTicketId);
            } else if (resultCode == 1002) {
                selectGift = null;
                presenter.requestForUseGift(orderId,"");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Redraws the ticket name and amounts after setGiftInfo. The amount due and the order total
     * both show actualAmount, while payableAmount shows struck through only when
     * UClickConstant.IS_VIP is true.
     */
    private void updateView() {
        if(selectGift !=null){
            tv_giftname.setText(selectGift.giftName);
        }else{
            tv_giftname.setText("");
        }
        tv_need_pay.setText("¥"+actualAmount);
        if (UClickConstant.IS_VIP) {
            tv_order_money.setText(actualAmount);
            mTv_vip_money.setText(payableAmount + " ");

        } else {
            tv_order_money.setText(actualAmount);
            mTv_vip_money.setText("");
        }
    }




    @Override
    public void setInfo(Boolean isSus, OrderInfos infos, String msg) {
        // On failure only the message is shown, and all stored values stay as they were.
        if (isSus) {

            orderInfos = infos;
            // The thumbnail URL is the file service base, then the size path, then the file id; a
            // base of "F" and an id of "7" give "F/200x200s/7". Glide shows the waiting drawable
            // until the image loads.
            String url = infos.fileService + "/200x200s/" + infos.goodsWeedfsId;
            Glide.with(this).load(url).fitCenter().placeholder(R.drawable.waiting).into(iv_top_image);

            actualAmount = infos.actualAmount;

            payableAmount = infos.payableAmount;
            phoneNum = infos.contactNumber;
            tv_title.setText(infos.goodsName);
            tv_price.setText("¥"+infos.payableAmount);
            tv_order_time.setText(infos.takeTime);
            tv_address.setText(infos.businessAddress);
            tv_need_pay.setText("¥"+actualAmount);

            if (UClickConstant.IS_VIP) {
                tv_order_money.setText(actualAmount);
                mTv_vip_money.setText(infos.payableAmount + " ");
            } else {
                tv_order_money.setText(actualAmount);
                mTv_vip_money.setText("");
            }


            // A ticket already attached to the order preselects it; if there is none, any earlier
            // selectGift is kept.
            if (infos.giftTicket != null) {
                selectGift = infos.giftTicket;
                tv_giftname.setText(selectGift.giftName);
            }
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void setGiftInfo(Boolean isSus, UseGiftInfo infos) {
        // A failed or empty reply keeps the previous amounts and shows no message.
        if (!isSus || infos == null) {
            return;
        }
        actualAmount = infos.actualAmount;
        payableAmount = infos.payableAmount;
        updateView();
    }


    /**
     * Opens the success page and finishes this screen, so a later payment event cannot open
     * another one.
     */
    private void GotoOrderSus() {
        // No "orderInfo" extra is added, so OrderSusActivity's confirm button goes to
        // BottomNavigationActivity instead of just closing.
        Intent intent = new Intent(this, OrderSusActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("goodsClass", goodsClass);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void setFundPay_Info(boolean isSus, String msg) {
        if (isSus) {
            GotoOrderSus();
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void setWXPay_Info(boolean isSus, PaySus_WX_Info infos) {
        // A failed request returns without a message. On success the server's prepay fields are
        // copied one to one into the WeChat PayReq, with exPackage going into packageValue.
        if (!isSus || infos == null) {
            return;
        }

        PayReq request = new PayReq();
        request.appId = infos.appId;
        request.partnerId = infos.partnerId;
        request.prepayId = infos.prepayId;
        request.packageValue = infos.exPackage;
        request.nonceStr = infos.nonceStr;
        request.timeStamp = infos.timestamp;
        request.sign = infos.sign;
        api.sendReq(request);
        api.registerApp("YOUR_WX_APP_ID");

    }

    @Override
    public void setAliPay_Info(boolean isSus, String msg) {
        // On success msg is passed to payWithAli, inherited from AlipayActivity; when isSus is
        // false, the confirmation page opens instead.
        if (isSus) {
            payWithAli(msg);
        } else {
            GotoOrderSus();
        }
    }


    @Override
    public void setNoNeedPay() {
        // Nothing is charged here; the order goes straight to the confirmation page.
        GotoOrderSus();
    }


    public void onEventMainThread(PAY_EVENT event) {
        // compareTo returns 0 only for equal strings, so any other message is ignored.
        if (event.payMsg.compareTo("pay_sus") == 0) {
            GotoOrderSus();
        }


    }
}
