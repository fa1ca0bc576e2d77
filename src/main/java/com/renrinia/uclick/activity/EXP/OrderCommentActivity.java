/*
 * Lets the user rate an order and submit a comment. On create it shows a progress indicator and
 * asks the presenter for the rating options, and setCommentMessage stores them and hides the
 * indicator. Tapping a star or a service face records a rating code, highlights the buttons and
 * rebuilds that section's tag list from the stored options for the chosen level. subMit checks
 * that both ratings, their tags and the text are present, then sends everything with orderId
 * through the presenter. When the submitComment callback arrives, the screen closes.
 */
package com.renrinia.uclick.activity.EXP;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.activity.view.EXP.OrderCommentView;
import com.renrinia.uclick.adapter.count.CommentCountAdapter;
import com.renrinia.uclick.customizeview.FlowLayoutManager;
import com.renrinia.uclick.domain.CommentMessageVo;
import com.renrinia.uclick.domain.CommentedVo;
import com.renrinia.uclick.domain.ContentListVo;
import com.renrinia.uclick.presenter.CommentOrderPresenter;
import com.renrinia.uclick.util.TextUtil;
import com.renrinia.uclick.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderCommentActivity extends UClickBaseActivity implements View.OnClickListener, OrderCommentView {

    /**
     * Presenter that loads the rating options and sends the finished comment; it calls back into
     * this activity through OrderCommentView.
     */
    private CommentOrderPresenter mP;
    /**
     * Read from the intent extra and passed unchanged with the submission.
     */
    private String orderId;

    private RecyclerView rv_shopService;
    private RecyclerView rv_commodity;

    private ImageView start1;
    private ImageView start2;
    private ImageView start3;
    private ImageView start4;
    private ImageView start5;

    private ImageView iv_ok;
    private ImageView iv_well;
    private ImageView iv_bad;

    private EditText tv_compile;

    /**
     * Service rating code set by the three face buttons (GOOD, NORMAL or BAD); it stays null until
     * one is tapped and is sent without URL encoding.
     */
    private String serverComment;
    /**
     * Star rating code from ONE to FIVE, set by the star buttons; it stays null until a star is
     * tapped and is sent without URL encoding.
     */
    private String starComment;

    /**
     * Each adapter stays null until its rating is first chosen, and subMit uses null to detect a
     * missing choice.
     */
    private CommentCountAdapter merchantServiceAdapter;
    private CommentCountAdapter goodsServiceAdapter;

    /**
     * Option data stored by setCommentMessage; setContentList and setGoodsList index into its two
     * lists.
     */
    private CommentMessageVo mCommentMessageVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment);
        orderId = getIntent().getStringExtra("OrderCommentActivity_orderId");
        setTitle("评价");

        // The indicator stays up until setCommentMessage arrives with the option data.
        showProgress("");

        mP = new CommentOrderPresenter(this);
        mP.requestCommentMessage();

        initView();
    }

    // 初始化
    private void initView() {
        Button btn_go_commended = (Button) findViewById(R.id.go_commenced);

        iv_ok = (ImageView) findViewById(R.id.iv_ok);
        iv_well = (ImageView) findViewById(R.id.iv_well);
        iv_bad = (ImageView) findViewById(R.id.iv_bad);

        start1 = (ImageView) findViewById(R.id.start1);
        start2 = (ImageView) findViewById(R.id.start2);
        start3 = (ImageView) findViewById(R.id.start3);
        start4 = (ImageView) findViewById(R.id.start4);
        start5 = (ImageView) findViewById(R.id.start5);

        rv_shopService = (RecyclerView) findViewById(R.id.rv_shopService);
        rv_commodity = (RecyclerView) findViewById(R.id.rv_commodity);

        tv_compile = (EditText) findViewById(R.id.tv_Compile);

        // The submit button, the three service faces and the five stars all route to onClick.
        setOnClickListener(this, btn_go_commended, iv_ok, iv_well, iv_bad, start1, start2, start3, start4, start5);

        FlowLayoutManager manager1 = new FlowLayoutManager();
        FlowLayoutManager manager2 = new FlowLayoutManager();

        rv_shopService.setLayoutManager(manager1);
        rv_commodity.setLayoutManager(manager2);

    }

    /**
     * Replaces the shop-service tag list with a new adapter for service level i (0 GOOD, 1 NORMAL,
     * 2 BAD), so tags picked under the previous level are dropped.
     */
    public void setMerchantServiceAdapter(int i) {
        merchantServiceAdapter = new CommentCountAdapter(this, setContentList(i), true);
        rv_shopService.setAdapter(merchantServiceAdapter);
    }

    /**
     * Same as the merchant version but for goods, where i is the star count minus one, so FOUR
     * stars loads index 3.
     */
    public void setGoodsServiceAdapter(int i) {
        goodsServiceAdapter = new CommentCountAdapter(this, setGoodsList(i), true);
        rv_commodity.setAdapter(goodsServiceAdapter);
    }

    @Override
    public void setCommentMessage(CommentMessageVo commentMessage) {
        // Only stores the options; no tags are shown until a rating is tapped.
        mCommentMessageVo = commentMessage;

        hideProgress();
    }

    // 提交、星级和门店服务评价按钮点击事件
    @Override
    public void onClick(View v) {
        // Each rating tap records its code, highlights buttons and rebuilds a tag list. For
        // example, start3 sets THREE, selects stars 1 to 3, clears stars 4 and 5, and loads
        // goodsServiceDtoList entry 2.
        switch (v.getId()) {
            case R.id.go_commenced:
                subMit();
                break;
            case R.id.start1:
                starComment = "ONE";

                start1.setSelected(true);
                start2.setSelected(false);
                start3.setSelected(false);
                start4.setSelected(false);
                start5.setSelected(false);

                setGoodsServiceAdapter(0);
                break;
            case R.id.start2:
                starComment = "TWO";

                start1.setSelected(true);
                start2.setSelected(true);
                start3.setSelected(false);
                start4.setSelected(false);
                start5.setSelected(false);

                setGoodsServiceAdapter(1);
                break;
            case R.id.start3:
                starComment = "THREE";

                start1.setSelected(true);
                start2.setSelected(true);
                start3.setSelected(true);
                start4.setSelected(false);
                start5.setSelected(false);

                setGoodsServiceAdapter(2);
                break;
            case R.id.start4:
                starComment = "FOUR";

                start1.setSelected(true);
                start2.setSelected(true);
                start3.setSelected(true);
                start4.setSelected(true);
                start5.setSelected(false);

                setGoodsServiceAdapter(3);
                break;
            case R.id.start5:
                starComment = "FIVE";

                start1.setSelected(true);
                start2.setSelected(true);
                start3.setSelected(true);
                start4.setSelected(true);
                start5.setSelected(true);

                setGoodsServiceAdapter(4);
                break;
            // The service faces are exclusive: only the tapped one ends up selected.
            case R.id.iv_ok:
                serverComment = "GOOD";

                iv_ok.setSelected(true);
                iv_well.setSelected(false);
                iv_bad.setSelected(false);

                setMerchantServiceAdapter(0);
                break;
            case R.id.iv_well:
                serverComment = "NORMAL";

                iv_ok.setSelected(false);
                iv_well.setSelected(true);
                iv_bad.setSelected(false);

                setMerchantServiceAdapter(1);
                break;
            case R.id.iv_bad:
                serverComment = "BAD";

                iv_ok.setSelected(false);
                iv_well.setSelected(false);
                iv_bad.setSelected(true);

                setMerchantServiceAdapter(2);
                break;
        }
    }

    /**
     * Checks run in a fixed order: service chosen, stars chosen, both tag strings non-empty, then
     * text non-empty. The first failure shows a toast and returns without sending.
     */
    private void subMit() {
        String compile = tv_compile.getText().toString();

        // A null adapter means the matching rating button was never tapped.
        if (merchantServiceAdapter == null) {
            ToastUtil.showLongToast("请选择门店服务");
            return;
        }

        if (goodsServiceAdapter == null) {
            ToastUtil.showLongToast("请选择商品评价");
            return;
        }

        String shopService = merchantServiceAdapter.getData();
        String goodService = goodsServiceAdapter.getData();

        // An empty tag string from the adapter is treated the same as making no choice.
        if (TextUtils.isEmpty(shopService)) {
            ToastUtil.showLongToast("请选择门店服务");
            return;
        }

        if (TextUtils.isEmpty(goodService)) {
            ToastUtil.showLongToast("请选择商品评价");
            return;
        }

        if (TextUtils.isEmpty(compile)) {
            ToastUtil.showLongToast("评论不能为空");
            return;
        }

        // The free text and both tag strings are URL-encoded, while orderId and the two rating
        // codes go as they are.
        mP.requestAddComment(TextUtil.toURLEncoded(compile), orderId, serverComment, TextUtil.toURLEncoded(shopService), starComment, TextUtil.toURLEncoded(goodService));

    }

    /**
     * Builds new, unselected items from the merchant options at index i. mCommentMessageVo must
     * already be set, and i must be within merchantServiceDtoList.
     */
    private List<ContentListVo> setContentList(int i) {
        List<String> contentList = mCommentMessageVo.merchantServiceDtoList.get(i).contentList;
        List<ContentListVo> list = new ArrayList<>();
        for (String s : contentList) {
            ContentListVo vo = new ContentListVo();
            vo.content = s;
            vo.isSelector = false;
            list.add(vo);
        }
        return list;
    }

    /**
     * Same construction as setContentList, but from goodsServiceDtoList at the star index.
     */
    private List<ContentListVo> setGoodsList(int i) {
        List<String> goodsList = mCommentMessageVo.goodsServiceDtoList.get(i).contentList;
        List<ContentListVo> list = new ArrayList<>();
        for (String s : goodsList) {
            ContentListVo vo = new ContentListVo();
            vo.content = s;
            vo.isSelector = false;
            list.add(vo);
        }
        return list;
    }

    /**
     * Callback from OrderCommentView; this screen responds by closing itself.
     */
    @Override
    public void submitComment() {
        finish();
    }

    /**
     * Left empty because this screen never requests a saved comment.
     */
    @Override
    public void setComment(CommentedVo commentedVo) {

    }
}
