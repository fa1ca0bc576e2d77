/*
 * Bottom popup for a chosen date, with one text for the remaining places, one for the price and a
 * confirm button whose label carries the date. TiyanDateActivity fills the three texts on each
 * matching selection and receives confirm taps through ItemClickListener. Callers set the
 * synchronized isShow flag to record whether they have shown or dismissed it.
 */
package com.renrinia.uclick.activity.Justin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrinia.uclick.R;

public class TiyanDateView extends PopupWindow{
    private View view;
    private Context mContext;
    private boolean isShow;
    private ItemClickListener onItemClickListener = null;
    private TextView tv_left_amount;
    private TextView tv_total_money;
    private Button btn_order_confirm;

    public TiyanDateView(final Context context) {
        super(context);
        this.mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.fragment_tiyan_datecount, null);
        tv_left_amount = (TextView) view.findViewById(R.id.tv_left_amount);
        tv_total_money = (TextView) view.findViewById(R.id.tv_total_money);
        btn_order_confirm = (Button) view.findViewById(R.id.btn_order_confirm);
        btn_order_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener has to be set before the button is tapped, because the click is
                // forwarded without a null check.
                onItemClickListener.onItemClick(v);
            }
        });
        this.setContentView(view);
        // Full width with content height, animated by the BottomDialog style.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//高度自适应
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.BottomDialog);


    }
    public void setOnItemClickListener(ItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setAmountMsg(String amount){
        tv_left_amount.setText(amount);
    }

    public void setPriceMsg(String price){
        tv_total_money.setText(price);
    }

    public void setDateMsg(String msg){
        // The date text becomes the confirm button's own label rather than a separate field.
        btn_order_confirm.setText(msg);
    }
    public synchronized boolean isShow() {
        return isShow;
    }

    public synchronized void setShow(boolean show) {
        isShow = show;
    }

    public interface ItemClickListener {
        public void onItemClick(View view);
    }

}
