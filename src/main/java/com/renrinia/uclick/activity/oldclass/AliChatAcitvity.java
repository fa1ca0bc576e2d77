/*
 * Shows the messages screen titled "我的消息", with the back button wired to finish and the chat-list
 * entry wired to initAliChatList.
 */
package com.renrinia.uclick.activity.oldclass;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renrinia.uclick.R;

public class AliChatAcitvity extends UClickBaseActivity implements View.OnClickListener {

    private TextView mTitle_iv_left, mTitle_text_center ;
    TextView tv_AliChat,tv_AliChatList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_chat);
        initView();
    }

    /**
     * Runs after setContentView, since findViewById needs the inflated layout.
     */
    private void initView() {
        mTitle_iv_left = (TextView) findViewById(R.id.title_iv_left);
        mTitle_text_center = (TextView) findViewById(R.id.title_text_center);
        mTitle_text_center.setText("我的消息");

        tv_AliChatList = (TextView) findViewById(R.id.tv_AliChatList);

        // Only these two views get this listener, and onClick switches on exactly their ids.
        setOnClickListener(this, mTitle_iv_left,tv_AliChatList);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.tv_AliChatList:
                initAliChatList();
                break;

        }
    }

    private void initAliChatList() {
    }
}
