/*
 * Shows a vertical list of wished products and lets the user open a product's detail screen or
 * remove the product from the wish list. newInstance packs the list and an image base path into
 * the fragment arguments. onCreateView reads them once, builds a RecyclerView with SPAdpater and
 * caches the inflated view. updateView can push new data, but only after that first onCreateView.
 * A heart tap goes to AddFavPresenter, and each setAddFavStatus callback posts an AddFavEvent
 * tagged "JUST FAV" on the default EventBus.
 */
package com.renrinia.uclick.fragment.EXP;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.Justin.ProductDetailActivity;
import com.renrinia.uclick.activity.view.IAddFavView;
import com.renrinia.uclick.domain.AddFavBean;
import com.renrinia.uclick.domain.NewFavBean;
import com.renrinia.uclick.evebusinfo.AddFavEvent;
import com.renrinia.uclick.fragment.view.BaseFragment;
import com.renrinia.uclick.presenter.realize.AddFavPresenter;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WishSPFragement extends BaseFragment implements IAddFavView {
    private RecyclerView iv_recyclerview;
    private View mainView;
    private List<NewFavBean.ClassDetailWishInfosBean> wishArray;
    
    /**
     * Stays null until the first onCreateView, which is why updateView checks it.
     */
    public SPAdpater mAdpater;
    
    private AddFavPresenter presenter;
    
    /**
     * Does nothing if called before onCreateView. A null list is also ignored by the adapter, so
     * the old rows stay.
     */
    public void updateView(String filePath,List<NewFavBean.ClassDetailWishInfosBean> bean) {
        if (mAdpater != null) {
            mAdpater.updateData(filePath, bean);
        }
    }
    
    public WishSPFragement() {
    
    }
    
    /**
     * The list is cast to Serializable, so a list type that isn't serializable throws
     * ClassCastException here. The keys "DATA" and "PATH" must match the ones read in
     * onCreateView.
     */
    public static WishSPFragement newInstance(String filePath,List<NewFavBean.ClassDetailWishInfosBean> bean) {
        WishSPFragement fragement = new WishSPFragement();
        
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", (Serializable) bean);
        bundle.putString("PATH",filePath);
        fragement.setArguments(bundle);
        
        return fragement;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // Returns the cached view so a second view creation keeps the existing adapter and its
        // current data instead of re-reading the arguments.
        if (mainView != null) {
            return mainView;
        }
        
        // The arguments only exist when the fragment was built through newInstance. With the bare
        // constructor, bu is null and the next line throws.
        Bundle bu = getArguments();
        wishArray = (List<NewFavBean.ClassDetailWishInfosBean>) bu.getSerializable("DATA");
        String filePath = bu.getString("PATH");
        mainView = inflater.inflate(R.layout.fragement_wish_sp, null);
        iv_recyclerview = (RecyclerView) mainView.findViewById(R.id.iv_recyclerview);
        iv_recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdpater = new SPAdpater(getContext());
        iv_recyclerview.setAdapter(mAdpater);
        // A null "DATA" list is skipped by updateData, so the list then shows no rows.
        mAdpater.updateData(filePath,wishArray);
        
        // Created once. The fragment is its view, so results return through setAddFavStatus.
        if (presenter == null) {
            presenter = new AddFavPresenter(this);
        }
        
        return mainView;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    
    }
    
    @Override
    public void showProgress(String progressMsg) {
    
    }
    
    @Override
    public void hideProgress() {
    
    }
    
    @Override
    public boolean isProgressShowing() {
        return false;
    }
    
    /**
     * The bean is not read; only the tag "JUST FAV" goes out, while WishZHFragement posts "TOTAL".
     */
    @Override
    public void setAddFavStatus(AddFavBean bean) {
        AddFavEvent old = new AddFavEvent("JUST FAV");
        EventBus.getDefault().post(old);
    }
    
    /**
     * Non-static inner class, so its click handlers can use the fragment's presenter, getContext
     * and startActivity.
     */
    public class SPAdpater extends RecyclerView.Adapter<SPAdpater.DetailHolder> implements View.OnClickListener {
        
        Context cContext;
        /**
         * Starts empty and is later replaced by reference with the list passed to updateData, not
         * copied.
         */
        List displayArray;
        String fileService = null;
        
        public SPAdpater(Context context) {
            cContext = context;
            displayArray = new ArrayList();
            notifyDataSetChanged();
        }
        
        /**
         * A null list returns early and keeps both the previous rows and the previous file path.
         */
        public void updateData(String aFileService, List<NewFavBean.ClassDetailWishInfosBean> updateInfo) {
            if (updateInfo == null) return;
            displayArray = updateInfo;
            fileService = aFileService;
            notifyDataSetChanged();
        }
        
        
        @Override
        public DetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commonproduct_detail, parent, false);
            DetailHolder holder = new DetailHolder(inflate);
            // This sets the adapter's empty onClick, but onBindViewHolder replaces it on the same
            // itemView at every bind.
            inflate.setOnClickListener(this);
            return holder;
        }
        
        @Override
        public void onBindViewHolder(DetailHolder holder, int position) {
    
            final NewFavBean.ClassDetailWishInfosBean detailBean = (NewFavBean.ClassDetailWishInfosBean) displayArray.get(position);
            
            String weedfis = detailBean.getWeedfis();
            // The URL is built by plain concatenation: base "B" and weedfis "a1" give
            // "B/600x600s/a1".
            String imageUrl = fileService + "/600x600s/" +weedfis;
            
            holder.iv_imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(cContext)
                    .load(imageUrl)
                    .placeholder(R.drawable.selectshop)
                    .thumbnail(0.1f)
                    .centerCrop()
                    .into(holder.iv_imageView);
    
            holder.tv_price.setText("￥"+detailBean.getPrice());
            holder.tv_fav.setText(detailBean.getWishAmount() +"人收藏");
            holder.tv_title.setText(detailBean.getGoodsNameAlias());
            holder.tv_subtitle.setText(detailBean.getGoodsName());
            // Always shown selected, because every row in this list is already a wished item.
            holder.iv_fav.setSelected(true);
    
            // Re-created on every bind and capturing this row's bean, so a recycled holder opens
            // the product now shown in it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
    
                    Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("detailId", detailBean.getClassDetailId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            
            holder.iv_fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the class-detail id with type 1; WishZHFragement sends a class id with
                    // type 0. The local list is not changed here; new rows arrive only through
                    // updateView.
                    presenter.requestForWishWithType(false, detailBean.getClassDetailId(),1);
                }
            });
        }
        
        @Override
        public int getItemCount() {
            // A defensive guard; updateData never stores null.
            if (displayArray == null) return 0;
            return displayArray.size();
        }
    
        @Override
        public void onClick(View v) {
        
        }
    
    
    /**
     * Looks up the row's views once per holder and makes the heart visible whatever the layout
     * sets.
     */
    class DetailHolder extends RecyclerView.ViewHolder {
        
            ImageView iv_imageView;
            ImageView iv_fav;
            TextView tv_price;
            TextView tv_fav;
            TextView tv_title;
            TextView tv_subtitle;
        
        public DetailHolder(View itemView) {
            super(itemView);
            iv_imageView = (ImageView) itemView.findViewById(R.id.iv_imageview);
            iv_fav = (ImageView) itemView.findViewById(R.id.iv_home_hreat);
            iv_fav.setVisibility(View.VISIBLE);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_fav = (TextView) itemView.findViewById(R.id.tv_fav);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_subtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
        }
    }
}

}
