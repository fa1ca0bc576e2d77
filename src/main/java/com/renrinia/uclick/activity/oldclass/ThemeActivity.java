/*
 * Lists the themes for the current product type and opens the selection screen that matches that
 * type. The merchant id comes from the launch extras, and "current_type" from SharedPreferences
 * both picks the next screen and is sent as the theme request parameter. The adapter starts on an
 * empty ThemeInfo that setThemeInfo later replaces with the presenter's reply.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.GoodsType;
import com.renrinia.uclick.activity.view.IThemeView;
import com.renrinia.uclick.adapter.ThemeAdapter;
import com.renrinia.uclick.adapter.count.DividerItemDecoration;
import com.renrinia.uclick.domain.ThemeInfo;
import com.renrinia.uclick.presenter.realize.ThemePresenter;
import com.renrinia.uclick.util.SharedPreferenUtil;

/**
 * 制作主题选项
 */
public class ThemeActivity extends UClickBaseActivity implements IThemeView,View.OnClickListener{

    private ThemeInfo displayInfo = null;
    private ThemeAdapter mAdapter;//自定义RecyclerView的适配器
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;//线性布局管理器，可以设置显示的方向
    public GoodsType type;
    private ThemePresenter presenter;
    private String merchantId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        //那个店铺
        Bundle bundle=this.getIntent().getExtras();
        // Forwarded unchanged to the next screen together with the chosen theme id.
        merchantId=bundle.getString("merchantId");
        TextView title_iv_left = (TextView)findViewById(R.id.title_iv_left);
        TextView centerText = (TextView)findViewById(R.id.title_text_center);
        centerText.setText("选择主题");
        //获得RecyclerView以及LayoutManager
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView_theme);
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        //适配器
        displayInfo = new ThemeInfo();
        mAdapter = new ThemeAdapter(this, displayInfo);
        recyclerView.setAdapter(mAdapter);
        //监听
        this.setOnClickListener(this, title_iv_left);
        // There is no default. The click handler calls compareTo on this value, so a type must be
        // stored before this screen opens.
        final String theme= SharedPreferenUtil.getString("current_type",null);
        mAdapter.setOnItemClickListener(new ThemeAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String themeId) {
                //点击回调
                if(theme.compareTo("CAKE")==0){
                    Intent it = new Intent(ThemeActivity.this,SelectBoutiqueActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("merchantId",merchantId);
                    bundle.putString("themeId", themeId);
                    it.putExtras(bundle);
                    startActivity(it);

                }else if(theme.compareTo("FLOWER")==0){
                    Intent it = new Intent(ThemeActivity.this,SelectFlowerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("merchantId",merchantId);
                    bundle.putString("themeId", themeId);
                    it.putExtras(bundle);
                    startActivity(it);
                }
            }
        });
        //添加线分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(this,
                1));
        //数据对象,获得数据
        presenter = new ThemePresenter(this);
        // The same stored type selects which themes are requested, and the reply comes back
        // through setThemeInfo.
        presenter.requsetThemes(theme);
    }
    @Override
    public void setThemeInfo(ThemeInfo bean) {
        // The field and the adapter both move to the new bean, which replaces the empty ThemeInfo
        // made in onCreate.
        displayInfo = bean;
        mAdapter.updateData(bean);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left://返回
                finish();
                break;
        }
    }
}
