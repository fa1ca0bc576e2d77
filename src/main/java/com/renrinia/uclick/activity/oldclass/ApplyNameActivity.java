/*
 * Lists the applicants for the entry identified by the "timeId" extra. onCreate reads the id,
 * builds the list and its adapter, then requestPerson fetches the data through
 * ExpPersonInteractor. A progress indicator shows in onBefore and hides in onAfter. On success the
 * file server and user infos go to the adapter; a server error or network failure only shows a
 * toast.
 */
package com.renrinia.uclick.activity.oldclass;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.adapter.count.ApplyNameAdapter;
import com.renrinia.uclick.domain.ExpPersonBean;
import com.renrinia.uclick.interactor.EXP.ExpPersonInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import okhttp3.Request;

public class ApplyNameActivity extends UClickBaseActivity implements View.OnClickListener {
    private TextView mTitle_iv_left, mTitle_text_center;

    private String timeId;
    private XRecyclerView xRapplyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_name);
        // If the extra is missing this is null, and it is passed to the request unchanged.
        timeId = getIntent().getStringExtra("timeId");
        initView();
        // The request is made after initView because its callback writes into applyNameAdapter.
        requestPerson(timeId);
    }

    private ApplyNameAdapter applyNameAdapter;

    private void initView() {
        mTitle_iv_left = (TextView) findViewById(R.id.title_iv_left);
        mTitle_text_center = (TextView) findViewById(R.id.title_text_center);
        mTitle_text_center.setText("申请人");

        xRapplyName = (XRecyclerView) findViewById(R.id.xr_applyName);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        xRapplyName.setLayoutManager(manager);
        applyNameAdapter = new ApplyNameAdapter(this);
        xRapplyName.setAdapter(applyNameAdapter);
        setOnClickListener(this, mTitle_iv_left);

    }

    private ExpPersonInteractor interactor;

    private void requestPerson(String oID) {
        // The interactor is created on the first request and reused afterwards.
        if (interactor == null) {
            interactor = new ExpPersonInteractor();
        }
        interactor.requestForDetail(oID, new ResultCallback<ExpPersonBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A network failure only toasts, and the list keeps whatever it already shows.
                ToastUtil.showLongToast("网络请求失败");
            }

            @Override
            public void onResponse(Object response) {
                // The response is cast to ResultModel, and on success its object is an
                // ExpPersonBean; otherwise the server's error message is shown.
                ResultModel model = (ResultModel) response;
                if (model.isSuccess()) {
                    ExpPersonBean bean = (ExpPersonBean) model.getObject();
                    applyNameAdapter.updateData(bean.getFileServer(), bean.getTalkUserInfos());
                } else {
                    ToastUtil.showLongToast(model.getErrorMsg());
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                showProgress("");
            }

            // Hides the progress indicator that onBefore showed, after either outcome.
            @Override
            public void onAfter() {
                super.onAfter();
                hideProgress();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
        }
    }
}
