/*
 * A bottom popup for choosing a product spec and a quantity. Two panels share the window:
 * countLayout holds the quantity, buy-now and add-to-cart controls, and styleLayout holds the spec
 * list, with showCountView switching between them. The clicks on tv_change, tv_change2, buy now
 * and add to cart are passed to the ItemClickListener. The host then reads the public count,
 * totalPrice, specId and specPrice fields. The first spec is preselected when the popup is built.
 */
package com.renrinia.uclick.fragment.oldclass;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.adapter.count.StyleAdapter;
import com.renrinia.uclick.domain.ProductDetailBean;

import java.util.List;

public class ProductDetailCountView extends PopupWindow {
    // 是否 显示 数量
    private boolean isCountView;

    public synchronized boolean isShowCountView() {
        return isCountView;
    }

    /**
     * Only showCountView calls this, and it reads the value back right away to choose which panel
     * to show.
     */
    public synchronized void setIsShowCountView(boolean bo) {
        this.isCountView = bo;
    }

    // 界面是否显示
    private boolean isShow;

    public synchronized boolean isShow() {
        return isShow;
    }

    public synchronized void setShow(boolean bo) {
        this.isShow = bo;
    }

    private View view;


    private Button bt_add;


    private Button bt_minus;

    private Button bt_buynow;
    private Button bt_addtocart;
    private TextView tv_count;
    private TextView tv_change;
    private TextView tv_change2;
    private TextView tv_style;
    private TextView tv_price;


    private RecyclerView rv_style;


    private StyleAdapter styleAdapter;

    private Context mContext;

    // 自定义控件自身提供一个setter方法为外部提供设置监听器的入口。
    private ProductDetailCountView.ItemClickListener onItemClickListener = null;


    private List<ProductDetailBean.SpecInfosBean> infosBeen;

    private RelativeLayout countLayout;

    private RelativeLayout styleLayout;


    //store value

    public int count;
    public double totalPrice;
    /**
     * specId and specPrice belong to the last confirmed spec. They change only at construction and
     * when tv_change2 is clicked, not when a row is tapped in the list.
     */
    public String specId;

    public double specPrice;


    /**
     * true shows the quantity panel and hides the spec list; false does the reverse. The
     * constructor starts with the spec list hidden.
     */
    public synchronized void showCountView(boolean bo) {
        setIsShowCountView(bo);
        if (isShowCountView()) {
            countLayout.setVisibility(View.VISIBLE);
            styleLayout.setVisibility(View.GONE);
        } else {
            countLayout.setVisibility(View.GONE);
            styleLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 初始化弹出窗口
     *
     * @param context
     */
    public ProductDetailCountView(final Context context, List<ProductDetailBean.SpecInfosBean> specBean) {
        // specBean must hold at least one entry, because the first one is read as the default
        // spec. count starts at 1, so the first total equals that spec's price.
        super(context);
        this.mContext = context;
        infosBeen = specBean;
        this.count = 1;
        this.totalPrice = 0;

        LayoutInflater inflater = LayoutInflater.from(context);
        // 加载对话框布局文件
        view = inflater.inflate(R.layout.product_buy_countview, null);


        countLayout = (RelativeLayout) view.findViewById(R.id.countview);
        styleLayout = (RelativeLayout) view.findViewById(R.id.styleview);
        styleLayout.setVisibility(View.GONE);
        bt_add = (Button) view.findViewById(R.id.bt_add);
        bt_minus = (Button) view.findViewById(R.id.bt_minus);
        bt_buynow = (Button) view.findViewById(R.id.bt_buynow);
        bt_addtocart = (Button) view.findViewById(R.id.bt_addcartgo);


        tv_count = (TextView) view.findViewById(R.id.tv_count);

        tv_count.setText(this.count + "");

        tv_change = (TextView) view.findViewById(R.id.tv_change);
        tv_change2 = (TextView) view.findViewById(R.id.tv_change2);

        tv_style = (TextView) view.findViewById(R.id.tv_style);
        tv_price = (TextView) view.findViewById(R.id.tv_price);

        ProductDetailBean.SpecInfosBean bean = null;

        rv_style = (RecyclerView) view.findViewById(R.id.rv_style);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);

        rv_style.setLayoutManager(linearLayoutManager);
        // StyleAdapter gets the same list object, so its selectItem indexes line up with
        // infosBeen.
        styleAdapter = new StyleAdapter(context, infosBeen);

        rv_style.setAdapter(styleAdapter);

        bean = infosBeen.get(0);
        tv_style.setText(bean.getSpecName() + " ￥" + bean.getPrice());
        this.totalPrice = (this.count * bean.getPrice());
        // The raw double is shown without formatting: a price of 9.9 is displayed as "￥9.9".
        tv_price.setText("￥" + this.totalPrice);
        specId = bean.getSpecId();
        specPrice = bean.getPrice();


        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //调用事件监听对象的方法
                onItemClickListener.onItemClick(v);
            }
        });

        bt_buynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //调用事件监听对象的方法
                onItemClickListener.onItemClick(v);
            }
        });

        bt_addtocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                onItemClickListener.onItemClick(v);

            }
        });


        tv_change2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //调用事件监听对象的方法
                onItemClickListener.onItemClick(v);

                // Reads the row marked in StyleAdapter and reprices the current count with it.
                // With count 2 and a spec price of 5.5, totalPrice becomes 11.0.
                int style = styleAdapter.selectItem;
                ProductDetailBean.SpecInfosBean bean = null;

                bean = infosBeen.get(style);
                ProductDetailCountView.this.totalPrice = count * bean.getPrice();

                tv_style.setText(bean.getSpecName() + " ￥" + bean.getPrice());
                tv_price.setText("￥" + ProductDetailCountView.this.totalPrice);
                specId = bean.getSpecId();
                specPrice = bean.getPrice();


            }
        });


        bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // count has no upper limit. The total uses the confirmed spec price (specPrice),
                // set when the style panel is confirmed with tv_change2. Price 9.9 at count 3
                // gives about 29.7; the raw double is shown.
                count++;
                int style = styleAdapter.selectItem;
                ProductDetailBean.SpecInfosBean bean = null;

                bean = infosBeen.get(style);
                totalPrice = specPrice * count;
                // The leading space matches the minus handler but not the constructor's text,
                // which starts with "￥" directly.
                tv_price.setText(" ￥" + totalPrice);

                tv_count.setText(count + "");

            }
        });

        bt_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Presses at count 1 are ignored, so the quantity never drops below 1.
                if (count > 1) {
                    int style = styleAdapter.selectItem;
                    ProductDetailBean.SpecInfosBean bean = null;

                    bean = infosBeen.get(style);
                    count--;
                    totalPrice = specPrice * count;

                    tv_price.setText(" ￥" + totalPrice);

                    tv_count.setText(count + "");
                }


            }
        });


        this.setContentView(view);
        // Spans the full width, uses the content's height, and slides with the BottomDialog
        // animation.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setAnimationStyle(R.style.BottomDialog);

    }


    public void setOnItemClickListener(ProductDetailCountView.ItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Receives the clicked View, and the host tells the four sources apart by the view's id.
     */
    public interface ItemClickListener {

        void onItemClick(View view);
    }

}
