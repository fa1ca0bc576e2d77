/*
 * Shows a comment the user already left on an order, read-only. On create it asks the presenter
 * for the comment of orderId, and setComment fills the views when the result arrives. The service
 * rating is shown by swapping one image, the star code becomes a count of selected stars, and the
 * saved tags are shown as two lists. The two other OrderCommentView callbacks do nothing here.
 */
package com.renrinia.uclick.activity.EXP;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.activity.view.EXP.OrderCommentView;
import com.renrinia.uclick.adapter.count.CommentCountAdapter;
import com.renrinia.uclick.customizeview.FlowLayoutManager;
import com.renrinia.uclick.domain.CommentMessageVo;
import com.renrinia.uclick.domain.CommentedVo;
import com.renrinia.uclick.domain.ContentListVo;
import com.renrinia.uclick.presenter.CommentOrderPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 已评论
 */
public class OrderCommentedActivity extends UClickBaseActivity implements OrderCommentView {

    /**
     * Used only to load the saved comment for orderId.
     */
    private CommentOrderPresenter mP;
    /**
     * Read with the same extra key that OrderCommentActivity uses.
     */
    private String orderId;

    private RecyclerView rv_shopService;
    private RecyclerView rv_commodity;

    private ImageView start1;
    private ImageView start2;
    private ImageView start3;
    private ImageView start4;
    private ImageView start5;

    /**
     * One image whose drawable is swapped to show the saved service rating, unlike the three
     * buttons on the edit screen.
     */
    private ImageView iv_ok;

    /**
     * Read-only display of the saved comment text.
     */
    private TextView tv_compile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_commented);
        orderId = getIntent().getStringExtra("OrderCommentActivity_orderId");
        setTitle("我的评价");

        mP = new CommentOrderPresenter(this);

        mP.requestComment(orderId);

        initView();
    }

    private void initView() {
        iv_ok = (ImageView) findViewById(R.id.iv_ok);

        start1 = (ImageView) findViewById(R.id.start1);
        start2 = (ImageView) findViewById(R.id.start2);
        start3 = (ImageView) findViewById(R.id.start3);
        start4 = (ImageView) findViewById(R.id.start4);
        start5 = (ImageView) findViewById(R.id.start5);

        rv_shopService = (RecyclerView) findViewById(R.id.rv_shopService);
        rv_commodity = (RecyclerView) findViewById(R.id.rv_commodity);

        tv_compile = (TextView) findViewById(R.id.tv_Compile);

        FlowLayoutManager manager1 = new FlowLayoutManager();
        FlowLayoutManager manager2 = new FlowLayoutManager();

        rv_shopService.setLayoutManager(manager1);
        rv_commodity.setLayoutManager(manager2);

    }

    @Override
    public void setComment(CommentedVo commentedVo) {
        // Fills every view from the saved comment. An unrecognised serverComment or starComment
        // leaves that image or the stars as the layout set them.
        tv_compile.setText(commentedVo.comment);

        if ("GOOD".equals(commentedVo.serverComment)) {
            iv_ok.setImageResource(R.drawable.sati_selx);
        } else if ("NORMAL".equals(commentedVo.serverComment)) {
            iv_ok.setImageResource(R.drawable.norm_selx);
        } else if ("BAD".equals(commentedVo.serverComment)) {
            iv_ok.setImageResource(R.drawable.unsati_sex);
        }

        // The star code maps to a count of selected stars; for example, THREE selects start1 to
        // start3 and clears start4 and start5.
        if ("ONE".equals(commentedVo.starComment)) {
            start1.setSelected(true);
            start2.setSelected(false);
            start3.setSelected(false);
            start4.setSelected(false);
            start5.setSelected(false);
        } else if ("TWO".equals(commentedVo.starComment)) {
            start1.setSelected(true);
            start2.setSelected(true);
            start3.setSelected(false);
            start4.setSelected(false);
            start5.setSelected(false);
        } else if ("THREE".equals(commentedVo.starComment)) {
            start1.setSelected(true);
            start2.setSelected(true);
            start3.setSelected(true);
            start4.setSelected(false);
            start5.setSelected(false);
        } else if ("FOUR".equals(commentedVo.starComment)) {
            start1.setSelected(true);
            start2.setSelected(true);
            start3.setSelected(true);
            start4.setSelected(true);
            start5.setSelected(false);
        } else if ("FIVE".equals(commentedVo.starComment)) {
            start1.setSelected(true);
            start2.setSelected(true);
            start3.setSelected(true);
            start4.setSelected(true);
            start5.setSelected(true);
        }
        // Saved tags arrive as plain strings: detailMerchantServiceDtoList feeds the shop-service
        // list and detailServiceDtoList feeds the goods list.
        List<String> merchantServiceDtoList = commentedVo.detailMerchantServiceDtoList;
        List<String> goodsServiceDtoList = commentedVo.detailServiceDtoList;

        List<ContentListVo> merchantList = new ArrayList<>();
        List<ContentListVo> goodsList = new ArrayList<>();

        // Items are only given content; isSelector is left unset here, unlike the edit screen,
        // which sets it to false.
        for (String i : merchantServiceDtoList) {
            ContentListVo listVo1 = new ContentListVo();
            listVo1.content = i;
            merchantList.add(listVo1);
        }

        for (String i : goodsServiceDtoList) {
            ContentListVo listVo2 = new ContentListVo();
            listVo2.content = i;
            goodsList.add(listVo2);
        }

        // These adapters get false where the edit screen passes true.
        CommentCountAdapter commentCountAdapter1 = new CommentCountAdapter(this, goodsList, false);
        rv_commodity.setAdapter(commentCountAdapter1);

        CommentCountAdapter commentCountAdapter2 = new CommentCountAdapter(this, merchantList, false);
        rv_shopService.setAdapter(commentCountAdapter2);

    }

    // 空实现
    @Override
    public void setCommentMessage(CommentMessageVo commentMessage) {

    }

    /**
     * Nothing is submitted from this read-only screen.
     */
    @Override
    public void submitComment() {

    }
}
