/*
 * Shows label data in a two-column grid with pull-to-refresh and paging. The first page comes from
 * the "WBPhotoFragment_data" argument when present, or else from a request made when the view is
 * built. Every label answer lands in setLabelData, which uses pageNum to choose between replacing
 * the adapter and appending to it. setImagesData and addImagesData only stop the loading
 * indicators.
 */
package com.renrinia.uclick.fragment.myweibo;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinia.uclick.R;
import com.renrinia.uclick.adapter.myweibo.WbLabelPhotoAdapter;
import com.renrinia.uclick.domain.myweibo.LabelDataVO;
import com.renrinia.uclick.domain.myweibo.UserDataVo;
import com.renrinia.uclick.fragment.EXP.UClickBaseFrament;
import com.renrinia.uclick.fragment.myweibo.view.IMyUserDataView;
import com.renrinia.uclick.presenter.myweibo.MyWeiBoHomePresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 主题相册上传的图片的展示碎片
 */
public class WbLabelPhotoFragment extends UClickBaseFrament implements XRecyclerView.LoadingListener, IMyUserDataView {
    private XRecyclerView mRc_reContent;
    private int pageNum = 1;
    private View mContentView;
    private MyWeiBoHomePresenter mPresenter;
    private WbLabelPhotoAdapter mReWeiBoAdapter;
    private LabelDataVO mData;
    private String mId;
    private String mType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new MyWeiBoHomePresenter(this);
        mData = (LabelDataVO) this.getArguments().getSerializable("WBPhotoFragment_data");
        mId = this.getArguments().getString("WBPhotoFragment_id");
        // Falls back to "created" when the key is absent or maps to null; the type is sent with
        // every request.
        mType = this.getArguments().getString("WBPhotoFragment_type", "created");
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
            // Without label data the first page is asked for here, and setLabelData shows it.
            if (mData != null) {
                mReWeiBoAdapter = new WbLabelPhotoAdapter(getContext(), mData);
                mRc_reContent.setAdapter(mReWeiBoAdapter);
                // The loading listener is attached only once an adapter exists, here or in
                // setLabelData.
                mRc_reContent.setLoadingListener(this);
            } else {
                // pageNum is still 1 at this point, so setLabelData will build the adapter from
                // this answer.
                mPresenter.requestLabelData(mType, null, mId, "1");
            }
        }
        return mContentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Reset before the request so setLabelData sees page 1 and rebuilds the adapter instead of
        // appending.
        pageNum = 1;
        mPresenter.requestLabelData(mType, null, mId, String.valueOf(pageNum));
    }

    @Override
    public void onLoadMore() {
        // From 1 this becomes 2, so setLabelData appends the answer.
        pageNum++;
        mPresenter.requestLabelData(mType, null, mId, String.valueOf(pageNum));
    }

    @Override
    public void setImagesData(UserDataVo userDataVo) {
        mRc_reContent.refreshComplete();
    }

    @Override
    public void addImagesData(UserDataVo userDataVo) {
        mRc_reContent.loadMoreComplete();
    }

    @Override
    public void setLabelData(LabelDataVO labelData) {
        // Both indicators are stopped because this one callback answers both refresh and load
        // more.
        mRc_reContent.refreshComplete();
        mRc_reContent.loadMoreComplete();
        // Page 1 replaces the adapter; a later page is added to it.
        if (pageNum == 1) {
            mReWeiBoAdapter = new WbLabelPhotoAdapter(getContext(), labelData);
            mRc_reContent.setAdapter(mReWeiBoAdapter);
            mRc_reContent.setLoadingListener(this);
        } else {
            mReWeiBoAdapter.addData(labelData);
        }
    }


}
