/*
 * Confirmation screen after paying for an experience order. It reads one serialized OrderInfos
 * from the launching intent and fills the layout's fields from it once in onCreate. A single
 * button then returns to the main navigation screen and closes this one. The title bar's back
 * arrow is hidden, so the button is the screen's only on-screen exit.
 */
package com.renrinia.uclick.activity.EXP;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.BottomNavigationActivity;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.domain.OrderInfos;
import com.bumptech.glide.Glide;

/**
 * The paid experience order, from the "OrderInfos" extra: image, name, date and time, address,
 * contact, participants and amount. "完成" returns to the main navigation screen.
 */
public class ExpOrderSusActivity extends UClickBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exp_ordersus);
        setTitle("支付成功");
        // INVISIBLE rather than GONE keeps the arrow's space in the title bar layout while hiding
        // it.
        findViewById(R.id.title_iv_left).setVisibility(View.INVISIBLE);
        OrderInfos info = (OrderInfos) getIntent().getExtras().getSerializable("OrderInfos");
        // The thumbnail URL is the file service base, then "/200x200s/", then the image id; the
        // waiting drawable shows until the load finishes.
        Glide.with(this).load(info.fileService + "/200x200s/" + info.goodsWeedfsId)
                .placeholder(R.drawable.waiting).into((ImageView) findViewById(R.id.iv_exp_sus_image));
        ((TextView) findViewById(R.id.tv_exp_sus_name)).setText(info.goodsName);
        ((TextView) findViewById(R.id.tv_exp_sus_time)).setText(info.takeTime + " " + info.startTime + "-" + info.endTime);
        ((TextView) findViewById(R.id.tv_exp_sus_address)).setText(info.businessAddress);
        ((TextView) findViewById(R.id.tv_exp_sus_phone)).setText(info.contactNumber);
        // Each participant becomes one line "name  mobile"; trim() then drops the newline after
        // the last one, so two users give exactly two lines.
        StringBuilder users = new StringBuilder();
        for (OrderInfos.usersVO user : info.users) {
            users.append(user.name).append("  ").append(user.mobile).append('\n');
        }
        ((TextView) findViewById(R.id.tv_exp_sus_users)).setText(users.toString().trim());
        ((TextView) findViewById(R.id.tv_exp_sus_money)).setText("¥" + info.actualAmount);
        findViewById(R.id.btn_exp_sus_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, BottomNavigationActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if the navigation screen is already in the task, the
        // activities above it are finished instead of a second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
