/*
 * Shows a delivery order's courier name, courier phone and status. onCreate reads the order id
 * from the launching intent and asks FlashSendStatusPresenter for the status. The presenter
 * answers through setFlashSendStatusInfo, which fills the three text views.
 */
package com.renrinia.uclick.activity.customtab;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.activity.view.IFlashSendView;
import com.renrinia.uclick.domain.FlashSendStatusBean;
import com.renrinia.uclick.presenter.realize.FlashSendStatusPresenter;

public class FlashSendStatusActivity extends UClickBaseActivity implements View.OnClickListener,IFlashSendView {

    private TextView title_iv_left, title_text_center;
    private TextView tv_status_name,tv_status_mobile,tv_status_status;

    private String orderId;
    private FlashSendStatusPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashsend_status);
        initView();
        title_text_center.setText("配送状态");
        setOnClickListener(this, title_iv_left);
        // The launching intent must carry extras with an "orderId" string. getExtras() returns
        // null when there are none, and this line would then throw.
        orderId = getIntent().getExtras().getString("orderId");
        // initView has already run at this point, so the text views exist by the time the
        // presenter calls back.
        presenter = new FlashSendStatusPresenter(this);
        presenter.requestForStatus(orderId);
    }

    private void initView() {
        title_iv_left = (TextView) findViewById(R.id.title_iv_left);
        title_text_center = (TextView) findViewById(R.id.title_text_center);

        tv_status_name = (TextView) findViewById(R.id.tv_status_name);
        tv_status_mobile = (TextView) findViewById(R.id.tv_status_mobile);
        tv_status_status = (TextView) findViewById(R.id.tv_status_status);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
        }
    }

    @Override
    public void setFlashSendStatusInfo(FlashSendStatusBean bean) {
        // Each field is shown after a fixed label, and the phone text comes from getCourier().
        tv_status_name.setText("配送员姓名: " + bean.getCourierName());
        tv_status_mobile.setText("配送员电话: " + bean.getCourier());
        tv_status_status.setText("配送状态: " + bean.getFlashOrderStatusTxt());
    }
}
