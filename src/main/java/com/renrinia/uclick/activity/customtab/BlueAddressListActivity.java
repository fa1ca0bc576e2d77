/*
 * Lists the addresses fetched for an id passed in the "BlueAddressListActivity_id" extra, and
 * opens AmendAddressActivity for the tapped one. onCreate sets up the RecyclerView and asks
 * MyAddressPresenter for the list. The presenter answers through setBlueList, which installs a
 * MyListAdapter and registers this activity for item clicks.
 */
package com.renrinia.uclick.activity.customtab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.presenter.realize.MyAddressPresenter;

public class BlueAddressListActivity extends UClickBaseActivity implements IBlueListView,MyListAdapter.OnItemClickListener {

    private RecyclerView mRc_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String id  = getIntent().getStringExtra("BlueAddressListActivity_id");

        setContentView(R.layout.activity_blue_add_list);

        findViewById(R.id.title_iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.title_text_center)).setText("配送地址");
        mRc_content = (RecyclerView) findViewById(R.id.Rc_content);
        mRc_content.setLayoutManager(new LinearLayoutManager(this));

        new MyAddressPresenter(this).requestBlueAddress(id);
    }

    @Override
    public void setBlueList(BlueAddrListVo bean) {
        // A null result leaves the list without an adapter, so nothing is shown.
        if(bean != null) {
            MyListAdapter adapter = new MyListAdapter(this, bean.addrs);
            mRc_content.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(BlueAddrListVo.AddrsVO bean) {
        // Passes the tapped address text and its addrId as the two extras AmendAddressActivity
        // reads in onCreate.
        Intent intent = new Intent(this,AmendAddressActivity.class);
        intent.putExtra("AmendAddressActivity",bean.address);
        intent.putExtra("AmendAddressActivity_id",bean.addrId);
        startActivity(intent);
        // Finishing removes this list from the back stack, so leaving the edit screen does not
        // return here.
        finish();
    }
}
