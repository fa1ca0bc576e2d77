/*
 * Shows comments for the current community user in a vertical list. onCreate calls requestSR for
 * UClickConstant.SHEQU_USERID, and setCommentList puts each result into a new WbPingLunAdapter,
 * replacing the one before.
 */
package com.renrinia.uclick.activity.myweibo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.activity.view.myweibo.IWbMessageView;
import com.renrinia.uclick.adapter.myweibo.WbPingLunAdapter;
import com.renrinia.uclick.application.UClickConstant;
import com.renrinia.uclick.domain.WbMessageDetaiVo;
import com.renrinia.uclick.domain.myweibo.WbCommentVo;
import com.renrinia.uclick.presenter.myweibo.WeMessagePresenter;

public class WBPingLunActivity extends UClickBaseActivity implements IWbMessageView {
    private RecyclerView mRv_huz;
    private WeMessagePresenter mWmp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wb_pinglun);
        mWmp = new WeMessagePresenter(this);
        setTitle("评论");
        mWmp.requestSR("1", UClickConstant.SHEQU_USERID);
        // setCommentList sets its adapter on mRv_huz, so initView has to bind the list before that
        // callback arrives.
        initView();
    }

    private void initView() {
        mRv_huz = (RecyclerView) findViewById(R.id.Rv_huz);
        mRv_huz.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    public void setCommentList(WbCommentVo wbCommentVo) {
        WbPingLunAdapter wbPingLunAdapter = new WbPingLunAdapter(this, wbCommentVo);
        mRv_huz.setAdapter(wbPingLunAdapter);
    }

    /**
     * Message data is not shown on this screen, so this callback does nothing.
     */
    @Override
    public void setMessageData(WbMessageDetaiVo wbMessageDetaiVo) {

    }
}
