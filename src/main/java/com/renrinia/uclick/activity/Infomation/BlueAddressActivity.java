/*
 * Lists the delivery addresses tied to the id passed as "BlueAddressActivity_id" and lets the user
 * pick, edit, add or delete one. Each time the activity resumes, and on each pull to refresh, it
 * requests the list from MyAddressPresenter; the reply arrives in setMyAddressInfo, which rebuilds
 * displayList and hands it to MyAddressAdapter. Tapping an item asks for confirmation and then
 * returns that address id to the caller. A long press asks before deleting, and setDeleteAddress
 * reloads the list afterwards. "新增" opens BlueAddressListActivity and the edit action opens
 * AmendAddressActivity; because the list reloads in onResume, it is fresh again once either screen
 * closes.
 */
package com.renrinia.uclick.activity.Infomation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.customtab.AmendAddressActivity;
import com.renrinia.uclick.activity.customtab.BlueAddressListActivity;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.activity.view.IMyAddressView;
import com.renrinia.uclick.adapter.MyAddressAdapter;
import com.renrinia.uclick.domain.MyAddressBean;
import com.renrinia.uclick.presenter.realize.MyAddressPresenter;
import com.renrinia.uclick.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BlueAddressActivity extends UClickBaseActivity implements View.OnClickListener, IMyAddressView, MyAddressAdapter.OnMyaddressClickListener {
    private TextView title_iv_left;
    private TextView title_iv_right;
    private TextView title_text_center;
    private XRecyclerView rv_myaddress;
    private MyAddressAdapter mAdapter;
    /**
     * Starts at 1 and only onLoadMore raises it, so while it is 1 every reply replaces the list
     * instead of appending to it.
     */
    private int pageNum = 1;
    private MyAddressPresenter presenter;
    /**
     * Holds the beans most recently given to the adapter; setMyAddressInfo refills it from each
     * reply.
     */
    private List displayList;
    /**
     * Comes from the "BlueAddressActivity_id" extra, is sent with every list request and is passed
     * on to BlueAddressListActivity when the user adds an address.
     */
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        mId = getIntent().getStringExtra("BlueAddressActivity_id");
        initView();
        title_text_center.setText("我的专送地址");
        title_iv_right.setText("新增");
        setOnClickListener(this, title_iv_left, title_iv_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already run initView by this point, so presenter exists when the first
        // request is sent.
        refreshView();
    }

    /**
     * Pull to refresh, onResume and a finished delete all reload through this one call with the
     * same mId.
     */
    private void refreshView() {
        presenter.requestAddByBlue(mId);
    }

    private void initView() {
        title_iv_left = (TextView) findViewById(R.id.title_iv_left);
        title_iv_right = (TextView) findViewById(R.id.title_iv_right);
        title_text_center = (TextView) findViewById(R.id.title_text_center);
        rv_myaddress = ((XRecyclerView) findViewById(R.id.rv_myaddress));
        rv_myaddress.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyAddressAdapter(this);
        rv_myaddress.setAdapter(mAdapter);
        // The blue list comes whole in one reply; there is no further page to load.
        rv_myaddress.setLoadingMoreEnabled(false);
        rv_myaddress.setPullRefreshEnabled(true);
        displayList = new ArrayList();
        // The presenter is built here with this activity as its view, so it must exist before
        // onResume calls refreshView.
        presenter = new MyAddressPresenter(this);
        rv_myaddress.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshView();
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                presenter.requsetNewOrderData(pageNum);
            }
        });
        mAdapter.setOnItemClickListener(this);
        // Long press on a row is the only way to delete, so the hint is shown every time the
        // screen is created.
        ToastUtil.showLongToast("地址可长按删除");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.title_iv_right:
                Intent intent = new Intent(this, BlueAddressListActivity.class);
                intent.putExtra("BlueAddressListActivity_id", mId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setMyAddressInfo(MyAddressBean bean) {
        // With pageNum at 1, a reply with three addresses leaves displayList holding exactly those
        // three, whatever it held before.
        if (pageNum == 1) {
            displayList.clear();
        }
        // A null bean adds nothing, so the adapter shows an empty list and both spinners still
        // stop.
        if (bean != null)
            displayList.addAll(bean.getSendFlashAddress());
        mAdapter.setDisplay(displayList, true);
        // Both calls run so that whichever indicator (pull refresh or load more) started the
        // request is stopped.
        rv_myaddress.refreshComplete();
        rv_myaddress.loadMoreComplete();
    }

    @Override
    public void setDeleteAddress() {
        // Called once a delete has finished; reloading fetches the list again rather than removing
        // the row locally.
        refreshView();
    }

    @Override
    public void onItemChooseClick(View view, final MyAddressBean.SendFlashAddressBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so it closes only through "确认" or "取消"; the message
        // quotes the chosen address for the user to check.
        builder.setMessage("请确认配送位置为" + bean.getAddr() + "，如果不是，请选择第三方配送。(非门店指定楼宇，小蓝做不到啊)").setCancelable(false).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("addressId", bean.getId());
                intent.putExtras(bundle);
                // The caller receives result code 1004 with the chosen id under "addressId".
                setResult(1004, intent);
                finish();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }).show();
        AlertDialog alert = builder.create();
    }

    @Override
    public void onItemModifyClick(View view, MyAddressBean.SendFlashAddressBean bean) {
        // The edit screen gets the whole bean under "modifyAddress", plus its address text and
        // bluesendAddrId as separate extras.
        Intent intent = new Intent(this, AmendAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("modifyAddress", bean);
        intent.putExtras(bundle);
        intent.putExtra("AmendAddressActivity", bean.getAddr());
        intent.putExtra("AmendAddressActivity_id", bean.bluesendAddrId);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, final String addressId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认删除该地址吗？").setCancelable(false).setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Only the delete request is sent here; the list refresh happens later in
                // setDeleteAddress.
                presenter.requsetDeleteAddr(addressId);
            }
        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                //  Action for 'NO' Button
                dialog.dismiss();
            }
        }).show();
        AlertDialog alert = builder.create();
    }
}
