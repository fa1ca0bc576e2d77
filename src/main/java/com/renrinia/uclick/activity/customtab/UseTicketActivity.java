/*
 * Lists the goods a ticket can be used on, in a pull-to-refresh list, and opens a detail screen
 * for a tapped item. onCreate binds the views, adapter and presenter, reads the ticket id from the
 * launching intent and sends the first request. The answer arrives through setDetail, the
 * IUseTicketView callback, which hands the file-service prefix and detail list to the adapter and
 * stops the refresh header. Pulling down repeats the same request; loading more is switched off,
 * so there is no paging.
 */
package com.renrinia.uclick.activity.customtab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.Justin.NewTiyanActivity;
import com.renrinia.uclick.activity.Justin.ProductDetailActivity;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.activity.view.IUseTicketView;
import com.renrinia.uclick.adapter.UseGiftTicketAdapter;
import com.renrinia.uclick.domain.UseTicketBean;
import com.renrinia.uclick.presenter.Justin.UserTicketPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class UseTicketActivity extends UClickBaseActivity implements View.OnClickListener,IUseTicketView {
    private UserTicketPresenter presenter;
    private XRecyclerView rv_ticket;
    private TextView title_iv_left,title_text_center;

    private List displayList;
    private UseGiftTicketAdapter mAdapter;
    private String ticketId;
    private int pageNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_ticket);
        initView();
        // The title is set after initView because title_text_center is only bound there.
        title_text_center.setText("使用优惠券");
        // getExtras() is null when the intent carries no extras, so the launcher must attach a
        // "ticketId" string. It has to be read before refreshView, which sends it.
        ticketId = getIntent().getExtras().getString("ticketId");
        refreshView();
    }

    private void initView() {
        title_iv_left=(TextView)findViewById(R.id.title_iv_left);
        title_text_center=(TextView)findViewById(R.id.title_text_center);
        rv_ticket=(XRecyclerView)findViewById(R.id.rv_use_ticket);
        rv_ticket.setLayoutManager(new LinearLayoutManager(this));
        mAdapter =new UseGiftTicketAdapter(this);
        rv_ticket.setAdapter(mAdapter);
        // Paging is off, which is why onLoadMore below is empty; only pull-to-refresh triggers a
        // reload.
        rv_ticket.setLoadingMoreEnabled(false);
        rv_ticket.setPullRefreshEnabled(true);
        displayList =new ArrayList();
        presenter=new UserTicketPresenter(this);
        rv_ticket.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshView();
            }

            @Override
            public void onLoadMore() {
            }
        });
        title_iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mAdapter.setOnItemClickListener(new UseGiftTicketAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, UseTicketBean.DetailsBean bean) {
                // compareTo(...)==0 is an exact string match. A null sale type would throw here.
                // "SALEEXPERIENCE" items open NewTiyanActivity and every other type opens
                // ProductDetailActivity. Both receive the item's class detail id under "detailId".
                if(bean.getGoodsSaleType().compareTo("SALEEXPERIENCE")==0){
                    Intent intent = new Intent(getBaseContext(), NewTiyanActivity.class);
                    Bundle b=new Bundle();
                    b.putString("detailId",bean.getClassDetailId());
                    intent.putExtras(b);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getBaseContext(), ProductDetailActivity.class);
                    Bundle b=new Bundle();
                    b.putString("detailId",bean.getClassDetailId());
                    intent.putExtras(b);
                    startActivity(intent);
                }
            }
        });
    }
    private void refreshView(){
        presenter.requestForUseTicket(ticketId);
    }
    @Override
    public void setDetail(UseTicketBean mBean){
        mAdapter.updateData(mBean.getFileService(),mBean.getDetails());
        // Ends the pull-to-refresh animation started by onRefresh. The loadMoreComplete call has
        // no visible effect here because loading more is disabled.
        rv_ticket.refreshComplete();
        rv_ticket.loadMoreComplete();
    }

    @Override
    public void onClick(View view) {
    }

}
