/*
 * Shows a message centre with three rows, each carrying a red-dot marker whose initial visibility
 * comes from a WeMessageWarnVo passed in the launching intent. onCreate reads that object, binds
 * the views and then sets each dot from the matching status entry. A click on a row hides that
 * row's dot and opens WBDianZanActivity, WBPingLunActivity or WBGuanZhuActivity.
 */
package com.renrinia.uclick.activity.myweibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.domain.myweibo.WeMessageWarnVo;

public class WbMessageActivity extends UClickBaseActivity implements View.OnClickListener {

    private RelativeLayout mRL_hz;
    private RelativeLayout mRL_pl;
    private RelativeLayout mRL_gz;
    private ImageView mHz_red;
    private ImageView mPl_red;
    private ImageView mGz_red;
    private WeMessageWarnVo mWarnVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wb_message);
        setTitle("消息中心");
        // The launching screen must put the WeMessageWarnVo under this key, because onCreate reads
        // its messageStaus list straight away without a null check.
        mWarnVo = (WeMessageWarnVo) getIntent().getSerializableExtra("BloggerMessageActivity_Red");
        // The views must be bound before the status loop below, since the dots are shown through
        // the fields that initView fills.
        initView();

        // The positions are fixed: entry 0 drives the hz row, 1 the pl row and 2 the gz row, so
        // messageStaus needs at least three entries.
        WeMessageWarnVo.MessageStausBean hz = mWarnVo.messageStaus.get(0);
        WeMessageWarnVo.MessageStausBean pl = mWarnVo.messageStaus.get(1);
        WeMessageWarnVo.MessageStausBean gz = mWarnVo.messageStaus.get(2);
        // Only the exact string "1" shows a dot. Any other value, including null, leaves the dot
        // as the layout declares it.
        if ("1".equals(hz.status)){
            mHz_red.setVisibility(View.VISIBLE);
        }
        if ("1".equals(pl.status)){
            mPl_red.setVisibility(View.VISIBLE);
        }
        if ("1".equals(gz.status)){
            mGz_red.setVisibility(View.VISIBLE);
        }
        setOnClickListener(this,mRL_hz,mRL_pl,mRL_gz);
    }

    private void initView() {
        mRL_hz = (RelativeLayout) findViewById(R.id.RL_HZ);
        mRL_pl = (RelativeLayout) findViewById(R.id.RL_Pl);
        mRL_gz = (RelativeLayout) findViewById(R.id.RL_GZ);
        mHz_red = (ImageView) findViewById(R.id.hz_red);
        mPl_red = (ImageView) findViewById(R.id.pl_red);
        mGz_red = (ImageView) findViewById(R.id.gz_red);
    }

    @Override
    public void onClick(View v) {
        // Each case hides its row's dot on this screen's own view before starting the next
        // activity. Nothing here reports the change back to the WeMessageWarnVo.
        switch (v.getId()) {
            case R.id.RL_HZ:
                mHz_red.setVisibility(View.GONE);
                startActivity(new Intent(this, WBDianZanActivity.class));
                break;
            case R.id.RL_Pl:
                mPl_red.setVisibility(View.GONE);
                startActivity(new Intent(this, WBPingLunActivity.class));
                break;
            case R.id.RL_GZ:
                mGz_red.setVisibility(View.GONE);
                startActivity(new Intent(this, WBGuanZhuActivity.class));
                break;
        }
    }
}
