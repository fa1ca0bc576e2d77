/*
 * Lists the materials of one food category, each row with plus and minus buttons, and tracks what
 * the user picks. The button handlers update three things together: the count in each
 * MaterialInfos, a position-keyed map of chosen materials, and the total of picked units in
 * foodType. They also post a MakeFoodMoney event on EventBus carrying price and quantity deltas,
 * for whoever adds up the order. The list ends with one extra row whose views are all hidden.
 * getFoodType returns the chosen materials only once at least minSize units are picked.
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
import com.renrinia.uclick.domain.MaterialClassInfos;
import com.renrinia.uclick.evebusinfo.MakeFoodMoney;
import com.renrinia.uclick.util.ToastUtil;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FruitContentAdapter extends RecyclerView.Adapter<FruitContentAdapter.FruitHolder> {
  Context context;
  MaterialClassInfos fruitFoodInfo;
  /**
   * Total units picked across all rows. The add handler caps it at maxSize, and getFoodType
   * compares it with minSize.
   */
  int foodType = 0;

  public FruitContentAdapter(Context context, MaterialClassInfos fruitFoodInfo) {
    this.context = context;
    this.fruitFoodInfo = fruitFoodInfo;
  }

  /**
   * Chosen materials keyed by row position; a row has an entry while its count is above zero, and
   * HashMap keeps no order.
   */
  Map<Integer, MaterialClassInfos.MaterialInfos> titleMap = new HashMap<>();

  /**
   * While fewer than minSize units are picked, for example one pick with minSize 2, this returns
   * an empty list. Otherwise it returns one entry per chosen material, whatever that material's
   * count, in map order.
   */
  public List<MaterialClassInfos.MaterialInfos> getFoodType() {
    List<MaterialClassInfos.MaterialInfos> list = new ArrayList<>();
    if (foodType < fruitFoodInfo.minSize) {
      return list;
    }
    for (Map.Entry<Integer, MaterialClassInfos.MaterialInfos> entry : titleMap.entrySet()) {
      list.add(entry.getValue());
    }
    return list;
  }

  @Override public FruitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new FruitHolder(
        LayoutInflater.from(context).inflate(R.layout.item_make_fruit, null));
  }

  @Override public void onBindViewHolder(final FruitHolder holder, final int position) {
    // Recycling is turned off, so a holder is not reused for another position while its click
    // listeners still hold this position.
    holder.setIsRecyclable(false);
    // The trailing row sits at index materialInfos.size(), so with 3 materials it is position 3,
    // and it shows nothing.
    if (position == fruitFoodInfo.materialInfos.size()) {
      holder.iv_it_fruit.setVisibility(View.GONE);
      holder.tv_it_name.setVisibility(View.GONE);
      holder.tv_iv_state.setVisibility(View.GONE);
      holder.bt_it_subtract.setVisibility(View.GONE);
      holder.tv_it_munber.setVisibility(View.GONE);
      holder.tv_iv_money.setVisibility(View.GONE);
      holder.bt_it_add.setVisibility(View.GONE);
      holder.v_line.setVisibility(View.GONE);
    } else {
      MaterialClassInfos.MaterialInfos mInfos = fruitFoodInfo.materialInfos.get(position);
      // This branch only makes the minus button visible when the material already has a count; it
      // never hides it.
      if (mInfos.count > 0) {
        holder.bt_it_subtract.setVisibility(View.VISIBLE);
      }
      holder.iv_it_fruit.setVisibility(View.VISIBLE);
      holder.tv_it_name.setVisibility(View.VISIBLE);
      holder.tv_iv_state.setVisibility(View.VISIBLE);
      holder.tv_it_munber.setVisibility(View.VISIBLE);
      holder.tv_iv_money.setVisibility(View.VISIBLE);
      holder.bt_it_add.setVisibility(View.VISIBLE);
      holder.v_line.setVisibility(View.VISIBLE);

      holder.tv_it_munber.setText(mInfos.count + "");
      // The thumbnail URL is the file server, then a fixed 100x100s path segment, then the file
      // name; a placeholder shows while it loads.
      String url = mInfos.fileServer + "/100x100s/" + mInfos.fileName;
      Glide.with(context).load(url).placeholder(R.drawable.waiting).into(holder.iv_it_fruit);
      holder.tv_it_name.setText(mInfos.name);
      holder.tv_iv_state.setText(mInfos.materialOrigin);
    }

    // Only DEFINE_PRICE categories show a unit price; other categories clear the price text.
    if (fruitFoodInfo.classifiType.equals("DEFINE_PRICE")) {
      if (position != fruitFoodInfo.materialInfos.size()) {
        holder.tv_iv_money.setText(fruitFoodInfo.materialInfos.get(position).price + "");
      }
    } else {
      holder.tv_iv_money.setText("");
    }

    // Listeners are attached on every row, the trailing one included, even though that row's
    // buttons are hidden.
    holder.bt_it_add.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The current count is read back from the shown text, not from the model.
        final int count = Integer.valueOf(holder.tv_it_munber.getText().toString());
        // 判断是否超过 数量
        if (fruitFoodInfo.maxSize != foodType) {
          holder.bt_it_subtract.setVisibility(View.VISIBLE);
          foodType++;
          holder.tv_it_munber.setText((count + 1) + "");
          titleMap.put(position, fruitFoodInfo.materialInfos.get(position));
          fruitFoodInfo.materialInfos.get(position).count = (count + 1);
          // Posts one unit's price and one unit as deltas; categories without prices post zero
          // money and one unit.
          if (fruitFoodInfo.classifiType.equals("DEFINE_PRICE")) {
            EventBus.getDefault()
                .post(new MakeFoodMoney(fruitFoodInfo.materialInfos.get(position).price, 1.0));
          } else {
            EventBus.getDefault().post(new MakeFoodMoney(0.0, 1.0));
          }
        } else {
          ToastUtil.showSingtonToast(fruitFoodInfo.categoryName + "最多选" + fruitFoodInfo.maxSize + "份");
        }
      }
    });

    holder.bt_it_subtract.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        final int count = Integer.valueOf(holder.tv_it_munber.getText().toString());
        String county = fruitFoodInfo.materialInfos.get(position).materialOrigin;
        String allName = fruitFoodInfo.materialInfos.get(position).name;
        // Stepping down from 1 removes the row from the selection map, while higher counts keep
        // the entry with the lowered count, for example 3 becomes 2.
        if (count == 1) {
          fruitFoodInfo.materialInfos.get(position).count = 0;
          titleMap.remove(position);
        } else if (count == 2) {
          fruitFoodInfo.materialInfos.get(position).count = 1;
          titleMap.put(position, fruitFoodInfo.materialInfos.get(position));
        } else if (count > 2) {
          fruitFoodInfo.materialInfos.get(position).count = count - 1;
          titleMap.put(position, fruitFoodInfo.materialInfos.get(position));
        }
        holder.tv_it_munber.setText((count - 1) + "");
        // Mirrors the add handler with negative deltas, so a listener's running totals go back to
        // their earlier values.
        if (fruitFoodInfo.classifiType.equals("DEFINE_PRICE")) {
          EventBus.getDefault()
              .post(new MakeFoodMoney(-fruitFoodInfo.materialInfos.get(position).price, -1.0));
        } else {
          EventBus.getDefault().post(new MakeFoodMoney(0.0, -1.0));
        }
        foodType--;
        // Once the row reaches zero, the minus button is hidden again.
        if ((count - 1) == 0) {
          holder.bt_it_subtract.setVisibility(View.GONE);
        }
      }
    });
  }

  @Override public int getItemCount() {
    // One more than the number of materials, to make room for the trailing blank row.
    return fruitFoodInfo.materialInfos.size() + 1;
  }

  /**
   * Holds the views of one row; bt_it_subtract and bt_it_add are the minus and plus image buttons.
   */
  class FruitHolder extends RecyclerView.ViewHolder {
    ImageView iv_it_fruit;
    TextView tv_it_name;
    TextView tv_iv_state;
    TextView tv_iv_money;
    ImageView bt_it_subtract;
    TextView tv_it_munber;
    ImageView bt_it_add;
    View v_line;

    public FruitHolder(View itemView) {
      super(itemView);
      iv_it_fruit = (ImageView) itemView.findViewById(R.id.iv_it_fruit);
      tv_it_name = (TextView) itemView.findViewById(R.id.tv_it_name);
      tv_iv_state = (TextView) itemView.findViewById(R.id.tv_iv_state);
      tv_iv_money = (TextView) itemView.findViewById(R.id.tv_iv_money);
      bt_it_subtract = (ImageView) itemView.findViewById(R.id.bt_it_subtract);
      tv_it_munber = (TextView) itemView.findViewById(R.id.tv_it_munber);
      bt_it_add = (ImageView) itemView.findViewById(R.id.bt_it_add);
      v_line = itemView.findViewById(R.id.v_line);
    }
  }
}
