/*
 * Shows a grid of wished items passed in through the arguments, each cell with an image, a wish
 * count, a name and a heart button. The list and image base path arrive through newInstance and
 * reach MDAdpater in onCreateView; updateView can replace them once the adapter exists. A heart
 * tap calls AddFavPresenter, and setAddFavStatus rebroadcasts the reply as an AddFavEvent on the
 * default EventBus. A cell tap opens a web page or a detail activity, depending on the item type.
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
import com.renrinia.uclick.activity.EXP.ExpTiyanDetailActivity;
import com.renrinia.uclick.activity.Justin.NewTiyanActivity;
import com.renrinia.uclick.activity.oldclass.CustomWebViewActivity;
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

public class WishMDFragement extends BaseFragment implements IAddFavView {
    private View mainView;
    private AddFavPresenter presenter;
    private List<NewFavBean.RecommendDetailWishInfosBean> wishArray;
    private GridView gv_gridview;
    private MDAdpater mAdpater;

    /**
     * Does nothing before onCreateView has created the adapter, so early calls are dropped rather
     * than queued.
     */
    public void updateView(String filepath,List<NewFavBean.RecommendDetailWishInfosBean> wish){
        if(mAdpater!=null){
            mAdpater.updateData(filepath,wish);
        }
    }

    /**
     * The list is cast to Serializable, so the caller must pass a serializable list implementation
     * such as ArrayList.
     */
    public static WishMDFragement newInstance(String filepath,List<NewFavBean.RecommendDetailWishInfosBean> wish) {
        WishMDFragement fragment = new WishMDFragement();
        Bundle args = new Bundle();
        args.putSerializable("DATA", (Serializable) wish);
        args.putString("PATH",filepath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built once and reused; arguments are read only on that first build, so later
        // data must come through updateView.
        if(mainView!=null){
            return mainView;
        }
        wishArray = (List<NewFavBean.RecommendDetailWishInfosBean>) getArguments().getSerializable("DATA");
        String aPath = getArguments().getString("PATH");
        mainView = inflater.inflate(R.layout.fragement_wish_md, null);
        gv_gridview = (GridView) mainView.findViewById(R.id.gv_gridview);
        mAdpater = new MDAdpater(getContext());
        gv_gridview.setAdapter(mAdpater);
        mAdpater.updateData(aPath,wishArray);
        // The presenter is created here, before any cell exists, so heart taps in the adapter
        // always find it.
        if (presenter == null) {
            presenter = new AddFavPresenter(this);
        }
        return mainView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    public void showProgress(String page) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setAddFavStatus(AddFavBean status) {
        // Posts a JUST FAV event whatever the reply contains; the status is not inspected.
        AddFavEvent event = new AddFavEvent("JUST FAV");
        EventBus.getDefault().post(event);
    }

    @Override
    public boolean isProgressShowing() {
        return false;
    }

    /**
     * Caches a cell's views in the row tag; the heart is made visible for every cell in this grid.
     */
    class DetailHolder {
        ImageView iv_home;
        ImageView iv_home_hreat;
        TextView tv_home_person;
        TextView tv_home_name;

        public DetailHolder(View view) {
            iv_home = (ImageView) view.findViewById(R.id.iv_home);
            iv_home_hreat = (ImageView) view.findViewById(R.id.iv_home_hreat);
            iv_home_hreat.setVisibility(View.VISIBLE);
            tv_home_person = (TextView) view.findViewById(R.id.tv_home_person);
            tv_home_name = (TextView) view.findViewById(R.id.tv_home_name);
        }
    }
    /**
     * Holds the displayed list and base path. getItem returns null and getItemId returns 0, so
     * clicks are set per cell in getView rather than through the grid's item callbacks.
     */
    public class MDAdpater extends BaseAdapter implements View.OnClickListener{
        /**
         * Raw list of RecommendDetailWishInfosBean entries; updateData replaces the reference and
         * does not copy the list.
         */
        List displayArray = null;
        String fileService = null;
        Context cContext = null;

        public MDAdpater(Context context) {
            cContext = context;
            displayArray = new ArrayList();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return displayArray.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final DetailHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(
                        getContext()).inflate(R.layout.item_list_square, parent, false);
                holder = new DetailHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (DetailHolder) convertView.getTag();
            }
            // Recycled cells get their text, image and both listeners reset here, so nothing
            // carries over from the previous row.
            final NewFavBean.RecommendDetailWishInfosBean detailBean = (NewFavBean.RecommendDetailWishInfosBean)displayArray.get(position);
            final String url = detailBean.getWeedfis();
            // Built from the file-service base, the /600x600s/ size segment and the item's
            // weedfis; for example, base B and weedfis w give B/600x600s/w.
            String img_url = fileService + "/600x600s/" + url;
            holder.iv_home.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(cContext).load(img_url).placeholder(R.drawable.waiting).centerCrop().into(holder.iv_home);
            holder.tv_home_person.setText(detailBean.getWishAmount()+"人收藏");
            holder.tv_home_name.setText(detailBean.getGoodsName());
            // Every cell's heart is set to the selected state.
            holder.iv_home_hreat.setSelected(true);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // SHOWEXPERIENCE items open their URL in a web view titled with the goods
                    // name; other types open a detail activity with the recommend id. getType()
                    // must not be null.
                    if(detailBean.getType().compareTo("SHOWEXPERIENCE")==0){
                        String url = detailBean.getUrl();
                        Intent intent = new Intent(getContext(), CustomWebViewActivity.class);
                        intent.putExtra("pass_url", url);
                        intent.putExtra("SHA_TITLE", detailBean.getGoodsName());
                        WishMDFragement.this.startActivity(intent);
                    }else{
                        // A released experience has its own detail screen.
                        Intent intent = new Intent(getContext(), "RELEASEERIENCE".equals(detailBean.getType())
                                ? ExpTiyanDetailActivity.class : NewTiyanActivity.class);
                        Bundle args = new Bundle();
                        args.putString("detailId",detailBean.getRecommendId());
                        intent.putExtras(args);
                        WishMDFragement.this.startActivity(intent);
                    }
                }
            });
            holder.iv_home_hreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends false, the recommend detail id and type 2 to the presenter; the grid
                    // is not changed here, and the reply only leads to the event in
                    // setAddFavStatus.
                    presenter.requestForWishWithType(false,detailBean.getRecommendDetailId(),2);
                }
            });
            return convertView;
        }

        public void updateData(String fileService, List<NewFavBean.RecommendDetailWishInfosBean> updateInfo) {
            // A null list leaves both the current data and the base path unchanged.
            if (updateInfo == null) {
                return;
            }
            displayArray = updateInfo;
            this.fileService = fileService;
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
        }
    }
}
