/*
 * Shows a list of AddPersonBean rows followed by one extra trailing row that holds an add button,
 * so the row count is always one more than the list size. Edit and add taps come through this
 * adapter's own onClick, which sends them to the registered listener by view id. Tapping
 * tiyan_xuanze flips the bean's isJoin flag and calls tiyanAdd. A long press on shachu opens a
 * confirm dialog that removes the bean, renumbers the rest, saves the list with PersistentUtil and
 * refreshes. The list reference is shared with the caller and changed in place.
 */
package com.renrinia.uclick.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.AddPersonBean;
import com.renrinia.uclick.util.PersistentUtil;

import java.util.List;

public class TiyanAddPersonAdapter extends RecyclerView.Adapter<TiyanAddPersonAdapter.TiyanPersonHolder> implements View.OnClickListener {

	public Context mContext;
	public List<AddPersonBean> displayArray;
	public String fileService;

	public TiyanAddPersonAdapter(Context mContext, List<AddPersonBean> displayArray) {
		this.mContext = mContext;
		this.displayArray = displayArray;
	}

	/**
	 * This constructor leaves displayArray null, so setDisplayView must be called before the
	 * RecyclerView asks for the item count or binds a row.
	 */
	public TiyanAddPersonAdapter(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Keeps the caller's list object rather than a copy, so later toggles and deletions change
	 * that same list.
	 */
	public void setDisplayView(List<AddPersonBean> passList){
		this.displayArray = passList;
		notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// In onCreateViewHolder this adapter is set as the click listener only on tv_person_edit
		// in person rows and on btn_person_add in the trailing row, so only these two ids reach
		// here.
		int id = v.getId();
		switch (id) {
			case R.id.btn_person_add:
				onItemClickListener.onItemClickAdd();
				break;
			case R.id.tv_person_edit: // 编辑
				// The tag is the Integer position stored in onBindViewHolder, unboxed here for the
				// callback.
				onItemClickListener.onItemClickEdit((Integer) v.getTag());
				break;
		}
	}

	/**
	 * Every callback calls this listener directly, so it must be set before the user can tap,
	 * toggle or delete.
	 */
	private OnRecyclerViewItemClickListener onItemClickListener = null;

	//定义RecyclerView选项单击事件的回调接口
	public interface OnRecyclerViewItemClickListener {
		void onItemClickEdit(int position);
		void onItemClickAdd();
		/**
		 * Called after each selection toggle and after each confirmed deletion, so the host can
		 * react to the changed list.
		 */
		void tiyanAdd();
	}

	public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
		onItemClickListener = listener;
	}


	@Override
	public void onBindViewHolder(final TiyanPersonHolder holder, final int position) {
		// The trailing add row has position equal to the list size and binds nothing here.
		if (position < displayArray.size()) {
			AddPersonBean addPersonBean = displayArray.get(position);
			holder.tv_person_name.setText(addPersonBean.name);
			holder.tv_person_edit.setTag(position);

			holder.shachu.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					shanchu(position);
					// Returning false leaves the long press unconsumed by this listener.
					return false;
				}
			});


			if (addPersonBean.isJoin) {
				holder.tiyan_xuanze.setImageResource(R.drawable.bianjixuan);
			} else {
				holder.tiyan_xuanze.setImageResource(R.drawable.yuan_kong_back);
			}
			holder.tiyan_xuanze.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the bean from the list at tap time, flips isJoin and swaps the image
					// directly without notifying the adapter.
					if (displayArray.get(position).isJoin){
						holder.tiyan_xuanze.setImageResource(R.drawable.yuan_kong_back);
						displayArray.get(position).isJoin=false;
					}else {
						holder.tiyan_xuanze.setImageResource(R.drawable.bianjixuan);
						displayArray.get(position).isJoin=true;
					}
					onItemClickListener.tiyanAdd();
				}
			});

		}
	}

	/**
	 * Deletes the row at the given position only after the user confirms. The dialog cannot be
	 * dismissed by tapping outside or by back.
	 */
	public void shanchu(final int position){
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage("您确认要删除该条订单吗?")
				.setCancelable(false)
				.setPositiveButton("是", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						displayArray.remove(position);
						// remove shifts later items down, so each bean's index is rewritten to
						// match its new place; removing position 1 from three beans turns the old
						// index 2 into 1.
						for (int i = 0; i < displayArray.size(); i++) displayArray.get(i).index = i;
						// The list is saved after renumbering, so the stored copy keeps index
						// equal to list position.
						PersistentUtil.saveObject(mContext, displayArray, "ExpPersonActivity_List");
						notifyDataSetChanged();
						onItemClickListener.tiyanAdd();
					}
				})
				.setNegativeButton("否", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		builder.show();
	}



	@Override
	public TiyanPersonHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Type 0 is a person row and any other type is the trailing add row, as decided by
		// getItemViewType.
		if (viewType == 0) {
			View v = LinearLayout.inflate(mContext,R.layout.item_tiyan_addperson,null);
			TiyanPersonHolder holder = new TiyanPersonHolder(v);
			holder.tv_person_edit.setOnClickListener(this);
			return holder;
		} else {
			View v = LinearLayout.inflate(mContext,R.layout.item_tiyan_addother,null);
			TiyanPersonHolder holder = new TiyanPersonHolder(v);
			holder.btn_person_add.setOnClickListener(this);
			return holder;
		}
	}

	@Override
	public int getItemViewType(int position) {
		// With three beans, positions 0 to 2 return 0 and position 3 returns 1.
		if (position < displayArray.size()) {
			return 0;
		} else {
			return 1; // 最后一条为添加按钮
		}
	}

	@Override
	public int getItemCount() {
		// The extra one is the add row, so an empty list still shows one row.
		return displayArray.size() + 1;
	}

	/**
	 * Each holder looks up all five views whatever layout it came from; only the views used for
	 * its type are touched.
	 */
	public class TiyanPersonHolder extends RecyclerView.ViewHolder {

		private final TextView tv_person_name, tv_person_edit;
		private final Button btn_person_add;
		private final ImageView tiyan_xuanze;
		private final RelativeLayout shachu;

		public TiyanPersonHolder(View itemView) {
			super(itemView);
			tv_person_name = (TextView) itemView.findViewById(R.id.tv_person_name);
			tv_person_edit = (TextView) itemView.findViewById(R.id.tv_person_edit);
			tiyan_xuanze = (ImageView) itemView.findViewById(R.id.tiyan_xuanze);
			btn_person_add = (Button) itemView.findViewById(R.id.btn_person_add);
			shachu = (RelativeLayout) itemView.findViewById(R.id.shachu);
		}
	}


}
