/*
 * Shows the user's fund records as a paged list with pull-to-refresh and load-more, and opens a
 * detail screen for incoming records. onCreate sets up the list, the adapter and the presenter,
 * then asks for page 1. The presenter answers through setInfo, which appends each page to the
 * shared displayInfo list and advances currentPage. onRefresh resets currentPage to 1 so the next
 * setInfo clears the list first, while onLoadMore requests whatever page currentPage currently
 * holds.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.recharge.CZSuccessActivity;
import com.renrinia.uclick.activity.view.IAccDetailView;
import com.renrinia.uclick.adapter.AccountDetailAdapter;
import com.renrinia.uclick.adapter.count.DividerItemDecoration;
import com.renrinia.uclick.domain.AccountDetailInfo;
import com.renrinia.uclick.presenter.realize.AccountDetailPresenter;
import com.renrinia.uclick.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AccountDetailActivity extends UClickBaseActivity implements IAccDetailView,View.OnClickListener, XRecyclerView.LoadingListener {

    private TextView title_iv_left;
    private TextView title_text_center;
    private XRecyclerView recyclerView;
    private AccountDetailAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private List<AccountDetailInfo.FundRecordInfosBean> displayInfo;
    private AccountDetailPresenter presenter;
    /**
     * Next page to request. It starts at 1, and only setInfo advances it, and only after a
     * non-empty page arrives.
     */
    int  currentPage =1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        initView();
        title_text_center.setText("账户明细");

        setOnClickListener(this,title_iv_left);

        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView_detail);
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        displayInfo = new ArrayList<>();
        mAdapter = new AccountDetailAdapter(this,displayInfo);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(this);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        presenter = new AccountDetailPresenter(this);
        presenter.requestDetail(currentPage);
        mAdapter.setOnItemClickListener(new AccountDetailAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(AccountDetailInfo.FundRecordInfosBean infoBean) {
                // Only records whose fundType is "IN" open the recharge result screen, which
                // receives the record id as "recordId"; clicks on other types do nothing.
                if(infoBean.fundType.equals("IN")){
                    Intent mIntent = new Intent(getBaseContext(), CZSuccessActivity.class);
                    mIntent.putExtra("recordId",infoBean.id);
                    startActivity(mIntent);
                }
            }
        });
    }

    private void initView() {
        title_iv_left = (TextView)findViewById(R.id.title_iv_left);
        title_text_center = (TextView)findViewById(R.id.title_text_center);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_iv_left:
                    finish();
                break;
            case R.id.title_text_center:{
                startActivity(new Intent(this,RechargeActivity.class));
            }
            break;
        }
    }

    @Override
    public void setInfo(Boolean ok, AccountDetailInfo accountDetailInfo) {
        if(ok){
            List<AccountDetailInfo.FundRecordInfosBean> infos = accountDetailInfo.fundRecordInfos;
            if(infos!=null){
                // When page 1 arrives, on first load or after a refresh, the old rows are dropped
                // before the new ones are added, so a refresh replaces the list instead of
                // duplicating it.
                if(currentPage==1) {
                    displayInfo.clear();
                    mAdapter.updateData(displayInfo);
                }
                // An empty page leaves currentPage unchanged, so the next load-more asks for the
                // same page again.
                if(infos.size()==0)
                    ToastUtil.showShortToast("没有更多明细了");
                else {
                    currentPage++;
                    displayInfo.addAll(infos);
                    mAdapter.updateData(displayInfo);
                }
            }
        }
        // Both completion calls run whatever the outcome, including ok false or null records, so
        // the refresh and load-more indicators always stop.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

    @Override
    public void onRefresh() {
        // Example: after pages 1 and 2 have loaded, currentPage is 3; refresh sets it to 1, and
        // the response then clears the list and moves currentPage to 2.
        currentPage=1;
        presenter.requestDetail(currentPage);

    }

    @Override
    public void onLoadMore() {
        presenter.requestDetail(currentPage);

    }
}
