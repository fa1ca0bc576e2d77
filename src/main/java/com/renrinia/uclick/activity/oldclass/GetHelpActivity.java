/*
 * Shows help text fetched from the server: a cancellation note, the payment method and an urgent
 * phone number. onCreate creates the UnderOrderInteractor before initData, because initData sends
 * its request through it. A successful response is cast to the inner GetHelp type, and setView
 * copies its three strings into the labels. Tapping the phone label opens the dialer with the
 * number shown.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.interactor.realize.UnderOrderInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;

import okhttp3.Request;

public class GetHelpActivity extends UClickBaseActivity implements View.OnClickListener {

    private TextView mTitle_iv_left;
    private TextView mTitle_text_center;
    private TextView mZCMessage;
    private TextView mPayMessage;
    private TextView mPhoneNum;
    private UnderOrderInteractor mUnderOrderInteractor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_help);
        // This has to exist before initData runs, which calls requestHelp on it.
        mUnderOrderInteractor = new UnderOrderInteractor();
        initView();
        initData();
    }

    private void setView(GetHelp data) {
        mZCMessage.setText(data.cancelReserve);
        mPayMessage.setText(data.payWay);
        mPhoneNum.setText(data.urgentPhone);
    }


    private void initView() {
        mTitle_iv_left = findViewById(R.id.title_iv_left);
        mTitle_text_center = findViewById(R.id.title_text_center);
        mTitle_text_center.setText("获取帮助");
        mZCMessage = findViewById(R.id.tv_CK_message);
        mPayMessage = findViewById(R.id.tv_PW_message);
        mPhoneNum = findViewById(R.id.tv_phone_message);
        // Registers this activity as the click handler for both the back button and the phone
        // label.
        setOnClickListener(this, mTitle_iv_left, mPhoneNum);
    }

    private void initData() {
        // Errors are ignored, so the labels keep their layout text if the request fails.
        mUnderOrderInteractor.requestHelp(new ResultCallback<GetHelp>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Object response) {
                ResultModel model = (ResultModel) response;
                if (model.isSuccess()) {
                    GetHelp data = (GetHelp) model.getObject();
                    setView(data);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.tv_phone_message:
                callPhone();
                break;
        }
    }

    private void callPhone() {
        // ACTION_VIEW with a tel: URI only fills in the dialer and does not place the call. The
        // number is read from the label, so a tap before the response arrives uses the layout's
        // text.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + mPhoneNum.getText().toString()));
        startActivity(intent);
    }

    /**
     * Holds the three strings that setView shows; an instance comes from model.getObject() on a
     * successful response.
     */
    class GetHelp {
        public String cancelReserve;
        public String payWay;
        public String urgentPhone;
    }
}
