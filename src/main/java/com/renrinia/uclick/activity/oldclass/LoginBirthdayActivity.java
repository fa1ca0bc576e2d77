/*
 * Final registration step, which collects a birthday and submits it together with the nickname
 * from the previous screen. Tapping the date field opens a DatePickerDialog, and the chosen date
 * is written back as year, month and day joined by dashes. The submit button refuses an empty
 * date; otherwise it sends the name, a fixed "UNKNOW" value and the date through RegInfoPresenter.
 * The presenter answers through setInfo(Boolean, String), which opens the main screen on success
 * or shows the message as a toast.
 */
package com.renrinia.uclick.activity.oldclass;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.IImageUpView;
import com.renrinia.uclick.activity.view.IRegView;
import com.renrinia.uclick.presenter.realize.RegInfoPresenter;
import com.renrinia.uclick.util.ToastUtil;
import com.renrinia.uclick.util.UiUtil;

import java.util.Calendar;

public class LoginBirthdayActivity extends UClickBaseActivity implements View.OnClickListener, IImageUpView, IRegView {
    private String mLoginName;
    private TextView mEd_login_phone;
    private RegInfoPresenter infoPresenter;
    /**
     * Captured once when the activity is created, so every opening of the picker starts at that
     * date.
     */
    private Calendar calendar = Calendar.getInstance();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        infoPresenter = new RegInfoPresenter(this);
        setContentView(R.layout.activity_login_birthday);
        // Null if the activity was started without the "LoginName" extra.
        mLoginName = getIntent().getStringExtra("LoginName");
        mEd_login_phone = findViewById(R.id.ed_login_phone);
        TextView mBt_login = findViewById(R.id.bt_login);
        setOnClickListener(this, mBt_login, mEd_login_phone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ed_login_phone:
                DatePickerDialog.OnDateSetListener dteListener = new DatePickerDialog.OnDateSetListener() {
                    // 绑定监听器(How the parent is notified that the date is set.)
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months run from 0, so one is added; March arrives as 2 and
                        // becomes "3". Month and day then pass through UiUtil.CompleateData before
                        // they are joined.
                        String monthData = (monthOfYear + 1) + "";
                        String day = dayOfMonth + "";
                        String time = year + "-" + UiUtil.CompleateData(monthData) + "-" + UiUtil.CompleateData(day);
                        mEd_login_phone.setText(time);
                    }


                };


                DatePickerDialog dialog = new DatePickerDialog(
                        this,
                        dteListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            case R.id.bt_login:
                String mDate=mEd_login_phone.getText().toString();
                // The request is sent only when the field holds text; for an empty field, return
                // and break have the same effect here.
                if (TextUtils.isEmpty(mDate)) {
                    ToastUtil.showLongToast("请输入生日");
                    return;
                } else {
                    // The second argument is always the fixed "UNKNOW" string.
                    infoPresenter.requsetForRegInfo(mLoginName, "UNKNOW", mEd_login_phone.getText().toString());
                    break;
                }

        }
    }




    @Override
    public void setInfo(String url){}

    @Override
    public void setInfo(Boolean isSus, String string) {
        // On success the main screen opens, and this screen stays in the back stack.
        if (isSus) {
            Intent intent = new Intent(this, BottomNavigationActivity.class);
            startActivity(intent);
        } else {
            ToastUtil.showLongToast(string);
        }
    }
}
