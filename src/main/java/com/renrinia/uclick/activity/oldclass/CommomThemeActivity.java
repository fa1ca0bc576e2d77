/*
 * Lists the themes of one class for a merchant and opens CommonSelectActivity for the theme the
 * user taps. The merchant id comes from the intent extras, while the class id and name come from
 * SharedPreferences. The adapter starts with no data, and setThemeInfo later swaps in a
 * CommonThemeBean. Page requests go through ThemePresenter, starting at page 1.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.ICommonThemeView;
import com.renrinia.uclick.adapter.count.CommonThemeAdapter;
import com.renrinia.uclick.adapter.count.DividerItemDecoration;
import com.renrinia.uclick.domain.CommonThemeBean;
import com.renrinia.uclick.presenter.realize.ThemePresenter;
import com.renrinia.uclick.util.SharedPreferenUtil;

/**
 * 普通用戶選擇主題
 */


public class CommomThemeActivity extends UClickBaseActivity implements ICommonThemeView ,View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView title_iv_left;
    private TextView title_text_center;

    private LinearLayoutManager mLayoutManager;
    private CommonThemeAdapter mAdapter;

    private CommonThemeBean displayInfo=null;
    private ThemePresenter presenter ;
    private String merchantId;
    private String classId;
    private String className;

    /**
     * Page counter sent to the presenter. setThemeInfo steps it back by one when a page comes back
     * empty.
     */
    int pageNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_common);

        initView();

        pageNum=1;//開始頁數
        // getExtras() must be non-null, so the launching intent has to carry a bundle holding
        // "merchantId".
        merchantId=getIntent().getExtras().getString("merchantId");

        // Both values fall back to "" when nothing was saved, which leaves the title blank and
        // sends an empty class id.
        classId= SharedPreferenUtil.getString("COMMON_CLASS_ID","");
        className=SharedPreferenUtil.getString("COMMON_CLASS_NAME","");
        title_text_center.setText(className);

        displayInfo=new CommonThemeBean();
        mAdapter=new CommonThemeAdapter(this,null);
        recyclerView.setAdapter(mAdapter);

        setOnClickListener(this,title_iv_left);

        // The tapped theme's id and name go to CommonSelectActivity, together with the merchant id
        // this screen received.
        mAdapter.setOnItemClickListener(new CommonThemeAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, CommonThemeBean.DetailsBean detailBean) {

                Intent intent=new Intent();
                intent.setClass(CommomThemeActivity.this,CommonSelectActivity.class);

                Bundle bundle=new Bundle();
                bundle.putString("merchantId",merchantId);
                bundle.putString("themeId",detailBean.getId());
                bundle.putString("themeName",detailBean.getDetailName());
                intent.putExtras(bundle);

                startActivity(intent);

            }
        });

        // The presenter is created after the adapter and listeners are set up, so whatever data it
        // returns has a place to show.
        presenter=new ThemePresenter(this);

        presenter.requsetCommonThemes(merchantId,classId,pageNum);

    }

    public void initView(){
        title_iv_left=(TextView)findViewById(R.id.title_iv_left);
        title_text_center=(TextView)findViewById(R.id.title_text_center);
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView_themes);
        recyclerView.setHasFixedSize(true);// 设置固定大小
        recyclerView.setLayoutManager(new LinearLayoutManager(this));// 创建一个线性布局管理器
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.title_iv_left){
            finish();
        }
    }

    /**
     * Replaces the adapter data with the whole bean. If the details list is empty, pageNum drops
     * by one, so page 1 becomes 0. getDetails() must not be null here.
     */
    public void setThemeInfo(CommonThemeBean bean){
        displayInfo=bean;
        mAdapter.updateData(bean);
        if(displayInfo.getDetails().size()==0){
            pageNum-=1;
        }

    }
}
