/*
 * Shows the current community user's follows in a vertical list. onCreate requests them through
 * WeMessagePresenter.requestSB for UClickConstant.SHEQU_USERID, and setMessageData puts each
 * result into a new WbGuanZhuAdapter kept in a field.
 */
package com.renrinia.uclick.activity.myweibo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.activity.view.myweibo.IWbMessageView;
import com.renrinia.uclick.adapter.myweibo.WbGuanZhuAdapter;
import com.renrinia.uclick.application.UClickConstant;
import com.renrinia.uclick.domain.WbMessageDetaiVo;
import com.renrinia.uclick.domain.myweibo.WbCommentVo;
import com.renrinia.uclick.presenter.myweibo.WeMessagePresenter;

public class WBGuanZhuActivity extends UClickBaseActivity implements IWbMessageView{
    private RecyclerView mRv_huz;
    private WeMessagePresenter mWmp;
    /**
     * Holds the latest adapter; each setMessageData result replaces it.
     */
    private WbGuanZhuAdapter mWbDianZanAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wb_guanzhu);
        setTitle("我的关注");
        mWmp = new WeMessagePresenter(this);
        mWmp.requestSB("1", "3", UClickConstant.SHEQU_USERID);
        // setMessageData uses mRv_huz, which initView binds, so that has to happen before the
        // callback arrives.
        initView();
    }

    private void initView() {
        mRv_huz = (RecyclerView) findViewById(R.id.Rv_huz);
        mRv_huz.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void setMessageData(WbMessageDetaiVo wbDianzanVo) {
        mWbDianZanAdapter = new WbGuanZhuAdapter(this, wbDianzanVo);
        mRv_huz.setAdapter(mWbDianZanAdapter);
    }

    /**
     * Comment lists are not shown on this screen, so this callback does nothing.
     */
    @Override
    public void setCommentList(WbCommentVo wbCommentVo) {

    }
}
