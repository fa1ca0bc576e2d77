/*
 * Form screen for adding a new participant or editing an existing one, returning the result to the
 * launching activity. onCreate checks the "modifyperson" extra. When it is present, its fields are
 * copied into a fresh AddPersonBean and the form opens pre-filled in edit mode; otherwise the form
 * starts empty in add mode. On confirm, the inputs are checked and written into that bean. The
 * bean is returned under the same key, with result code 1001 for an add or 1002 for an edit.
 */
package com.renrinia.uclick.activity.Justin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.domain.AddPersonBean;
import com.renrinia.uclick.util.ToastUtil;

public class ModifyPersonActivity extends UClickBaseActivity {

    private Button btn_order_confirm;
    private EditText edit_name;
    private EditText edit_mobile;
    private EditText edit_comment;
    private ImageView iv_cancel;
    private View view;
    private Context mContext;

    /**
     * True for add mode and set false only when a participant was passed in. It picks both the
     * button label and the result code.
     */
    private boolean isNewAdd;

    private AddPersonBean personBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_modify_person);

        isNewAdd = true;
        Intent intent = getIntent();
        AddPersonBean modifyPersonBean = (AddPersonBean) intent.getSerializableExtra("modifyperson");
        // Always a new bean, so editing never changes the object that came in the Intent.
        personBean = new AddPersonBean();

        if (modifyPersonBean != null){
            personBean.name = modifyPersonBean.name;
            personBean.mobile = modifyPersonBean.mobile;
            personBean.comment = modifyPersonBean.comment;
            // Carried over so the returned bean keeps the same index as the one passed in.
            personBean.index = modifyPersonBean.index;
            isNewAdd = false;

        }

        initView();

    }

    private void initView() {
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edit_name = (EditText) findViewById(R.id.edit_name);
        edit_mobile = (EditText) findViewById(R.id.edit_mobile);
        edit_comment = (EditText) findViewById(R.id.edit_comment);
        btn_order_confirm = (Button) findViewById(R.id.btn_order_confirm);
        if (!isNewAdd) {
            edit_name.setText(personBean.name);
            edit_mobile.setText(personBean.mobile);
            edit_comment.setText(personBean.comment);
            btn_order_confirm.setText("修改参加者");

        } else {
            btn_order_confirm.setText("添加参加者");
        }

        btn_order_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = edit_name.getText().toString();
                // Name only has to be non-empty; any text is accepted.
                if(name.length() == 0){
                    ToastUtil.showLongToast("请输入姓名");
                    return;
                }
                String mobile = edit_mobile.getText().toString();
                if(mobile.length() == 0){
                    ToastUtil.showLongToast("请输入联系方式");
                    return;
                }else if (mobile.length()< 11 ){
                    ToastUtil.showLongToast("请输入正确手机号");
                    return;
                }
                String comment = edit_comment.getText().toString();

                personBean.name = name;
                personBean.mobile = mobile;
                personBean.comment = comment;
                // Each returned participant is marked as joining, in both add and edit mode.
                personBean.isJoin = true;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("modifyperson", personBean);
                intent.putExtras(bundle);
                if (isNewAdd) {
                    // setResult comes before finish so the caller receives the bean when this
                    // screen closes.
                    setResult(1001, intent);
                } else {
                    setResult(1002, intent);
                }
                finish();
            }
        });
    }
}
