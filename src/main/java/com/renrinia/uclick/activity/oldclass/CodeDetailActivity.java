/*
 * Turns the order id from the intent extra "orderId" into a 500 by 500 QR image, built by
 * CodeUtils with the app logo bitmap passed in, and shows it in iv_code_detail. The back icon
 * closes the screen.
 */
package com.renrinia.uclick.activity.oldclass;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.renrinia.uclick.R;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * @NAME CodeDetailActivity
 * @类描述 显示二维码界面
 */
public class CodeDetailActivity extends UClickBaseActivity implements View.OnClickListener {

    private String orderId;
    private ImageView iv_back;
    private ImageView iv_code_detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_detail);
        initView();
        setOnClickListener(this, iv_back);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_new);
        orderId = getIntent().getStringExtra("orderId");
        // The bitmap is regenerated each time the screen is created; nothing is cached between
        // openings.
        Bitmap qrCode = CodeUtils.createImage(orderId, 500, 500, bitmap);
        iv_code_detail.setImageBitmap(qrCode);
    }

    private void initView() {
        iv_back = (ImageView) this.findViewById(R.id.iv_back);
        iv_code_detail = (ImageView) this.findViewById(R.id.iv_code_detail);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
