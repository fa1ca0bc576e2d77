/*
 * Lists the user's saved delivery addresses page by page and lets them add, edit or delete one, or
 * pick one when the screen is launched for choosing. Every onResume reloads from page 1, so
 * changes made in AddNewAddressActivity show up after returning. MyAddressPresenter fetches pages
 * and performs deletes, replying through setMyAddressInfo and setDeleteAddress. The adapter
 * reports row actions through the three onItem callbacks. pageNum is the paging cursor shared
 * between each request and its reply.
 */
package com.renrinia.uclick.activity.customtab;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.activity.view.IMyAddressView;
import com.renrinia.uclick.adapter.MyAddressAdapter;
import com.renrinia.uclick.domain.MyAddressBean;
import com.renrinia.uclick.presenter.realize.MyAddressPresenter;
import com.renrinia.uclick.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyAddressActivity extends UClickBaseActivity implements View.OnClickListener,IMyAddressView,MyAddressAdapter.OnMyaddressClickListener{
    private TextView title_iv_left, title_iv_right, title_text_center;
    private XRecyclerView rv_myaddress;
    private MyAddressAdapter mAdapter;
    /**
     * Holds all loaded pages in order; it is cleared only when a page-1 reply arrives.
     */
    private List displayList;
    private MyAddressPresenter presenter;
    /**
     * The page most recently requested. setMyAddressInfo reads it to decide whether to clear the
     * list or append to it.
     */
    private int pageNum = 1;
    private boolean isNeedChooseAddress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        initView();
        title_text_center.setText("我的地址");
        title_iv_right.setText("新增");
        setOnClickListener(this, title_iv_left, title_iv_right);
        // The launching intent must carry extras. A missing "isNeedChoose" reads as false, which
        // leaves rows in non-choosing mode.
        isNeedChooseAddress = getIntent().getExtras().getBoolean("isNeedChoose");
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }

    private void refreshView() {
        // Pull-to-refresh, onResume and a finished delete all restart from page 1.
        pageNum = 1;
        presenter.requsetNewOrderData(pageNum);
    }

    private void initView() {
        title_iv_left = (TextView) findViewById(R.id.title_iv_left);
        title_iv_right = (TextView) findViewById(R.id.title_iv_right);
        title_text_center = (TextView) findViewById(R.id.title_text_center);
        rv_myaddress = (XRecyclerView) findViewById(R.id.rv_myaddress);
        rv_myaddress.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyAddressAdapter(this);
        rv_myaddress.setAdapter(mAdapter);
        rv_myaddress.setLoadingMoreEnabled(true);
        rv_myaddress.setPullRefreshEnabled(true);
        displayList = new ArrayList();
        // Created in onCreate, which runs before onResume, so refreshView always finds a
        // presenter.
        presenter = new MyAddressPresenter(this);
        rv_myaddress.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshView();
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request so the reply is appended; setMyAddressInfo rolls it
                // back if that page comes back null.
                pageNum++;
                presenter.requsetNewOrderData(pageNum);
            }
        });
        mAdapter.setOnItemClickListener(this);
        ToastUtil.showLongToast("地址可长按删除");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.title_iv_right:
                Intent intent = new Intent(MyAddressActivity.this,AddNewAddressActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setMyAddressInfo(MyAddressBean myAddressBean) {
        if(pageNum==1){
            displayList.clear();
        }
        if(myAddressBean!=null){
            displayList.addAll(myAddressBean.getSendFlashAddress());
        } else if(pageNum>1){
            pageNum--;
        }
        mAdapter.setDisplay(displayList,isNeedChooseAddress);
        // Both are ended because this one callback answers refresh and load-more alike.
        rv_myaddress.refreshComplete();
        rv_myaddress.loadMoreComplete();
    }

    @Override
    public void setDeleteAddress() {
        refreshView();
    }

    @Override
    public void onItemChooseClick(View view, MyAddressBean.SendFlashAddressBean data) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Only the id goes back, under "addressId", with result code 1003.
        bundle.putString("addressId", data.getId());
        intent.putExtras(bundle);
        setResult(1003,intent);
        finish();
    }

    @Override
    public void onItemModifyClick(View view, MyAddressBean.SendFlashAddressBean data) {
        Intent intent = new Intent(MyAddressActivity.this,AddNewAddressActivity.class);
        Bundle bundle = new Bundle();
        // Passes the whole address as a Serializable under "modifyAddress"; the list reloads
        // through onResume after returning.
        bundle.putSerializable("modifyAddress", data);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, final String addressId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so only the two buttons close it. Deletion runs only on
        // confirm, and the presenter's setDeleteAddress reply reloads page 1.
        builder.setMessage("确认删除该地址吗？")
                .setCancelable(false)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        presenter.requsetDeleteAddr(addressId);
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).show();
        builder.create();
    }
}
