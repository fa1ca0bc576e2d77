/*
 * Collects a nickname and hands it to LoginBirthdayActivity as the "LoginName" extra. An empty
 * field shows a toast and keeps the user here. After a valid entry this screen finishes, so back
 * from the birthday step does not return to it.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.util.ToastUtil;

public class LoginNameActivity extends UClickBaseActivity implements View.OnClickListener {

    private EditText mEd_login_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_name);
        mEd_login_phone = findViewById(R.id.ed_login_phone);
        TextView mBt_login = findViewById(R.id.bt_login);
        setOnClickListener(this, mBt_login);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                String mLoginName = mEd_login_phone.getText().toString();
                if (TextUtils.isEmpty(mLoginName)) {
                    ToastUtil.showLongToast("请输入您的昵称");
                } else {
                    Intent intent = new Intent(this, LoginBirthdayActivity.class);
                    intent.putExtra("LoginName", mLoginName);
                    startActivity(intent);
                    // Finishing after startActivity removes this screen from the back stack.
                    finish();
                }
                break;
        }
    }
}
