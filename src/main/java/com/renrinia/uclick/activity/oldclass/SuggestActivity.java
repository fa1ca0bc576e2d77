/*
 * Feedback form that sends a suggestion and a contact detail through SuggestPresenter. The send
 * tap checks both fields before building the presenter, and the presenter reports back through
 * setInfo with a success flag and a message to show.
 */
package com.renrinia.uclick.activity.oldclass;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.ISuggestView;
import com.renrinia.uclick.presenter.realize.SuggestPresenter;
import com.renrinia.uclick.util.TextUtil;
import com.renrinia.uclick.util.ToastUtil;

public class SuggestActivity extends UClickBaseActivity implements ISuggestView,View.OnClickListener{
    private TextView title_iv_left,title_text_center,tv_suggest_send;
    private EditText et_suggest_textNormal,et_suggest_contact;
    private SuggestPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        initView();
        title_text_center.setText("意见和建议");
        setOnClickListener(this, title_iv_left, tv_suggest_send);

    }

    private void initView() {
        title_iv_left =(TextView)findViewById(R.id.title_iv_left);
        title_text_center=(TextView)findViewById(R.id.title_text_center);
        et_suggest_textNormal=(EditText)findViewById(R.id.et_suggest_textNormal);
        et_suggest_contact=(EditText)findViewById(R.id.et_suggest_contact);
        tv_suggest_send=(TextView)findViewById(R.id.tv_suggest_send);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left://返回
                finish();
                break;
            case R.id.tv_suggest_send://提交说明
                String suggestSuccessInfo = et_suggest_textNormal.getText().toString();
                // The suggestion is checked before the contact field, so an empty suggestion is
                // reported first. The check is only on length, so text made only of spaces passes.
                if(suggestSuccessInfo.length()==0){
                    ToastUtil.showShortToast("请输入您的建议和意见");
                }else {
                    String suggestContactUs = et_suggest_contact.getText().toString();
                    if(suggestContactUs.length()==0){
                        ToastUtil.showShortToast("请输入您的联系方式");
                    }else {
                        //获得数据
                        presenter = new SuggestPresenter(SuggestActivity.this);
                        // Only the suggestion text is URL-encoded, and the contact detail is
                        // passed exactly as typed.
                        presenter.requsetSuggest(TextUtil.toURLEncoded(suggestSuccessInfo),suggestContactUs);
                    }
                }
                break;
        }
    }

    @Override
    public void setInfo(Boolean isSus, String info) {
        // On success the message is shown and the form closes. On failure the same toast appears
        // but the form stays open, so the user can send again.
        if(isSus){
            //提示
            ToastUtil.showShortToast(info);
            finish();
        }else {
            ToastUtil.showShortToast(info);
        }
    }
}
