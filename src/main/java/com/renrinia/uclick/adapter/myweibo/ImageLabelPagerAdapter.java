/*
 * Pages through views built by the caller, each showing one image from imageData with removable
 * label views laid over it. The constructor wraps each URL in a LabelMoveBean, setLabelData adds a
 * MoveBean to the bean at a page index, and instantiateItem inflates a label view only for
 * MoveBeans whose Rl_move is still null, so each label is added to its page once. Because
 * getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the pager rebuild its pages
 * and show new labels; getLabelMoveBean returns the same list.
 */
package com.renrinia.uclick.adapter.myweibo;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.myweibo.LabelMoveBean;
import com.renrinia.uclick.domain.myweibo.MoveBean;
import com.renrinia.uclick.domain.myweibo.WbSeek2VO;
import com.renrinia.uclick.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageLabelPagerAdapter extends PagerAdapter {

    private ArrayList<View> viewLists;
    private List<LabelMoveBean> mLabelMoveBeans;
    private Context mContext;
    private int height;

    /**
     * imageData needs one URL per page view, because pages read mLabelMoveBeans at their own
     * position.
     */
    public ImageLabelPagerAdapter(Context context, ArrayList<View> viewLists, List<String> imageData, int height) {
        this.viewLists = viewLists;
        this.mContext = context;
        this.height = height;

        mLabelMoveBeans = new ArrayList<>();
        for (String s : imageData) {
            LabelMoveBean labelMoveBean = new LabelMoveBean();
            labelMoveBean.imageUrl = s;
            mLabelMoveBeans.add(labelMoveBean);
        }
    }


    public void setLabelData(int position, WbSeek2VO.SeachDataBean data) {

        MoveBean moveBean = new MoveBean();
        moveBean.name = data.name;
        moveBean.id = data.labelId;
        // position must be a valid page index; the new MoveBean has no Rl_move yet, which marks it
        // for inflation on the next instantiateItem.
        mLabelMoveBeans.get(position).mMoveBeanList.add(moveBean);

        notifyDataSetChanged();
    }

    public List<LabelMoveBean> getLabelMoveBean() {
        return mLabelMoveBeans;
    }

    @Override
    public int getCount() {
        return viewLists.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = viewLists.get(position);
        ImageView top_body = view.findViewById(R.id.top_body);
        RelativeLayout top_father = view.findViewById(R.id.top_father);

        for (int i = 0; i < mLabelMoveBeans.get(position).mMoveBeanList.size(); i++) {
            // A non-null Rl_move means the label view was already added to top_father, so it is
            // skipped when the page is rebuilt.
            if (mLabelMoveBeans.get(position).mMoveBeanList.get(i).Rl_move == null) {
                // 按对象删除,避免前面的标签删除后下标错位
                final MoveBean moveBean = mLabelMoveBeans.get(position).mMoveBeanList.get(i);
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.wb_move_image_lable, top_father, false);
                TextView label_name = inflate.findViewById(R.id.label_name);
                RelativeLayout rl_move = inflate.findViewById(R.id.Rl_move);
                ImageView iv_delete = inflate.findViewById(R.id.Iv_delete);
                iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view is hidden rather than removed, so it stays in top_father but
                        // out of sight.
                        moveBean.Rl_move.setVisibility(View.GONE);
                        mLabelMoveBeans.get(position).mMoveBeanList.remove(moveBean);
                    }
                });
                label_name.setText(mLabelMoveBeans.get(position).mMoveBeanList.get(i).name);
                // Storing rl_move marks this MoveBean as shown and gives the delete handler the
                // view it hides.
                mLabelMoveBeans.get(position).mMoveBeanList.get(i).Rl_move = rl_move;
                top_father.addView(inflate);
            }
        }

        UiUtil.glideSetImage(mContext, mLabelMoveBeans.get(position).imageUrl, top_body);

        //页面视图加入到ViewPager中
        container.addView(view);
        return viewLists.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewLists.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
