/*
 * Edits the nickname: the current name from the "NAME" extra fills the text field, and "保存" sends
 * non-empty text to InfoPresenter. The presenter is created on the first valid save and reused
 * after that. Its confirmation comes back through setModifyName, which returns the name to the
 * caller, closes the screen and shows a success toast.
 */
package com.renrinia.uclick.activity.Infomation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.activity.view.IModifyNameView;
import com.renrinia.uclick.presenter.realize.InfoPresenter;
import com.renrinia.uclick.util.ToastUtil;

/**
 * Edits the nickname. On success it returns the new name under "NAME" with RESULT_OK, which
 * PersonInfoActivity checks under request 9999.
 */
public class ModifyNameActivity extends UClickBaseActivity implements View.OnClickListener , IModifyNameView{
    private TextView title_iv_left;
    private TextView title_text_center;
    private TextView title_iv_right;
    /**
     * The name as received, used only to fill the field when the screen opens.
     */
    private String name;
    private EditText et_name;
    private InfoPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
        initView();
        title_text_center.setText("昵称");
        title_iv_right.setText("保存");
        name=getIntent().getStringExtra("NAME");
        et_name.setText(name);
        setOnClickListener(this,title_iv_left,title_iv_right);
    }

    private void initView() {
        title_iv_left= (TextView) findViewById(R.id.title_iv_left);
        title_text_center= (TextView) findViewById(R.id.title_text_center);
        title_iv_right= (TextView) findViewById(R.id.title_iv_right);
        et_name= (EditText) findViewById(R.id.et_name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.title_iv_right:
                String newname=et_name.getText().toString();
                // An empty field is refused with a toast; any other text, including spaces alone,
                // is sent as the new name.
                if (newname.length()>0){
                    if (presenter==null){
                        // Created on the first valid save so that opening and cancelling the
                        // screen makes no presenter.
                        presenter=new InfoPresenter(this);
                    }
                    presenter.requsetModifyName(newname);
                }else {
                    ToastUtil.showLongToast("请输入您想修改的昵称");
                }
                break;
        }
    }

    @Override
    public void setModifyName(String name) {
        Intent intent=new Intent();
        intent.putExtra("NAME",name);
        // The caller only reads "NAME" when the code is RESULT_OK.
        setResult(RESULT_OK,intent);
        finish();
        ToastUtil.showLongToast("修改昵称成功");
    }
}
