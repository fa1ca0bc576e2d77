/*
 * Runs a three-stage ingredient picker for a yoghurt order, using stacked panels that slide up
 * over each other inside this layout. Four inflated children (the fruit, cereal and expensive
 * panels plus a GIF panel) are all laid out one full height below the visible area and are moved
 * only by translationY animations. setDate must be called first to attach one adapter per
 * category. The caller then drives the stages with nextOption, while taps on the summary labels
 * move back or forward through onClick. Boolean flags and NEXT record which panels are raised;
 * reaching the final panel posts a MakeFoodBottom event carrying the selections, and lowering it
 * posts one with false and null.
 */
package com.renrinia.uclick.customizeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.adapter.FruitContentAdapter;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.domain.MaterialClassInfos;
import com.renrinia.uclick.domain.TradeMaterialInfos;
import com.renrinia.uclick.domain.YoghourtInfo;
import com.renrinia.uclick.evebusinfo.MakeFoodBottom;
import com.renrinia.uclick.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 定制烤酸奶的视图
 */

public class MakeFoodRelativeLay extends RelativeLayout  implements View.OnClickListener{


    /**
     * Inflated panels, one per ingredient category, matching materialClassInfos indices 0, 1 and
     * 2.
     */
    private View fruitView;
    private View cerealView;
    private View expensiveView;

    /**
     * Final panel holding the animated GIF, raised once all three categories are confirmed.
     */
    private View rogGifView;

    /**
     * Category titles, shown while a panel is the one being edited.
     */
    private TextView fruitHint;
    private TextView cerealHint;
    private TextView expensiveHint;

    private TextView tv_makefood_hint;

    /**
     * Summary strips listing the chosen items; they are shown on collapsed panels so they stay
     * tappable for navigation.
     */
    private TextView fruitAchieve;
    private TextView cerealchieve;
    private TextView expensiveAchieve;

    private RecyclerView fruitContent;
    private RecyclerView cerealContent;
    private RecyclerView  expensiveContent;

    /**
     * Captured once in onMeasure: the container height and the heights of the fruit hint and
     * summary labels, used as offsets in every translation.
     */
    private int vesselHeight;
    private int hintHeught;
    private int achieveHeight;


    FruitContentAdapter fruitAdapter;
    FruitContentAdapter cerealAdapter;
    FruitContentAdapter expenAdapter;

    private ImageView iv_make_hour;

    public MakeFoodRelativeLay(Context context) {
        this(context, null);
    }

    public MakeFoodRelativeLay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MakeFoodRelativeLay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);

        // Add order sets drawing order, so later panels cover earlier ones when they slide up.
        addView(fruitView);
        addView(cerealView);
        addView(expensiveView);
        addView(rogGifView);

        // Deferred so that measurement can set vesselHeight first; this slides the fruit panel
        // from its off-screen slot (translation 0) up by one container height into full view. If
        // no measurement has happened by then, vesselHeight is still 0 and the panel does not
        // move.
        UClickApplication.getAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewTranslation(fruitView,0,-vesselHeight);
            }
        },200);

    }

    private void initView(Context context ) {

          fruitView = View.inflate(context, R.layout.view_makeyoghourt_fruit, null);
        cerealView= View.inflate(context, R.layout.view_makeyoghourt_cereal, null);
        expensiveView  = View.inflate(context, R.layout.view_makeyoghourt_expensive, null);
        rogGifView=View.inflate(context, R.layout.view_makeyoghourt_image, null);


        // Glide loads the drawable as an animated GIF into the final panel.
        iv_make_hour= (ImageView) rogGifView.findViewById(R.id.iv_make_hour);
        Glide.with(context)
                .load(R.drawable.cartoon)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(iv_make_hour);



        fruitHint=(TextView)fruitView.findViewById(R.id.tv_makeyog_hint);
        cerealHint=(TextView)cerealView.findViewById(R.id.tv_makecer_hint);
        expensiveHint=(TextView)expensiveView.findViewById(R.id.tv_makeexp_hint);

        fruitAchieve=(TextView)fruitView.findViewById(R.id.tv_makeyog_achieve);
        cerealchieve=(TextView)cerealView.findViewById(R.id.tv_makecer_achieve);
        expensiveAchieve=(TextView)expensiveView.findViewById(R.id.tv_makeexp_achieve);

        fruitContent=(RecyclerView)fruitView.findViewById(R.id.rv_fruit);
        cerealContent=(RecyclerView)cerealView.findViewById(R.id.rv_cereal);
        expensiveContent=(RecyclerView)expensiveView.findViewById(R.id.rv_expensive);

        // Only the summary labels have cases in onClick; taps on the hints reach it but change
        // nothing.
        setOnClickListener(this,fruitHint,cerealHint,expensiveHint,fruitAchieve,cerealchieve,expensiveAchieve);
    }


    YoghourtInfo yoghourtInfo;
    /**
     * Expects at least three categories: index 0 feeds fruit, 1 cereal and 2 expensive. It must
     * run before nextOption, onClick or getPeiLiao, which all read the adapters and yoghourtInfo.
     */
    public void setDate( YoghourtInfo yoghourtInfo) {
        this.yoghourtInfo=yoghourtInfo;

        fruitContent.setLayoutManager(new LinearLayoutManager(getContext()));
        cerealContent.setLayoutManager(new LinearLayoutManager(getContext()));
        expensiveContent.setLayoutManager(new LinearLayoutManager(getContext()));

        fruitAdapter = new FruitContentAdapter(getContext(), yoghourtInfo.materialClassInfos.get(0));
        cerealAdapter = new FruitContentAdapter(getContext(), yoghourtInfo.materialClassInfos.get(1));
        expenAdapter = new FruitContentAdapter(getContext(), yoghourtInfo.materialClassInfos.get(2));

        fruitHint.setText(yoghourtInfo.materialClassInfos.get(0).categoryName);
        cerealHint.setText(yoghourtInfo.materialClassInfos.get(1).categoryName);
        expensiveHint.setText(yoghourtInfo.materialClassInfos.get(2).categoryName);

        fruitContent.setAdapter(fruitAdapter);
        cerealContent.setAdapter(cerealAdapter);
        expensiveContent.setAdapter(expenAdapter);
    }

    /**
     * Null entries are skipped, so a view missing from a layout does not throw here.
     */
    protected void setOnClickListener(OnClickListener onClickListener, View... views) {

        for (View view : views) {
            if (null != view) {

                view.setOnClickListener(onClickListener);
            }
        }
    }

 /**
  * Resets every panel to the collapsed look (hint hidden, summary shown), then overrides the two
  * given views. Passing (hint, summary) opens that panel, while (summary, hint) keeps it
  * collapsed.
  */
 private void setVisible(View view,View viewHide ){

        fruitHint.setVisibility(GONE);
        cerealHint.setVisibility(GONE);
        expensiveHint.setVisibility(GONE);

        fruitAchieve.setVisibility(VISIBLE);
        cerealchieve.setVisibility(VISIBLE);
        expensiveAchieve.setVisibility(VISIBLE);

        view.setVisibility(VISIBLE);
        viewHide.setVisibility(GONE);
 }

     /**
      * Current stage for nextOption: 1 is fruit, 2 cereal, 3 expensive. It is set by the up and
      * down animation methods, not by nextOption itself.
      */
     private int NEXT=1;
    /**
     * Confirms the current stage. If the summed item count is below the category's minSize, a
     * toast is shown and nothing changes. Otherwise the hint parameter shows the next category's
     * maximum, the summary strip gets the picks, the image changes and the next panel rises. Stage
     * 3 has no stage after it, so NEXT stays 3.
     */
    public void nextOption(ImageView imageView ,TextView tv_makefood_hint) throws IOException {
        switch (NEXT) {

            case 1:
                if (getTitleSize(fruitAdapter.getFoodType())<yoghourtInfo.materialClassInfos.get(0).minSize) {
                    ToastUtil.showSingtonToast(yoghourtInfo.materialClassInfos.get(0).categoryName+"请至少选择"+yoghourtInfo.materialClassInfos.get(0).minSize+"份,谢谢");
                return;}
                tv_makefood_hint.setText("选择你喜欢的"+yoghourtInfo.materialClassInfos.get(1).categoryName+",最多"+yoghourtInfo.materialClassInfos.get(1).maxSize+"种");
                fruitAchieve.setText(getTitleText(fruitAdapter.getFoodType()));
                imageView.setImageResource(R.drawable.beizitwox);

                upCerealAaimatin();
                break;


            case 2:

                if (getTitleSize(cerealAdapter.getFoodType())<yoghourtInfo.materialClassInfos.get(1).minSize) {
                    ToastUtil.showSingtonToast(yoghourtInfo.materialClassInfos.get(1).categoryName+"请至少选择"+yoghourtInfo.materialClassInfos.get(1).minSize+"份,谢谢");
                    return;
                }
                tv_makefood_hint.setText("选择你喜欢的"+yoghourtInfo.materialClassInfos.get(2).categoryName+",最多"+yoghourtInfo.materialClassInfos.get(2).maxSize+"种");
                cerealchieve.setText(getTitleText(cerealAdapter.getFoodType()));
                imageView.setImageResource(R.drawable.beizithreex);
                upExpAnimation();
                break;
            case 3:
                if (getTitleSize(expenAdapter.getFoodType())<yoghourtInfo.materialClassInfos.get(2).minSize) {
                    ToastUtil.showSingtonToast(yoghourtInfo.materialClassInfos.get(2).categoryName+"请至少选择"+yoghourtInfo.materialClassInfos.get(2).minSize+"份,谢谢");
                    return;
                }

                expensiveAchieve.setText(getTitleText(expenAdapter.getFoodType()));

                upImageAin();

                // The full selection list is sent with true so the receiver can go on with the
                // order.
                EventBus.getDefault().post(new MakeFoodBottom(true,getPeiLiao()));
                imageView.setImageResource(R.drawable.beizifourx);
                break;
        }

    }



    /**
     * Concatenates the converted selections of all three categories: fruit first, then cereal,
     * then expensive. The IOException comes from URL encoding.
     */
    public List getPeiLiao() throws IOException {

        List listPeiLiao=new ArrayList();

        listPeiLiao.addAll(listYogUtil(fruitAdapter.getFoodType(),0));
        listPeiLiao.addAll(listYogUtil(cerealAdapter.getFoodType(),1));
        listPeiLiao.addAll(listYogUtil(expenAdapter.getFoodType(),2));

        return listPeiLiao;
    }



    // list utils 陪料
    private List<TradeMaterialInfos> listYogUtil(List<MaterialClassInfos.MaterialInfos> list, int lianxian) throws IOException {
       // Turns each selected material into an order line tagged with the category at index
       // lianxian. Category and material names are URL-encoded as UTF-8, and totalPrice is price
       // times count, rendered as a string.
       TradeMaterialInfos tradeMaterialInfos=null;
       List<TradeMaterialInfos> expPeiLiao=new ArrayList<TradeMaterialInfos> ();
        for (MaterialClassInfos.MaterialInfos info:list) {
            tradeMaterialInfos=new TradeMaterialInfos();
            tradeMaterialInfos.amount=info.count+"";
            tradeMaterialInfos.categoryName= URLEncoder.encode(yoghourtInfo.materialClassInfos.get(lianxian).categoryName,"utf-8");
            tradeMaterialInfos.classificationId=yoghourtInfo.materialClassInfos.get(lianxian).id;
            tradeMaterialInfos.materialId=info.id;
            tradeMaterialInfos.materialName= URLEncoder.encode(info.name,"utf-8");
            tradeMaterialInfos.price=info.price+"";
            tradeMaterialInfos.totalPrice=info.price*info.count+"";
            expPeiLiao.add(tradeMaterialInfos);
        }
        return expPeiLiao;
    }


    /**
     * Appends origin, name, "x" and count for each item, each followed by a space, so the result
     * keeps a trailing space; an empty list gives an empty string.
     */
    public String getTitleText(List<MaterialClassInfos.MaterialInfos> fruitTitles) {

        StringBuffer stringBuffer=new StringBuffer();
        for (MaterialClassInfos.MaterialInfos titles:fruitTitles ) {
            stringBuffer.append(titles.materialOrigin + titles.name+"x"+titles.count + " ");
        }
        return stringBuffer.toString();
    }
    /**
     * Sums item counts rather than counting entries: two items with counts 2 and 1 give 3, and
     * that total is compared against minSize.
     */
    public int getTitleSize(List<MaterialClassInfos.MaterialInfos> fruitTitles) {
        if (fruitTitles.size()==0) {return 0;}
        int count = 0;
        for (MaterialClassInfos.MaterialInfos titles:fruitTitles ) {
            count+=titles.count;
        }
        return count ;
    }


    /**
     * CEREALTEPY means the cereal panel is raised, FRUITTEPY the expensive panel, and FOURTHLY the
     * GIF panel. FRUITTEPYTOO records that the expensive panel has been raised at least once and
     * is never cleared.
     */
    private boolean CEREALTEPY;
    private boolean FRUITTEPY;
    private boolean FRUITTEPYTOO;
    private boolean FOURTHLY;
    /**
     * The summary strips act as back and forward buttons. The fruit strip always returns to the
     * fruit stage. The cereal strip lowers expensive if cereal is up; otherwise it validates fruit
     * and raises cereal. The expensive strip lowers the GIF if it is up; otherwise it validates
     * cereal, then fruit, and raises expensive.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_makeyog_achieve:

                downCerealAnimation();
                break;

            case R.id.tv_makecer_achieve:

                if (CEREALTEPY) {
                    downExpAnimation();
                }else {
                    if (getTitleSize(fruitAdapter.getFoodType())<yoghourtInfo.materialClassInfos.get(0).minSize) {
                        ToastUtil.showSingtonToast(yoghourtInfo.materialClassInfos.get(0).categoryName+"请至少选择"+yoghourtInfo.materialClassInfos.get(0).minSize+"份,谢谢");

                        return;
                    }
                    upCerealAaimatin();
                }
                break;
            case R.id.tv_makeexp_achieve:
                if (FOURTHLY) {
                    downImageAin();
                }else {
                    if (getTitleSize(cerealAdapter.getFoodType())<yoghourtInfo.materialClassInfos.get(1).minSize) {
                        ToastUtil.showSingtonToast(yoghourtInfo.materialClassInfos.get(1).categoryName+"请至少选择"+yoghourtInfo.materialClassInfos.get(1).minSize+"份,谢谢");
                        return;}
                    if (getTitleSize(fruitAdapter.getFoodType())<yoghourtInfo.materialClassInfos.get(0).minSize) {
                        ToastUtil.showSingtonToast(yoghourtInfo.materialClassInfos.get(0).categoryName+"请至少选择"+yoghourtInfo.materialClassInfos.get(0).minSize+"份,谢谢");
                        return;
                    }
                    upExpAnimation();
                }
                break;
        }
    }

    private void upCerealAaimatin() {
        setVisible(cerealHint,cerealchieve);
        // Each end position puts a panel's top just below the strips above it. With vesselHeight
        // 1000 and achieveHeight 50, cereal ends at -945, so its top sits at 55 and fruit's
        // 50-pixel strip stays visible. Expensive ends at -890 (top 110) and the GIF at -840 (top
        // 160). The animation starts from -2 times hintHeught.
        viewTranslation(cerealView, -hintHeught*2, achieveHeight-vesselHeight+5);
        CEREALTEPY = true;
        NEXT=2;
    }
    /**
     * Returns to the fruit stage and lowers cereal so that only its summary strip shows at the
     * bottom.
     */
    private void downCerealAnimation() {
        setVisible(fruitHint,fruitAchieve);
        // With expensive raised, both panels drop: expensive ends at -achieveHeight-5 and cereal
        // twice as high, stacking cereal's strip above expensive's. A raised GIF is lowered too,
        // and the bottom bar is told the selection is no longer complete.
        if (FRUITTEPY) {
            viewTranslation(expensiveView, achieveHeight - vesselHeight + 10 + achieveHeight, -achieveHeight - 5);
            viewTranslation(cerealView, achieveHeight - vesselHeight, -achieveHeight * 2 - 10);
            FRUITTEPY = false;
            if (FOURTHLY){
                viewTranslation(rogGifView, achieveHeight - vesselHeight + 10+achieveHeight+achieveHeight, 10);
                EventBus.getDefault().post(new MakeFoodBottom(false,null));
                FOURTHLY=false;
            }

        }else {
            // Once expensive has ever been raised, its strip occupies the bottom slot, so cereal
            // stops one strip higher.
            if (FRUITTEPYTOO) {
                viewTranslation(cerealView, achieveHeight - vesselHeight, -achieveHeight*2-10);}
                else {
            viewTranslation(cerealView, achieveHeight - vesselHeight, -achieveHeight - 5);}
             }
        CEREALTEPY = false;
        NEXT=1;
    }
    private void upExpAnimation() {
        FRUITTEPYTOO = true;
        setVisible(expensiveHint,expensiveAchieve);
        // Jumping to expensive from the fruit stage raises cereal as well, keeping the stack in
        // order.
        if (!CEREALTEPY&&!FRUITTEPY) {
        viewTranslation(cerealView, -hintHeught*2, achieveHeight-vesselHeight+5);
        CEREALTEPY = true;
        }
        viewTranslation(expensiveView, -hintHeught*2,achieveHeight-vesselHeight+10+achieveHeight);
        FRUITTEPY = true;
        NEXT=3;
    }
    /**
     * Back to the cereal stage; this also drops the GIF panel if it was up.
     */
    private void downExpAnimation() {
        setVisible(cerealHint,cerealchieve);
    viewTranslation(expensiveView, achieveHeight-vesselHeight+10+achieveHeight, -achieveHeight-5);
        FRUITTEPY = false;
        NEXT=2;
        if (FOURTHLY){
            viewTranslation(rogGifView, achieveHeight - vesselHeight + 10+achieveHeight+achieveHeight, 10);
            EventBus.getDefault().post(new MakeFoodBottom(false,null));
            FOURTHLY=false;
        }
    }



    /**
     * Collapses the expensive panel to its summary strip and raises the GIF panel over all three
     * strips.
     */
    private void upImageAin() {
        setVisible(expensiveAchieve,expensiveHint);
        viewTranslation(rogGifView, -hintHeught*3, achieveHeight-vesselHeight+10+achieveHeight+achieveHeight);
        FOURTHLY=true;
    }
     /**
      * Lowers the GIF panel to translation 10, withdraws the completed selection with a false
      * event, and reopens the expensive panel.
      */
     private void downImageAin(){

         viewTranslation(rogGifView, achieveHeight - vesselHeight + 10+achieveHeight+achieveHeight, 10);
         EventBus.getDefault().post(new MakeFoodBottom(false,null));
          FOURTHLY = false;
         setVisible(expensiveHint,expensiveAchieve);
     }



    /**
     * Duration in milliseconds of every panel translation.
     */
    private final int time=500;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            // Every child is placed one container height below the top and sized like the
            // container, so an untranslated child is entirely out of view; a translationY of minus
            // the height brings it fully in.
            child.layout(0, b - t, r - l, 2 * (b - t));
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getHeight is 0 before the first layout, so this keeps retrying on later measure passes
        // until the container has a size. After that the offsets stay fixed, even if the size
        // changes.
        if (vesselHeight == 0) {
            vesselHeight = getHeight();
            hintHeught=fruitHint.getHeight();
            achieveHeight=fruitAchieve.getHeight();
            // The fruit summary is hidden only after its height is taken, since a GONE view
            // measures 0.
            if (achieveHeight!=0) {fruitAchieve.setVisibility(GONE);}
        }


    }



    /**
     * Animates translationY from X to Y. Both are absolute values, so the start value replaces any
     * current translation. The labels are disabled for the duration, so no tap can start another
     * transition midway.
     */
    private void viewTranslation(final View view, int X, int Y) {
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(view, "translationY", X, Y);
        mAnimator.setDuration(time);
        mAnimator.addListener(new AnimatorListenerAdapter() {
              @Override
            public void onAnimationEnd(Animator animation) {
                    viewSetEnabled(true);
            }

              @Override
            public void onAnimationStart(Animator animation) {
                viewSetEnabled(false);

            }
        });
        mAnimator.start();

    }

    private void viewSetEnabled(boolean enable) {
        fruitHint .setEnabled(enable);
        cerealHint.setEnabled(enable);
        expensiveHint.setEnabled(enable);
        fruitAchieve.setEnabled(enable);
        cerealchieve.setEnabled(enable);
        expensiveAchieve.setEnabled(enable);
    }

}
