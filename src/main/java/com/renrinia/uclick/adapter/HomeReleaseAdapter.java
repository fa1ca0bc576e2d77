/*
 * Shows the release entries of a HomePageInfosBean, one card per element of its generalInfos list;
 * the data and the file-service base URL are fixed at construction. Each card binds its texts,
 * loads its picture with Glide and nests a three-column grid. The grid is driven by a new
 * MyListAdapter over the entry's relateTitle. Tapping the picture posts a ReleaseEvent with the
 * entry's classDetailId on the default EventBus instead of calling a listener.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.HomePageInfosBean;
import com.renrinia.uclick.domain.ReleaseEvent;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

/**
 * Home 发布区域适配器
 */
public class HomeReleaseAdapter extends RecyclerView.Adapter<HomeReleaseAdapter.HomeReleaseHolder> {
    Context mContext;

    /**
     * Must not be null and must hold a generalInfos list, because both the count and binding read
     * it directly.
     */
    HomePageInfosBean baseInfo;

    /**
     * Base URL put in front of each entry's picture key.
     */
    String fileService;

    public HomeReleaseAdapter(Context context, HomePageInfosBean baseInfo , String fileService) {
        super();
        this.mContext = context;
        this.baseInfo = baseInfo;
        this.fileService = fileService;
    }


    @Override
    public HomeReleaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false applies the item's layout params
        // without adding the view to the parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_homerelease_item, parent, false);
        return new HomeReleaseHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeReleaseHolder holder, final int position) {

        final HomePageInfosBean.GeneralInfosBean bean = this.baseInfo.generalInfos.get(position);

        // A new three-column grid manager and adapter are attached on each bind, replacing
        // whatever a recycled holder showed.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        holder.mItem_release_c.setLayoutManager(layoutManager);

        holder.release_count.setText(bean.wishAmount);
        MyListAdapter homeReleaseRecyclerAdapter = new MyListAdapter(mContext, bean.relateTitle);
        holder.mItem_release_c.setAdapter(homeReleaseRecyclerAdapter);

        holder.mItem_release_t.setText(bean.classDetailName);

        // The price gets a yen sign prefix; for example, price 99 displays as ¥99.
        holder.mItem_release_money.setText("¥" + bean.price);

        holder.mItem_release_title.setText(bean.userData);

        // The picture URL uses the 800x800s size segment; for example, base B and key K give
        // B/800x800s/K.
        String mUrl = this.fileService + "/800x800s/" + bean.homeWeedfis;
        Glide.with(mContext).load(mUrl).into(holder.mItem_release_image);

        holder.mItem_release_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries only the entry's classDetailId, read from the bean captured
                // when the row was bound.
                ReleaseEvent event = new ReleaseEvent();
                event.id = bean.classDetailId;
                EventBus.getDefault().post(event);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes from the list given at construction, so it changes only if that list
        // itself changes.
        return baseInfo.generalInfos.size();
    }

    class HomeReleaseHolder extends RecyclerView.ViewHolder {
private ImageView mItem_release_image;
private TextView mItem_release_money;
private TextView  mItem_release_title;
private TextView  mItem_release_t;
private TextView  release_count;
private RecyclerView  mItem_release_c;

        public HomeReleaseHolder(View itemView) {
            super(itemView);
            mItem_release_image = (ImageView) itemView.findViewById(R.id.item_release_image);//图片
            mItem_release_money = (TextView) itemView.findViewById(R.id.item_release_money);//金钱
            mItem_release_title = (TextView) itemView.findViewById(R.id.item_release_title);//标题
            mItem_release_t = (TextView) itemView.findViewById(R.id.item_release_t);//名字
            release_count = (TextView)itemView.findViewById(R.id.release_count);
            mItem_release_c = (RecyclerView) itemView.findViewById(R.id.item_release_c);
        }
    }
}
