/*
 * Lists the orders in UnderOrderVO.orders, one row each, with a title, a time range and an image.
 * addData appends further orders to the same list. Each row's button opens FillCommentActivity
 * with the order id and its isComment value. A tap on the rest of the row hands the bean to an
 * optional listener. When isUnder is set, the button is hidden on every row.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.FillCommentActivity;
import com.renrinia.uclick.domain.UnderOrderVO;
import com.bumptech.glide.Glide;

public class UnderOrderAdapter extends RecyclerView.Adapter<UnderOrderAdapter.UnderOrderHolder> {
	
	/**
	 * Stays false when the two-argument constructor is used, so the button is shown.
	 */
	boolean isUnder;
	UnderOrderVO underOrder;
	Context context;
	
	public UnderOrderAdapter(Context context, UnderOrderVO underOrder) {
		super();
		this.context = context;
		this.underOrder = underOrder;
	}
	
	public UnderOrderAdapter(Context context, UnderOrderVO underOrder, boolean isUnder) {
		super();
		this.context = context;
		this.underOrder = underOrder;
		this.isUnder = isUnder;
	}

	/**
	 * Appends into the existing orders list in place; a null or empty batch is ignored and causes
	 * no refresh.
	 */
	public void addData(UnderOrderVO addunderOrder) {

		if (addunderOrder.orders!=null && addunderOrder.orders.size() >0){
			underOrder.orders.addAll(addunderOrder.orders);
			notifyDataSetChanged();
		}


	}

	@Override
	public UnderOrderHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new UnderOrderHolder(LayoutInflater.from(context).inflate(R.layout.item_under_order, viewGroup,false));
	}
	
	@Override
	public void onBindViewHolder(UnderOrderHolder holder, final int position) {
		final UnderOrderVO.OrdersBean bean = underOrder.orders.get(position);
		// isUnder is fixed for the adapter, so every row of such an adapter hides the button.
		if(isUnder){
			holder.bt_login.setVisibility(View.GONE);
		}

		// "0" picks the first label; any other value, null included, picks the second.
		if ("0".equals(bean.isComment)){
			holder.bt_login.setText("评论");
		}else {
			holder.bt_login.setText("查看");

		}


		// Both labels open the same activity; the isComment extra lets it tell the two cases
		// apart.
		holder.bt_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, FillCommentActivity.class);
				intent.putExtra("FillCommentActivity", bean.orderId);
				intent.putExtra("FillCommentActivity1", bean.isComment);
				context.startActivity(intent);
			}
		});



		holder.rl_onclick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Row taps are ignored until a listener is set.
				if (mOnItemClickListener!=null){
					// The position was captured when the row was bound.
					mOnItemClickListener.onItemClick(underOrder.orders.get(position));
				}
			}
		});
		
		holder.mTitle.setText(bean.title);
		// The text is activeTime, a colon, startTime, a dash, then endTime; for example "Sat", "9"
		// and "11" give "Sat:9-11".
		holder.tv_time.setText(underOrder.orders.get(position).activeTime+":"+underOrder.orders.get(position).startTime+"-"+underOrder.orders.get(position).endTime);
		// The field here is fileServe, joined with "/800x800s/" and the order's weedfis.
		String s = underOrder.fileServe + "/800x800s/" + underOrder.orders.get(position).weedfis;
		// thumbnail(0.1f) shows a tenth-size load first, until the full image arrives.
		Glide.with(context).
				load(s).
				placeholder(R.drawable.waiting).
				thumbnail(0.1f).
				centerCrop().
				into(holder.mRightSrc);
	}
	
	@Override
	public int getItemCount() {
		return underOrder.orders.size();
	}
	
	OnItemClickListener mOnItemClickListener;
	public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
		this.mOnItemClickListener=mOnItemClickListener;
	}
	
	public interface OnItemClickListener{
		void onItemClick(UnderOrderVO.OrdersBean ordersBean);
	}
	
	class UnderOrderHolder extends RecyclerView.ViewHolder {
		
		private TextView mTitle,tv_time,bt_login;
		private ImageView mRightSrc;
		private RelativeLayout rl_onclick;
		
		public UnderOrderHolder(View itemView) {
			super(itemView);
			rl_onclick = (RelativeLayout) itemView.findViewById(R.id.rl_onclick);
			mTitle = (TextView) itemView.findViewById(R.id.tv_shequ_title);
			tv_time = (TextView) itemView.findViewById(R.id.tv_time);
			mRightSrc = (ImageView) itemView.findViewById(R.id.tv_shequ_src);
			bt_login = (TextView) itemView.findViewById(R.id.bt_login);
		}
	}
}
