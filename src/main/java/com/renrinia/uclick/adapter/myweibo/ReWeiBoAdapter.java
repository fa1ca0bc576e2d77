/*
 * Builds the feed home screen as a RecyclerView of four section rows taken from
 * weiBoHomeInfo.infos by each entry's type string. An INDEXTEXT entry becomes an auto-cycling
 * banner whose taps post a ReTabEvent. A USER entry becomes a horizontal list driven by
 * ReTitleAdapter, and a COMMUNITY entry becomes a two-column grid driven by ReBodyAdapter. The
 * child adapters are created during binding and kept in fields, so addBodyData only works once a
 * COMMUNITY row has been bound. getItemViewType and onCreateViewHolder share the three type
 * constants, and -1 falls through to an empty layout.
 */
package com.renrinia.uclick.adapter.myweibo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.customizeview.ImageCycle.ImageCycleView;
import com.renrinia.uclick.domain.myweibo.ReTabEvent;
import com.renrinia.uclick.domain.myweibo.WeiBoHomeInfo;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ReWeiBoAdapter extends RecyclerView.Adapter<ReWeiBoAdapter.ReWeiBoHolder> {
    /**
     * These are the view type codes returned by getItemViewType and matched in onCreateViewHolder;
     * any other value, including -1, inflates item_wb_kong.
     */
    private final int TAB_TYPE =0;
    private final int TITLE_TYPE =1;
    private final int BODY_TYPE =2;
    private Context mContext;
    private WeiBoHomeInfo weiBoHomeInfo;
    /**
     * Assigned each time a USER row is bound, so a rebind replaces it with a new adapter over the
     * same entry.
     */
    private ReTitleAdapter mReTitleAdapter;
    private ReBodyAdapter mReBodyAdapter;

    public ReWeiBoAdapter(Context mContext, WeiBoHomeInfo weiBoHomeInfo) {
        this.mContext = mContext;
        this.weiBoHomeInfo = weiBoHomeInfo;
    }
    /**
     * Forwards more community data to the grid's adapter. mReBodyAdapter stays null until
     * onBindViewHolder has handled a COMMUNITY entry, so callers must wait for that bind.
     */
    public void addBodyData(WeiBoHomeInfo.WeiBoInfoVO bean){
        mReBodyAdapter.addData(bean);
    }

    @Override
    public int getItemViewType(int position) {
        List<WeiBoHomeInfo.WeiBoInfoVO> infos = weiBoHomeInfo.infos;
        // Positions past the end of infos, and entries with an unknown type, get -1. With
        // getItemCount fixed at 4, a list of two entries makes rows 2 and 3 type -1.
        if (weiBoHomeInfo.infos.size() > position){
            WeiBoHomeInfo.WeiBoInfoVO weiBoInfoVO = infos.get(position);
            if ("INDEXTEXT".equals(weiBoInfoVO.type)){
                return TAB_TYPE;
            }else if ("USER".equals(weiBoInfoVO.type)){
                return TITLE_TYPE;
            }else if ("COMMUNITY".equals(weiBoInfoVO.type)){
                return BODY_TYPE;
            }
        }
        return  -1;
    }

    @Override
    public ReWeiBoHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view;
        // Each type uses its own layout but the same holder class. Holder fields whose views are
        // absent from that layout stay null, so binding only touches the fields that match the
        // row's type.
        if (type == TAB_TYPE){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_wb_re_tab,viewGroup,false);
            return new ReWeiBoHolder(view);
        }else if (type == TITLE_TYPE){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_wb_re_title,viewGroup,false);
            return new ReWeiBoHolder(view);
        }else if (type == BODY_TYPE){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_wb_re_body,viewGroup,false);
            return new ReWeiBoHolder(view);
        }
        return new ReWeiBoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wb_kong,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReWeiBoHolder viewHolder, int position) {
        List<WeiBoHomeInfo.WeiBoInfoVO> infos = weiBoHomeInfo.infos;
        // Binding re-reads the type string instead of using the holder's view type. Both come from
        // the same entry, so they agree as long as infos is unchanged between the two calls.
        if (weiBoHomeInfo.infos.size() > position){
            final WeiBoHomeInfo.WeiBoInfoVO weiBoInfoVO = infos.get(position);
            if ("INDEXTEXT".equals(weiBoInfoVO.type)){
                //一级标题
             ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
                 //轮播图
                    @Override
                    public void onImageClick(int imageType, View imageView) {
                        ReTabEvent eventBus = new ReTabEvent();
                        // imageType is used as an index into generalInfos, which matches the order
                        // in which imageList is built below.
                        eventBus.id = weiBoInfoVO.generalInfos.get(imageType).indexTextId;
                        eventBus.name = weiBoInfoVO.generalInfos.get(imageType).name;
                        EventBus.getDefault().post(eventBus);
                    }

                    @Override
                    public void displayImage(String imageURL, ImageView imageView) {
                        // The URL is kept under a keyed tag around the load, leaving the default
                        // tag to the image loader.
                        imageView.setTag(R.id.cycleView, null);
                        Glide.with(mContext).load(imageURL).into(imageView);
                        imageView.setTag(R.id.cycleView, imageURL);
                    }
                };
                ArrayList<String> imageList = new ArrayList<>();
                for (WeiBoHomeInfo.GeneralInfos g : weiBoInfoVO.generalInfos){
                    // Banner images use the "/800x800s/" size segment, larger than the 200x200
                    // heads in ReTitleAdapter; for example, weedfis "k" gives fileService +
                    // "/800x800s/k".
                    String url = weiBoHomeInfo.fileService + "/800x800s/"+g.weedfis;
                    imageList.add(url);
                }
                viewHolder.re_wb_tab.setImageResources(imageList, mAdCycleViewListener);
                // The cycle is started after setImageResources, so it runs over the list just
                // supplied.
                viewHolder.re_wb_tab.startImageCycle();
            }else if ("USER".equals(weiBoInfoVO.type)){
                // The USER section heading ("people you may be interested in") is fixed in code,
                // not taken from the data.
                viewHolder.mTitle_title.setText("感兴趣的人");
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                // Horizontal orientation lays the people out in one sideways-scrolling row.
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                viewHolder.mTitle_body.setLayoutManager(layoutManager);
                // The child adapter receives the USER entry itself, so its deletions change that
                // entry inside weiBoHomeInfo.infos.
                mReTitleAdapter = new ReTitleAdapter(mContext, weiBoInfoVO,weiBoHomeInfo.fileService);
                viewHolder.mTitle_body.setAdapter(mReTitleAdapter);
            }else if ("COMMUNITY".equals(weiBoInfoVO.type)){
                viewHolder.mBody_title.setText("热门推荐");
                // A span count of 2 gives the two-column grid under the "popular picks" heading
                // set just above.
                GridLayoutManager layoutManager = new GridLayoutManager(mContext,2);
                viewHolder.mBody_body.setLayoutManager(layoutManager);
                mReBodyAdapter = new ReBodyAdapter(mContext, weiBoInfoVO,weiBoHomeInfo.fileService);
                viewHolder.mBody_body.setAdapter(mReBodyAdapter);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at 4 regardless of the size of infos; missing or unknown entries render as empty
        // item_wb_kong rows.
        return 4;
    }

    /**
     * One holder serves all three layouts. The tab row uses only re_wb_tab, the USER row only the
     * mTitle fields, and the COMMUNITY row only the mBody fields.
     */
    class ReWeiBoHolder extends RecyclerView.ViewHolder {
        private TextView mTitle_title;
        private RecyclerView mTitle_body;
        private TextView mBody_title;
        private RecyclerView mBody_body;
        private ImageCycleView re_wb_tab;


        public ReWeiBoHolder(View itemView) {
            super(itemView);
            mTitle_title = itemView.findViewById(R.id.tv_title_title);
            mTitle_body = itemView.findViewById(R.id.rc_title_body);
            mBody_title = itemView.findViewById(R.id.tv_body_title);
            mBody_body = itemView.findViewById(R.id.rc_body_body);
            re_wb_tab = itemView.findViewById(R.id.cycleView);
        }
    }

}
