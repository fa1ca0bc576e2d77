/*
 * Shows home screen goods images in a RecyclerView, where each element is either a goods class
 * image bean or a general goods info bean. updateData supplies the beans plus the base path used
 * to build every image URL. updateAccountInfo supplies wallet counts that drive a progress ring on
 * the class whose name equals 酸奶. Each row's position is stored as a String tag, so the shared
 * onClick can look up the element and call onItemClick_SN with the class name or
 * onItemClick_COMMON with the general bean.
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
import com.renrinia.uclick.customizeview.RoundProgressBar;
import com.renrinia.uclick.domain.GoodsInfoBeans;
import com.renrinia.uclick.domain.WalletInfo;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class NewHomeAdapter extends RecyclerView.Adapter<NewHomeAdapter.NewHomeHolder> implements View.OnClickListener {
    Context cContext;
    /**
     * Holds only GoodsClassImagesBean and GeneralInfosBean elements; anything that is not the
     * first type is cast to the second in both binding and clicking.
     */
    public List displayArray;
    /**
     * Base of every image URL, set only by updateData.
     */
    public String FilePath;
    /**
     * Null until updateAccountInfo runs, and while it is null no progress ring is shown.
     */
    public WalletInfo accountInfo;

    public NewHomeAdapter(Context context, List list) {
        cContext = context;
        displayArray = new ArrayList();
        if (list != null) {
            displayArray.addAll(list);
        }
        notifyDataSetChanged();
    }

    private OnRecyclerViewItemClickListener onItemClickListener = null;
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // The tag holds the position as a String, set in onBindViewHolder, so it is parsed
            // back; tag "4" selects displayArray.get(4).
            int position = Integer.parseInt((String) view.getTag());

            if (displayArray.get(position) instanceof GoodsInfoBeans.GoodsClassImagesBean) {
                GoodsInfoBeans.GoodsClassImagesBean item = (GoodsInfoBeans.GoodsClassImagesBean) displayArray.get(position);
                onItemClickListener.onItemClick_SN(view, item.getGoodsClass());
            } else {
                GoodsInfoBeans.GeneralInfosBean item = (GoodsInfoBeans.GeneralInfosBean) displayArray.get(position);
                onItemClickListener.onItemClick_COMMON(view, item);
            }
        }
    }

    public void updateData(List passList, String passFilePath) {
        // A null list is ignored entirely, leaving both the rows and FilePath unchanged.
        if (passList == null) return;
        FilePath = passFilePath;
        displayArray.clear();
        displayArray.addAll(passList);
        notifyDataSetChanged();
    }

    public void updateAccountInfo(WalletInfo passAccount) {
        accountInfo = passAccount;
        // Rebinds every row because the wallet counts can affect any row whose class name matches.
        notifyDataSetChanged();
    }

    @Override
    public NewHomeAdapter.NewHomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建ViewHolder
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newhome, parent, false);
        NewHomeHolder itemHolder = new NewHomeHolder(rootView);
        //将创建的View注册点击事件
        rootView.setOnClickListener(this);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(final NewHomeHolder holder, int position) {
        // Stored as a String, so position 3 becomes "3"; onClick parses it with Integer.parseInt,
        // so the two must stay in step.
        holder.itemView.setTag(position + "");

        if (displayArray.get(position) instanceof GoodsInfoBeans.GoodsClassImagesBean) {
            GoodsInfoBeans.GoodsClassImagesBean goodsClassImage = (GoodsInfoBeans.GoodsClassImagesBean) displayArray.get(position);

            String weedfis = goodsClassImage.getWeedfis();
            // The other branch builds its image URL from the same FilePath + "/800x800s/" +
            // weedfis pattern.
            String url = FilePath + "/800x800s/" + weedfis;
            Glide.with(cContext).load(url).centerCrop().thumbnail(0.1f).into(holder.iv_home_image);

            // Hidden first on every bind so a reused holder does not keep the ring from an earlier
            // matching row.
            holder.rp_home_round.setVisibility(View.INVISIBLE);
            holder.tv_home_count.setVisibility(View.INVISIBLE);
            holder.tv_home_context.setVisibility(View.INVISIBLE);
            if (accountInfo != null) {
                if (goodsClassImage.getGoodsClass().compareTo("酸奶") == 0) {
                    holder.rp_home_round.setVisibility(View.VISIBLE);
                    holder.tv_home_count.setVisibility(View.VISIBLE);
                    holder.tv_home_context.setVisibility(View.VISIBLE);

                    // Both counts arrive as Strings and are parsed here; a non-numeric value
                    // throws NumberFormatException.
                    int total = Integer.parseInt(accountInfo.sendGiftAmount);
                    int buyCount = Integer.parseInt(accountInfo.totalBuyAmount);

                    // Percentage by integer division, guarded against a zero total: total 10 and
                    // buyCount 3 give 300 / 10 = 30, the text shows 7 remaining and the counter
                    // reads "3/10"; a total of 0 gives 0.
                    int data = total == 0 ? 0 : buyCount * 100 / total;
                    holder.rp_home_round.setProgress(data, "");
                    int sub = total - buyCount;
                    holder.tv_home_context.setText("再消费" + sub + "次就可获得一张酸奶邀请券");
                    holder.tv_home_count.setText(buyCount + "/" + total);
                }
            }
        } else {
            GoodsInfoBeans.GeneralInfosBean goodsClassImage = (GoodsInfoBeans.GeneralInfosBean) displayArray.get(position);
            String weedfis = goodsClassImage.getWeedfis();
            String url = FilePath + "/800x800s/" + weedfis;
            Glide.with(cContext).load(url).centerCrop().thumbnail(0.1f).into(holder.iv_home_image);

            // General beans never show the ring or the counter texts.
            holder.rp_home_round.setVisibility(View.INVISIBLE);
            holder.tv_home_count.setVisibility(View.INVISIBLE);
            holder.tv_home_context.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return displayArray.size();
    }

    class NewHomeHolder extends RecyclerView.ViewHolder {
        private ImageView iv_home_image;
        private RoundProgressBar rp_home_round;
        private TextView tv_home_count;
        private TextView tv_home_context;

        public NewHomeHolder(View itemView) {
            super(itemView);
            iv_home_image = itemView.findViewById(R.id.iv_home_image);
            rp_home_round = itemView.findViewById(R.id.rp_home_round);
            tv_home_count = itemView.findViewById(R.id.tv_home_count);
            tv_home_context = itemView.findViewById(R.id.tv_home_context);
        }
    }

    //自定义接口与方法用于item的点击
    public interface OnRecyclerViewItemClickListener {
        /**
         * Called for general goods with the whole bean, while onItemClick_SN receives only the
         * goods class name.
         */
        void onItemClick_COMMON(View view, GoodsInfoBeans.GeneralInfosBean data);
        void onItemClick_SN(View view, String seleckey);
    }
}
