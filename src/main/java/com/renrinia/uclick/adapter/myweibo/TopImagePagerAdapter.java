/*
 * Pages through a post's images in a ViewPager, using prebuilt page views from viewLists and, for
 * each page, the label list at the same index in listData. Instantiating a page strips the labels
 * added before, places one tappable label view per labelInfos entry, loads the page image and
 * attaches the page. Destroying a page only detaches it. Tapping a label opens SeekBloggerActivity
 * in label mode with the label's id and name. viewLists and listData must be index-aligned, with
 * listData at least as long.
 */
package com.renrinia.uclick.adapter.myweibo;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.myweibo.SeekBloggerActivity;
import com.renrinia.uclick.application.UClickConstant;
import com.renrinia.uclick.domain.myweibo.WbDetailsVo;
import com.renrinia.uclick.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class TopImagePagerAdapter extends PagerAdapter {
    /**
     * Page views are reused, not inflated, so the same View object is added and removed each time
     * its page comes and goes.
     */
    ArrayList<View> viewLists;
    List<WbDetailsVo.ImagesBean> listData;
    /**
     * Height in pixels of the image area, used to scale top margins; left margins use
     * UClickConstant.WIDTH_PIXELS instead.
     */
    int height;
    Context mContext;

    public TopImagePagerAdapter(Context context, ArrayList<View> viewLists, List<WbDetailsVo.ImagesBean> listData, int height) {
        this.viewLists = viewLists;
        this.listData = listData;
        this.mContext = context;
        this.height = height;
    }

    @Override
    public int getCount() {
        return viewLists.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewLists.get(position);

        ImageView body = (ImageView) view.findViewById(R.id.top_body);
        RelativeLayout top_father = (RelativeLayout) view.findViewById(R.id.top_father);

        // Each label is placed inside top_father with leftMargin = WIDTH_PIXELS × lat and topMargin =
        // height × lng (lat and lng are the x and y fractions WbLabelAddActivity stored). For
        // example, width 1080 and lat 0.25 give a left margin of 270 px.
        for (int i = top_father.getChildCount() - 1; i >= 0; i--) {
            // Only children tagged under R.id.label_name are labels added below, so the image and
            // other untagged children stay. Counting down keeps the remaining indexes valid while
            // removing.
            if (top_father.getChildAt(i).getTag(R.id.label_name) != null) {
                top_father.removeViewAt(i);
            }
        }
        // Without the removal above, a reused page instantiated a second time would show every
        // label twice.
        for (final WbDetailsVo.ImagesBean.LabelInfosBean bean : listData.get(position).labelInfos){
            View wb_lable = LayoutInflater.from(mContext).inflate(R.layout.wb_lable, top_father, false);
            TextView textView = wb_lable.findViewById(R.id.label_name);
            textView.setText(bean.lableName);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = (int) (UClickConstant.WIDTH_PIXELS * bean.lat);
            layoutParams.topMargin = (int) (height * bean.lng);
            wb_lable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SeekBloggerActivity.class);
                    // False marks a label lookup by labelId, in contrast to the person lookup that
                    // ReTitleAdapter starts.
                    intent.putExtra("SeekBloggerActivity_type",false);
                    intent.putExtra("SeekBloggerActivity_id",bean.labelId);
                    intent.putExtra("SeekBloggerActivity_name",bean.lableName);
                    mContext.startActivity(intent);
                }
            });
            wb_lable.setLayoutParams(layoutParams);
            // The tag marks the view for removal on the next instantiate and carries its bean.
            wb_lable.setTag(R.id.label_name, bean);
            top_father.addView(wb_lable);
        }
        UiUtil.glideSetImage(mContext,listData.get(position).weedfis, body);
        container.addView(view);
        // Returns the page view itself, which isViewFromObject then matches by identity.
        return viewLists.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; its labels stay attached to top_father until the next
        // instantiateItem clears them.
        container.removeView(viewLists.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
