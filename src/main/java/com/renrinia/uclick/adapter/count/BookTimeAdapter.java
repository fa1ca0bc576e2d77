/*
 * Lists booking time slots as one text line per row, built from the slot's active time, start time
 * and end time. It shows no more than three rows, whatever the list size.
 */
package com.renrinia.uclick.adapter.count;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.ExpTyDetailBean;

import java.util.List;

public class BookTimeAdapter extends RecyclerView.Adapter<BookTimeAdapter.BookTimeHolder> {
    Context context;
    List<ExpTyDetailBean.ActiveTimesBean> mLists;

    public BookTimeAdapter(Context context, List<ExpTyDetailBean.ActiveTimesBean> mLists) {
        this.context = context;
        this.mLists = mLists;
    }

    @Override
    public BookTimeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_book_time, parent, false);
        return new BookTimeHolder(view);
    }

    @Override
    public void onBindViewHolder(BookTimeHolder holder, int position) {
        ExpTyDetailBean.ActiveTimesBean bean = mLists.get(position);
        // Two spaces separate the active time from the range. For example, active time "Mon",
        // start "9:00" and end "10:00" give "Mon  9:00-10:00".
        holder.mBook_time.setText(bean.getActiveTime() + "  " + bean.getStartTime() + "-" + bean.getEndTime());
    }

    @Override
    public int getItemCount() {
        // Caps the count at three: with five slots only positions 0 to 2 are bound, and the last
        // two are never shown.
        if (mLists.size() > 3) {
            return 3;
        } else {
            return mLists.size();
        }
    }

    class BookTimeHolder extends RecyclerView.ViewHolder {
        private TextView mBook_time;

        public BookTimeHolder(View itemView) {
            super(itemView);
            mBook_time = (TextView) itemView.findViewById(R.id.book_time);
        }
    }
}
