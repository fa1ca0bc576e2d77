package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renrinia.uclick.R;
import com.renrinia.uclick.util.SharedPreferenUtil;

/**
 * CustomWebViewActivity without the share button. Opened from the splash advert with GO_HOME
 * true, closing it goes on the way the advert does: to login without a stored password, else to
 * the main navigation screen.
 */
public class NoShaWebViewActivity extends CustomWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.title_iv_right).setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        if (getIntent().getBooleanExtra("GO_HOME", false) && !isFinishing()) {
            String pass = SharedPreferenUtil.getString("UClick_Ali_password", "");
            startActivity(new Intent(this, "".equals(pass) ? LoginActivity.class : BottomNavigationActivity.class));
        }
        super.finish();
    }
}
