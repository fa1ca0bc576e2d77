/*
 * Loads cake details for the merchantId and themeId in the intent extras, shows them in a rolling
 * pager, and sends the chosen cake and size to CakeOrderActivity. The presenter answers through
 * setInfo, which stores fileService and the cake list and shows cake 0. Each page change calls
 * showCake, which swaps in that cake's sizes and resets the size to index 0. selectCakeInfo,
 * selectSize and selectSizeIndex form the shared selection read by the +/- buttons and by buy.
 * Until setInfo runs they stay unset, and setCakeSize returns early.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.Justin.CakeItemHeadAdapter;
import com.renrinia.uclick.activity.view.ICakeDetailView;
import com.renrinia.uclick.domain.CakeInfos;
import com.renrinia.uclick.domain.cakeDetailInfos;
import com.renrinia.uclick.domain.cakeSizes;
import com.renrinia.uclick.presenter.realize.SelectCakePresenter;
import com.renrinia.uclick.util.LogUtil;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.List;

/**
 * Cake detail screen. The cake on the page shown fills the text fields, +/- steps through its
 * sizes, and buy forwards the current choice.
 */
public class SelectBoutiqueActivity extends UClickBaseActivity implements ICakeDetailView, View.OnClickListener {

    private ImageView title_iv_left;
    private TextView tv_cakeselect_time, tv_cake_name, tv_select_guide, tv_select_size, tv_select_sizeprase;
    private ImageView iv_flower_back;
    private CakeItemHeadAdapter loopAdapter;
    private RollPagerView mRollViewPager;
    private String merchantId, ThemeId, fileService;
    private SelectCakePresenter presenter;
    private List<cakeDetailInfos> displayInfo;
    private Button btn_cake_minus, btn_cake_add, btn_cake_buy;

    private List<cakeSizes> displayCakeSizes;
    cakeDetailInfos selectCakeInfo;

    /**
     * Index into displayCakeSizes; setCakeSize keeps it within the list.
     */
    private int selectSizeIndex = 0;
    cakeSizes selectSize;


    private void initView() {
        title_iv_left = (ImageView) findViewById(R.id.iv_back);
        mRollViewPager = (RollPagerView) findViewById(R.id.roll_view_pager);
        tv_cakeselect_time = (TextView) findViewById(R.id.tv_cakeselect_time);
        tv_cake_name = (TextView) findViewById(R.id.tv_cake_name);
        tv_select_guide = (TextView) findViewById(R.id.tv_select_guide);
        tv_select_size = (TextView) findViewById(R.id.tv_select_size);
        tv_select_sizeprase = (TextView) findViewById(R.id.tv_select_sizeprase);
        iv_flower_back = (ImageView) findViewById(R.id.iv_flower_back);
        btn_cake_minus = (Button) findViewById(R.id.btn_cake_minus);
        btn_cake_add = (Button) findViewById(R.id.btn_cake_add);
        btn_cake_buy = (Button) findViewById(R.id.btn_cake_buy);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bou);
        initView();
        Bundle bundle = getIntent().getExtras();
        merchantId = bundle.getString("merchantId");
        ThemeId = bundle.getString("themeId");
        presenter = new SelectCakePresenter(this);
        // The answer comes back through setInfo, which fills loopAdapter, created below.
        presenter.requsetCakeDetails(merchantId, ThemeId);
        mRollViewPager.setAnimationDurtion(2000);
        loopAdapter = new CakeItemHeadAdapter(mRollViewPager);
        mRollViewPager.setAdapter(loopAdapter);
        // The cake on the page shown is the one chosen.
        mRollViewPager.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCake(position);
            }
        });
        mRollViewPager.setGravity(2);
        mRollViewPager.setHintView(new ColorPointHintView(this, Color.WHITE, Color.GRAY));

        // The pager's id has no case in onClick, so its clicks fall to default.
        setOnClickListener(this, title_iv_left, btn_cake_add, btn_cake_minus, btn_cake_buy, iv_flower_back, mRollViewPager);
    }


    private void setCakeSize(int index) {
        // sizes are not loaded yet
        if (displayCakeSizes == null) return;

        int count = displayCakeSizes.size();
        if (count == 0) return;


        // Clamps into range. With 3 sizes, index 3 becomes 2 and index -1 becomes 0, so +/- stop
        // at the ends.
        selectSizeIndex = index;
        if (index >= count) {
            selectSizeIndex = count - 1;
        }

        // Checks the requested index rather than the clamped one. Because count is at least 1
        // here, both give 0.
        if (index <= 0) {
            selectSizeIndex = 0;
        }
        selectSize = displayCakeSizes.get(selectSizeIndex);

        tv_select_size.setText(selectSize.diameter);
        tv_select_sizeprase.setText(selectSize.description);
        LogUtil.d("selectSize.price:" + selectSize.price);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_flower_back:
                finish();
                break;
            case R.id.btn_cake_add:
                setCakeSize(selectSizeIndex + 1);
                break;
            case R.id.btn_cake_buy:
                // Before setInfo runs, selectSize and selectCakeInfo are still null and are sent
                // that way.
                Intent intent = new Intent(SelectBoutiqueActivity.this, CakeOrderActivity.class);
                Bundle bundle = new Bundle();

                bundle.putString("merchantId", merchantId);
                bundle.putString("fileService", fileService);
                intent.putExtras(bundle);
                intent.putExtra("cakeSize", selectSize);
                intent.putExtra("selectCakeInfo", selectCakeInfo);
                startActivity(intent);
                break;
            case R.id.btn_cake_minus:
                setCakeSize(selectSizeIndex - 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void setInfo(CakeInfos bean) {
        // fileService is kept for the pager images and is also passed on to the order screen by
        // buy.
        fileService = bean.fileService;
        displayInfo = bean.cakeDetailInfos;
        loopAdapter.displayWithData(fileService, displayInfo, this);
        // The response must contain at least one cake; the first is shown first.
        showCake(0);
    }

    /**
     * The pager position is used directly as an index into displayInfo.
     */
    private void showCake(int position) {
        selectCakeInfo = displayInfo.get(position);

        tv_cakeselect_time.setText(selectCakeInfo.reserveDate);
        tv_cake_name.setText(selectCakeInfo.cakeName);
        tv_select_guide.setText(selectCakeInfo.loveStory);
        displayCakeSizes = selectCakeInfo.cakeSizes;
        // Each cake change starts again at its first size, whatever size was chosen for the
        // previous cake.
        setCakeSize(0);
    }

}
