/*
 * Lists "GENERAL" gift tickets in pages through GiftPresenter and opens UseTicketActivity when a
 * ticket's button is tapped. Requests go out from onRefresh and onLoadMore. The presenter answers
 * through setInfo or setRefresh, which pass the list together with the page number it reports, and
 * that number is stored in currentPage. After a conversion succeeds, setConvertInfo reloads from
 * page 1.
 */
package com.renrinia.uclick.fragment.oldclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.customtab.UseTicketActivity;
import com.renrinia.uclick.activity.view.IGiftView;
import com.renrinia.uclick.adapter.DiscountAdapter;
import com.renrinia.uclick.domain.TicketBean;
import com.renrinia.uclick.fragment.EXP.UClickBaseFrament;
import com.renrinia.uclick.presenter.realize.GiftPresenter;
import com.renrinia.uclick.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名： RedPacketFragment
 * @功能描述：红包券列表界面
 */
public class RedPacketFragment extends UClickBaseFrament implements IGiftView, XRecyclerView.LoadingListener {

    private XRecyclerView rv_discount;
    private List<TicketBean.GiftTicketsBean> list;
    private DiscountAdapter mAdapter;

    private GiftPresenter presenter;
    /**
     * Starts at 1 and is reset to 1 by refresh; otherwise it only takes the page number returned
     * in presenter callbacks.
     */
    private int currentPage = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_redpacket, null);
        rv_discount = (XRecyclerView) view.findViewById(R.id.rv_discount);
        rv_discount.setLayoutManager(new LinearLayoutManager(getActivity()));
        list = new ArrayList<TicketBean.GiftTicketsBean>();
        mAdapter = new DiscountAdapter(getActivity(), list);
        // Only the button opens a ticket; onItemClick is left empty, so tapping the row itself
        // does nothing.
        mAdapter.setOnItemClickListener(new DiscountAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onBtnClick(View view, TicketBean.GiftTicketsBean ticketBean) {
                Intent intent = new Intent(getContext(), UseTicketActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ticketId", ticketBean.getGiftTicketId());
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onItemClick(View view, TicketBean.GiftTicketsBean ticket) {
            }
        });
        rv_discount.setAdapter(mAdapter);
        rv_discount.setLoadingListener(this);
        // The presenter has to exist before onRefresh runs on the next line, because onRefresh
        // calls it.
        presenter = new GiftPresenter(this);
        onRefresh();
        return view;
    }

    /**
     * Public entry point for the host to reload the list from page 1.
     */
    public void redPacketRefresh() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        presenter.requsetList("GENERAL", currentPage);
    }

    @Override
    public void onLoadMore() {
        // No increment happens here: the request uses whatever page number the presenter last
        // reported through a callback.
        presenter.requsetList("GENERAL", currentPage);
    }

    @Override
    public void setInfo(Boolean isSus, List<TicketBean.GiftTicketsBean> info, String message, int currentpage) {
        // If the call failed or the list is null, the page and data stay as they were, but both
        // loading indicators are still stopped.
        if (isSus && info != null) {
            currentPage = currentpage;
            mAdapter.updateData(info);
        }
        rv_discount.refreshComplete();
        rv_discount.loadMoreComplete();
    }

    @Override
    public void setRefresh(Boolean isSus, List<TicketBean.GiftTicketsBean> refresh, int currentpage) {
        if (isSus && refresh != null) {
            currentPage = currentpage;
            mAdapter.setRefresh(refresh);
        }
        rv_discount.refreshComplete();
    }

    @Override
    public void setConvertInfo(Boolean isSus, String info) {
        // The message is shown either way; only a success reloads the first page.
        if (isSus) {
            ToastUtil.showShortToast(info);
            currentPage = 1;
            presenter.requsetList("GENERAL", currentPage);
        } else {
            ToastUtil.showShortToast(info);
        }
    }
}
