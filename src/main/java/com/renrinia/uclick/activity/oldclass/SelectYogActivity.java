/*
 * Shows the home_sn_popwindow layout as a whole screen, with no other behaviour.
 */
package com.renrinia.uclick.activity.oldclass;

import android.os.Bundle;

import com.renrinia.uclick.R;

public class SelectYogActivity extends UClickBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sn_popwindow);

    }
}
