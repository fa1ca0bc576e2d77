/*
 * Search entry screen: shows hot keywords from the HotSearchVO in the intent together with past
 * searches saved on the device, and runs a search from a typed or tapped keyword. classifies is
 * the section list given to ProductAdapter: hot words first, then history when a saved set exists.
 * historyList is loaded from "Hot_search.dat" in initData, grows in setSearchName when the
 * presenter answers, and is written back in onDestroy. Each answered search opens SeekBearActivity
 * with the name the presenter returns.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.renrinia.uclick.activity.view.IDefaultShopView;
import com.renrinia.uclick.adapter.ProductAdapter;
import com.renrinia.uclick.domain.DefaultShopBean;
import com.renrinia.uclick.domain.HotSearchVO;
import com.renrinia.uclick.presenter.Justin.DefaultShopPresenter;
import com.renrinia.uclick.util.PersistentUtil;
import com.renrinia.uclick.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SeekHistoryActivity extends UClickBaseActivity implements View.OnClickListener, View.OnKeyListener,
        TextWatcher, IDefaultShopView {

    private RecyclerView reekContext;
    private EditText inputText;
    private TextView finish;
    private ImageView cancel;
    private HotSearchVO mHotSearchVO;
    private ProductAdapter mProductAdapter;
    private DefaultShopPresenter mDefaultShopPresenter;
    protected List<List<String>> classifies = new ArrayList<>();
    /**
     * A set, so the same keyword is stored once. Its iteration order, not search order, decides
     * how history is listed.
     */
    protected Set<String> historyList = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek);
        // The VO is read before initView, which uses its searchDefault. initData then needs the
        // views that initView binds.
        mHotSearchVO = (HotSearchVO) getIntent().getSerializableExtra("SeekHistoryActivity");
        mDefaultShopPresenter = new DefaultShopPresenter(this);
        initView();
        initData();
    }

    private void initData() {
        classifies.add(mHotSearchVO.searchHot);
        // Holds whatever onDestroy saved earlier. null, as on a first run, means no history
        // section is added.
        Set<String> saved = (Set<String>) PersistentUtil.getObject(this, "Hot_search.dat");
        if (saved != null) {
            historyList.addAll(saved);
            List<String> list1 = new ArrayList<>();
            // The set is copied into a list because the adapter takes lists of strings.
            for (String s : historyList) {
                list1.add(s);
            }
            classifies.add(list1);
        }

        reekContext.setLayoutManager(new LinearLayoutManager(this));
        mProductAdapter = new ProductAdapter(this, classifies);
        reekContext.setAdapter(mProductAdapter);
        mProductAdapter.setOnItemSeekNameListener(new ProductAdapter.OnItemSeekNameListener() {
            @Override
            public void itemSeekNameClick(String name) {
                inputText.setText(name);
                // Tapping a keyword fills the field and searches right away, using the request
                // form without a page number.
                mDefaultShopPresenter.requestSearchName(inputText.getText().toString());
            }

            @Override
            public void cleanHistoryItem() {
                // Clears only the in-memory set. The empty set reaches the file when onDestroy
                // saves it.
                historyList.clear();
            }
        });
    }

    private void initView() {
        reekContext = (RecyclerView) findViewById(R.id.xl_reekContext);
        inputText = (EditText) findViewById(R.id.ed_inputText);
        finish = (TextView) findViewById(R.id.tv_cancel);
        cancel = (ImageView) findViewById(R.id.sr_cancel);
        inputText.setOnKeyListener(this);
        inputText.addTextChangedListener(this);
        // The listeners are attached on the lines above, so a non-empty default keyword already
        // shows the clear icon.
        inputText.setText(mHotSearchVO.searchDefault);
        setOnClickListener(this, cancel, finish);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            hideNotAlways();
            initSeek();
            if (!TextUtils.isEmpty(inputText.getText().toString())) {

                mDefaultShopPresenter.requestSearchName(inputText.getText().toString());
            } else {
                ToastUtil.showSingtonToast("请输入搜索关键字");
            }
        }
        // Returning false leaves the key event for the EditText to handle as well.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the set even when it is empty, so a cleared history stays cleared on the next
        // visit.
        PersistentUtil.saveObject(this, historyList, "Hot_search.dat");
    }

    public void hideNotAlways() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initSeek() {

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
    public void setDefaultShopInfo(DefaultShopBean bean) {

    }

    @Override
    public void setHotSearch(HotSearchVO searchVO) {

    }

    @Override
    public void setSearchName(String name) {
        // The entry recorded is the text in the field, not the name the presenter returned.
        if (!historyList.contains(inputText.getText().toString())) {
            historyList.add(inputText.getText().toString());
        }
        List<String> list1 = new ArrayList<>();
        for (String s : historyList) {
            list1.add(s);
        }
        // A fresh list is handed to the adapter because it receives a copy of historyList, not the
        // set itself.
        mProductAdapter.setSeekHistory(list1);
        Intent intent = new Intent(this, SeekBearActivity.class);
        // Uses the extra key that SeekBearActivity reads in onCreate.
        intent.putExtra("SeekBearActivityName", name);
        startActivity(intent);
    }
}
