/*
 * Lists active gift tickets page by page, and a ticket's button opens UseTicketActivity.
 * GiftPresenter is asked for "ACTIVE" tickets and answers through setInfo or setRefresh. Both
 * store the page number it reports in currentPage, and the next load-more asks for that page. A
 * successful convert action reloads page 1, and redPacketRefresh lets other code trigger the same
 * reload.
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
 * 活动
 *
 * @ClassName: HuoDongFragment
 *
 */
public class HuoDongFragment extends UClickBaseFrament implements IGiftView, XRecyclerView.LoadingListener {

	private XRecyclerView rv_discount;
	private DiscountAdapter mAdapter;
	/**
	 * Page for the next load-more; it changes only on a reload or on a successful callback that
	 * carries data.
	 */
	private int currentPage=1;
	private List<TicketBean.GiftTicketsBean> list;
	private GiftPresenter presenter;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_huodong, null);
		rv_discount = (XRecyclerView)view.findViewById(R.id.rv_discount);
		rv_discount.setLayoutManager(new LinearLayoutManager(getActivity()));
		list = new ArrayList<>();
		mAdapter = new DiscountAdapter(getActivity(),list);
		mAdapter.setOnItemClickListener(new DiscountAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onBtnClick(View view, TicketBean.GiftTicketsBean ticket) {
				Intent intent = new Intent(getContext(), UseTicketActivity.class);
				Bundle bundle = new Bundle();
				// The chosen ticket's id goes to UseTicketActivity under "ticketId".
				bundle.putString("ticketId", ticket.getGiftTicketId());
				intent.putExtras(bundle);
				startActivity(intent);
			}

			@Override
			public void onItemClick(View view, TicketBean.GiftTicketsBean ticket) {
			}
		});
		rv_discount.setAdapter(mAdapter);
		rv_discount.setLoadingListener(this);
		presenter = new GiftPresenter(this);
		// Loads page 1 as soon as the view exists.
		onRefresh();

		return view;
	}

	public void redPacketRefresh () {
		onRefresh();
	}

	@Override
	public void onRefresh() {
		// Reset first, so a load-more sent before the reply also asks for page 1.
		currentPage=1;
		presenter.requsetList("ACTIVE",1);
	}

	@Override
	public void onLoadMore() {
		// Sends currentPage as it stands, so the page number comes from the presenter's last
		// reply, not from a local increment.
		presenter.requsetList("ACTIVE",currentPage);
	}


	@Override
	public void setInfo(Boolean isSus, List<TicketBean.GiftTicketsBean> info, String msg,int currentp) {
		// A failed or null reply leaves both the list and currentPage as they were.
		if (isSus && info!=null){
			currentPage = currentp;
			mAdapter.updateData(info);
		}
		// Stops both spinners whether or not data came back.
		rv_discount.refreshComplete();
		rv_discount.loadMoreComplete();
	}

	@Override
	public void setRefresh(Boolean isSus, List<TicketBean.GiftTicketsBean> refesh,int currentp) {
		if (isSus && refesh!=null){
			currentPage = currentp;
			mAdapter.setRefresh(refesh);
		}
		// Only the refresh spinner is stopped on this path.
		rv_discount.refreshComplete();
	}

	@Override
	public void setConvertInfo(Boolean isSus,String msg) {
		// The message is shown either way; only success reloads page 1.
		if (isSus){
			ToastUtil.showShortToast(msg);
			currentPage = 1;
			presenter.requsetList("ACTIVE",1);
		}else {
			ToastUtil.showShortToast(msg);
		}
	}
}
