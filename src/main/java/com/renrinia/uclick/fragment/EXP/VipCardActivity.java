/*
 * Shows the member benefits screen. For members it fetches card details through
 * CityHomeIntercator; for non-members it shows the no_vip layout instead. A successful response
 * fills in the card image, the validity line and the benefit text, and stores the discount in the
 * shared UClickConstant.VIP_NUMBER field.
 */
package com.renrinia.uclick.fragment.EXP;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.application.UClickConstant;
import com.renrinia.uclick.interactor.CityHomeIntercator;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.presenter.Justin.VipMessage;
import com.renrinia.uclick.util.ToastUtil;
import com.renrinia.uclick.util.UiUtil;

import okhttp3.Request;

public class VipCardActivity extends UClickBaseActivity {

    private ImageView mVip_image2;
    private TextView mVip_time;
    private TextView mVip_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card);
        setTitle("会员权益");
        mVip_image2 = (ImageView) findViewById(R.id.vip_image2);
        mVip_time = (TextView) findViewById(R.id.vip_time);
        mVip_content = (TextView) findViewById(R.id.vip_Content);
        RelativeLayout no_vip = (RelativeLayout) findViewById(R.id.no_vip);
        // The member flag is read once at creation, and no request is made for non-members.
        if (UClickConstant.IS_VIP) {
            initRequest();
        } else {
            no_vip.setVisibility(View.VISIBLE);
        }


    }

    private void initData(VipMessage message) {
        // Stored in the shared field before use; the exact string 0.75 selects the first text
        // colour, and any other value selects the second.
        UClickConstant.VIP_NUMBER = message.discount;
        if ("0.75".equals(UClickConstant.VIP_NUMBER)) {
            mVip_time.setTextColor(Color.parseColor("#FEE5A1"));
        } else {
            mVip_time.setTextColor(Color.parseColor("#C8A063"));
        }
        mVip_time.setText("有效期限：" + message.exceedTime);
        // Each @ becomes two line breaks; for example, a@b shows a and b with a blank line between
        // them.
        String s = message.comment.replace("@", "\n\n");
        mVip_content.setText(s);
        UiUtil.glideSetImage(this, message.imgUrl, mVip_image2);
    }


    public void initRequest() {

        new CityHomeIntercator().requestCardRecord(new ResultCallback<VipMessage>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showSingtonToast("网络连接失败");
            }

            @Override
            public void onResponse(Object response) {
                // A result model that is not successful is ignored without a message, leaving the
                // views empty; only request errors show a toast.
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()) {
                    VipMessage object = (VipMessage) resultModel.getObject();
                    initData(object);
                }
            }
        });
    }

}
