package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.IdiyVIew;
import com.renrinia.uclick.adapter.DIYoghourtAdapter;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.domain.DiyTypeVO;
import com.renrinia.uclick.presenter.realize.AddFavPresenter;

/**
 * Lists the DIY yogurt types and opens the making screen for the one tapped. onCreate asks
 * AddFavPresenter for the types. setDiyData then builds a DIYoghourtAdapter over the result, fills
 * the two title texts and registers this activity for item clicks. onItemClick starts
 * MakeFoodActivity with the current merchant and the chosen typeId.
 */
public class DIYoghourtActicity extends UClickBaseActivity implements View.OnClickListener, IdiyVIew, DIYoghourtAdapter.OnItemClickListener {
    private TextView mTitle_iv_left;
    private RecyclerView mXr_diy;
    private TextView mTitle_text_center;
    private TextView txt_maintitle;
    private TextView txt_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_yoghourt);
        AddFavPresenter presenter = new AddFavPresenter(this);
        // The request is sent before initView. setDiyData uses the views found there, so the
        // response must not be delivered before initView has returned.
        presenter.requestDiyType();
        initView();
    }

    private void initView() {
        txt_maintitle = ((TextView) findViewById(R.id.txt_maintitle));
        txt_title = ((TextView) findViewById(R.id.txt_title));
        mTitle_iv_left = ((TextView) findViewById(R.id.title_iv_left));
        mTitle_text_center = ((TextView) findViewById(R.id.title_text_center));
        mTitle_text_center.setText("DIY酸奶");
        mXr_diy = ((RecyclerView) findViewById(R.id.xr_diy));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mXr_diy.setLayoutManager(linearLayoutManager);
        // Only the back text is wired to this listener; list taps come through onItemClick
        // instead.
        setOnClickListener(this, mTitle_iv_left);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
        }
    }

    @Override
    public void setDiyData(DiyTypeVO diyData) {//拿到diy的大标题
        // Each callback builds a new adapter, so a later response replaces the whole list instead
        // of adding to it.
        DIYoghourtAdapter adapter = new DIYoghourtAdapter(DIYoghourtActicity.this, diyData);
        mXr_diy.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        txt_maintitle.setText(diyData.mainTitle);
        txt_title.setText(diyData.title);
    }

    @Override
    public void onItemClick(DiyTypeVO.InfosBean infosBean) {//拿到diy的小标题
        Intent intent = new Intent(this, MakeFoodActivity.class);
        intent.putExtra("merchantId", UClickApplication.getCurrentMerchant());//获得门店ID
        // MakeFoodActivity reads the type under the key "DIYoghourtActicity_typeId" and the store
        // under "merchantId".
        intent.putExtra("DIYoghourtActicity_typeId", infosBean.typeId);//获得该酸奶的ID
        startActivity(intent);
    }
}
