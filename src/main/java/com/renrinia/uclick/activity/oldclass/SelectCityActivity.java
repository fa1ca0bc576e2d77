/*
 * Shows the user's current city and a list of cities from the RecommendVO passed as
 * "SelectCityActivity". Tapping a row returns that row's position to the caller and closes the
 * screen.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.adapter.count.CityListAdapter;
import com.renrinia.uclick.domain.RecommendVO;

public class SelectCityActivity extends UClickBaseActivity implements View.OnClickListener, CityListAdapter.OnItemClickListener {

    private TextView mCityName;
    private RecyclerView mCity_list;
    private RelativeLayout mRL_city;
    private RecommendVO mRecommendVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        // Must be read before initView, which reads belongCityInfo and cityInfos from it.
        mRecommendVO = (RecommendVO) getIntent().getSerializableExtra("SelectCityActivity");
        initView();
    }

    private void initView() {
        setTitle("选择城市");
        mRL_city = (RelativeLayout) findViewById(R.id.RL_city);
        mCityName = (TextView) findViewById(R.id.city_name);
        mCity_list = (RecyclerView) findViewById(R.id.city_list);

        mCityName.setText(mRecommendVO.belongCityInfo.name);
        mCity_list.setLayoutManager(new LinearLayoutManager(this));
        CityListAdapter mCityListAdapter = new CityListAdapter(this, mRecommendVO.cityInfos);
        mCity_list.setAdapter(mCityListAdapter);
        mCityListAdapter.setOnItemClickListener(this);
        setOnClickListener(this, mRL_city);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void OnItemClick(int position) {
        Intent intent = new Intent();
        // The extra is the tapped row's position as an int, not an id taken from cityInfos, so the
        // caller has to map it itself.
        intent.putExtra("mCityId", position);
        // Result code 1000, not RESULT_OK, is what the caller has to check for.
        setResult(1000, intent);
        finish();
    }

}
