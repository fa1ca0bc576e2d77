/*
 * Shows search results for a keyword passed in the intent extra "SeekBearActivityName" and lets
 * the user search again from the text field. onCreate reads the keyword and builds the presenter,
 * then initView binds the views and requests page 1. The presenter answers through
 * setSeekResultData: page "1" builds a fresh adapter and everything else appends to it. Tapping a
 * result opens a detail screen chosen by the item's goodsSaleType. pageNum and name are shared by
 * the key handler and the XRecyclerView callbacks, so later pages reuse the last submitted
 * keyword.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.Justin.NewTiyanActivity;
import com.renrinia.uclick.activity.Justin.ProductDetailActivity;
import com.renrinia.uclick.activity.view.ISeekBearView;
import com.renrinia.uclick.adapter.SeekResultAdapter;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.domain.SearchNameVO;
import com.renrinia.uclick.presenter.Justin.DefaultShopPresenter;
import com.renrinia.uclick.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SeekBearActivity extends UClickBaseActivity implements View.OnClickListener, View.OnKeyListener,
        TextWatcher, ISeekBearView, SeekResultAdapter.OnItemClickListener, XRecyclerView.LoadingListener {

    private XRecyclerView reekContext;
    private EditText inputText;
    private ImageView finish, cancel;
    private TextView tv_seek, tv_hei;
    private SeekResultAdapter mSeekResultAdapter;
    private DefaultShopPresenter mDefaultShopPresenter;
    private String name;
    /**
     * The next page to ask for, as a number. It is sent as a string, and setSeekResultData
     * branches on "1".
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek_bear);
        name = getIntent().getStringExtra("SeekBearActivityName");
        mDefaultShopPresenter = new DefaultShopPresenter(this);
        initView();
    }

    private void initView() {
        reekContext = (XRecyclerView) findViewById(R.id.Xr_seeKBear);
        inputText = (EditText) findViewById(R.id.ed_inputText);
        finish = (ImageView) findViewById(R.id.tv_cancel);
        cancel = (ImageView) findViewById(R.id.sr_cancel);
        tv_seek = (TextView) findViewById(R.id.tv_seek);
        tv_hei = (TextView) findViewById(R.id.tv_hei);
        // Asks for page 1 of the keyword that came with the intent. The answer arrives in
        // setSeekResultData, which uses the views bound just above.
        mDefaultShopPresenter.requestSearchName(String.valueOf(pageNum), this.name);
        initData();
        setOnClickListener(this, finish, cancel);
    }

    private void initData() {
        // The text is set before the watcher is attached below, so this first keyword does not
        // make the clear icon visible through afterTextChanged.
        inputText.setText(name);
        inputText.setOnKeyListener(this);
        inputText.addTextChangedListener(this);
        reekContext.setLayoutManager(new LinearLayoutManager(this));
        reekContext.setLoadingListener(this);
        reekContext.setLoadingMoreEnabled(false);   //不让加载更多
        reekContext.setPullRefreshEnabled(false);   //不让刷新
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // sr_cancel is bound to the clear icon. afterTextChanged only ever shows it, so it is
            // hidden here after emptying the field.
            case R.id.sr_cancel:
                inputText.setText("");
                cancel.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is acted on, so one Enter press submits once and not again on key up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            hideNotAlways();
            if (!TextUtils.isEmpty(inputText.getText().toString())) {
                // Resetting to 1 sends the answer through the page-1 branch of setSeekResultData,
                // which replaces the list instead of appending to it.
                pageNum = 1;
                showProgress("");
                mDefaultShopPresenter.requestSearchName(String.valueOf(pageNum), inputText.getText().toString());
                // The keyword is saved so onRefresh and onLoadMore search for it. Writing it back
                // fires afterTextChanged, which shows the clear icon.
                name = inputText.getText().toString();
                inputText.setText(name);
            } else {
                ToastUtil.showSingtonToast("请输入搜索关键字");
            }
        }
        // Returning false leaves the key event for the EditText to handle as well.
        return false;
    }

    public void hideNotAlways() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was opened with SHOW_FORCED.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() > 0) {
            cancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setOnItemClick(SearchNameVO.DetailsBean detail) {
        // The sale type picks the screen. "DIY" passes the current merchant and the item's
        // classDetailId as "DIYoghourtActicity_typeId". "GOODS" and "SALEEXPERIENCE" pass
        // classDetailId as "detailId". A null or other type matches no branch, so the tap does
        // nothing.
        if ("DIY".equals(detail.goodsSaleType)) {
            Intent intent = new Intent(this, MakeFoodActivity.class);
            intent.putExtra("merchantId", UClickApplication.getCurrentMerchant());
            intent.putExtra("DIYoghourtActicity_typeId", detail.classDetailId);
            startActivity(intent);
        } else if ("GOODS".equals(detail.goodsSaleType)) {
            Intent intent = new Intent(this, ProductDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("detailId", detail.classDetailId);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if ("SALEEXPERIENCE".equals(detail.goodsSaleType)) {
            Intent intent = new Intent(this, NewTiyanActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("detailId", detail.classDetailId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        // The literal 1 equals pageNum after the reset, so the answer takes the replace branch.
        mDefaultShopPresenter.requestSearchName(String.valueOf(1), name);
    }

    @Override
    public void onLoadMore() {
        // Increments first, so after page 1 this asks for "2", and the answer is appended.
        pageNum++;
        mDefaultShopPresenter.requestSearchName(String.valueOf(pageNum), name);
    }

    @Override
    public void setSeekResultData(String pageNum, SearchNameVO seekResultData) {
        // The pageNum parameter is the string page echoed back; it hides the field of the same
        // name.
        if ("1".equals(pageNum)) {
            // A new adapter drops earlier results, so the item listener is attached again every
            // time.
            mSeekResultAdapter = new SeekResultAdapter(this, seekResultData);
            reekContext.setAdapter(mSeekResultAdapter);
            mSeekResultAdapter.setOnItemClickListener(this);
            // "SEARCH" means real matches were found. Any other value shows the recommendation
            // heading and makes tv_hei visible.
            if (seekResultData.searchOrRecommend.compareTo("SEARCH") == 0) {
                tv_seek.setText("搜索结果");
                tv_hei.setVisibility(View.GONE);
            } else {
                tv_seek.setText("未有符合的搜索结果，为你推荐");
                tv_hei.setVisibility(View.VISIBLE);
            }
        } else {
            // Stops both loading indicators before appending. This relies on mSeekResultAdapter
            // having been created by an earlier page-1 answer.
            reekContext.loadMoreComplete();
            reekContext.refreshComplete();
            mSeekResultAdapter.addData(pageNum, seekResultData.details);
        }
    }
}
