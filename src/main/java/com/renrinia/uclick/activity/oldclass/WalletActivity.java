/*
 * Wallet screen. onCreate inflates activity_wallet, binds the views and sets the title texts. It
 * routes clicks on back, account detail and recharge to onClick, and creates a WalletPresenter
 * with this activity as its view. Every onResume asks the presenter for wallet data, so the
 * figures reload whenever the screen comes back to the foreground, for example after returning
 * from RechargeActivity. setInfo fills the balance, count text and progress ring only when the
 * result is successful; otherwise the previous values stay.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.IWalletView;
import com.renrinia.uclick.customizeview.RoundProgressBar;
import com.renrinia.uclick.domain.WalletInfo;
import com.renrinia.uclick.presenter.realize.WalletPresenter;

public class WalletActivity extends UClickBaseActivity implements IWalletView, View.OnClickListener {

    //页面组件
    private TextView title_iv_left, title_text_center, title_iv_right;
    private TextView tv_welle_money;
    private Button bt_chong_zhi;
    /**
     * Ring showing totalBuyAmount as a whole-number percentage of sendGiftAmount.
     */
    private RoundProgressBar rp_wallet_count;
    private TextView tv_wallet_sncount;
    private TextView tv_wallet_needtime;

    //逻辑类
    private WalletPresenter walletPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById searches it and would
        // otherwise return null.
        setContentView(R.layout.activity_wallet);

        initView();

        title_text_center.setText("我的钱包");
        title_iv_right.setText("账户明细");

        setOnClickListener(this, title_iv_left, title_iv_right, bt_chong_zhi);

        // Built after the views exist; it receives this activity, which implements IWalletView and
        // the inherited progress methods.
        walletPresenter = new WalletPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        walletPresenter.requestWallet();
    }

    private void initView() {
        title_iv_left = (TextView) findViewById(R.id.title_iv_left);
        title_text_center = (TextView) findViewById(R.id.title_text_center);
        title_iv_right = (TextView) findViewById(R.id.title_iv_right);

        tv_welle_money = (TextView) findViewById(R.id.tv_welle_money);

        bt_chong_zhi = (Button) findViewById(R.id.bt_chong_zhi);

        rp_wallet_count = (RoundProgressBar) findViewById(R.id.rp_wallet_count);
        tv_wallet_sncount = (TextView) findViewById(R.id.tv_wallet_sncount);
        tv_wallet_needtime = (TextView) findViewById(R.id.tv_wallet_needtime);
    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in onCreate use this listener, so no other ids arrive
        // here.
        switch (v.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.title_iv_right:
                startActivity(new Intent(this, AccountDetailActivity.class));
                break;
            case R.id.bt_chong_zhi:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
        }
    }

    @Override
    public void setInfo(Boolean isSus, WalletInfo walletInfo) {
        if (isSus) {
            tv_welle_money.setText(walletInfo.currentBalance);
            tv_wallet_sncount.setText(walletInfo.totalBuyAmount + "/" + walletInfo.sendGiftAmount);
            tv_wallet_needtime.setText("每消费" + walletInfo.sendGiftAmount + "次");
            // Both amounts must be decimal integer strings; anything else makes parseInt throw
            // NumberFormatException.
            int count = Integer.parseInt(walletInfo.totalBuyAmount);
            int countNeed = Integer.parseInt(walletInfo.sendGiftAmount);
            // Integer math with truncation, guarded against division by zero: 3 of 10 gives 300/10
            // = 30, 1 of 3 gives 33, and a sendGiftAmount of 0 gives 0.
            int countPer = countNeed == 0 ? 0 : (count * 100) / countNeed;
            rp_wallet_count.setProgress(countPer, "");
        }
    }
}
