/*
 * Shows a two-column photo grid for one id, taken from either the "created" or the "hot" list
 * chosen by the type argument, with paging but no pull refresh. The first page arrives through
 * setCreatedData or setHotData, which build the adapter and only then attach the loading listener,
 * so load more cannot start before data is shown. onLoadMore asks for the next page of the same
 * list and addData appends it.
 */
package com.renrinia.uclick.fragment.myweibo;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.myweibo.IIndexTextDataView;
import com.renrinia.uclick.adapter.myweibo.ShowPhotoAdapter;
import com.renrinia.uclick.domain.myweibo.IndexTextVo;
import com.renrinia.uclick.fragment.EXP.UClickBaseFrament;
import com.renrinia.uclick.presenter.myweibo.MyWeiBoHomePresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 主题相册上传的图片
 */
public class WBShowPhotoFragment extends UClickBaseFrament implements IIndexTextDataView, XRecyclerView.LoadingListener {
    private XRecyclerView mRc_reContent;
    private int pageNum = 1;
    private View mContentView;
    private String mId;
    private String mType;
    private MyWeiBoHomePresenter mPresenter;
    private ShowPhotoAdapter mReWeiBoAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new MyWeiBoHomePresenter(this);
        // Both values come from the arguments, which must be set; the type decides which list
        // later pages come from.
        mId = this.getArguments().getString("WBPhotoFragment_id");
        mType = this.getArguments().getString("WBPhotoFragment_type");
        mPresenter = new MyWeiBoHomePresenter(this);
    }

    public void onEventMainThread() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_title_weibo, null);
            mRc_reContent = (XRecyclerView) mContentView.findViewById(R.id.Rc_ReContent);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            mRc_reContent.setLayoutManager(gridLayoutManager);
            // Pull refresh is off, so onRefresh is left empty and the list only grows through load
            // more.
            mRc_reContent.setPullRefreshEnabled(false);
        }
        return mContentView;
    }


    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Page numbers start at 1, so the first load more asks for "2".
        pageNum++;
        // Only the exact value "created" selects that list; any other type, null included, falls
        // back to "hot".
        if ("created".equals(mType)) {
            mPresenter.requestIndexTextData("created", mId, String.valueOf(pageNum));
        } else {
            mPresenter.requestIndexTextData("hot", mId, String.valueOf(pageNum));
        }
    }

    @Override
    public void setCreatedData(IndexTextVo indexTextVo) {
        // A new adapter replaces any earlier one, discarding appended pages.
        mReWeiBoAdapter = new ShowPhotoAdapter(getContext(), indexTextVo);
        mRc_reContent.setAdapter(mReWeiBoAdapter);
        mRc_reContent.setLoadingListener(this);
    }

    @Override
    public void setHotData(IndexTextVo indexTextVo) {
        mReWeiBoAdapter = new ShowPhotoAdapter(getContext(), indexTextVo);
        mRc_reContent.setAdapter(mReWeiBoAdapter);
        mRc_reContent.setLoadingListener(this);
    }

    @Override
    public void addData(IndexTextVo indexTextVo, String type) {
        // The type argument is not read; the page is appended to whichever adapter was set last.
        mRc_reContent.loadMoreComplete();
        mReWeiBoAdapter.addData(indexTextVo);
    }

}
