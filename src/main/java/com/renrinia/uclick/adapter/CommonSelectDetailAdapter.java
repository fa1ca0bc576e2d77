/*
 * Feeds a cover-flow gallery with at most one item: the goods image built from the file-service
 * prefix and weedfis. getCount is 1 while weedfis is non-null and 0 otherwise. updateData replaces
 * all three values and refreshes the view.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.customizeview.gallery.FancyCoverFlowAdapter;
import com.bumptech.glide.Glide;

public class CommonSelectDetailAdapter extends FancyCoverFlowAdapter {

    private String fileService;
    private String weedfis;
    private String price;
    private Context context;
    /**
     * Placeholder drawables; getItem returns these resource ids, and getCoverFlowItem shows one
     * until Glide replaces it.
     */
    private int[] images = new int[]{
            R.drawable.waiting,
            R.drawable.waiting,
            R.drawable.waiting,
    };

    public CommonSelectDetailAdapter(Context context, String fileService, String weedfis, String price) {
        if (fileService != null) this.fileService = fileService;
        if (weedfis != null) this.weedfis = weedfis;
        if (price != null) this.price = price;
        this.context = context;
    }

    /**
     * Unlike the constructor, this stores null values as given; a null weedfis drops the count to
     * 0.
     */
    public void updateData(String dfService, String weedfis, String price) {
        this.weedfis = weedfis;
        this.price = price;
        this.fileService = dfService;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (weedfis != null) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return images[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getCoverFlowItem(int i, View reuseableView, ViewGroup viewGroup) {
        if (reuseableView == null) {
            reuseableView = LayoutInflater.from(context).inflate(R.layout.item_select_image, null);
        }

        ImageView iv_goods = (ImageView) reuseableView.findViewById(R.id.iv_select_dag);
        TextView tv_money = (TextView) reuseableView.findViewById(R.id.tv_select_money);
        iv_goods.setImageResource(images[i]);
        ImageView reuseableImage = ((ImageView) reuseableView);
        // fileService "F" and weedfis "g.jpg" give "F/600x600s/g.jpg". fitCenter scales it so the
        // whole picture stays visible.
        String imagUrl = fileService + "/600x600s/" + weedfis;
        Glide.with(context).load(imagUrl).fitCenter().into(iv_goods);

        return reuseableView;
    }
}
