/*
 * Shows a merchant's flowers for one theme in a cover-flow gallery and lets the user view a
 * flower's pictures or go on to order it. onCreate reads merchantId and themeId from the launching
 * extras, attaches an empty adapter to the gallery and asks the presenter for flower details. The
 * presenter answers through setInfo, which stores the image file-service base and the flower list
 * and refills the adapter. Selecting an item shows its name and story and records it in
 * selectFlowerInfo. Tapping an item opens ShowImageActivity with its picture ids, and the buy
 * button passes merchantId, fileService and the current selection to FlowerOrderActivity.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.IFlowerDetailView;
import com.renrinia.uclick.adapter.SelectFlowerAdapter;
import com.renrinia.uclick.customizeview.gallery.FancyCoverFlow;
import com.renrinia.uclick.domain.FlowerInfos;
import com.renrinia.uclick.domain.flowerDetailInfos;
import com.renrinia.uclick.presenter.realize.SelectFlowerPrensenter;
import com.renrinia.uclick.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择更多花束
 */
public class SelectFlowerActivity extends UClickBaseActivity implements IFlowerDetailView,View.OnClickListener{

    /**
     * Set only in setInfo. The gallery listeners read it by position, so they rely on the adapter
     * showing this same list in the same order.
     */
    private List<flowerDetailInfos> displayInfo;
    private SelectFlowerAdapter adapter;
    private FancyCoverFlow fcf_head;

    private ImageView iv_flower_back;
    private TextView tv_flower_name;
    private TextView tv_flower_phrase;
    private Button btn_flower_buy;
    private SelectFlowerPrensenter presenter;

    private String merchantId;
    private String ThemeId;
    /**
     * Base address for stored images, received in setInfo and passed on to both following screens.
     */
    private String fileService;
    /**
     * Last flower selected or tapped in the gallery, and the flower the buy button sends. It stays
     * null until the gallery reports a selection.
     */
    flowerDetailInfos selectFlowerInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectflower);
        initView();
        setOnClickListener(this, iv_flower_back,btn_flower_buy);
        // ThemeActivity starts this screen and puts both keys read here.
        Bundle bundle = getIntent().getExtras();
        this.merchantId = bundle.getString("merchantId");
        this.ThemeId = bundle.getString("themeId");
        LogUtil.d("Jacky_merchant", merchantId+"-"+ThemeId);
        // Unselected items keep full opacity but are drawn at half saturation and half scale.
        fcf_head.setUnselectedAlpha(1.0f);
        fcf_head.setUnselectedSaturation(0.5f);
        fcf_head.setUnselectedScale(0.5f);
        fcf_head.setMaxRotation(45);
        fcf_head.setScaleDownGravity(0.5f);

        fcf_head.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectFlowerInfo = displayInfo.get(position);
                tv_flower_name.setText(selectFlowerInfo.flowerName);
                tv_flower_phrase.setText(selectFlowerInfo.loveStory);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        fcf_head.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectFlowerInfo = displayInfo.get(position);
                // A copy, so repeated taps do not grow the bean's own list.
                List<String> mutlWeedfsIds = new ArrayList<>(selectFlowerInfo.mutlWeedfsIds);
                // The main picture id goes after the extra ids, so a flower with two extra ids
                // sends three entries with the main one last. ShowImageActivity shows only the
                // first three.
                mutlWeedfsIds.add(selectFlowerInfo.flowerWeedfsId);
                Bundle bundle = new Bundle();
                bundle.putString("fileService", fileService);
                // An ArrayList is Serializable, so this cast holds for the copy made above.
                bundle.putSerializable("DATA", (Serializable) mutlWeedfsIds);
                Intent it = new Intent(SelectFlowerActivity.
                        this,ShowImageActivity.class);
                it.putExtras(bundle);
                startActivity(it);

            }
        });
        fcf_head.setActionDistance(Integer.MAX_VALUE);

        // Starts with no file service and no data. setInfo later supplies both through updateData.
        adapter = new SelectFlowerAdapter(
                SelectFlowerActivity.this, null,null);
        fcf_head.setAdapter(adapter);
        //数据对象
        presenter =
                new SelectFlowerPrensenter(this);
        // The reply arrives through setInfo.
        presenter.requsetFlowerDetails(merchantId, ThemeId);
    }
    private void initView() {
        fcf_head = (FancyCoverFlow)findViewById(R.id.fcf_head);
        iv_flower_back = (ImageView)findViewById(R.id.iv_flower_back);
        tv_flower_name = (TextView)findViewById(R.id.tv_flower_name);
        tv_flower_phrase = (TextView)findViewById(R.id.tv_flower_phrase);
        btn_flower_buy = (Button)findViewById(R.id.btn_flower_buy);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_flower_back://返回
                finish();
                break;
            case R.id.btn_flower_buy://去结算
                Intent it = new Intent(this, FlowerOrderActivity.class);
                Bundle b = new Bundle();
                b.putString("merchantId", merchantId);
                b.putString("fileService", fileService);
                it.putExtras(b);
                // The bean goes in as a single extra, so flowerDetailInfos must be Serializable or
                // Parcelable for this putExtra overload to apply.
                it.putExtra("selectFlowerInfo", selectFlowerInfo);
                startActivity(it);
                break;
        }

    }

    @Override
    public void setInfo(FlowerInfos bean) {
        this.fileService = bean.fileService;
        this.displayInfo = bean.flowerDetailInfos;
        // The adapter is refilled in place rather than replaced, so the gallery keeps the
        // listeners set in onCreate.
        adapter.updateData(this.fileService, this.displayInfo);
    }
}
