/*
 * Shopping-cart screen with a title bar: back closes it, and the right-hand "清空购物车" action shows a
 * confirmation toast.
 */
package com.renrinia.uclick.activity.oldclass;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.util.ToastUtil;

public class ShoppingActivity extends UClickBaseActivity implements View.OnClickListener {
    private TextView title_iv_left,title_iv_right,title_text_center;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shooping);
        initView();
        title_text_center.setText("购物车");
        title_iv_right.setText("清空购物车");
        // Only the back view and the right-hand action get click handling.
        setOnClickListener(this, title_iv_left, title_iv_right);
    }

    private void initView() {
        title_iv_left =(TextView)findViewById(R.id.title_iv_left);
        title_text_center=(TextView)findViewById(R.id.title_text_center);
        title_iv_right=(TextView)findViewById(R.id.title_iv_right);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left://返回
                finish();
                break;
            case R.id.title_iv_right://清空购物车
                // Only shows the toast. No cart data is read or changed in this class.
                ToastUtil.showSingtonToast("购物车已清空");
                break;
        }
    }
}
