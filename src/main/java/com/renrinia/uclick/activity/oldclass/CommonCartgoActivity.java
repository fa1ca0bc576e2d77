/*
 * Shopping cart with two pages in a ViewPager, one for self-pickup and one for express delivery.
 * Tab headers and pager stay in step both ways. Tapping a header calls setCurrentItem and
 * highlights that header, while swiping triggers onPageSelected, which highlights the header for
 * the new page. A tab is highlighted by setting selected on its text and its underline view.
 */
package com.renrinia.uclick.activity.oldclass;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.adapter.MyOrderAdapter;
import com.renrinia.uclick.fragment.oldclass.MyCartgoExpressFragment;
import com.renrinia.uclick.fragment.oldclass.MyCartgoSelfFragment;

import java.util.ArrayList;

/**
 * 普通用户的购物车
 */

public class CommonCartgoActivity extends UClickBaseActivity implements View.OnClickListener {

    private TextView title_iv_left;
    private TextView title_text_center;

    private ViewPager vp_my_cartgo;

    private RelativeLayout rl_send_self;
    private TextView tv_send_self;
    private View view_send_self;

    private RelativeLayout rl_send_express;
    private TextView tv_send_express;
    private View view_send_express;

    private TextView tv_total_money;

    private TextView tv_selectall;
    private Button btn_continue;
    private Button btn_nowtobuy;
    /**
     * SEND_SELF and SEND_EXPRESS are pager positions: the self-pickup and the express cart.
     */
    private final int SEND_SELF = 0;
    private final int SEND_EXPRESS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_cartgo);

        initView();

        title_text_center.setText("购物车");
        // The listener field already exists here, because instance field initializers run when the
        // activity is constructed, before onCreate.
        vp_my_cartgo.addOnPageChangeListener(onPageChangeListener);

        // The self-pickup tab is highlighted by hand, since the pager opens on page 0 and
        // onPageSelected is not called for that first page.
        selectTrue(tv_send_self, view_send_self);
        ArrayList<Fragment> list = new ArrayList<>();
        // The order of the fragments fixes the page indexes and has to match SEND_SELF (0) and
        // SEND_EXPRESS (1).
        list.add(new MyCartgoSelfFragment());
        list.add(new MyCartgoExpressFragment());
        MyOrderAdapter myOrderAdapter = new MyOrderAdapter(getSupportFragmentManager(), list);
        vp_my_cartgo.setAdapter(myOrderAdapter);
        setOnClickListener(this, title_iv_left, tv_selectall, rl_send_self, rl_send_express);
    }

    private void initView() {
        title_iv_left = (TextView) findViewById(R.id.title_iv_left);
        title_text_center = (TextView) findViewById(R.id.title_text_center);

        vp_my_cartgo = (ViewPager) findViewById(R.id.vp_my_cartgo);

        rl_send_self = (RelativeLayout) findViewById(R.id.rl_send_self);
        tv_send_self = (TextView) findViewById(R.id.tv_send_self);
        view_send_self = findViewById(R.id.view_send_self);

        rl_send_express = (RelativeLayout) findViewById(R.id.rl_send_express);
        tv_send_express = (TextView) findViewById(R.id.tv_send_express);
        view_send_express = findViewById(R.id.view_send_express);
    }

    /**
     * Takes any number of views, so one call can switch a tab's text and underline together.
     */
    private void selectTrue(View... view) {
        for (View v : view) {
            v.setSelected(true);
        }
    }

    private void selectFalse(View... view) {
        for (View v : view) {
            v.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_send_express:
                vp_my_cartgo.setCurrentItem(SEND_EXPRESS);
                // All four views are cleared before the new pair is set, so exactly one tab ends
                // up highlighted.
                selectFalse(tv_send_self, view_send_self, tv_send_express, view_send_express);
                selectTrue(tv_send_express, view_send_express);
                break;
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.rl_send_self:
                vp_my_cartgo.setCurrentItem(SEND_SELF);
                selectFalse(tv_send_self, view_send_self, tv_send_express, view_send_express);
                selectTrue(tv_send_self, view_send_self);
                break;
            // Select-all only toggles its own selected state here.
            case R.id.tv_selectall:
                tv_selectall.setSelected(!tv_selectall.isSelected());
                break;
        }
    }

    ViewPager.SimpleOnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // The literals 0 and 1 are the same positions as SEND_SELF and SEND_EXPRESS, and the
            // highlight steps repeat those in onClick.
            if (position == 0) {
                selectFalse(tv_send_self, view_send_self, tv_send_express, view_send_express);
                selectTrue(tv_send_self, view_send_self);
            } else if (position == 1) {
                selectFalse(tv_send_self, view_send_self, tv_send_express, view_send_express);
                selectTrue(tv_send_express, view_send_express);
            }
        }
    };
}
