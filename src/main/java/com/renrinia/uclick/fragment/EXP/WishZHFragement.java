/*
 * Shows wished item classes in a grid and lets the user un-wish one or open a make-your-own screen
 * chosen by the item's diyFlag. It uses the same flow as WishSPFragement: newInstance stores the
 * list and image base path as arguments. onCreateView reads them once, caches the view and fills
 * MDAdpater. updateView refreshes the grid only after that. A heart tap calls AddFavPresenter with
 * type 0, and setAddFavStatus posts an AddFavEvent tagged "TOTAL" on the default EventBus.
 */
package com.renrinia.uclick.fragment.EXP;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.MakeFoodActivity;
import com.renrinia.uclick.activity.oldclass.ThemeActivity;
import com.renrinia.uclick.activity.view.IAddFavView;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.domain.AddFavBean;
import com.renrinia.uclick.domain.NewFavBean;
import com.renrinia.uclick.evebusinfo.AddFavEvent;
import com.renrinia.uclick.fragment.view.BaseFragment;
import com.renrinia.uclick.presenter.realize.AddFavPresenter;
import com.renrinia.uclick.util.SharedPreferenUtil;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WishZHFragement extends BaseFragment implements IAddFavView{

    private GridView gv_gridview;
    private View mainView;
    private List<NewFavBean.ClassWishInfosBean> wishArray;
    /**
     * Null until the first onCreateView; updateView relies on that check.
     */
    private MDAdpater mAdpater;
    
    private AddFavPresenter presenter;
    
    /**
     * The keys "DATA" and "PATH" must match onCreateView. A list type that isn't serializable
     * fails the cast with ClassCastException.
     */
    public static WishZHFragement newInstance(String filePath,List<NewFavBean.ClassWishInfosBean> bean) {
    
        WishZHFragement fragement = new WishZHFragement();
    
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", (Serializable) bean);
        bundle.putString("PATH",filePath);
        fragement.setArguments(bundle);
        return fragement;
    }
    
    /**
     * Ignored before onCreateView has created the adapter. A null list is ignored by the adapter
     * itself.
     */
    public void updateView(String filePath,List<NewFavBean.ClassWishInfosBean> bean) {
    
        if (mAdpater != null) {
            mAdpater.updateData(filePath, bean);
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    
        // Reuses the cached view and adapter, so the arguments are read only on the first call.
        if (mainView != null) {
            return mainView;
        }
    
        // Requires the arguments set by newInstance; otherwise bu is null and getSerializable
        // throws.
        Bundle bu = getArguments();
        wishArray = (List<NewFavBean.ClassWishInfosBean>) bu.getSerializable("DATA");
        String filePath = bu.getString("PATH");
        mainView = inflater.inflate(R.layout.fragement_wish_zh,null);
        gv_gridview = (GridView) mainView.findViewById(R.id.gv_gridview);
        mAdpater = new MDAdpater(getContext());
        gv_gridview.setAdapter(mAdpater);
        mAdpater.updateData(filePath,wishArray);
    
        // Created once, with this fragment as the view that receives setAddFavStatus.
        if (presenter == null) {
            presenter = new AddFavPresenter(this);
        }
        
        return mainView;

    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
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
     * The bean content is unused. The "TOTAL" tag is what marks this event as coming from the
     * class-level list.
     */
    @Override
    public void setAddFavStatus(AddFavBean bean) {
        AddFavEvent old = new AddFavEvent("TOTAL");
        EventBus.getDefault().post(old);
    }
    
    public class MDAdpater extends BaseAdapter {
        
        Context cContext;
        /**
         * Starts empty and is swapped by reference in updateData, so it is never null.
         */
        List displayArray;
        String fileService = null;
        
        public MDAdpater(Context context) {
            cContext = context;
            displayArray = new ArrayList();
            notifyDataSetChanged();
        }
        
        /**
         * A null list returns early, leaving the old rows and old file path in place.
         */
        public void updateData(String aFileService, List<NewFavBean.ClassWishInfosBean> updateInfo) {
            if (updateInfo == null) return;
            displayArray = updateInfo;
            fileService = aFileService;
            notifyDataSetChanged();
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // View recycling: a new cell is inflated and its holder stored as the tag, and a
            // recycled cell gets its holder back from the tag. This keeps the findViewById lookups
            // to once per cell.
            DetailHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_long, parent, false);
                holder = new DetailHolder(convertView);
                convertView.setTag(holder);
                
            } else {
                holder = (DetailHolder) convertView.getTag();
            }
            
            final NewFavBean.ClassWishInfosBean  detailBean = (NewFavBean.ClassWishInfosBean)displayArray.get(position);
    
            String weedfis = detailBean.getWeedfis();
            // Plain concatenation: base "B" and weedfis "a1" become "B/600x600s/a1".
            String imageUrl = fileService + "/600x600s/" + weedfis;
            
            holder.iv_home.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(cContext)
                    .load(imageUrl)
                    .placeholder(R.drawable.waiting)
                    .centerCrop()
                    .into(holder.iv_home);
    
            holder.tv_home_person.setText(detailBean.getWishAmount() +"人收藏");
            holder.tv_home_name.setText(detailBean.getGoodsName());
            // Always selected, since each grid item is already on the wish list.
            holder.iv_home_hreat.setSelected(true);
            // Listeners are set again on every getView so a recycled cell acts on the bean it now
            // shows, not the one it was first built for.
            holder.iv_home_hreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the class id with type 0, unlike the class-detail id and type 1 used
                    // in WishSPFragement.
                    presenter.requestForWishWithType(false,detailBean.getClassId(),0);
                }
            });
    
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    
                    // compareTo throws on a null diyFlag. Any value other than the three below
                    // makes the tap do nothing.
                    String diyFlag = detailBean.getDiyFlag();
                    //自定义界面
                    if (diyFlag.compareTo("DIYYOGURT") == 0) {    //酸奶
                        String currentType = "YOGURT";
                        // The type is written to shared preferences before the screen starts, each
                        // time a yogurt item is tapped.
                        SharedPreferenUtil.putString("current_type", currentType);
    
                        Intent intent = new Intent();
                        intent.setClass(getContext(), MakeFoodActivity.class);
                        intent.putExtra("merchantId", UClickApplication.getCurrentMerchant());
                        startActivity(intent);
                        
                    } else if (diyFlag.compareTo("DIYCAKE") == 0) { //蛋糕
                        String currentType = "CAKE";
                        SharedPreferenUtil.putString("current_type", currentType);
                        
                        Intent intent = new Intent();
                        intent.setClass(getContext(), ThemeActivity.class);
                        Bundle bundle = new Bundle();
                        intent.putExtra("merchantId", UClickApplication.getCurrentMerchant());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (diyFlag.compareTo("DIYFLOWER") == 0) { //花
                        String  currentType = "FLOWER";
                        SharedPreferenUtil.putString("current_type", currentType);
                        
                        Intent intent = new Intent();
                        intent.setClass(getContext(), ThemeActivity.class);
                        Bundle bundle = new Bundle();
                        intent.putExtra("merchantId", UClickApplication.getCurrentMerchant());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }
        
        @Override
        public int getCount() {
            // No null check is needed, since displayArray starts empty and updateData never
            // assigns null.
            return displayArray.size();
        }
        
        /**
         * getView reads displayArray by position directly, so this adapter's own binding never
         * calls getItem or getItemId.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }
        
        @Override
        public long getItemId(int position) {
            return 0;
        }
    }
    
    /**
     * Plain holder kept in the cell's tag. The heart icon is forced visible whatever the layout
     * default is.
     */
    class DetailHolder {
        ImageView iv_home;
        ImageView iv_home_hreat;
        TextView tv_home_person;
        TextView tv_home_name;
    
        public DetailHolder(View itemView) {
            iv_home = (ImageView) itemView.findViewById(R.id.iv_home);
            iv_home_hreat = (ImageView) itemView.findViewById(R.id.iv_home_hreat);
            iv_home_hreat.setVisibility(View.VISIBLE);
            tv_home_person = (TextView) itemView.findViewById(R.id.tv_home_person);
            tv_home_name = (TextView) itemView.findViewById(R.id.tv_home_name);
        }
    }
}
