/*
 * Lists the available times for an ExpTyDetailBean passed in the "LookAllTimeActivity" extra. They
 * appear in a vertical XRecyclerView whose pull-to-refresh and load-more are both turned off, so
 * the list shows only what the bean holds. LooKAllTimeAdapter receives the whole bean.
 */
package com.renrinia.uclick.activity.oldclass;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.renrinia.uclick.R;
import com.renrinia.uclick.adapter.LooKAllTimeAdapter;
import com.renrinia.uclick.domain.ExpTyDetailBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class LookAllTimeActivity extends UClickBaseActivity {
    private XRecyclerView mXr_allTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExpTyDetailBean data = (ExpTyDetailBean) getIntent().getSerializableExtra("LookAllTimeActivity");
        setContentView(R.layout.activity_look_all_time);
        setTitle("选择日期");
        mXr_allTime = findViewById(R.id.xr_allTime);
        mXr_allTime.setLayoutManager(new LinearLayoutManager(this));
        // Both loading gestures are off because no code here refreshes or extends the list.
        mXr_allTime.setPullRefreshEnabled(false);
        mXr_allTime.setLoadingMoreEnabled(false);
        LooKAllTimeAdapter allTimeAdapter = new LooKAllTimeAdapter(this, data);
        mXr_allTime.setAdapter(allTimeAdapter);
    }
}
