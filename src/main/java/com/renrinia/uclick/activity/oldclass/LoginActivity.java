/*
 * Logs in with a phone number and an SMS code. onCreate wires the views, creates a LoginPresenter
 * with this activity as its ILoginView, and shows the privacy dialog unless consent is already
 * stored. The code button asks the presenter for an SMS; on success setSMSInfo starts a
 * once-a-second countdown on the application handler, and the button is released again when it
 * ends. The login button needs stored consent, then sends phone and code. setLoginInfo stores the
 * credentials and opens either the main screen or the nickname screen. The stored privacy status
 * is shared by showPrivacy and login: 1 after accepting, 0 after declining, and -1 as the default
 * read when none is stored.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.ILoginView;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.application.UClickConstant;
import com.renrinia.uclick.dialog.PrivacyDialog;
import com.renrinia.uclick.domain.LoginInfo;
import com.renrinia.uclick.presenter.realize.LoginPresenter;
import com.renrinia.uclick.util.SharedPreferenUtil;

public class LoginActivity extends UClickBaseActivity implements View.OnClickListener, ILoginView {
    private EditText ed_login_phone;
    private EditText ed_login_number;
    private TextView bt_login_yan;
    private TextView bt_login;

    private LoginPresenter loginPresenter;
    /**
     * Delay in milliseconds between countdown ticks.
     */
    private final int ONE_SECOND = 1000;
    /**
     * Seconds left on the SMS countdown; it is put back to 60 when the countdown finishes.
     */
    private int time = 60;
    private TextView tv_loggin_tiaokuan;
    private TextView tv_loggin_tiaokuan1;
    private TextView tv_loggin_why;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        initView();
        setOnClickListener(this, bt_login_yan, bt_login, tv_loggin_tiaokuan, tv_loggin_tiaokuan1, tv_loggin_why);
        // The presenter reports back through setUsernameError, setPasswordError, setSMSInfo and
        // setLoginInfo.
        loginPresenter = new LoginPresenter(this);
        showPrivacy();
    }

    private void initView() {
        ed_login_phone = findViewById(R.id.ed_login_phone);
        ed_login_number = findViewById(R.id.ed_login_number);
        bt_login_yan = findViewById(R.id.bt_login_yan);
        bt_login = findViewById(R.id.bt_login);
        tv_loggin_tiaokuan = findViewById(R.id.tv_loggin_tiaokuan);
        tv_loggin_tiaokuan1 = findViewById(R.id.tv_loggin_tiaokuan1);
        tv_loggin_why = findViewById(R.id.tv_loggin_why);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login_yan:
                // Removing the listener blocks repeated SMS requests. It is restored on failure or
                // when the countdown ends; an empty phone sends nothing, so it is kept then.
                if (ed_login_phone.length() > 0) bt_login_yan.setOnClickListener(null);
                getSMS();
                break;
            case R.id.bt_login:
                login();
                break;
            case R.id.tv_loggin_tiaokuan:
            case R.id.tv_loggin_tiaokuan1:
            case R.id.tv_loggin_why:
                // All three links open the same privacy page in CustomWebViewActivity through the
                // "pass_url" extra.
                Intent intent = new Intent(this, CustomWebViewActivity.class);
                intent.putExtra("pass_url", "https://mobile.app-host.example/click/privacyPolicy");
                startActivity(intent);
                break;
        }
    }

    private void login() {
        // A value of zero or below covers both the unset default (-1) and a decline (0), so the
        // dialog is shown again and no login is sent.
        if (SharedPreferenUtil.getInt(UClickConstant.PRIVACY_STATUS, -1) <= 0) {
            showPrivacy();
            return;
        }

        String phone = ed_login_phone.getText().toString();
        // The phone is saved under "MOBILE" before the request is sent, whatever its result.
        SharedPreferenUtil.putString("MOBILE", phone);
        String yan = ed_login_number.getText().toString();
        loginPresenter.requsetLoginInfo(phone, yan);
    }

    private void getSMS() {
        String phone = ed_login_phone.getText().toString();
        loginPresenter.requsetSMSInfo(phone);
    }

    @Override
    public void setLoginInfo(LoginInfo info) {
        // Credentials are written only when a token is present; otherwise any values stored
        // earlier stay in place.
        if (info.token != null) {
            SharedPreferenUtil.putString("qulk_token", info.token);
            SharedPreferenUtil.putString("UClick_Ali_id", info.talkId);
            SharedPreferenUtil.putString("UClick_Ali_password", info.talkPass);
        }
        // infoComplete must be non-null here. Only the exact text "true" opens the main screen,
        // and any other value opens the nickname step. Neither branch finishes this activity.
        if (info.infoComplete.compareTo("true") == 0) {
            Intent intent = new Intent(this, BottomNavigationActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginNameActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void setUsernameError() {
        ed_login_phone.setError("手机号不能为空");
    }

    @Override
    public void setPasswordError() {
        ed_login_number.setError("验证码不能为空");
    }

    @Override
    public void setSMSInfo(Boolean isSms) {
        if (isSms) {
            Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
            // The first tick runs one second after a successful send.
            UClickApplication.getAppHandler().postDelayed(adverTime, ONE_SECOND);
        } else {
            Toast.makeText(this, "验证码发送失败", Toast.LENGTH_SHORT).show();
            // allow another attempt
            bt_login_yan.setOnClickListener(this);
        }
    }

    /**
     * Each tick shows the remaining seconds and counts down by one. With 60 to start, the ticks
     * show 60 down to 1, and the next tick, at 0, restores the button label and its listener. That
     * is roughly 61 seconds in all.
     */
    Runnable adverTime = new Runnable() {

        @Override
        public void run() {
            if (time == 0) {
                time = 60;
                bt_login_yan.setText("发送验证码");
                bt_login_yan.setOnClickListener(LoginActivity.this);
            } else {
                bt_login_yan.setText(time + "秒");
                time -= 1;
                UClickApplication.getAppHandler().postDelayed(this, ONE_SECOND);
            }
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super skips Activity's default handling of the back
            // key, so back does not leave this screen.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    //展示隐私弹框
    private void showPrivacy() {
        // Once consent is stored (status 1), the dialog is never built again.
        if (SharedPreferenUtil.getInt(UClickConstant.PRIVACY_STATUS, -1) > 0) {
            return;
        }
        final PrivacyDialog dialog = new PrivacyDialog(this);
        TextView tvPrivacyTips = (TextView) dialog.findViewById(R.id.tv_privacy_tips);
        TextView btnExit = (TextView) dialog.findViewById(R.id.btn_exit);
        TextView btnEnter = (TextView) dialog.findViewById(R.id.btn_enter);
        dialog.show();
        String tips = "请阅读并确认《Sampleapp隐私政策》、《服务协议》，我们将按照政策和协议内容为您提供服务。";
        SpannableString spannableString = new SpannableString(tips);
        // The same character range, 6 to 28, gets the colour, an 18-unit size (the true flag means
        // dip units) and the click span below. If the tip text changes, all three ranges have to
        // move together.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.my_blue)), 6, 28, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 6, 28, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, CustomWebViewActivity.class);
                intent.putExtra("pass_url", "https://mobile.app-host.example/click/privacyPolicy");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the underline that ClickableSpan draws by default.
                ds.setUnderlineText(false);
            }
        };

        spannableString.setSpan(clickableSpan, 6, 28, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // A transparent highlight avoids a coloured flash on tap. LinkMovementMethod is needed, or
        // the ClickableSpan never receives clicks.
        tvPrivacyTips.setHighlightColor(Color.TRANSPARENT);
        tvPrivacyTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyTips.setText(spannableString);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The dialog takes 80% of the display width; for example, 1080 pixels gives 864.
        p.width = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setAttributes(p);

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Records the decline as 0 and then ends the whole process, not just this screen.
                SharedPreferenUtil.putInt(UClickConstant.PRIVACY_STATUS, 0);
                finish();
                System.exit(0);
            }
        });

        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Consent is stored as 1 before the application finishes its setup through
                // initApp.
                SharedPreferenUtil.putInt(UClickConstant.PRIVACY_STATUS, 1);

                UClickApplication.getApplication().initApp();
            }
        });
    }


}
