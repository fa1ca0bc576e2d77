/*
 * Builds a fixed five-entry menu from two parallel arrays, a label and an icon drawable matched by
 * index. Taps are passed back through OnItemClickListener with the row position, and the adapter
 * does not handle them itself. onBindViewHolder attaches a click handler only when a listener is
 * already set, so setOnItemClickListener has to be called before the rows bind.
 */
package com.renrinia.uclick.adapter.count;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;

public class HomeTltileLeftAdapter extends RecyclerView.Adapter<HomeTltileLeftAdapter.HomeTltileLeftHoledr> {
    Context context;
    private OnItemClickListener onItemClickListener;


    public HomeTltileLeftAdapter(Context context) {
        this.context = context;
    }

    /**
     * strings and images are paired by index and must stay the same length, since the row count
     * comes from strings and a shorter images array would throw on bind.
     */
    private String[] strings = {"我的礼卷", "Blueglass钱包", "我的订单", "分享有礼", "设置"};
    private int[] images = {R.drawable.maingift2x, R.drawable.mainwallet2x, R.drawable.mainorder2x, R.drawable.mainshare2x, R.drawable.mainset2x};

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public HomeTltileLeftHoledr onCreateViewHolder(ViewGroup viewGroup, int viewtype) {
        // Inflating with a null parent means the layout_ attributes on the item's root are not
        // applied.
        HomeTltileLeftHoledr homeTltileLeftHoledr = new HomeTltileLeftHoledr(LayoutInflater.from(context).inflate(R.layout.home_title_lift_item, null));
        return homeTltileLeftHoledr;
    }

    @Override
    public void onBindViewHolder(HomeTltileLeftHoledr homeTltileLeftHoledr, final int position) {
        homeTltileLeftHoledr.setDate(strings[position], images[position]);
        // Rows bound before a listener was set get no click handler until they bind again.
        if (onItemClickListener != null) {
            homeTltileLeftHoledr.rl_item_option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return strings.length;
    }

    class HomeTltileLeftHoledr extends RecyclerView.ViewHolder {
        private TextView tv_home_item_name;
        private ImageView iv_home_item_icon;
        private RelativeLayout rl_item_option;

        public HomeTltileLeftHoledr(View itemView) {
            super(itemView);
            tv_home_item_name = (TextView) itemView.findViewById(R.id.tv_home_item_name);
            iv_home_item_icon = (ImageView) itemView.findViewById(R.id.iv_home_item_icon);
            rl_item_option = (RelativeLayout) itemView.findViewById(R.id.rl_item_option);
        }

        public void setDate(String test, int res) {
            tv_home_item_name.setText(test);
            iv_home_item_icon.setImageResource(res);
        }
    }

    /**
     * Receives the tapped row index, 0 to 4 for the current arrays.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
