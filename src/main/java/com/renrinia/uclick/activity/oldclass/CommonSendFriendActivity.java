package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.ISNOrderSusView;
import com.renrinia.uclick.customizeview.RoundProgressBar;
import com.renrinia.uclick.domain.SNOrderSusInfo;
import com.renrinia.uclick.presenter.realize.SNOrderSusPresenter;
import com.renrinia.uclick.util.TextUtil;
import com.renrinia.uclick.util.ToastUtil;

/**
 * Shows a form for giving an order to a friend, with the order passed in the intent as "orderId"
 * and a serialized "orderInfo". onCreate fills the progress text and round bar from buyCount and
 * sendGiftAmount and copies the red-bag fields from the same info. The send button validates three
 * text fields, URL-encodes them and hands them to SNOrderSusPresenter. setSendFriendInfo then
 * toasts and closes the screen. setInfo and setGetRedbagInfo have empty bodies.
 */
public class CommonSendFriendActivity extends UClickBaseActivity implements ISNOrderSusView, View.OnClickListener {
    private TextView mTitle_iv_left;
    private TextView mTitle_text_center;
    private TextView tv_wallet_sncount;
    private TextView tv_wallet_needtime;
    private RoundProgressBar rp_wallet_count;
    private TextView tv_order_friend_id;
    private EditText edv_send;
    private EditText edv_rec;
    private EditText edv_comment;
    private Button btn_send;
    private SNOrderSusPresenter presenter;
    private String orderId;
    private SNOrderSusInfo displayInfo;

    private String sendFriendUrl;
    private String inviteUrl;

    private ImageView iv_sendfriend_code;

    private String shareText;
    private String shareTitle;
    private String shareUrl;
    Boolean isForSelf = false;

    private String redBagUrl;
    private String redBagSign;
    private String redBagTitle;
    private String redBagText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_ordersus_send);
        initView();

        mTitle_text_center.setText("赠送好友");
        //初始化成功订单
        Intent intent = getIntent();
        orderId = getIntent().getStringExtra("orderId");
        // orderInfo must be present. buyCount and sendGiftAmount below must be integer strings, or
        // Integer.parseInt throws NumberFormatException.
        displayInfo = (SNOrderSusInfo) intent.getSerializableExtra("orderInfo");

        setOnClickListener(this, mTitle_iv_left, btn_send);

        String buyCount = displayInfo.buyCount;
        String sendGiftAmount = displayInfo.sendGiftAmount;

        // For buyCount "3" and sendGiftAmount "4", this shows "3/4".
        tv_wallet_sncount.setText(buyCount + "/" + sendGiftAmount);
        tv_wallet_needtime.setText("每原价购买" + sendGiftAmount + "杯酸奶");

        // Integer percentage. For example, buyCount 3 and sendGiftAmount 4 give 300 / 4 = 75.
        // A zero sendGiftAmount gives 0.
        int countNeed = Integer.parseInt(sendGiftAmount);
        int progress = countNeed == 0 ? 0 : (100 * Integer.parseInt(buyCount)) / countNeed;
        rp_wallet_count.setProgress(progress, "");

        redBagUrl = displayInfo.redBagUrl;
        redBagSign = displayInfo.redBagSign;
        redBagText = displayInfo.redBagText;
        redBagTitle = displayInfo.redBagTitle;

        // The presenter is created last, but it is only used on a send click, after onCreate has
        // finished.
        presenter = new SNOrderSusPresenter(this);
    }

    private void initView() {
        mTitle_iv_left = ((TextView) findViewById(R.id.title_iv_left));
        mTitle_text_center = ((TextView) findViewById(R.id.title_text_center));
        tv_wallet_sncount = ((TextView) findViewById(R.id.tv_wallet_sncount));
        tv_wallet_needtime = ((TextView) findViewById(R.id.tv_wallet_needtime));
        rp_wallet_count = ((RoundProgressBar) findViewById(R.id.rp_wallet_count));
        tv_order_friend_id = ((TextView) findViewById(R.id.tv_order_friend_id));
        edv_send = ((EditText) findViewById(R.id.edv_send));
        edv_rec = ((EditText) findViewById(R.id.edv_rec));
        edv_comment = ((EditText) findViewById(R.id.edv_comment));
        btn_send = ((Button) findViewById(R.id.btn_send));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.btn_send:
                // The form is only submitted when the order has no friendName yet; otherwise the
                // click does nothing.
                if (displayInfo.friendName == null) {
                    // Any one empty field stops the request and shows a toast asking for complete
                    // input.
                    if (edv_comment.getText().toString().length() == 0 ||
                            edv_send.getText().toString().length() == 0 ||
                            edv_rec.getText().toString().length() == 0) {
                        ToastUtil.showShortToast("请输入完整信息");
                    } else {
                        // Arguments go in the order: comment, the edv_rec text, then the edv_send
                        // text. Each is URL-encoded so that spaces and non-ASCII characters
                        // survive the request.
                        presenter.requestSendFriend(orderId, TextUtil.toURLEncoded(edv_comment.getText().toString()),
                                TextUtil.toURLEncoded(edv_rec.getText().toString()), TextUtil.toURLEncoded(edv_send.getText().toString()));
                    }
                }
                break;
        }
    }

    @Override
    public void setInfo(boolean isSuccess, SNOrderSusInfo info) {
    }

    @Override
    public void setSendFriendInfo(boolean isSuccess) {
        ToastUtil.showShortToast("赠送成功");
        finish();
    }

    @Override
    public void setGetRedbagInfo(boolean isSuccess) {

    }
}
