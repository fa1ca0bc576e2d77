/*
 * Settings screen that shows the app's version name, opens the suggestion form and asks for a
 * logout. onCreate binds the views, fills the title and version text and registers click handling.
 * onClick routes taps by view id. Logging out posts an event on the default EventBus instead of
 * acting here.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class SettingActivity extends UClickBaseActivity implements View.OnClickListener {
    private TextView title_iv_left,title_text_center,tv_setting_suggest,tv_setting_loginout,mTv_versionCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uclick_setting);
        initView();
        title_text_center.setText("设置");
        // The text is "版本：" followed by whatever versionName returns.
        mTv_versionCode.setText("版本："+versionName(this));
        setOnClickListener(this, title_iv_left, tv_setting_suggest,tv_setting_loginout);

    }

    private void initView() {
        title_iv_left =(TextView)findViewById(R.id.title_iv_left);
        title_text_center=(TextView)findViewById(R.id.title_text_center);
        tv_setting_suggest=(TextView)findViewById(R.id.tv_setting_suggest);
        tv_setting_loginout=(TextView)findViewById(R.id.tv_setting_loginout);
        mTv_versionCode=(TextView)findViewById(R.id.tv_versionCode);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left://返回
                finish();
                break;
            case R.id.title_iv_right://说明
                ToastUtil.showSingtonToast("说明");
                break;
            case R.id.tv_setting_suggest:
                //意见和建议
                Intent it = new Intent(SettingActivity.this, SuggestActivity.class);
                startActivity(it);
                break;
            case R.id.tv_setting_loginout:
                // Posts RE_LOGIN_EVENT with code "503" on the default EventBus. The logout is done
                // by whichever subscriber handles it, and this screen does not finish itself.
                EventBus.getDefault().post(new RE_LOGIN_EVENT("503"));
                break;
        }
    }
    /**
     * Looks up this app's own package through PackageManager and returns its versionName. The
     * fixed "1.0.0" is returned only when the lookup throws NameNotFoundException.
     */
    public String versionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String name = null;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
            return name;
        } catch (PackageManager.NameNotFoundException e) {
            return "1.0.0";
        }
    }
}
