package com.renrinia.uclick.activity.EXP;

import android.os.Bundle;
import android.view.View;

import com.renrinia.uclick.R;

/**
 * A finished experience order: the same detail screen as ExpUnFinishActivity, loaded by the
 * "orderId" extra, without the cancel button.
 */
public class ExpFinishActivity extends ExpUnFinishActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.exp_go_cancel).setVisibility(View.GONE);
    }
}
