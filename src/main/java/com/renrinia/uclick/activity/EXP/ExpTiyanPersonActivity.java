/*
 * Lets the user build the participant list for a chosen experience time slot and order it. The
 * list is read from and saved to PersistentUtil under the key "ExpPersonActivity_List", so it
 * carries over between visits. Adding and editing go through ModifyPersonActivity and return
 * through onActivityResult, which updates the list, saves it and refreshes the adapter and the
 * price line. Only participants flagged isJoin count toward the shown total and are passed to
 * BuyTiyanPresenter. The IBuyTiyanView callback setOrderSus then moves on to ExpPostActivity.
 */
package com.renrinia.uclick.activity.EXP;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.Justin.ModifyPersonActivity;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.activity.view.IBuyTiyanView;
import com.renrinia.uclick.adapter.TiyanAddPersonAdapter;
import com.renrinia.uclick.domain.AddPersonBean;
import com.renrinia.uclick.domain.ExpTyDetailBean;
import com.renrinia.uclick.fragment.oldclass.ModifyPersonFragment;
import com.renrinia.uclick.presenter.Justin.BuyTiyanPresenter;
import com.renrinia.uclick.util.PersistentUtil;
import com.renrinia.uclick.util.ToastUtil;

import java.util.ArrayList;

public class ExpTiyanPersonActivity extends UClickBaseActivity implements IBuyTiyanView {

    private ImageView iv_back;
    private TextView tv_person_detail;
    private TextView tv_person_next;
    private RecyclerView rv_person;

    /**
     * Appended beans get an index equal to their position at that moment, and an edit result uses
     * that index to replace the entry in place.
     */
    private ArrayList<AddPersonBean> personArray;
    private ModifyPersonFragment countFragement;

    private TiyanAddPersonAdapter mAdapter;

    // 所有
    private ExpTyDetailBean detailBean;
    // 选中
    private ExpTyDetailBean.ActiveTimesBean selectBean;
    // 选中
    private String selectDate;
    private BuyTiyanPresenter mBuyPresenter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, since both add and edit launch with 1000. Code 1001 is
        // a new participant: it is appended with index set to the old size (a list of 2 gives the
        // new bean index 2), then the whole list is saved and shown again.
        if (resultCode == 1001) {
            @SuppressWarnings("deprecation")
            AddPersonBean abean = (AddPersonBean) data.getExtras().getSerializable("modifyperson");
            abean.index = personArray.size();
            personArray.add(abean);
            PersistentUtil.saveObject(ExpTiyanPersonActivity.this, personArray, "ExpPersonActivity_List");
            mAdapter.setDisplayView(personArray);
            refreshView();
        } else if (resultCode == 1002) {
            @SuppressWarnings("deprecation")
            AddPersonBean abean = (AddPersonBean) data.getExtras().getSerializable("modifyperson");
            int index = abean.index;
            personArray.set(index, abean);
            PersistentUtil.saveObject(ExpTiyanPersonActivity.this, personArray, "ExpPersonActivity_List");
            mAdapter.setDisplayView(personArray);
            refreshView();

        }
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tiyanperson);

        // This can be null on a first visit; initView replaces null with an empty list before
        // anything iterates it.
        ArrayList<AddPersonBean> lastPerson = (ArrayList<AddPersonBean>) PersistentUtil
                .getObject(ExpTiyanPersonActivity.this, "ExpPersonActivity_List");
        personArray = lastPerson;

        Intent intent = this.getIntent();
        // The details come under "date" and the chosen slot under "timesBean". Both must be read
        // before initView, whose refreshView reads detailBean for the price.
        detailBean = (ExpTyDetailBean) intent.getSerializableExtra("date");
        selectBean = (ExpTyDetailBean.ActiveTimesBean)intent.getSerializableExtra("timesBean");
        selectDate = selectBean.getActiveTime();

        mBuyPresenter = new BuyTiyanPresenter(ExpTiyanPersonActivity.this);

        initView();


        // This is registered after initView, because iv_back is only looked up there.
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                ExpTiyanPersonActivity.this.finish();
            }
        });


    }

    private void initView() {

        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_person_detail = (TextView) findViewById(R.id.tv_person_detail);
        tv_person_next = (TextView) findViewById(R.id.tv_person_next);


        rv_person = (RecyclerView) findViewById(R.id.rv_person);

        tv_person_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only participants marked to join are ordered; with none, the user is asked to
                // add one and no request is sent.
                ArrayList<AddPersonBean> array = new ArrayList<>();
                for (AddPersonBean bean : personArray) {
                    if (bean.isJoin) {
                        array.add(bean);
                    }
                }

                if (array.size() == 0) {
                    ToastUtil.showLongToast("至少添加一名参加者");
                    return;
                }

                // This sends the recommendation id, the slot's date and time id, and the joined
                // participants; a resulting order id is handled in setOrderSus.
                mBuyPresenter.requestForBuyExpTiyan(detailBean.getReommendId(), selectBean.getActiveTime(), selectBean.getTimeId(),array);

            }
        });


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ExpTiyanPersonActivity.this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_person.setLayoutManager(mLayoutManager);
        mAdapter = new TiyanAddPersonAdapter(this);
        rv_person.setAdapter(mAdapter);

        if (personArray == null){
            personArray = new ArrayList<>();
        }

        mAdapter.setDisplayView(personArray);
        mAdapter.setOnItemClickListener(new TiyanAddPersonAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClickEdit(int position) {

                AddPersonBean model = personArray.get(position);
                Intent intent = new Intent(ExpTiyanPersonActivity.this, ModifyPersonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("modifyperson", model);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1000);

            }

            @Override
            public void onItemClickAdd() {

                // The slot's remaining places cap the whole list, not only joined entries: with 3
                // places left and 3 people listed, a fourth add is refused.
                int need = selectBean.getSurplusAmount();
                if (personArray.size() >= need) {
                    ToastUtil.showLongToast("没有名额了，如果您想添加更多参加者，请选择其他日期");
                    return;
                }

                Intent intent = new Intent(ExpTiyanPersonActivity.this, ModifyPersonActivity.class);
                startActivityForResult(intent, 1000);

            }

            @Override
            public void tiyanAdd() {

                // This recounts the joined participants and persists the full list, so the current
                // isJoin flags are what a later visit restores.
                ArrayList<AddPersonBean> array = new ArrayList<>();
                for (AddPersonBean bean : personArray) {
                    if (bean.isJoin) {
                        array.add(bean);
                    }
                }

                PersistentUtil.saveObject(ExpTiyanPersonActivity.this, personArray, "ExpPersonActivity_List");


                tv_person_detail.setText("￥" + detailBean.getRecommendAmount() + " * " + array.size() + "位参加者");


            }
        });

        refreshView();
    }

    private void refreshView() {
        ArrayList<AddPersonBean> array = new ArrayList<>();
        for (AddPersonBean bean : personArray) {
            if (bean.isJoin) {
                array.add(bean);
            }
        }
        // The line shows unit price and count as text, not a computed total: price 100 with two
        // joined reads "￥100 * 2位参加者".
        tv_person_detail.setText("￥" + detailBean.getRecommendAmount() + " * " + array.size() + "位参加者");
    }

    @Override
    public void setOrderSus(String orderId) {

        Intent countIntent = new Intent(ExpTiyanPersonActivity.this, ExpPostActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("goodsClass","WEBRECOMMEND");
        countIntent.putExtras(bundle);
        startActivity(countIntent);
    }
}
