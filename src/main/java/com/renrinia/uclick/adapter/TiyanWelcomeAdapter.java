/*
 * Shows the entries of TiYanHomeVo.sowingMapInfoList, one row each, with two texts and an image
 * that Glide loads from the file service. Tapping an image posts a TiYanBannerEvent on the default
 * EventBus, but only for entries whose isClick is "1". Whatever subscribes to that event decides
 * what the tap does.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.TiYanBannerEvent;
import com.renrinia.uclick.domain.TiYanHomeVo;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

public class TiyanWelcomeAdapter extends RecyclerView.Adapter<TiyanWelcomeAdapter.HomeNewDiyHolder>{
	/**
	 * Read on every bind and count; its sowingMapInfoList must not be null.
	 */
	TiYanHomeVo baseInfo;
	Context mContext;
	String fileService;
	
	public TiyanWelcomeAdapter(Context mContext, TiYanHomeVo baseInfo) {
		super();
		this.mContext = mContext;
		this.baseInfo = baseInfo;
	}
	
	@Override
	public HomeNewDiyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_tiyan_welcome_item, viewGroup, false);
		return new HomeNewDiyHolder(view);
	}

	@Override
	public void onBindViewHolder(HomeNewDiyHolder holder, final int i) {
		final TiYanHomeVo.SowingMapInfoListBean sowingMapInfoListBean = baseInfo.sowingMapInfoList.get(i);
		holder.mItem_diy_count.setText(sowingMapInfoListBean.classDetailAlias);
		holder.mItem_diy_name.setText(sowingMapInfoListBean.classDetailName);
		// The URL is built as fileService, then "/800x800s/", then homeWeedfis; the same string is
		// sent in the event as imageUrl.
		final String url = baseInfo.fileService + "/800x800s/" + sowingMapInfoListBean.homeWeedfis;
		Glide.with(mContext).
				load(url)
				.placeholder(R.drawable.waiting)
				.centerCrop()
				.into(holder.mItem_diy_image);
		
		
		holder.mItem_diy_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Putting the constant first makes a null isClick count as not clickable; any
				// value other than "1" makes the tap do nothing.
				if ("1".equals(sowingMapInfoListBean.isClick)){

					// The event copies the entry's fields so subscribers need no reference to this
					// adapter or its data.
					TiYanBannerEvent event = new TiYanBannerEvent();
					event.goodsSaleType = sowingMapInfoListBean.goodsSaleType;
					event.url=sowingMapInfoListBean.url;
					event.imageUrl=url;
					event.classDetailId = sowingMapInfoListBean.classDetailId;
					event.classDetailAlias = sowingMapInfoListBean.classDetailAlias;
					event.classDetailName = sowingMapInfoListBean.classDetailName;
					EventBus.getDefault().post(event);

				}
			}
		});
		
	}
	
	@Override
	public int getItemCount() {
		// One row for each list entry, with no header or footer rows.
		return baseInfo.sowingMapInfoList.size();
	}
	
	class HomeNewDiyHolder extends RecyclerView.ViewHolder {
		private TextView mItem_diy_count;
		private TextView mItem_diy_name;
		private ImageView mItem_diy_image;
		
		public HomeNewDiyHolder(View itemView) {
			super(itemView);
			mItem_diy_count = (TextView) itemView.findViewById(R.id.item_diy_count);
			mItem_diy_name = (TextView) itemView.findViewById(R.id.item_diy_name);
			mItem_diy_image = (ImageView) itemView.findViewById(R.id.item_diy_image);
		}
	}
}
