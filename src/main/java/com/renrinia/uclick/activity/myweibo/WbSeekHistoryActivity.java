/*
 * Offers a single search box and returns the item the user picks to the calling activity. Pressing
 * Enter sends a search of type "0", page "1", with the URL-encoded keyword through
 * MyWeiBoHomePresenter. The presenter calls setData, which builds a SeekProductAdapter list.
 * Clicking an item sets result code 1001 with the chosen bean and closes the screen. A clear icon
 * appears once text is typed, and historyList is saved to a file when the activity is destroyed.
 */
package com.renrinia.uclick.activity.myweibo;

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
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.adapter.myweibo.SeekProductAdapter;
import com.renrinia.uclick.domain.myweibo.WbSeek2VO;
import com.renrinia.uclick.fragment.myweibo.view.IWbSeek2View;
import com.renrinia.uclick.presenter.myweibo.MyWeiBoHomePresenter;
import com.renrinia.uclick.util.PersistentUtil;
import com.renrinia.uclick.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WbSeekHistoryActivity extends UClickBaseActivity implements View.OnClickListener, View.OnKeyListener, TextWatcher, IWbSeek2View {

    private RecyclerView reekContext;
    private EditText inputText;
    private TextView finish;
    protected List<List<String>> classifies = new ArrayList<>();
    /**
     * A set, so repeated keywords collapse into one entry. It is written to "WB_Hot_search.dat" in
     * onDestroy.
     */
    protected Set<String> historyList = new HashSet<>();
    private ImageView cancel;
    private SeekProductAdapter mProductAdapter;
    private TextView tv_title;
    private MyWeiBoHomePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wb_seek);
        // The presenter reports back through setData on this activity, which relies on reekContext
        // and tv_title that initView binds next.
        mPresenter = new MyWeiBoHomePresenter(this);
        initView();
    }

    private void initView() {
        reekContext = (RecyclerView) findViewById(R.id.xl_reekContext);
        inputText = (EditText) findViewById(R.id.ed_inputText);
        finish = (TextView) findViewById(R.id.tv_cancel);
        tv_title = (TextView) findViewById(R.id.tv_title);
        cancel = (ImageView) findViewById(R.id.sr_cancel);
        inputText.setOnKeyListener(this);
        inputText.addTextChangedListener(this);
        setOnClickListener(this, cancel, finish);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clearing the text also hides the icon here, because afterTextChanged only ever makes
            // it visible, and the empty text set by setText does not show it.
            case R.id.sr_cancel://清空输入
                inputText.setText("");
                cancel.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel://取消
                finish();
                break;

        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Only the key-down of Enter is handled, so one press gives one search.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            hideNotAlways();
            initSeek();

            if (!TextUtils.isEmpty(inputText.getText().toString())) {
                String mSearchTitle = inputText.getText().toString();

                try {
                    // The search type is always "0" on this screen and the page is always "1". The
                    // keyword is encoded as UTF-8 form data, so "a b" becomes "a+b".
                    mPresenter.requestUserOrLabelData(String.valueOf(0),String.valueOf(1),
                            URLEncoder.encode(inputText.getText().toString(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // Every Java platform must support UTF-8, so this catch is not expected to
                    // run.
                    e.printStackTrace();
                }

            } else {
                // An empty box shows a toast and sends no request.
                ToastUtil.showSingtonToast("请输入搜索关键字");
            }
        }
        // Returning false lets the EditText still handle the key.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The set is written only when it holds entries, so an empty set never replaces saved history.
        if (!historyList.isEmpty()) {
            PersistentUtil.saveObject(this, historyList, "WB_Hot_search.dat");
        }
    }

    private void initSeek() {

    }


    /**
     * 关闭输入法
     */
    public void hideNotAlways() {
        ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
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
        // Any non-empty text shows the clear icon. Shorter or empty text leaves it as it is.
        if (s.toString().length() > 0) {
            cancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setData(WbSeek2VO wbSeek2VO) {
        // The title row appears with the first response that arrives.
        tv_title.setVisibility(View.VISIBLE);
        // Each response replaces the adapter and layout manager, so earlier results are dropped
        // rather than appended.
        mProductAdapter = new SeekProductAdapter(this,wbSeek2VO);
        reekContext.setLayoutManager(new LinearLayoutManager(this));
        reekContext.setAdapter(mProductAdapter);
        mProductAdapter.setOnItemSeekNameListener(new SeekProductAdapter.OnItemSeekNameListener() {
            @Override
            public void itemSeekNameClick(WbSeek2VO.SeachDataBean name) {
                // The chosen bean travels back under "WbAddLabelActivity_Drag" with result code
                // 1001, which the calling activity must check for.
                Intent intent1 = new Intent();
                intent1.putExtra("WbAddLabelActivity_Drag",name);
                setResult(1001,intent1);
                // setResult runs before finish so the result is delivered when this activity
                // closes.
                finish();
            }
        });
    }
}
