/*
 * Lets the user pick who takes part in a booked experience and moves the chosen people on to
 * checkout. The participant list is loaded from persistent storage under "ExpPersonActivity_List",
 * shown in a RecyclerView, and saved back after every add, edit or join change. Adding and editing
 * go through ModifyPersonActivity, whose result is merged in onActivityResult. The summary line
 * and the Next button both count only entries whose isJoin is set. The intent extras must be read
 * before initView, because refreshView there reads detailBean.
 */
package com.renrinia.uclick.activity.Justin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.adapter.TiyanAddPersonAdapter;
import com.renrinia.uclick.domain.AddPersonBean;
import com.renrinia.uclick.domain.NewTiyanDetailBean;
import com.renrinia.uclick.fragment.oldclass.ModifyPersonFragment;
import com.renrinia.uclick.util.PersistentUtil;
import com.renrinia.uclick.util.ToastUtil;

import java.util.ArrayList;

public class TiyanPersonActivity extends UClickBaseActivity {

    private ImageView iv_back;
    private TextView tv_person_detail, tv_person_next;
    private RecyclerView rv_person;
    private NewTiyanDetailBean detailBean;
    /**
     * Participant list shared by the adapter, the result handler and the click callbacks; each
     * entry's index is meant to match its position in this list.
     */
    private ArrayList<AddPersonBean> personArray;
    private TiyanAddPersonAdapter mAdapter;
    private ModifyPersonFragment countFragment;//参加者输入窗口
    /**
     * Chosen time slot, read only for its surplus amount, which limits how many people can be
     * added.
     */
    private NewTiyanDetailBean.ActiveTimesBean selectBean;
    private String selectDate;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code set by the editing screen, not the request code: 1001 means
        // a new person and 1002 an edited one.
        switch (resultCode) {
            case 1001:
                Bundle bundle = data.getExtras();
                AddPersonBean bean = (AddPersonBean) bundle.getSerializable("modifyperson");
                // Stamps the new person with its future position, e.g. a list of 3 gives index 3,
                // so a later 1002 result can replace it in place.
                bean.index = personArray.size();
                personArray.add(bean);
                PersistentUtil.saveObject(this, personArray, "ExpPersonActivity_List");
                mAdapter.setDisplayView(personArray);
                refreshView();
                break;
            case 1002:
                AddPersonBean bean2 = (AddPersonBean) data.getExtras().getSerializable("modifyperson");
                int i = bean2.index;
                // Replaces the entry in place, using the index stamped when the person was first
                // added.
                personArray.set(i, bean2);
                PersistentUtil.saveObject(this, personArray, "ExpPersonActivity_List");
                mAdapter.setDisplayView(personArray);
                refreshView();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tiyanperson);

        // Null when nothing has been saved yet; initView swaps in an empty list in that case.
        personArray = (ArrayList<AddPersonBean>) PersistentUtil.getObject(this, "ExpPersonActivity_List");


        Intent date = getIntent();
        detailBean = (NewTiyanDetailBean) date.getSerializableExtra("date");
        selectBean = (NewTiyanDetailBean.ActiveTimesBean) date.getSerializableExtra("timesBean");
        selectDate=date.getStringExtra("selectDate");

        initView();

        // Set after initView, because iv_back is only assigned there.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TiyanPersonActivity.this.finish();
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
                ArrayList<AddPersonBean> beans=new ArrayList<AddPersonBean>();
                // Only people marked as joining go to checkout; the rest stay saved in the list.
                for (AddPersonBean bean:personArray){
                    if (bean.isJoin){
                        beans.add(bean);
                    }

                }
                // Checkout needs at least one joining participant, so with none it shows a toast
                // and stays on this screen.
                if (beans.size()==0){
                    ToastUtil.showLongToast("至少添加一名参加者");
                    return;
                }
               Intent intent = new Intent(TiyanPersonActivity.this, CheckTiyanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("person", beans);
                bundle.putSerializable("date", detailBean);
                bundle.putString("selectDate",selectDate);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_person.setLayoutManager(layoutmanager);

        mAdapter = new TiyanAddPersonAdapter(this);
        rv_person.setAdapter(mAdapter);

        if (personArray == null) {
            personArray = new ArrayList<AddPersonBean>();
        }

        mAdapter.setDisplayView(personArray);
        mAdapter.setOnItemClickListener(new TiyanAddPersonAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClickEdit(int tag) {
                AddPersonBean bean = personArray.get(tag);
                Intent intent = new Intent(TiyanPersonActivity.this, ModifyPersonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("modifyperson", bean);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1000);
            }

            @Override
            public void onItemClickAdd() {


                // The limit counts every stored person, joined or not; with a surplus of 2 and 2
                // stored entries, adding is refused.
                int x = selectBean.getSurplusAmount();
                if (personArray.size() >= x) {
                    ToastUtil.showLongToast("没有名额了，如果您想添加更多参加者，请选择其他日期");
                    return;
                }

                Intent intent = new Intent(TiyanPersonActivity.this, ModifyPersonActivity.class);
                startActivityForResult(intent, 1000);

            }

            @Override
            public void tiyanAdd() {

                ArrayList<AddPersonBean> beans=new ArrayList<>();
                for (AddPersonBean bean:personArray){
                    if (bean.isJoin){
                        beans.add(bean);
                    }
                }

                // Saves the whole list, including people not joining, before recomputing the count
                // shown in the summary.
                PersistentUtil.saveObject(TiyanPersonActivity.this, personArray, "ExpPersonActivity_List");
                tv_person_detail.setText("￥" + detailBean.getRecommendAmount() + " * " + beans.size() + "位参加者");
            }
        });

        refreshView();
    }

    /**
     * Builds the summary as price times joined count, e.g. 5 entries with 3 joining show "￥<price>
     * * 3位参加者".
     */
    private void refreshView() {
        ArrayList<AddPersonBean> beans=new ArrayList<>();
        for (AddPersonBean bean:personArray){
            if (bean.isJoin){
                beans.add(bean);
            }
        }

        tv_person_detail.setText("￥" + detailBean.getRecommendAmount() + " * " + beans.size() + "位参加者");
    }
}
