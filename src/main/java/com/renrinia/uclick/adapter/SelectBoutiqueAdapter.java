/*
 * Feeds a FancyCoverFlow carousel of cake images. Each item is built as a square RelativeLayout
 * holding an image loaded by Glide and a fixed-size label at its right edge showing the text from
 * setText. Items are sized to 90% of screen width and built anew on every call, without reusing
 * the passed-in view. setText and updateData both call notifyDataSetChanged, so the carousel
 * redraws with the new label or data.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.customizeview.gallery.FancyCoverFlow;
import com.renrinia.uclick.customizeview.gallery.FancyCoverFlowAdapter;
import com.renrinia.uclick.domain.cakeDetailInfos;
import com.bumptech.glide.Glide;

import java.util.List;

public class SelectBoutiqueAdapter extends FancyCoverFlowAdapter {

    private Context context;
    private String money;
    private List<cakeDetailInfos> list;
    private String fileService;
    /**
     * Placeholder drawable ids that getItem returns; they are not used when building items.
     */
    private int[] images = {
            R.drawable.waiting,
            R.drawable.waiting,
            R.drawable.waiting
    };

    public SelectBoutiqueAdapter(Context context, String fileService, List<cakeDetailInfos> list) {
        // Both fields are kept only when fileService and list are both non-null. Otherwise both
        // stay null and getCount reports zero until updateData.
        if (fileService != null && list != null) {
            this.list = list;
            this.fileService = fileService;
        }
        this.context = context;
    }

    public void updateData(String fileService, List<cakeDetailInfos> list) {
        this.list = list;
        this.fileService = fileService;
        notifyDataSetChanged();
    }

    @Override
    public View getCoverFlowItem(int i, View reuseableView, ViewGroup viewGroup) {

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // On a 1080-pixel-wide screen this gives items 972 pixels square.
        int defaultItemSize = (int)(dm.widthPixels * 0.9);

        RelativeLayout articleLayout = new RelativeLayout(viewGroup.getContext());
        ImageView articleImage = new ImageView(viewGroup.getContext());
        TextView text = new TextView(viewGroup.getContext());
        // Width and height are in pixels, so the label's physical size varies with screen density.
        text.setWidth(200);
        text.setHeight(200);
        text.setTextColor(Color.parseColor("#FFFFFF"));
        text.setBackgroundResource(R.drawable.await_shape);
        text.setText("" + money);
        text.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // -1 is the value of RelativeLayout.TRUE, which pins the label to the parent's right edge.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

        articleLayout.addView(articleImage);
        articleLayout.addView(text, layoutParams);
        // Uses the cover flow's own LayoutParams type for its children.
        articleLayout.setLayoutParams(new FancyCoverFlow.LayoutParams(defaultItemSize, defaultItemSize));


        String sourceId = list.get(i).cakeWeedfsId;
        String dimension600 = "600x600s";
        // For fileService "F" and cakeWeedfsId "abc" this gives "F/600x600s/abc".
        String imagePath = fileService + "/" + dimension600 + "/" + sourceId;
        Glide.with(context).load(imagePath)
                .fitCenter()
                .into(articleImage);
        return articleLayout;
    }

    /**
     * The same text is shown on every item.
     */
    public void setText(String money) {
        this.money = money;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (list != null) ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return images[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
