/*
 * Shows a paged list of orders with status "undelever", fetched through UnderOrderInteractor and
 * shown in an XRecyclerView. onResume resets the page counter to 1 and requests the first page,
 * and the list's onLoadMore requests whatever page mPageNum holds. A response is used only when
 * its page equals mPageNum; initView then builds a new adapter for page 1 or appends to the
 * existing one for later pages, and advances the counter. Tapping a row opens ExpUnFinishActivity
 * for that order.
 */
package com.renrinia.uclick.fragment.oldclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.EXP.ExpUnFinishActivity;
import com.renrinia.uclick.adapter.UnderOrderAdapter;
import com.renrinia.uclick.domain.UnderOrderVO;
import com.renrinia.uclick.fragment.EXP.UClickBaseFrament;
import com.renrinia.uclick.interactor.realize.UnderOrderInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import okhttp3.Request;

public class UnderOrderFragment extends UClickBaseFrament implements XRecyclerView
        .LoadingListener, UnderOrderAdapter.OnItemClickListener {

    private UnderOrderInteractor mUnderOrderInteractor;
    private UnderOrderAdapter mUnderOrderAdapter;
    private XRecyclerView mXr_underOrder;
    /**
     * Next page to request; it moves forward only in initView after an accepted response, so a
     * failed or rejected load-more retries the same page.
     */
    private int mPageNum = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnderOrderInteractor = new UnderOrderInteractor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_under_order, null);
        mXr_underOrder = (XRecyclerView) view.findViewById(R.id.xr_UnderOrder);
        mXr_underOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pull refresh is off, which is why onRefresh can stay empty; reloading happens in
        // onResume instead.
        mXr_underOrder.setPullRefreshEnabled(false);
        mXr_underOrder.setLoadingListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page 1 again on every resume (the first one included), so a cancelled order leaves the
        // list. The adapter does not exist until this response reaches initView.
        mPageNum = 1;
        getUnderOrderVO("undelever", mPageNum);
    }

    /**
     * pageNum is final so the callback can compare it with mPageNum once the reply arrives, after
     * other requests may have moved the counter.
     */
    public void getUnderOrderVO(String orderStatus, final int pageNum) {
        mUnderOrderInteractor.requestUnder(orderStatus, String.valueOf(pageNum), new ResultCallback<UnderOrderVO>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showLongToast("网络状况欠佳, 请检查网络");
                // Page 1 is requested from onResume, not from load-more, so there is no loading
                // footer to close for it.
                if (pageNum > 1) {
                    mXr_underOrder.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(Object underOrderVO) {
                // Results whose isSuccess() is false, or for a page other than the one now expected,
                // are ignored, so the page counter stays put.
                ResultModel underOrderModel = (ResultModel) underOrderVO;
                // Example: onResume sets mPageNum to 1 while a page-3 request is pending; that
                // reply has pageNum 3, fails the check, and only closes the footer.
                if (pageNum == mPageNum && underOrderModel.isSuccess()) {
                    initView((UnderOrderVO) underOrderModel.getObject());
                } else if (pageNum > 1) {
                    mXr_underOrder.loadMoreComplete();
                }
            }
        });
    }

    /**
     * When mPageNum is above 1 the adapter already exists, because the counter only passes 1
     * through this method running for page 1.
     */
    public void initView(UnderOrderVO vo) {
        if (mPageNum > 1) {
            mXr_underOrder.loadMoreComplete();
            mUnderOrderAdapter.addData(vo);
        } else {
            // A new adapter replaces the old list, so repeated resumes do not stack duplicate
            // rows.
            mUnderOrderAdapter = new UnderOrderAdapter(getContext(), vo, true);
            mXr_underOrder.setAdapter(mUnderOrderAdapter);
            mUnderOrderAdapter.setOnItemClickListener(this);
        }
        // Example: page 1 accepted sets the counter to 2, so the next onLoadMore asks for page 2.
        mPageNum++;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // If two requests for the same page overlap, the first accepted reply advances mPageNum,
        // so the second no longer matches and is dropped.
        getUnderOrderVO("undelever", mPageNum);
    }

    @Override
    public void onItemClick(UnderOrderVO.OrdersBean bean) {
        Intent intent = new Intent(getContext(), ExpUnFinishActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", bean.orderId);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
