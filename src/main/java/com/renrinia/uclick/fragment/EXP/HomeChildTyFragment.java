/*
 * Loads a merchant's goods types for one recommend type, then shows the first type in a
 * TiYanProductFragment nested inside this fragment. The two type ids come from the arguments in
 * onCreate. The request runs from onCreateView only when the view is newly inflated, and its
 * success callback swaps the child fragment in.
 */
package com.renrinia.uclick.fragment.EXP;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinia.uclick.R;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.domain.DefaultShopBean;
import com.renrinia.uclick.interactor.Justin.DefaultShopInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class HomeChildTyFragment extends UClickBaseFrament {
      private View mHomeView;
      private DefaultShopInteractor  mInteractor;
      private String mRec_type;
      private String mClassdetailid;

    public static HomeChildTyFragment newInstance(String W_type,String C_type) {
        HomeChildTyFragment youthHomeChildHomefragment = new HomeChildTyFragment();
        Bundle bundle= new Bundle();
        bundle.putString("WEBRECOMMEND_TYPE",W_type);
        bundle.putString("CLASSDETAILID_TYPE",C_type);
        youthHomeChildHomefragment.setArguments(bundle);
        return youthHomeChildHomefragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached view skips both inflation and the request, so data is loaded once per inflated
        // view.
        if (mHomeView != null) {
            return mHomeView;
        }
        mHomeView = inflater.inflate(R.layout.home_child_ty,null);
        initData();
        return mHomeView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRec_type = getArguments().getString("WEBRECOMMEND_TYPE");
        mClassdetailid=getArguments().getString("CLASSDETAILID_TYPE");
        mInteractor = new DefaultShopInteractor();
    }
    private void initData() {//请求数据
        // Errors show a message, and the request is repeated the next time the view is created.
        mInteractor.requestMend(UClickApplication.getCurrentMerchant(), mRec_type, new ResultCallback<DefaultShopBean>() {
            @Override
            public void onError(Request request, Exception e) {
                mHomeView = null;
                ToastUtil.showShortToast("网络连接失败");
            }

            @Override
            public void onResponse(Object response) {
               ResultModel resultModel= (ResultModel) response;
                // A failed result only shows its message and, unlike onError, keeps mHomeView, so
                // no new request is made when the view is recreated.
                if (resultModel.isSuccess()){
                    DefaultShopBean shopBean=(DefaultShopBean) resultModel.getObject();
                    gogoin(shopBean);
                }else{
                    ToastUtil.showShortToast(resultModel.getErrorMsg());
                }
            }
        });
    }

   private void gogoin(DefaultShopBean shopBean){//初始化跳转
       // Only the first goods type is shown, so the response must list at least one; the class
       // detail id is passed through unchanged.
       TiYanProductFragment productFragment=TiYanProductFragment.newInstance(shopBean.getGoodsTypes().get(0),mClassdetailid);
       FragmentManager  fragmentManager= getChildFragmentManager();
       FragmentTransaction transaction = fragmentManager.beginTransaction();
       transaction.replace(R.id.layout_contexts, productFragment);
       transaction.addToBackStack(null);
       // Allowing state loss lets the commit go through when the response arrives after the
       // fragment's state was saved, at the cost of the transaction possibly not being restored.
       transaction.commitAllowingStateLoss();

   }
}
