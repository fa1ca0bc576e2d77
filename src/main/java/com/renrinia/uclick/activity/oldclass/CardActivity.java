/*
 * Collects three fields for a greeting card (recipient, message and sender) and hands them back to
 * the calling screen through setResult. Confirm checks the fields in that order and returns result
 * code 1001 with the trimmed values under "rec", "comment" and "send". The top back icon asks for
 * confirmation first. If the user agrees, it returns 1002 with no extras so the caller can discard
 * the card.
 */
package com.renrinia.uclick.activity.oldclass;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.util.ToastUtil;

/**
 * 在花店下单界面添加一张贺卡的文本输入界面，确定后将输入内容返回上一层
 *
 * @类名称 CardActivity
 * @类描述 花店贺卡页面
 */
public class CardActivity extends UClickBaseActivity implements View.OnClickListener {
    private ImageView iv_flower_back;
    private Button btn_flower_confirm;
    private EditText edv_flower_recv;
    private EditText edv_flower_msg;
    private EditText edv_flower_send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popwindow_flower_card);
        initView();
        setOnClickListener(this, iv_flower_back, btn_flower_confirm);
    }

    private void initView() {
        iv_flower_back = (ImageView) findViewById(R.id.iv_flower_back);
        btn_flower_confirm = (Button) findViewById(R.id.btn_flower_confirm);
        edv_flower_recv = (EditText) findViewById(R.id.edv_flower_recv);
        edv_flower_msg = (EditText) findViewById(R.id.edv_flower_msg);
        edv_flower_send = (EditText) findViewById(R.id.edv_flower_send);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_flower_back: //右上角返回键

                // setCancelable(false) means the dialog can't be closed by back or by touching
                // outside, so the user must answer yes or no.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("返回后卡片内容将被清除，您确认返回吗？")
                        .setCancelable(false)
                        .setPositiveButton("是",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int id) {
                                        Intent intent = new Intent();
                                        // Result code 1002 tells the caller the card was
                                        // abandoned; the intent carries no data.
                                        setResult(1002, intent);
                                        dialog.dismiss();
                                        // The outer activity is named explicitly because "this"
                                        // inside the listener refers to the anonymous class.
                                        CardActivity.this.finish();
                                    }
                                })

                        .setNegativeButton("否",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int id) {
                                        // This only closes the dialog; the typed card text stays
                                        // in the fields.
                                        dialog.dismiss();
                                    }
                                });
                AlertDialog alert = builder.create();

                alert.show();
                break;
            case R.id.btn_flower_confirm: //确定
                if (edv_flower_recv.getText().toString().trim().length() == 0) {
                    // The length test uses the trimmed text, so input of only spaces counts as
                    // empty, matching the values returned after trim().
                    ToastUtil.showShortToast("请填写收礼人姓名");
                } else if (edv_flower_msg.getText().toString().trim().length() == 0) {
                    // The checks stop at the first empty field, so only one toast shows per tap.
                    ToastUtil.showShortToast("请填写贺卡内容");
                } else if (edv_flower_send.getText().toString().trim().length() == 0) {
                    ToastUtil.showShortToast("请填写送礼人姓名");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("rec", edv_flower_recv.getText().toString().trim());
                    intent.putExtra("comment", edv_flower_msg.getText().toString().trim());
                    intent.putExtra("send", edv_flower_send.getText().toString().trim());
                    // Result code 1001 marks a completed card. The caller reads the three trimmed
                    // strings under these keys.
                    setResult(1001, intent);
                    finish();
                }
                break;

            case R.id.title_iv_left: //左上角返回键
                finish();
                break;
            default:
                break;
        }
    }

}
