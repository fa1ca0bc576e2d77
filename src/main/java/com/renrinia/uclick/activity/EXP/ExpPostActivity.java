/*
 * Shows an experience order loaded by order id and goods class, lets the user pick a voucher and a
 * payment route, sends the payment, and then opens the order-success page. PostOrderPresenter
 * results come back through setInfo, for the order, and setGiftInfo, for voucher-adjusted amounts.
 * PayHelperPresenter results come back through setFundPay_Info, setAliPay_Info, setWXPay_Info or
 * setNoNeedPay. actualAmount, payableAmount and selectGift are shared state: setInfo seeds them,
 * voucher results overwrite them, and the confirm button sends whatever they hold at that moment.
 * A PAY_EVENT on EventBus carrying "pay_sus" also leads to the success page.
 */
package com.renrinia.uclick.activity.EXP;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.AlipayActivity;
import com.renrinia.uclick.activity.oldclass.DiscountSelectActivity;
import com.renrinia.uclick.activity.oldclass.PAY_EVENT;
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

import java.util.List;

/**
 * Extends AlipayActivity so that payWithAli can take the order string the server returns for the
 * Alipay route.
 */
public class ExpPostActivity extends AlipayActivity implements IPayHelperView, IPostOrderView,View.OnClickListener {

    /**
     * Read from the intent extras; every presenter request and the voucher picker use it.
     */
    private String orderId;
    private Button btn_order_confirm;

    private TextView tv_order_money;
    private TextView title_iv_left;
    private TextView title_text_center;
    private ImageView iv_top_image;
    private TextView tv_title;
    private TextView tv_date;
    private RecyclerView tv_person;
    private TextView tv_order_time;
    private Button btn_phone;
    /**
     * Filled from the order's contactNumber in setInfo and dialled by btn_phone.
     */
    private String phoneNum;
    private TextView tv_use_gift;
    private TextView tv_giftname;
    private TextView tv_needpay_phrase;
    private TextView tv_need_pay;
    private TextView tv_total_pay;
    private TextView tv_uclick_pay;
    private TextView tv_ali_pay;
    private TextView tv_address;
    private String goodsClass;//使用代金券需要用到

    private PostOrderPresenter presenter;
    private TextView mTv_vip_money;//vip用户价

    private OrderInfos orderInfos;
    private PayHelperPresenter payPresenter;

    /**
     * Set by the voucher picker result or by a voucher already attached to the order. Null means
     * no voucher, and the confirm paths then send empty strings for the ticket id and value.
     */
    private GiftTicket selectGift;
    private String actualAmount;//实付金额 vip 金额
    private String payableAmount;//总金额
    /**
     * Used to hand the server-signed payment request to WeChat in setWXPay_Info.
     */
    private IWXAPI api;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate, so PAY_EVENT is no longer delivered to this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else so onEventMainThread can receive PAY_EVENT for the whole
        // lifetime of the screen.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_post_exporder);
        initView();
        mTv_vip_money = (TextView) findViewById(R.id.tv_vip_money);
        // The strike-through makes this view show payableAmount as the crossed-out original price
        // next to the VIP price.
        mTv_vip_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        title_text_center.setText("提交订单");
        // Every id handled in onClick must be in this list to receive clicks.
        setOnClickListener(this, title_iv_left, btn_order_confirm,btn_phone,tv_uclick_pay,tv_ali_pay,tv_use_gift,tv_needpay_phrase);

        // orderId and goodsClass must both be present as extras, because the order request and the
        // voucher picker depend on them.
        Bundle bundle=getIntent().getExtras();
        orderId=bundle.getString("orderId");
        goodsClass=bundle.getString("goodsClass");

        presenter = new PostOrderPresenter(this);
        // Loads the order. setInfo is the view callback that fills the screen and seeds the
        // amounts.
        presenter.requsetOrderInfo(goodsClass, orderId);

        payPresenter = new PayHelperPresenter(this, this);

        tv_ali_pay.setSelected(true);//默认是阿里支付
        tv_uclick_pay.setVisibility(View.GONE);//隐藏卷夹
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
    }

    private void initView() {
        title_iv_left = (TextView) findViewById(R.id.title_iv_left);
        title_text_center = (TextView) findViewById(R.id.title_text_center);
        btn_order_confirm = (Button) findViewById(R.id.btn_order_confirm);
        tv_order_money = (TextView) findViewById(R.id.tv_order_money);
        iv_top_image = (ImageView) findViewById(R.id.iv_top_image);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_person = (RecyclerView) findViewById(R.id.tv_person);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        btn_phone = (Button) findViewById(R.id.btn_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_use_gift = (TextView) findViewById(R.id.tv_use_gift);
        tv_giftname = (TextView) findViewById(R.id.tv_giftname);
        tv_needpay_phrase = (TextView) findViewById(R.id.tv_needpay_phrase);
        tv_need_pay = (TextView) findViewById(R.id.tv_need_pay);
        tv_total_pay = (TextView) findViewById(R.id.tv_total_pay);
        tv_uclick_pay = (TextView) findViewById(R.id.tv_uclick_pay);
        tv_ali_pay = (TextView) findViewById(R.id.tv_ali_pay);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.title_iv_left:
                this.finish();
                break;

            case R.id.btn_order_confirm:
                // The fund path needs no merchant id, so it does not check orderInfos. The Alipay
                // path reads orderInfos.merchantId, so a tap before setInfo succeeds does nothing.
                if(tv_uclick_pay.isSelected()){
                    if(selectGift!=null)
                    payPresenter.requsetForPayWithFund(orderId, payableAmount, actualAmount, selectGift.giftTicketId, selectGift.giftValue, "");
                     else payPresenter.requsetForPayWithFund(orderId, payableAmount, actualAmount, "", "", "");

                }
                else if(tv_ali_pay.isSelected() && orderInfos!=null){
                    // Both branches send the current payableAmount and actualAmount, which already
                    // include the last voucher recalculation.
                    if(selectGift!=null)
                    payPresenter.requsetForPayWithOTHER(orderId, payableAmount, actualAmount, selectGift.giftTicketId, selectGift.giftValue, orderInfos.merchantId, "", "ALI_PAY");
                     else payPresenter.requsetForPayWithOTHER(orderId, payableAmount, actualAmount, "", "", orderInfos.merchantId, "", "ALI_PAY");

                }
                break;

            case R.id.btn_phone:
               // ACTION_DIAL only opens the dialer with the number filled in; the user still
               // places the call.
               Intent intent=new Intent(Intent.ACTION_DIAL);
                Uri data=Uri.parse("tel:"+phoneNum);
                intent.setData(data);
                startActivity(intent);
                break;
            // The Alipay and fund choices are kept mutually exclusive, and btn_order_confirm reads
            // isSelected to choose the route.
            case R.id.tv_ali_pay:
                tv_ali_pay.setSelected(true);
                tv_uclick_pay.setSelected(false);
                break;
            case R.id.tv_uclick_pay:
                tv_ali_pay.setSelected(false);
                tv_uclick_pay.setSelected(true);
                break;
            case R.id.tv_wx_pay:
                tv_ali_pay.setSelected(false);
                tv_uclick_pay.setSelected(false);
                break;

            case R.id.tv_use_gift:
                // Request code 1000 is matched in onActivityResult. The picker gets the order id
                // and goodsClass, the latter under the key "current_type".
                Intent giftIntent=new Intent(this, DiscountSelectActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putString("current_type", goodsClass);
                giftIntent.putExtras(bundle);
                startActivityForResult(giftIntent,1000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1001 means a voucher was chosen. Any other code, including backing out,
        // clears the voucher and restores the order's original amounts.
        if(requestCode==1000){
            if(resultCode==1001){
                selectGift=new GiftTicket();
                selectGift.giftName=data.getStringExtra("giftName");
                selectGift.giftTicketId=data.getStringExtra("giftTicketId");
                selectGift.giftValue=data.getStringExtra("giftValue");
                // The amounts are not changed here. They change when the presenter answers in
                // setGiftInfo.
                presenter.requestForUseGift(orderId,selectGift.giftTicketId);

            }else {selectGift=null;
            // If the order never loaded, orderInfos is null and the amounts keep their current
            // values.
            if(orderInfos!=null){
            actualAmount=orderInfos.actualAmount;
            payableAmount=orderInfos.payableAmount;
            }
            updateView();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Redraws the voucher name and prices from the shared fields; tv_total_pay is left as setInfo
     * set it. Example: with actualAmount "80" and payableAmount "100", a VIP user sees "80" with a
     * struck-through "100 ", and a non-VIP user sees "80" with the struck-through view emptied.
     */
    private  void updateView(){
        if(selectGift!=null)
        tv_giftname.setText(selectGift.giftName);
        else tv_giftname.setText("");
        tv_need_pay.setText("¥"+actualAmount);

        if(UClickConstant.IS_VIP){
            tv_order_money.setText(actualAmount);
            mTv_vip_money.setText(payableAmount+" ");
        }else {
            tv_order_money.setText(actualAmount);
            mTv_vip_money.setText("");
        }
    }

    @Override
    public void setInfo(Boolean isSus, OrderInfos info, String msg) {
        if (isSus) {
            orderInfos=info;
            // The thumbnail URL is the order's fileService followed by the fixed "/200x200s/"
            // segment and the goods file id.
            String url = orderInfos.fileService + "/200x200s/" + orderInfos.goodsWeedfsId;
            Glide.with(this).load(url).into(iv_top_image);
            actualAmount=info.actualAmount;
            payableAmount=info.payableAmount;
            tv_title.setText(info.goodsName);
            phoneNum = info.contactNumber;
            tv_address.setText(info.businessAddress);
            tv_date.setText(info.takeTime + " " + info.startTime + "-" + info.endTime);
            tv_person.setLayoutManager(new LinearLayoutManager(this));
            // The adapter keeps a reference to info.users and shows one row per participant.
            ExpPostActivity.tv_personAdapter adapter = new tv_personAdapter(this, info.users);
            tv_person.setAdapter(adapter);
            tv_need_pay.setText("¥"+actualAmount);
            tv_total_pay.setText("￥"+payableAmount);

            if(UClickConstant.IS_VIP){
                tv_order_money.setText(actualAmount);
                mTv_vip_money.setText(info.payableAmount+" ");
            }else {
                tv_order_money.setText(actualAmount);
                mTv_vip_money.setText("");
            }
            // A voucher already attached on the server becomes selectGift, so the confirm button
            // sends it. The amounts are taken as the server gave them.
            if(orderInfos.giftTicket!=null){
                selectGift=info.giftTicket;
                tv_giftname.setText(selectGift.giftName);
            }

        } else ToastUtil.showShortToast(msg);
    }

    @Override
    public void setGiftInfo(Boolean isSus, UseGiftInfo info) {
        // Replaces both amounts with the voucher-adjusted values from the presenter, then redraws
        // through updateView.
        actualAmount=info.actualAmount;
        payableAmount=info.payableAmount;
        updateView();
    }

    /**
     * Needs orderInfos to be loaded, since it is written to and serialized here. This activity
     * stays open underneath the success page.
     */
    private void GotoOrderSus(){
        Intent intent = new Intent(ExpPostActivity.this, ExpOrderSusActivity.class);
        Bundle bundle=new Bundle();
        // The paid page shows the amount after the ticket.
        orderInfos.actualAmount = actualAmount;
        bundle.putSerializable("OrderInfos", orderInfos);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void setFundPay_Info(boolean isSus, String msg) {
            if(isSus){
                GotoOrderSus();

            }
            else ToastUtil.showShortToast(msg);
    }

    @Override
    public void setWXPay_Info(boolean isSus, PaySus_WX_Info info) {
        // Copies every field of the server-signed prepay answer into the WeChat PayReq unchanged.
        PayReq req = new PayReq();
        req.appId = info.appId;
        req.partnerId = info.partnerId;
        req.prepayId = info.prepayId;
        req.packageValue = info.exPackage;
        req.nonceStr = info.nonceStr;
        req.timeStamp = info.timestamp;
        req.sign = info.sign;
        api.sendReq(req);
        api.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public void setAliPay_Info(boolean isSus, String info) {
        if(isSus){
           // Starts the Alipay flow inherited from AlipayActivity with the order string from the
           // server.
           payWithAli(info);
        }
        else GotoOrderSus();

    }

    @Override
    public void setNoNeedPay() {
        // When nothing is left to pay, the order goes straight to the success page.
        GotoOrderSus();
    }

    /**
     * EventBus delivers events to this method on the main thread because of its onEventMainThread
     * name. Only a payMsg equal to "pay_sus" acts, and any other message is ignored.
     */
    public void onEventMainThread(PAY_EVENT event) {
        if(event.payMsg.compareTo("pay_sus")==0){
            GotoOrderSus();
        }


    }

    /**
     * Binds one row per entry in the order's user list, showing that user's name and mobile
     * number.
     */
    class tv_personAdapter extends RecyclerView.Adapter<ExpPostActivity.tv_personAdapter.tv_personHolder> {
        Context context;
        List<OrderInfos.usersVO> users;

        public tv_personAdapter(Context context, List<OrderInfos.usersVO> users) {
            this.context = context;
            this.users = users;
        }

        @Override
        public ExpPostActivity.tv_personAdapter.tv_personHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_tv_person, parent, false);
            return new ExpPostActivity.tv_personAdapter.tv_personHolder(view);
        }

        @Override
        public void onBindViewHolder(ExpPostActivity.tv_personAdapter.tv_personHolder holder, int position) {
            holder.mName.setText(users.get(position).name);
            holder.mPhone.setText(users.get(position).mobile);
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        /**
         * Holds the row's name and phone views so onBindViewHolder only sets their text.
         */
        class tv_personHolder extends RecyclerView.ViewHolder {
            private TextView mPhone;
            private TextView mName;

            public tv_personHolder(View itemView) {
                super(itemView);
                mPhone = (TextView) itemView.findViewById(R.id.phone);
                mName = (TextView) itemView.findViewById(R.id.name);
            }
        }
    }


}
