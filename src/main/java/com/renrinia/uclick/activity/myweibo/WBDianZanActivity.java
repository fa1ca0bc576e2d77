/*
 * Shows the likes received by the current community user in a vertical list. onCreate requests
 * them from WeMessagePresenter for UClickConstant.SHEQU_USERID, and setMessageData wraps each
 * result in a new WbDianZanAdapter, replacing the one before.
 */
package com.renrinia.uclick.activity.myweibo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.activity.view.myweibo.IWbMessageView;
import com.renrinia.uclick.adapter.myweibo.WbDianZanAdapter;
import com.renrinia.uclick.application.UClickConstant;
import com.renrinia.uclick.domain.WbMessageDetaiVo;
import com.renrinia.uclick.domain.myweibo.WbCommentVo;
import com.renrinia.uclick.presenter.myweibo.WeMessagePresenter;

public class WBDianZanActivity extends UClickBaseActivity implements IWbMessageView {
    private RecyclerView mRv_huz;
    private WeMessagePresenter mWmp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wb_dianzan);
        setTitle("我的获赞");
        mWmp = new WeMessagePresenter(this);
        mWmp.requestSB("1", "1", UClickConstant.SHEQU_USERID);
        // setMessageData sets its adapter on mRv_huz, so the list must be bound here before that
        // callback arrives.
        initView();

    }

    private void initView() {
        mRv_huz = (RecyclerView) findViewById(R.id.Rv_huz);
        mRv_huz.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void setMessageData(WbMessageDetaiVo wbDianzanVo) {
        WbDianZanAdapter dianZanAdapter = new WbDianZanAdapter(this, wbDianzanVo);
        mRv_huz.setAdapter(dianZanAdapter);
    }

    /**
     * This screen shows only message data, so comment lists are ignored.
     */
    @Override
    public void setCommentList(WbCommentVo wbCommentVo) {

    }
}
