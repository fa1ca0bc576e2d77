/*
 * Shows up to three pictures of an item, as thumbnails in three small views and as one enlarged
 * view in iv_title. The picture ids and file-service base come from the "DATA" and "fileService"
 * extras that SelectFlowerActivity sends. Each URL is the base, then a size segment, then the id.
 * Tapping one of the three "_up" selectors marks it alone as selected and reloads the enlarged
 * view through chooseIndex.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.renrinia.uclick.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看页面
 */

public class ShowImageActivity extends UClickBaseActivity implements View.OnClickListener {
    private List<String> mutlWeedfsIds;
    private String fileService;
    private ImageView iv_back;
    private ImageView iv_title;
    private ImageView iv_second;
    private ImageView iv_first;
    private ImageView iv_third;
    private ImageView iv_second_up;
    private ImageView iv_first_up;
    private ImageView iv_third_up;
    /**
     * Thumbnail views in display order. The loading loop uses the picture index as the index into
     * this list, so it holds exactly three entries.
     */
    private List<ImageView> imageArray;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        initView();
        //接受信息
        Intent it = getIntent();
        // Unchecked cast of the serialized list. It is null when the extra is missing, and both
        // the loop and chooseIndex check for that.
        mutlWeedfsIds = (List<String>) it.getSerializableExtra("DATA");
        fileService = it.getStringExtra("fileService");
        setOnClickListener(this, iv_back, iv_title, iv_second, iv_second_up, iv_first,iv_first_up,iv_third,iv_third_up);
        //初始化数组
        imageArray = new ArrayList<ImageView>();
        imageArray.add(iv_first);
        imageArray.add(iv_second);
        imageArray.add(iv_third);
        //默认选中第一个
        iv_first_up.setSelected(true);
        chooseIndex(0);
        //初始化数据
        if(mutlWeedfsIds!=null) {
            for (int i = 0; i < mutlWeedfsIds.size(); i++) {
                //最多显示三张
                if(i<3){
                    // Thumbnails use the "/200x200s/" size segment and the enlarged view uses
                    // "/600x600s/".
                    String url_side = fileService+"/200x200s/"+mutlWeedfsIds.get(i);
                    Glide.with(this).load(url_side).into(imageArray.get(i));
                }

            }
        }

    }
    private void chooseIndex(int i) {
        // The size check makes a tap past the end do nothing. With two ids, tapping the third
        // selector marks it but keeps the previous enlarged picture.
        if (mutlWeedfsIds != null && mutlWeedfsIds.size() > i) {
            String url = fileService+"/600x600s/" + mutlWeedfsIds.get(i);
            Glide.with(this).load(url).into(iv_title);
        }
    }

    private void initView() {
          iv_back=(ImageView)findViewById(R.id.iv_back);
          iv_title=(ImageView)findViewById(R.id.iv_title);
          iv_second=(ImageView)findViewById(R.id.iv_second);
          iv_first=(ImageView)findViewById(R.id.iv_first);
          iv_third=(ImageView)findViewById(R.id.iv_third);
          iv_second_up=(ImageView)findViewById(R.id.iv_second_up);
          iv_first_up=(ImageView)findViewById(R.id.iv_first_up);
          iv_third_up=(ImageView)findViewById(R.id.iv_third_up);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.iv_first_up:
                iv_second_up.setSelected(false);
                iv_first_up.setSelected(true);
                iv_third_up.setSelected(false);
                chooseIndex(0);
                break;
            case R.id.iv_second_up:
                iv_second_up.setSelected(true);
                iv_first_up.setSelected(false);
                iv_third_up.setSelected(false);
                chooseIndex(1);
                break;
            case R.id.iv_third_up:
                iv_second_up.setSelected(false);
                iv_first_up.setSelected(false);
                iv_third_up.setSelected(true);
                chooseIndex(2);
                break;
        }
    }

}
