/*
 * Shows the cropped images in a pager sized to the crop bounds from the previous screen. The user
 * can attach labels chosen in WbSeekHistoryActivity to the page shown, then start
 * WbCompileActivity with the labels' positions. lastPosition follows both swipes and thumbnail
 * clicks, because a returned label is applied to that page. The image type and the label name and
 * id pass through unchanged from the previous screen.
 */
package com.renrinia.uclick.activity.myweibo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.adapter.myweibo.ImageLabelPagerAdapter;
import com.renrinia.uclick.adapter.myweibo.WeiAddLabelTabAdapter;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.domain.myweibo.LabelMoveBean;
import com.renrinia.uclick.domain.myweibo.MoveBean;
import com.renrinia.uclick.domain.myweibo.WbCompileBean;
import com.renrinia.uclick.domain.myweibo.WbSeek2VO;

import java.util.ArrayList;
import java.util.List;

public class WbLabelAddActivity extends UClickBaseActivity implements
        View.OnClickListener, WeiAddLabelTabAdapter.OnImageClickListener,
        ViewPager.OnPageChangeListener {

    private RecyclerView mTabLayout;

    private ViewPager mIv_pager;

    private WeiAddLabelTabAdapter mWeiAddLabelTabAdapter;

    /**
     * Index of the page shown. It must track onPageSelected and imageClick, since onActivityResult
     * attaches the returned label here.
     */
    private int lastPosition = 0;

    /**
     * Crop bounds in pixels from WbImageSizeActivity, 0 when the extra is absent. They size the
     * pager and turn label positions into fractions in getMoveData.
     */
    private int intentH;

    private int intentW;

    private TextView addLabel;

    private ImageLabelPagerAdapter mIlpa;

    private ArrayList<String> mImagePath;

    private String imageType;

    private String mLabelName;

    private String mLabelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UClickApplication.getApplication().addFinish(this);
        setContentView(R.layout.activity_label_add);
        setTitle("添加标签");
        intentH = getIntent().getIntExtra("intentH", 0);
        intentW = getIntent().getIntExtra("intentW", 0);
        mImagePath = getIntent().getStringArrayListExtra
                ("WbLabelAddActivity_ImagePath");
        imageType = getIntent().getStringExtra("imageType");
        mLabelName = getIntent().getStringExtra("mLabelName");
        mLabelId = getIntent().getStringExtra("mLabelId");
        initView();
    }

    private void initView() {
        TextView rightView = (TextView) findViewById(R.id.title_iv_right);
        rightView.setText("继续");
        mIv_pager = (ViewPager) findViewById(R.id.Iv_Pager);
        // Gives the pager the same pixel size as the crop preview, so dividing a label's offset by
        // intentW and intentH in getMoveData gives a fraction of the image.
        ViewGroup.LayoutParams lp = mIv_pager.getLayoutParams();
        lp.width = intentW;
        lp.height = intentH;
        mIv_pager.setLayoutParams(lp);

        mTabLayout = (RecyclerView) findViewById(R.id.tabs);
        addLabel = (TextView) findViewById(R.id.tv_send);
        ArrayList<View> mCorpImageList = new ArrayList<>();
        LayoutInflater mLoadInflater = getLayoutInflater();
        // One page view per saved path, in path order, so a page index equals the path index in
        // both the pager and the thumbnail strip.
        for (String mImagePath1 : mImagePath) {
            mCorpImageList.add(mLoadInflater.inflate(R.layout
                    .view_pager_top_image, null, false));
        }
        mIlpa = new ImageLabelPagerAdapter(this, mCorpImageList, mImagePath,
                intentH);
        mIv_pager.setAdapter(mIlpa);
        mIv_pager.addOnPageChangeListener(this);

        LinearLayoutManager praiseLinearLayoutManager = new LinearLayoutManager
                (this);
        praiseLinearLayoutManager.setOrientation(LinearLayoutManager
                .HORIZONTAL);
        mTabLayout.setLayoutManager(praiseLinearLayoutManager);
        mWeiAddLabelTabAdapter = new WeiAddLabelTabAdapter(this, mImagePath);
        mTabLayout.setAdapter(mWeiAddLabelTabAdapter);
        mWeiAddLabelTabAdapter.setOnImageClickListener(this);
        setOnClickListener(this, rightView, addLabel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 matches the request started from tv_send. resultCode is not checked, so any
        // returned data is applied. The label goes to lastPosition, the page shown.
        if (requestCode == 1002 && data != null) {
            WbSeek2VO.SeachDataBean wbSeek2VO = (WbSeek2VO.SeachDataBean) data
                    .getSerializableExtra("WbAddLabelActivity_Drag");
            mIlpa.setLabelData(lastPosition, wbSeek2VO);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_right://下一步
                Intent data = new Intent(this, WbCompileActivity.class);
                data.putExtra("WbCompileActivity_data", getMoveData());
                data.putExtra("imageType", imageType);
                data.putExtra("mLabelName", mLabelName);
                data.putExtra("mLabelId", mLabelId);
                startActivity(data);
                break;
            case R.id.tv_send://添加标签
                Intent data1 = new Intent(this, WbSeekHistoryActivity.class);
                // Request code 1002 ties this launch to the check in onActivityResult.
                startActivityForResult(data1, 1002);
                break;
        }
    }

    /**
     * For every page's labels, turns the label view's pixel offset into fractions of the image:
     * lat is X over intentW and lng is Y over intentH. The local w holds the Y offset and h the X
     * offset. With intentW 864 and X 432, lat is 0.5. The beans in the returned list are updated
     * directly, and that same list is stored in the WbCompileBean.
     */
    private WbCompileBean getMoveData() {
        WbCompileBean wcb = new WbCompileBean();
        List<LabelMoveBean> mLabelMoveBeen = mIlpa.getLabelMoveBean();
        for (int k = 0; k < mLabelMoveBeen.size(); k++) {
            List<MoveBean> mMoveBeanList = mLabelMoveBeen.get(k)
                    .mMoveBeanList;
            for (int i = 0; i < mMoveBeanList.size(); i++) {
                MoveBean moveBean = mMoveBeanList.get(i);
                float w = moveBean.Rl_move.getY();
                float h = moveBean.Rl_move.getX();
                moveBean.lat = h / intentW;
                moveBean.lng = w / intentH;
            }
        }
        wcb.labelMoveBean = mLabelMoveBeen;
        return wcb;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int
            positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps lastPosition in step with swipes, so a new label goes to the page the user sees.
        lastPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void imageClick(int position, String imageUrl) {
        // A click on the thumbnail of the page already recorded does nothing.
        if (lastPosition == position) {
            return;
        }
        mIv_pager.setCurrentItem(position);
        lastPosition = position;
    }
}
