/*
 * Order screen for one flower item: the item, a file-service base and a merchant id come in the
 * intent, the picture loads through Glide, and the user picks a pick-up time and, if wanted, a
 * greeting card before buying. The card text comes back from CardActivity through onActivityResult
 * and is kept URL-encoded in card_rec, card_msg and card_send. Buying sends those fields with the
 * item's price, id and the chosen time to GenOrderPresenter, whose answer arrives in setInfo. The
 * time picker rejects any time earlier than the item's reserveTime.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.IGenOrderView;
import com.renrinia.uclick.domain.flowerDetailInfos;
import com.renrinia.uclick.presenter.realize.GenOrderPresenter;
import com.renrinia.uclick.util.TextUtil;
import com.renrinia.uclick.util.ToastUtil;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 鲜花下单页面
 */
public class FlowerOrderActivity extends UClickBaseActivity implements IGenOrderView, View.OnClickListener {

    private TextView title_iv_left;
    private TextView title_text_center;
    private ImageView iv_flowertop_image;
    private TextView tv_flower_name;
    private TextView tv_flower_gift;
    private TextView tv_flower_price;
    private Button btn_flower_nocard;//不添加贺卡
    private Button btn_flower_card;//填写贺卡
    private PopupWindow cardPW;
    /**
     * Created when the field is set up, with this activity as its view, so the order result comes
     * back through setInfo.
     */
    private GenOrderPresenter presenter = new GenOrderPresenter(this);
    private Button btn_flower_buy;
    private TextView tv_flower_date;

    private EditText edv_flower_msg;
    private EditText edv_flower_recv;
    private EditText edv_flower_send;


    private String fileService;
    private String merchantId;
    /**
     * Item chosen on the previous screen; its price, id and reserveTime are read again when the
     * user buys and when a time is picked.
     */
    flowerDetailInfos passFlowerInfo;

    //时间拾取器
    private TimePickerView pvTime;

    /**
     * Null means no card; the order request gets the fields as they are, null or URL-encoded.
     */
    String card_rec = null;
    String card_msg = null;
    String card_send = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flower_order);
        initView();
        title_text_center.setText("鲜花订单");
        showTimeSelect();
        setOnClickListener(this, btn_flower_nocard, btn_flower_card, title_iv_left, btn_flower_buy, tv_flower_date);
        // getExtras needs the intent to carry extras; the item must be in the extra
        // "selectFlowerInfo" too.
        Bundle extras = getIntent().getExtras();
        fileService = extras.getString("fileService");
        merchantId = extras.getString("merchantId");
        passFlowerInfo = (flowerDetailInfos) getIntent().getSerializableExtra("selectFlowerInfo");
        String flowerWeedfsId = passFlowerInfo.flowerWeedfsId;
        // The image URL is the base, "/200x200s/" and the file id; a base "files" with id "abc"
        // gives "files/200x200s/abc".
        String imageurl = fileService + "/200x200s/" + flowerWeedfsId;
        Glide.with(this).load(imageurl).fitCenter().placeholder(R.drawable.waiting).into(iv_flowertop_image);
        tv_flower_name.setText(passFlowerInfo.flowerName);
        int flowerAmount = passFlowerInfo.flowerTheme.flowerAmount;
        tv_flower_gift.setText(flowerAmount + "枝");
        tv_flower_price.setText("￥ " + passFlowerInfo.price + "    x 1");
        // Starts with "no card" selected, matching the null card fields.
        btn_flower_nocard.setSelected(true);

    }

    private void initView() {
        title_iv_left = (TextView) findViewById(R.id.title_iv_left);
        title_text_center = (TextView) findViewById(R.id.title_text_center);
        iv_flowertop_image = (ImageView) findViewById(R.id.iv_top_image);
        tv_flower_name = (TextView) findViewById(R.id.tv_flower_name);
        tv_flower_gift = (TextView) findViewById(R.id.tv_flower_gift);
        tv_flower_price = (TextView) findViewById(R.id.tv_flower_price);
        btn_flower_nocard = (Button) findViewById(R.id.btn_flower_nocard);
        btn_flower_card = (Button) findViewById(R.id.btn_flower_card);
        btn_flower_buy = (Button) findViewById(R.id.btn_flower_buy);
        tv_flower_date = (TextView) findViewById(R.id.tv_flower_date);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_flower_nocard:
                btn_flower_nocard.setSelected(true);
                btn_flower_card.setSelected(false);
                // Choosing no card clears any card text returned earlier, so the order goes
                // without one.
                card_send = null;
                card_msg = null;
                card_rec = null;
                break;
            case R.id.btn_flower_card:
                Intent cardintent = new Intent();
                cardintent.setClass(this, CardActivity.class);
                // Request code 1000 is the one onActivityResult checks.
                startActivityForResult(cardintent, 1000);
                break;
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.tv_flower_date:
                pvTime.show();
                break;
            case R.id.btn_flower_buy:
                String merchantId = this.merchantId;
                String fromPrice = passFlowerInfo.price;
                String goodsId = passFlowerInfo.id;
                // In this class the label is written only by the picker listener, after the time
                // passes the reserveTime check.
                String pickTime = tv_flower_date.getText().toString();
                if (TextUtils.isEmpty(pickTime)) {
                    ToastUtil.showSingtonToast("请选择取单时间");
                } else {
                    presenter.requestGenFlowerOrder(merchantId, fromPrice, goodsId, pickTime, card_rec, card_msg, card_send);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1001 carries the card text and 1002 clears it; any other result, such as backing
        // out of CardActivity, leaves the fields and button selection unchanged.
        if (requestCode == 1000 && resultCode == 1001) {
            btn_flower_nocard.setSelected(false);
            btn_flower_card.setSelected(true);
            card_send = data.getStringExtra("send");
            card_msg = data.getStringExtra("comment");
            card_rec = data.getStringExtra("rec");
            // The values are encoded once, when they arrive, so the presenter gets them ready for
            // a URL.
            card_send = TextUtil.toURLEncoded(card_send);
            card_msg = TextUtil.toURLEncoded(card_msg);
            card_rec = TextUtil.toURLEncoded(card_rec);
            ToastUtil.showShortToast(card_send + card_msg + card_rec);
        } else if (requestCode == 1000 && resultCode == 1002) {
            card_send = null;
            card_msg = null;
            card_rec = null;
        }
    }

    @Override
    public void setInfo(Boolean isSus, String info) {
        // On success info holds the new order id, passed on to PostOrderActivity with goodsClass
        // "FLOWER"; on failure it is the message to show.
        if (isSus) {
            Intent intent = new Intent(this, PostOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderId", info);
            bundle.putString("goodsClass", "FLOWER");
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            ToastUtil.showShortToast(info);
        }
    }

    private void showPopWindow() {
        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_flower_card, null);
        ImageView ivBack = (ImageView) popView.findViewById(R.id.iv_flower_back);
        Button btnconfirm = (Button) popView.findViewById(R.id.btn_flower_confirm);
        edv_flower_recv = (EditText) popView.findViewById(R.id.edv_flower_recv);
        edv_flower_msg = (EditText) popView.findViewById(R.id.edv_flower_msg);
        edv_flower_send = (EditText) popView.findViewById(R.id.edv_flower_send);
        setOnClickListener(this, ivBack, btnconfirm);

        // Full-screen, focusable popup; touches outside are not handled as outside touches.
        cardPW = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        cardPW.setFocusable(true);
        cardPW.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This second setSoftInputMode call replaces the mode set on the line before.
        cardPW.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_IS_FORWARD_NAVIGATION);
        cardPW.setOutsideTouchable(false);
        cardPW.showAtLocation(btn_flower_card, Gravity.NO_GRAVITY, 0, 0);
    }

    public void showTimeSelect() {
        // Type.ALL lets the user pick both date and time; the picker starts at the current moment
        // and doesn't wrap around at the ends of a column.
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String reserveTime = passFlowerInfo.reserveTime;
                // reserveTime must match "yyyy-MM-dd HH:mm:ss"; if parsing fails the stack trace
                // is printed and the label keeps its old value.
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                Date reserveData = null;
                try {
                    reserveData = format1.parse(reserveTime);
                    long time1 = reserveData.getTime();
                    long time2 = date.getTime();
                    // reduce is reserve minus chosen time in milliseconds; with a reserve of 10:00
                    // and a pick of 09:30 the same day it is +1,800,000, so the toast shows and
                    // the pick is dropped, while a pick at 10:00 or later is accepted.
                    long reduce = time1 - time2;
                    if (reduce <= 0) {
                        tv_flower_date.setText(getTime(date));
                    } else {
                        ToastUtil.showLongToast("最早取单时间:" + passFlowerInfo.reserveTime);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();

                }
            }
        });

    }


    /**
     * 时间根据指定格式进行格式化
     */
    public String getTime(Date date) {
        // The label drops seconds, and this text is later sent as the pick-up time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

}
