/*
 * Bottom popup showing one line of order text and a confirm button whose taps go to a
 * caller-supplied ItemClickListener. Callers set the text with setDetailText and record visibility
 * through the synchronized isShow flag, which only reflects their own setShow calls.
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

public class TiyanCountView extends PopupWindow{
    private View view;
    private Context mContext;
    private boolean isShow;
    private ItemClickListener onItemClickListener = null;
    private Button tv_confirm;
    private TextView tv_detail_msg;
    public TiyanCountView(final Context context) {
        super(context);
        this.mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.fragment_tiyan_buyview, null);
        tv_detail_msg = (TextView)view.findViewById(R.id.tv_order_msg);
        tv_confirm = (Button)view.findViewById(R.id.btn_order_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener has to be set before the button is tapped, because the click is
                // forwarded without a null check.
                onItemClickListener.onItemClick(v);
            }
        });
        this.setContentView(view);
        // Sized as a full-width strip whose height follows the content, with its show and hide
        // animation taken from the BottomDialog style.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//高度自适应
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.BottomDialog);


    }
    public void setOnItemClickListener(ItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setDetailText(String txt){
        tv_detail_msg.setText(txt);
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
