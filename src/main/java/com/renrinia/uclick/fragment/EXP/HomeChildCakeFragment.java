/*
 * Shows the "CAKE" themes in a vertical list and opens SelectBoutiqueActivity for a tapped theme.
 * On the first onCreateView it builds the list with an empty ThemeInfo and reads the current
 * merchant id. It then creates a ThemePresenter with this fragment as its IThemeView and requests
 * the "CAKE" themes. The data comes in through setThemeInfo, which hands it to the adapter. Later
 * onCreateView calls return the cached view without a new request.
 */
package com.renrinia.uclick.fragment.EXP;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.SelectBoutiqueActivity;
import com.renrinia.uclick.activity.view.GoodsType;
import com.renrinia.uclick.activity.view.IThemeView;
import com.renrinia.uclick.adapter.ThemeAdapter;
import com.renrinia.uclick.adapter.count.DividerItemDecoration;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.domain.ThemeInfo;
import com.renrinia.uclick.presenter.realize.ThemePresenter;

/**
 * 商家首页蛋糕组
 */
public class HomeChildCakeFragment
        extends UClickBaseFrament
        implements IThemeView {
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private ThemeAdapter mAdapter;
    public GoodsType type;

    private View mCakeView;

    private OnFragmentInteractionListener mListener;

    private ThemePresenter presenter;
    private ThemeInfo displayInfo = null;
    private String merchantId;

    public HomeChildCakeFragment() {

    }

    public static HomeChildCakeFragment newInstance() {
        HomeChildCakeFragment fragment = new HomeChildCakeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Everything below runs once per fragment instance, so the presenter request is not
        // repeated when the view is recreated.
        if (mCakeView == null) {
            mCakeView = inflater.inflate(R.layout.fragment_home_child_cake, null);
            recyclerView = (RecyclerView) mCakeView.findViewById(R.id.recyclerView_theme);
            recyclerView.setHasFixedSize(true);

            mLayoutManager = new LinearLayoutManager(getContext());
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            recyclerView.setLayoutManager(mLayoutManager);
            /// 添加默认数据值
            displayInfo = new ThemeInfo();
            mAdapter = new ThemeAdapter(getContext(), displayInfo);
            recyclerView.setAdapter(mAdapter);

            // Read once when the view is built; clicks send this stored value instead of looking
            // it up again.
            merchantId = UClickApplication.getCurrentMerchant();
            mAdapter.setOnItemClickListener(new ThemeAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, String themeId) {

                    Intent intent = new Intent(getActivity(), SelectBoutiqueActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("merchantId", merchantId);
                    // The activity gets the merchant and the theme through the "merchantId" and
                    // "themeId" extras.
                    bundle.putString("themeId", themeId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            // 竖直列表的分割线
            recyclerView.addItemDecoration(new DividerItemDecoration(
                    getContext(), 1));

            presenter = new ThemePresenter(this);
            presenter.requsetThemes("CAKE");
        }

        return mCakeView;
    }

    @Override
    public void setThemeInfo(ThemeInfo bean) {
        displayInfo = bean;
        mAdapter.updateData(bean, "CAKE");
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


}
