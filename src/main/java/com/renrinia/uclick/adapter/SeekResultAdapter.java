/*
 * Shows search results as cards with image, price, wish count, alias and name. Rows are read
 * straight from the details list of a SearchNameVO shared with the caller. addData pages the
 * results: page "1" replaces the list, any other page appends to it, and then the whole list is
 * redrawn. Only the image is clickable, and a tap reports its DetailsBean through
 * OnItemClickListener.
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
import com.renrinia.uclick.domain.SearchNameVO;
import com.bumptech.glide.Glide;

import java.util.List;

public class SeekResultAdapter extends RecyclerView.Adapter<SeekResultAdapter.SeekResultHolder> {

    Context context;
    /**
     * addData changes its details list in place, so that list has to be non-null and modifiable.
     */
    SearchNameVO searchNameVO;
    OnItemClickListener mOnItemClickListener;
    public SeekResultAdapter(Context ct, SearchNameVO vo) {
        context = ct;
        searchNameVO = vo;
    }

    public void addData(String pageNumber, List<SearchNameVO.DetailsBean> addData){
        // pageNumber must be non-null. With 10 rows shown, page "1" bringing 10 results leaves 10
        // rows, while page "2" bringing 10 results leaves 20.
        if (pageNumber.equals("1")){
            searchNameVO.details.clear();
            searchNameVO.details.addAll(addData);
        } else
            searchNameVO.details.addAll(addData);

        notifyDataSetChanged();

    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    @Override
    public SeekResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SeekResultHolder holder = new SeekResultHolder(LayoutInflater.from(context).inflate(R.layout.seek_result, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(SeekResultHolder holder, int position) {
        final SearchNameVO.DetailsBean detailsBean = searchNameVO.details.get(position);
        // For fileService "F" and weedfis "abc" this gives "F/800x800s/abc".
        String imagePath = searchNameVO.fileService + "/" + "800x800s" + "/" + detailsBean.weedfis;
        // thumbnail(0.1f) shows a tenth-size load while the full image arrives, and the
        // placeholder covers the time before either is ready.
        Glide.with(context).load(imagePath)
                .placeholder(R.drawable.selectshop)
                .thumbnail(0.1f)
                .centerCrop()
                .into(holder.iv_imageView);
        holder.iv_imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.tv_price.setText("￥"+detailsBean.classDetailPrice);
        // The count is shown followed by a fixed text suffix.
        holder.tv_fav.setText(detailsBean.wishAmount+"人收藏");
        holder.tv_title.setText(detailsBean.classDetailAlias);
        holder.tv_subtitle.setText(detailsBean.classDetailName);
        // Only the image reports taps; taps elsewhere on the card are not passed on.
        holder.iv_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.setOnItemClick(detailsBean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return searchNameVO.details.size();
    }

    public class SeekResultHolder extends RecyclerView.ViewHolder{

        ImageView iv_imageView;
        TextView tv_price;
        TextView tv_fav;
        TextView tv_title;
        TextView tv_subtitle;


        public SeekResultHolder(View itemView) {
            super(itemView);

            iv_imageView = itemView.findViewById(R.id.iv_imageview);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_fav = itemView.findViewById(R.id.tv_fav);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_subtitle = itemView.findViewById(R.id.tv_subtitle);
        }
    }

    public interface OnItemClickListener{
        void setOnItemClick(SearchNameVO.DetailsBean detailsBean);
    }
}
