/*
 * Supplies the looping image pages of a RollPagerView carousel from a list of cakeDetailInfos.
 * displayWithData stores the list, the file service base URL and a Context, then refreshes the
 * pager. getView builds one full-size ImageView per entry and loads its picture with Glide.
 * Tapping a page gathers that entry's image ids and opens ShowImageActivity with them and the base
 * URL.
 */
package com.renrinia.uclick.activity.Justin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrinia.uclick.activity.oldclass.ShowImageActivity;
import com.renrinia.uclick.domain.cakeDetailInfos;
import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CakeItemHeadAdapter extends LoopPagerAdapter {

    /**
     * Null until displayWithData runs; getRealCount counts a null list as zero pages.
     */
    private List<cakeDetailInfos> fileArray;
    private String fileService;
    private Context cContext;

    public void displayWithData(String fileService, List<cakeDetailInfos> list, Context context) {
        this.fileArray = list;
        this.fileService = fileService;
        this.cContext = context;

        this.notifyDataSetChanged();
    }

    public CakeItemHeadAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Read once here so the loaded picture and the tap handler both use the entry at this
        // position.
        final String cakeWeedfsId = fileArray.get(position).cakeWeedfsId;
        //加载网络图片
        ImageView iv = new ImageView(container.getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // The image URL is the service base, a fixed size path segment and the entry's id, joined
        // with slashes.
        String url = fileService + "/600x600s/" + cakeWeedfsId;
        Glide.with(cContext).load(url).into(iv);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<String> mutlWeedfsIds;

                // copy so repeated clicks don't keep appending to the shared list
                mutlWeedfsIds = new ArrayList<>(fileArray.get(position).mutlWeedfsIds);
                // The gallery list is the tapped cake's mutlWeedfsIds followed by its cakeWeedfsId.
                mutlWeedfsIds.add(fileArray.get(position).cakeWeedfsId);

                Bundle bundle = new Bundle();
                bundle.putString("fileService",fileService);
                // The copy made above is an ArrayList, which is Serializable, so this cast holds.
                bundle.putSerializable("DATA", (Serializable) mutlWeedfsIds);

                Intent intent = new Intent(cContext, ShowImageActivity.class);
                intent.putExtras(bundle);
                cContext.startActivity(intent);
            }
        });
        return iv;
    }


    @Override
    public int getRealCount() {
        // Zero while no list has been supplied, so the pager has no real pages while fileArray is
        // null.
        return fileArray == null ? 0 : fileArray.size();
    }
}
