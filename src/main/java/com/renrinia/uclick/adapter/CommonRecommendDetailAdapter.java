/*
 * Shows recommendation entries in a RecyclerView. Each row has a cover image, title, price, user
 * text, comment count, a nested three-column grid of related titles, and a row of star images
 * built from the score string. updateData supplies both the list and the file-service prefix used
 * in image addresses. Taps reach the adapter's onClick, which turns the row's string tag back into
 * a position and hands the entry at that index to the registered listener.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.ExpIssueVO;
import com.renrinia.uclick.util.UiUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CommonRecommendDetailAdapter extends RecyclerView.Adapter<CommonRecommendDetailAdapter.DetailHolder> implements View.OnClickListener {
    Context cContext;
    /**
     * Stays null until updateData runs; each image address is built from it at bind time.
     */
    String fileService = null;
    /**
     * A raw list, cast to RecommendsVo on each read; after updateData it is the caller's own list,
     * not a copy.
     */
    List displayArray;

    //实现单击事件的接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, ExpIssueVO.RecommendsVo data);
    }

    private OnRecyclerViewItemClickListener onItemClickListener = null;

    public CommonRecommendDetailAdapter(Context context) {
        cContext = context;
        displayArray = new ArrayList<ExpIssueVO.RecommendsVo>();

        notifyDataSetChanged();
    }

    public void updateData(String dfService, List<ExpIssueVO.RecommendsVo> data) {
        // A null list is ignored, keeping both the previous list and the previous fileService.
        if (data == null) return;

        displayArray = data;
        fileService = dfService;

        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public DetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expissue_detail, parent, false);
        DetailHolder detailHolder = new DetailHolder(view);

        view.setOnClickListener(this);
        return detailHolder;
    }

    @Override
    public void onClick(View v) {
        // The position tag is written in onBindViewHolder only while a listener is set. The
        // listener therefore has to be registered before rows are bound, or parseInt finds no
        // number in the tag.
        if (onItemClickListener != null) {
            // 位置保存在 itemView 的 tag 中
            int pos = Integer.parseInt((String) v.getTag());
            ExpIssueVO.RecommendsVo data = (ExpIssueVO.RecommendsVo) displayArray.get(pos);
            onItemClickListener.onItemClick(v, data);
        }
    }

    @Override
    public void onBindViewHolder(DetailHolder holder, int position) {
        if (holder != null) {
            if (onItemClickListener != null) {
                holder.itemView.setTag("" + position);
            }
        }

        final ExpIssueVO.RecommendsVo oneInfo = (ExpIssueVO.RecommendsVo) displayArray.get(position);

        // A new layout manager and MyListAdapter are made on each bind, so the nested grid shows
        // this entry's relateTitle rather than a recycled row's.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(cContext, 3);
        holder.mItem_release_c.setLayoutManager(gridLayoutManager);
        holder.release_count.setText(oneInfo.commentAmount);
        MyListAdapter myListAdapter = new MyListAdapter(cContext, oneInfo.relateTitle);
        holder.mItem_release_c.setAdapter(myListAdapter);

        holder.mItem_release_title.setText(oneInfo.classDetailName);
        holder.mItem_release_money.setText("¥" + oneInfo.price);
        holder.mItem_release_t.setText(oneInfo.userData);


        String homeWeedfis = fileService + "/800x800s/" + oneInfo.homeWeedfis;
        Glide.with(cContext).load(homeWeedfis).placeholder(R.drawable.waiting).centerCrop().into(holder.mItem_release_image);

        // Only the exact string "0" hides the star line; "0.0" or "0.3" keep it visible and show
        // five empty stars.
        if ("0".equals(oneInfo.score)) {
            holder.start_line.setVisibility(View.GONE);
        } else {
            holder.start_line.setVisibility(View.VISIBLE);
        }
        // Stars are appended to the recycled row's LinearLayout, so clearing it first keeps them
        // from piling up across binds.
        holder.ll_stratdat.removeAllViews();
        initPingLun(oneInfo.score, holder.ll_stratdat);
    }

    @Override
    public int getItemCount() {
        return displayArray.size();
    }

    /***********************
     * 重新布置评分器等级
     * 0 是全归零的
     ***********************/
    private void initPingLun(String bean, LinearLayout ll) {
        // The score must parse as a double and start with a digit, which gives the count of full
        // stars: "3.6" yields aDouble 3.6 and integer 3.
        Double aDouble = Double.valueOf(bean);
        char[] chars = bean.toCharArray();
        Integer integer = Integer.valueOf(String.valueOf(chars[0]));
        // True for a whole part of 1 or more.
        if (integer > 0.9) {
            for (int i = 0; i < integer; i++) {
                setallStar(ll);
            }
            // For "3.6", 3.6 - 3 = 0.6 > 0.4, giving three full stars, one half star and 4 - 3 = 1
            // empty star.
            if (aDouble - integer > 0.4) {
                setBanStar(ll);
                for (int i = 0; i < 4 - integer; i++) {
                    setKongStar(ll);
                }
            } else {
                // For "3.2" the fraction is 0.2, giving three full and 5 - 3 = 2 empty stars; "5"
                // gives five full stars and none empty.
                for (int i = 0; i < 5 - integer; i++) {
                    setKongStar(ll);
                }
            }

        } else if (aDouble > 0.4) {
            // Whole part 0 with a score above 0.4, e.g. "0.5", gives a half star and 4 empty
            // stars.
            setBanStar(ll);
            for (int i = 0; i < 4; i++) {
                setKongStar(ll);
            }

        } else {
            // Remaining scores with whole part 0, such as "0" or "0.3", show five empty stars.
            for (int i = 0; i < 5; i++) {
                setKongStar(ll);
            }
        }
    }

    /**
     * The half star gets a minimum size of 20 passed through UiUtil.dip2px, against 12 for full
     * and empty stars. All three use a start margin of 8 and are added at the end of the row.
     */
    public void setBanStar(LinearLayout ll) {
        ImageView imageView = new ImageView(cContext);
        imageView.setImageResource(R.drawable.starban2);
        imageView.setMinimumHeight(UiUtil.dip2px(cContext, 20));
        imageView.setMinimumWidth(UiUtil.dip2px(cContext, 20));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(UiUtil.dip2px(cContext, 8));
        imageView.setLayoutParams(layoutParams);
        ll.addView(imageView);
    }

    public void setallStar(LinearLayout ll) {
        ImageView imageView = new ImageView(cContext);
        imageView.setImageResource(R.drawable.starall);
        imageView.setMinimumHeight(UiUtil.dip2px(cContext, 12));
        imageView.setMinimumWidth(UiUtil.dip2px(cContext, 12));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(UiUtil.dip2px(cContext, 8));
        imageView.setLayoutParams(layoutParams);
        ll.addView(imageView);
    }

    public void setKongStar(LinearLayout ll) {
        ImageView imageView = new ImageView(cContext);
        imageView.setImageResource(R.drawable.starkong2);
        imageView.setMinimumHeight(UiUtil.dip2px(cContext, 12));
        imageView.setMinimumWidth(UiUtil.dip2px(cContext, 12));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(UiUtil.dip2px(cContext, 8));
        imageView.setLayoutParams(layoutParams);
        ll.addView(imageView);
    }


    class DetailHolder extends RecyclerView.ViewHolder {
        private final TextView mItem_release_title;
        private final TextView release_count;
        private final TextView mItem_release_money;
        private final TextView mItem_release_t;
        private final LinearLayout start_line;
        private final LinearLayout ll_stratdat;
        private final RecyclerView mItem_release_c;
        private final ImageView mItem_release_image;


        public DetailHolder(View itemView) {
            super(itemView);

            mItem_release_image = (ImageView) itemView.findViewById(R.id.item_release_image);
            mItem_release_money = (TextView) itemView.findViewById(R.id.item_release_money);
            mItem_release_title = (TextView) itemView.findViewById(R.id.item_release_title);
            mItem_release_t = (TextView) itemView.findViewById(R.id.item_release_t);
            release_count = (TextView) itemView.findViewById(R.id.release_count);
            mItem_release_c = (RecyclerView) itemView.findViewById(R.id.item_release_c);
            ll_stratdat = (LinearLayout) itemView.findViewById(R.id.ll_stratdat);
            start_line = (LinearLayout) itemView.findViewById(R.id.start_line);
        }
    }
}
