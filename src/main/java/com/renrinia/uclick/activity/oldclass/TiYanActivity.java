/*
 * Loads default shop data for the current merchant and shows its first goods type in a
 * TiYanProductFragment. onCreate keeps the class-detail id from the intent, then initData sends
 * the request through DefaultShopInteractor with the "WEBRECOMMEND_TYPE" extra. The callback
 * unwraps a ResultModel. On success it hands the DefaultShopBean to gogoin, which sets the title
 * and places the fragment, and on failure it shows the error text.
 */
package com.renrinia.uclick.activity.oldclass;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.renrinia.uclick.R;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.domain.DefaultShopBean;
import com.renrinia.uclick.fragment.EXP.TiYanProductFragment;
import com.renrinia.uclick.interactor.Justin.DefaultShopInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class TiYanActivity extends UClickBaseActivity {

    private DefaultShopInteractor mInteractor;
    private String mClassdetailid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiyan);

        mInteractor = new DefaultShopInteractor();

        // Read only here and passed on to the fragment in gogoin.
        mClassdetailid = getIntent().getStringExtra("CLASSDETAILID_TYPE");

        initData();
    }


    private void initData() {
        mInteractor.requestMend(UClickApplication.getCurrentMerchant(),
                getIntent().getStringExtra("WEBRECOMMEND_TYPE"), new ResultCallback<DefaultShopBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Falls back to the exception's toString when it has no message, so the
                        // toast never shows an empty text.
                        ToastUtil.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
                    }

                    @Override
                    public void onResponse(Object object) {
                        // The callback receives a plain Object, so it is cast to ResultModel. Its
                        // payload is then cast to DefaultShopBean only when the request succeeded.
                        ResultModel bean = (ResultModel) object;
                        if (bean.isSuccess()) {
                            gogoin((DefaultShopBean) bean.getObject());
                        } else {
                            ToastUtil.showShortToast(bean.getErrorMsg());
                        }
                    }
                });
    }

    private void gogoin(DefaultShopBean t) {
        // Only the first goods type is used, so this needs a non-empty list.
        DefaultShopBean.GoodsTypesBean bean = (DefaultShopBean.GoodsTypesBean) t.getGoodsTypes().get(0);
        setTitle(bean.getGoodsType());
        TiYanProductFragment fragment = TiYanProductFragment.newInstance(bean, mClassdetailid);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.layout_contexts, fragment);
        // Because the replace is on the back stack, the first back press undoes it. The activity
        // closes only on a further back press.
        transaction.addToBackStack(null);
        transaction.commit();

    }
}
