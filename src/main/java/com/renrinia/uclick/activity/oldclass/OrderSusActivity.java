/*
 * Shows a placed order's confirmation: name, phone, pickup time, shop and address, plus a code
 * image generated from the order id. onCreate reads "orderId", "goodsClass" and the optional
 * "orderInfo" flag from the extras and asks OldOrderSusPresnter for the details, which arrive in
 * setInfo. The confirm button either just closes this screen or returns to the main navigation
 * screen, depending on that flag.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.IOldSusView;
import com.renrinia.uclick.domain.OldOrderSusBean;
import com.renrinia.uclick.presenter.Justin.OldOrderSusPresnter;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class OrderSusActivity extends UClickBaseActivity implements View.OnClickListener, IOldSusView {

    private TextView title_iv_left;
    private TextView tv_order_number;
    private TextView title_text_center;
    private TextView tv_order_mobile;
    private TextView tv_order_name;
    private TextView tv_sus_time;
    private TextView tv_order_shopname;
    private TextView tv_order_address;
    private Button btn_order_confirm;
    private String orderId;
    private String goodsClass;
    private OldOrderSusPresnter presenter;
    private ImageView iv_top_image;
    private OldOrderSusBean OldSusBean;
    /**
     * True when the caller passed "orderInfo" as true; confirm then only finishes instead of going
     * to the main screen.
     */
    boolean isFromOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_sus);
        isFromOrder = false;
        initView();
        // The back control is hidden, so confirm or the code image are the ways on. It stays
        // registered for clicks, but onClick has no case for it.
        title_iv_left.setVisibility(View.INVISIBLE);
        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getString("orderId");
        goodsClass = bundle.getString("goodsClass");
        isFromOrder  =  bundle.getBoolean("orderInfo",false);
        title_text_center.setText("订单成功");
        setOnClickListener(this,title_iv_left,btn_order_confirm,iv_top_image);
        presenter = new OldOrderSusPresnter(this);
        // Both goodsClass and orderId are sent, and the details come back through setInfo.
        presenter.requsetOrderInfo(goodsClass,orderId);
    }

    /**
     * 初始化组件
     */
    void initView() {
        title_iv_left = (TextView) findViewById(R.id.title_iv_left);
        title_text_center = (TextView) findViewById(R.id.title_text_center);
        iv_top_image = (ImageView) findViewById(R.id.iv_top_image);
        tv_order_number = (TextView) findViewById(R.id.tv_order_number);
        tv_order_mobile = (TextView) findViewById(R.id.tv_order_mobile);
        tv_order_name = (TextView) findViewById(R.id.tv_order_name);
        tv_sus_time = (TextView) findViewById(R.id.tv_sus_time);
        tv_order_shopname = (TextView) findViewById(R.id.tv_order_shopname);
        tv_order_address = (TextView) findViewById(R.id.tv_order_address);
        btn_order_confirm = (Button) findViewById(R.id.btn_order_confirm);
    }


    @Override
    public void onClick(View v) {
            switch(v.getId()){
                case R.id.btn_order_confirm:
                    if(isFromOrder){
                        finish();
                        return;
                    }

                    Intent intent=new Intent(this,BottomNavigationActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP removes every activity above an existing
                    // BottomNavigationActivity in the task, which closes this confirmation and the
                    // screens opened before it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Bundle bundle=new Bundle();
                    bundle.putString("key","value");
                    intent.putExtras(bundle);
                    this.startActivity(intent);
                    break;
                case  R.id.iv_top_image:
                    // Tapping the code image opens CodeDetailActivity for the same orderId.
                    Intent intent2=new Intent(this,CodeDetailActivity.class);
                    intent2.putExtra("orderId",orderId);
                    startActivity(intent2);
                    break;
            }
    }


    /*
        初始化页面信息
     */
    @Override
    public void setInfo(OldOrderSusBean object) {
        OldSusBean = object;
        // A null result leaves every field and the code image empty.
        if (OldSusBean != null) {
            tv_order_number.setText(OldSusBean.getOrderNumber());
            tv_order_name.setText(OldSusBean.getUserName());
            tv_order_mobile.setText(OldSusBean.getUserMobile());
            tv_sus_time.setText(OldSusBean.getTakeTime());
            tv_order_shopname.setText(OldSusBean.getShortName());
            tv_order_address.setText(OldSusBean.getBusinessAddress());
            Bitmap mBitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.logo_new);
            // Encodes orderId from the intent extras, not from the bean, into a 90 by 90 code
            // bitmap, passing the app logo bitmap in along with it.
            Bitmap codeBitmap = CodeUtils.createImage(orderId,90,90,mBitmap);
            iv_top_image.setImageBitmap(codeBitmap );
        }
    }
}
