/*
 * Shows one cake in one chosen size as a single-item order, lets the user add an optional message
 * and pick a pickup time, then asks GenOrderPresenter to create the order. onCreate reads the
 * intent extras and fills the views, and showTimeSelect builds the picker. The picker's listener
 * is the only code in this class that writes tv_cake_date, and the buy click reads that text back,
 * so an order is sent only after an accepted pick. The presenter answers through setInfo, which
 * opens PostOrderActivity with the new order id or shows the failure text as a toast.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.IGenOrderView;
import com.renrinia.uclick.domain.cakeDetailInfos;
import com.renrinia.uclick.domain.cakeSizes;
import com.renrinia.uclick.presenter.realize.GenOrderPresenter;
import com.renrinia.uclick.util.TextUtil;
import com.renrinia.uclick.util.ToastUtil;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @类名称 CakeOrderActivity
 * @类描述 蛋糕订单界面
 */
public class CakeOrderActivity extends UClickBaseActivity implements IGenOrderView, View.OnClickListener {
    /**
     * The caller passes the size and the cake as serializable extras. Both must be present, since
     * onCreate and the click handler use their fields without null checks.
     */
    private cakeSizes passCakeSize;
    private cakeDetailInfos passCakeInfo;
    private TextView title_iv_left;
    private TextView title_text_center;
    private ImageView iv_caketop_image;
    private TextView tv_cake_name;
    private TextView tv_cake_gift;
    private TextView tv_cake_price;
    private TextView tv_cake_date;
    private Button btn_cake_msg;
    private Button btn_cake_msgno;
    private EditText edv_cake_msg;
    private Button btn_cake_buy;
    private TimePickerView pvTime;
    private Calendar calendar = Calendar.getInstance();
    /**
     * Both values are read once in onCreate. merchantId is forwarded to the order request, and
     * fileService is the base of the image URL.
     */
    private String merchantId;
    private String fileService;
    private GenOrderPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cake_order);
        initView();
        // initView must run first so that the views handed to the click registration are not null.
        setOnClickListener(this, title_iv_left, btn_cake_msg, btn_cake_msgno, tv_cake_date, btn_cake_buy);
        title_text_center.setText("蛋糕订单");
        // The "with message" button starts selected, so the message text is sent unless the user
        // switches to "no message".
        btn_cake_msg.setSelected(true);
        //取出传递的控件信息
        final Bundle bundle = getIntent().getExtras();
        // getExtras() is not null-checked, so this screen expects to be started with a bundle
        // holding these keys.
        fileService = bundle.getString("fileService");
        merchantId = bundle.getString("merchantId");
        passCakeSize = (cakeSizes) getIntent().getSerializableExtra("cakeSize");
        passCakeInfo = (cakeDetailInfos) getIntent().getSerializableExtra("selectCakeInfo");

        //展示对应上传信息
        String cakeWeedfsId = passCakeInfo.cakeWeedfsId;
        // The thumbnail URL is fileService, then the fixed "/200x200s/" segment, then the cake's
        // id. Glide shows the waiting drawable until the image arrives.
        String buf_ImageLoader = fileService + "/200x200s/" + cakeWeedfsId;
        Glide.with(this)
                .load(buf_ImageLoader)
                .fitCenter()
                .placeholder(R.drawable.waiting)
                .into(iv_caketop_image);

        tv_cake_name.setText(passCakeInfo.cakeName + " " + passCakeSize.diameter);
        tv_cake_gift.setText("赠品: " + passCakeSize.freeGet);
        // The price is shown with a fixed quantity of one.
        tv_cake_price.setText("￥ " + passCakeSize.price + "    x 1");

        // The presenter is created in onCreate, before any click can reach the buy branch that
        // uses it.
        presenter = new GenOrderPresenter(this);
        //时间选择器
        showTimeSelect();
    }

    private void initView() {
        title_iv_left = (TextView) findViewById(R.id.title_iv_left);
        title_text_center = (TextView) findViewById(R.id.title_text_center);
        iv_caketop_image = (ImageView) findViewById(R.id.iv_caketop_image);
        tv_cake_name = (TextView) findViewById(R.id.tv_cake_name);
        tv_cake_gift = (TextView) findViewById(R.id.tv_cake_gift);
        tv_cake_price = (TextView) findViewById(R.id.tv_cake_price);
        tv_cake_date = (TextView) findViewById(R.id.tv_cake_date);
        btn_cake_msg = (Button) findViewById(R.id.btn_cake_msg);
        btn_cake_msgno = (Button) findViewById(R.id.btn_cake_msgno);
        edv_cake_msg = (EditText) findViewById(R.id.edv_cake_msg);
        btn_cake_buy = (Button) findViewById(R.id.btn_cake_buy);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left://返回
                finish();
                break;
            case R.id.btn_cake_msg://有留言
                btn_cake_msg.setSelected(true);
                btn_cake_msgno.setSelected(false);
                edv_cake_msg.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_cake_msgno://无留言
                btn_cake_msg.setSelected(false);
                btn_cake_msgno.setSelected(true);
                // INVISIBLE keeps the field's space in the layout. Typed text stays in the field
                // but is not sent, because the buy branch reads it only while btn_cake_msg is
                // selected.
                edv_cake_msg.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_cake_date://取单时间
                // pvTime is built at the end of onCreate, so it exists by the time a click can
                // arrive.
                pvTime.show();
                break;
            case R.id.btn_cake_buy://立即购买
                String buy_count;
                String buy_comment;
                String buy_favourSpecId;
                String buy_specId;
                String buy_time;

                // The selection state of btn_cake_msg, not the field's visibility, decides whether
                // a message goes out. An empty field that is still selected is passed through the
                // encoder rather than becoming null.
                if (btn_cake_msg.isSelected()) { //有留言，编码留言内容
                    buy_comment = TextUtil.toURLEncoded(edv_cake_msg.getText().toString());
                } else { //无留言
                    buy_comment = null;
                }
                // The size's price string is passed in the count position of the request, next to
                // the cake id and the size id.
                buy_count = passCakeSize.price;
                buy_favourSpecId = passCakeInfo.id;
                buy_specId = passCakeSize.id;
                // This break leaves the switch without calling the presenter, so no request is
                // made until a time has been accepted.
                if (TextUtils.isEmpty(tv_cake_date.getText().toString())) {
                    ToastUtil.showSingtonToast("请选择取单时间");
                    break;
                }
                buy_time = tv_cake_date.getText().toString();
                // The time string has the "yyyy-MM-dd HH:mm" form written by getTime, with no
                // seconds.
                presenter.requestGenCakeOrder(merchantId, buy_count, buy_favourSpecId, buy_specId, buy_time, buy_comment);
                break;
            default:
                break;
        }
    }

    @Override
    public void setInfo(Boolean isSus, String info) {
        // On success, info carries the new order id. On failure, it is the message to show.
        if (isSus) {
            Intent intent = new Intent(this, PostOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderId", info);
            // "CAKE" tags the goods type for the next screen. This activity is not finished, so
            // returning from PostOrderActivity lands back here.
            bundle.putString("goodsClass", "CAKE");
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            ToastUtil.showShortToast(info);
        }
    }

    public void showTimeSelect() { //时间选择器

        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // reserveTime must be in "yyyy-MM-dd HH:mm:ss" form. If it fails to parse, the
                // stack trace is printed and the pick is dropped without a message.
                String nodeTime = passCakeInfo.reserveTime;
                SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date nodeDate = fm.parse(nodeTime);
                    long last = date.getTime();
                    long baseTimes = nodeDate.getTime();
                    // Only picks at or after the earliest pickup time are accepted. With
                    // reserveTime at 10:00:00, a pick of 09:30 gives a difference of 1,800,000 ms,
                    // which is positive, so the toast names the earliest time and the field stays
                    // unchanged. A pick of exactly 10:00 gives 0 and is accepted.
                    long detaTime = baseTimes - last;
                    if (detaTime <= 0) {
                        tv_cake_date.setText(getTime(date));
                    } else {
                        ToastUtil.showLongToast("最早取单时间:" + passCakeInfo.reserveTime);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    public String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter is built on each call. The output drops seconds, so a pick at 10:00 is
        // shown and sent as a date followed by "10:00".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

}
