/*
 * Shows a list of gift tickets in a RecyclerView, one card per ticket, and passes taps on a card
 * to a registered listener. The row index travels from onBindViewHolder to onClick as a String tag
 * on the item view, and onClick parses it back to look up the ticket. Because of this, the
 * listener must be set before rows are bound, or bound rows carry no tag. The list given to the
 * constructor is kept by reference, and updateData and setRefresh change it in place before asking
 * the view to redraw.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.TicketBean;

import java.util.List;

public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.DiscountHolder>
    implements View.OnClickListener {

  private OnRecyclerViewItemClickListener onItemClickListener = null;
  private List<TicketBean.GiftTicketsBean> displayArray;
  private Context context;

  /**
   * The raw list is stored as is and is expected to hold GiftTicketsBean items; later updates
   * mutate this same list.
   */
  public DiscountAdapter(Context context, List array) {
    this.context = context;
    displayArray = array;
  }

  /**
   * view的点击事件
   *
   * @param v view
   */
  @Override
  public void onClick(View v) {
    if (onItemClickListener != null) {
      //注意这里使用getTag方法获取数据
      int pos = Integer.parseInt((String) v.getTag());
      TicketBean.GiftTicketsBean bean = displayArray.get(pos);
      // Both callbacks fire on every tap of a card, the item callback first and then the button
      // callback, each with the same ticket.
      onItemClickListener.onItemClick(v, bean);
      onItemClickListener.onBtnClick(v, bean);
    }
  }

  public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
    this.onItemClickListener = listener;
  }

  @Override public DiscountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_discount_cop, parent, false);
    DiscountHolder viewHolder = new DiscountHolder(v);
    // The adapter itself is the one click listener for every card, so the row is found from the
    // view's tag rather than from the holder.
    v.setOnClickListener(this);
    return viewHolder;
  }

  @Override public void onBindViewHolder(DiscountHolder holder, final int position) {
    if (holder != null) {
      if (onItemClickListener != null) {
        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position + "");
      }

      TicketBean.GiftTicketsBean bean = displayArray.get(position);
      // Activated tickets get a white card, and every other status gets the grey one; getStatus
      // must not return null here.
      if (bean.getStatus().compareTo("A_ACTIVATED") == 0) {
        holder.card_back_view.setBackgroundColor(Color.parseColor("#FFFFFF"));
      } else {
        holder.card_back_view.setBackgroundColor(Color.parseColor("#EDEEF2"));
      }
      holder.tv_ticketName.setText(bean.getGiftName());
      holder.tv_ticketTime.setText("有效期至:" + bean.getExceedTime());
      holder.tv_ticketInfo.setText(bean.getComment());
    }
  }

  /**
   * Appends rows, for example a next page, so 10 shown plus 5 new gives 15, and then the whole
   * list is redrawn.
   */
  public void updateData(List updateList) {
    displayArray.addAll(updateList);
    notifyDataSetChanged();
  }

  /**
   * Replaces every row with the given ones, keeping the same list object.
   */
  public void setRefresh(List refresh) {
    displayArray.clear();
    displayArray.addAll(refresh);
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return displayArray.size();
  }

  class DiscountHolder extends RecyclerView.ViewHolder {

    private TextView tv_ticketName;
    private TextView tv_ticketTime;
    private TextView tv_ticketInfo;
    private RelativeLayout card_back_view;

    public DiscountHolder(View itemView) {
      super(itemView);
      tv_ticketName = (TextView) itemView.findViewById(R.id.tv_ticketName);
      tv_ticketTime = (TextView) itemView.findViewById(R.id.tv_ticketTime);
      tv_ticketInfo = (TextView) itemView.findViewById(R.id.tv_ticketInfo);
      card_back_view = (RelativeLayout) itemView.findViewById(R.id.card_back_view);
    }
  }

  public interface OnRecyclerViewItemClickListener {
    void onItemClick(View view, TicketBean.GiftTicketsBean data);

    void onBtnClick(View view, TicketBean.GiftTicketsBean data);
  }
}
