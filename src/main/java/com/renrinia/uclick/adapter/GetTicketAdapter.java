/*
 * Binds a GetTicketListInfo to a RecyclerView as an optional sign-in card at position 0, followed
 * by one card per entry of getActives(). displayWithListInfo stores the data, sets hasSign and
 * refreshes the list. getItemCount, getItemViewType and onBindViewHolder then all use hasSign to
 * turn adapter positions into indexes in the actives list. Each active is shown as a normal card
 * or a flash-sale card, chosen by its activeType. Button state comes from string flags, remaining
 * counts and times handled by one shared formatter fixed to GMT+08. Taps go to the listener with
 * the card's active id.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.GetTicketListInfo;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class GetTicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The ordinals of these constants are the view-type ints that getItemViewType returns and
     * onCreateViewHolder tests, so both sides stay in step as long as each uses ordinal().
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_SIGN, // 签到
        ITEM_TYPE_TICKET_MS, // 秒杀
        ITEM_TYPE_TICKET_NORMAL, // 普通
    }
    /**
     * Set only by displayWithListInfo: true when the sign-in activity has a non-empty name, which
     * reserves position 0 for the sign-in card and shifts every ticket row down by one.
     */
    Boolean hasSign;
    /**
     * Target of every card's button taps; the click handlers call it without checking it, so it
     * must be set before any button is tapped.
     */
    private OnTicketListClickListener onItemClickListener = null;

    public Context mContext;

    /**
     * Single source for all rows; replaced as a whole by displayWithListInfo.
     */
    public GetTicketListInfo ticketListInfo;

    /**
     * Shared by isDateBigger, the current-time string and the flash-sale countdown, so server
     * times and the device clock are read and written in the same pattern and zone.
     */
    SimpleDateFormat formatter;

    /**
     * The sign-in card calls onItemSignTicket; normal and flash-sale cards call onItemGetTicket.
     * Each passes the active id captured when the card was bound.
     */
    public interface OnTicketListClickListener {
        void onItemSignTicket(View view,String activeID);
        void onItemGetTicket(View view ,String activeID);
    }

    public void setOnItemClickListener(OnTicketListClickListener listener) {
        this.onItemClickListener =listener;
    }

    public GetTicketAdapter(Context context) {
        // The context is kept for Glide loads, for creating cup ImageViews and for reading
        // dimensions.
        this.mContext = context;
        // The time zone is fixed right after this, so parsing and formatting do not depend on the
        // device's zone.
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 时区
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
    }

    /**
     * 大于 返回true
     */
    public boolean isDateBigger(String str1, String str2) {
        // Both strings are parsed with the shared pattern and compared as epoch milliseconds.
        // Equal instants give false, so an activity still counts as open at exactly its end time.
        boolean isBigger = false;
        Date dt1 = null, dt2 = null;
        try {
            dt1 = formatter.parse(str1);
            dt2 = formatter.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        isBigger = (dt1.getTime() > dt2.getTime());
        return isBigger;
    }

    /**
     * The new data is stored even when it is null, but hasSign is recomputed and the list
     * refreshed only for non-null data.
     */
    public void displayWithListInfo(GetTicketListInfo ticketListInfo) {
        this.ticketListInfo = ticketListInfo;

        if (ticketListInfo != null) {
            // An empty sign-in activity name means there is no sign-in card; getSignInfo() and its
            // name must be non-null here.
            if (ticketListInfo.getSignInfo().getActiveName().length() == 0) {
                hasSign = false;
            } else {
                hasSign = true;
            }

            // A full refresh is used because both the row count and the row types can change with
            // hasSign.
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each type inflates its own layout and holder class, and onBindViewHolder later
        // dispatches on the holder's class, not on the type int.
        if (viewType == ITEM_TYPE.ITEM_TYPE_SIGN.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_getticket_sign,parent,false);
            return new SignGetHolder(view);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_TICKET_NORMAL.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_getticket_com,parent,false);
            return new CommonGetHolder(view);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_TICKET_MS.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_getticket_sec,parent,false);
            return new SecGetHolder(view);
        }
        // getItemViewType only ever produces the three ordinals tested above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The current time is formatted once per bind into the shared pattern, so isDateBigger can
        // compare it with the endTime strings.
        Date curDate =new   Date();//获取当前时间
        String curDateString = formatter.format(curDate);

        if (holder instanceof SignGetHolder) {

            // The sign-in card is only ever at position 0, so no index shift is needed here.
            GetTicketListInfo.SignInfoBean info = ticketListInfo.getSignInfo();
            // 标题
            ((SignGetHolder)holder).mTitleView.setText(info.getActiveName());
            final String activeId = info.getActiveId();
            // 图片
            String wdfs = info.getWeedfis();
            // Image URLs are the file service base, the fixed "/200x200s/" segment and the item's
            // weedfis value; every card type uses the same scheme.
            String url = ticketListInfo.getFileService() + "/200x200s/" + wdfs;
            Glide.with(mContext).load(url).placeholder(R.drawable.waiting).into(((SignGetHolder)holder).mImageView);
            // 签到杯子
            int signCount = info.getSignCount();
            int needSign = info.getNeedSign();
            ((SignGetHolder)holder).mRl.removeAllViews();
            // Draws needSign cups, the first signCount of them blue and the rest gray. For
            // example, needSign 5 and signCount 2 give blue at i=0 and 1 and gray at 2 to 4.
            // needSign 0 draws nothing. The container is emptied just before this loop because a
            // recycled holder still holds the previous row's cups.
            for (int i = 0; i < needSign; i++) {
                ImageView v = new ImageView(mContext);
                if (i < signCount) {
                    v.setImageResource(R.drawable.blueglass);
                } else {
                    v.setImageResource(R.drawable.grayglass);
                }


                // The same value is used for width and height, so each cup is square. getDimension
                // returns pixels, truncated to int here.
                int w = (int) mContext.getResources().getDimension(R.dimen.x40);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w,w);
                v.setLayoutParams(params);
                ((SignGetHolder)holder).mRl.addView(v);
            }
            // 描述
            String describe = info.getActiveDescribe();
            ((SignGetHolder)holder).mDiscription.setText(describe);
            // 签到特殊处理
            String endTime = "截止时间: <font color='#0099da'>" + info.getEndTime() + "</font>";
            ((SignGetHolder) holder).mTime.setText(Html.fromHtml(endTime));
            // 按钮
            String isRecieved = info.getIsRecieved();
            String isSign = info.getIsSign();
            // Priority: already received wins over signed today, which wins over the enabled
            // sign-in button. Both flag strings must be non-null for compareTo.
            if (isRecieved.compareTo("true") == 0) {
                ((SignGetHolder) holder).mBtn_get.setText("活动已参加");
                ((SignGetHolder) holder).mBtn_get.setEnabled(false);
                ((SignGetHolder) holder).mImageView_cor.setImageResource(R.drawable.sign_cor_gray);
            } else if (isSign.compareTo("true") == 0) {
                ((SignGetHolder) holder).mBtn_get.setText("今天已签到");
                ((SignGetHolder) holder).mBtn_get.setEnabled(false);
                ((SignGetHolder) holder).mImageView_cor.setImageResource(R.drawable.sign_cor_gray);
            } else {
                ((SignGetHolder) holder).mBtn_get.setText("签到");
                ((SignGetHolder) holder).mBtn_get.setEnabled(true);
                ((SignGetHolder) holder).mImageView_cor.setImageResource(R.drawable.sign_cor_blue);
            }

            ((SignGetHolder) holder).mBtn_get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // activeId is captured as final at bind time, so a tap reports this row's id;
                    // rebinding a recycled holder replaces the listener.
                    onItemClickListener.onItemSignTicket(view, activeId);
                }
            });

        } else if (holder instanceof CommonGetHolder) {

            // Converts the adapter position to an actives index. For example, with hasSign true,
            // position 3 reads actives index 2.
            if (hasSign) {
                position -= 1;
            }

            GetTicketListInfo.ActivesBean info = ticketListInfo.getActives().get(position);
            final String activeId = info.getActiveId();
            // 标题
            ((CommonGetHolder)holder).mTitleView.setText(info.getActiveName());
            // 图片
            String wdfs = info.getWeedfis();
            String url = ticketListInfo.getFileService() + "/200x200s/" + wdfs;
            Glide.with(mContext).load(url).placeholder(R.drawable.waiting).into(((CommonGetHolder)holder).mImageView);
            // 剩余
            int leftCount = info.getSurplusAmount();
            String left = "还剩: <font color='#0099da'> " + leftCount + "</font> 张";
            ((CommonGetHolder)holder).mLeftCount.setText(Html.fromHtml(left));
            // 描述
            String describe = info.getActiveDescribe();
            ((CommonGetHolder)holder).mDiscription.setText(describe);
            // 时间
            String startTime = info.getStartTime();
            String endTime = info.getEndTime();

            // getItemViewType sends only "RECEIVEACTIVE" and "READYACTIVE" items to this card;
            // anything other than "RECEIVEACTIVE" falls to the not-started branch below.
            String activeType = info.getActiveType(); // 是否开始 活动未开始 不可领取 READYACTIVE
            String isRecieve = info.getIsRecieve();

            // 领取券
            if (activeType.compareTo("RECEIVEACTIVE") == 0) {
                // For claimable activities the end time is shown, and the button checks in order:
                // already received, none left, current time past endTime, otherwise enabled. For
                // example, leftCount 0 with isRecieve "true" still shows the received state.
                String endTimeText = "截止时间: <font color='#0099da'>" + endTime + "</font>";
                ((CommonGetHolder)holder).mTime.setText(Html.fromHtml(endTimeText));

                if (isRecieve.compareTo("true") == 0) {
                    ((CommonGetHolder)holder).mBtn_get.setText("已领取");
                    ((CommonGetHolder)holder).mBtn_get.setEnabled(false);
                    ((CommonGetHolder)holder).mImageView_cor.setImageResource(R.drawable.yj_cor_gray);
                } else if (leftCount == 0) {
                    ((CommonGetHolder)holder).mBtn_get.setText("已抢完");
                    ((CommonGetHolder)holder).mBtn_get.setEnabled(false);
                    ((CommonGetHolder)holder).mImageView_cor.setImageResource(R.drawable.yj_cor_gray);
                } else if (isDateBigger(curDateString, endTime)) { // 活动结束
                    ((CommonGetHolder)holder).mBtn_get.setText("活动已结束");
                    ((CommonGetHolder)holder).mBtn_get.setEnabled(false);
                    ((CommonGetHolder)holder).mImageView_cor.setImageResource(R.drawable.yj_cor_gray);
                } else {
                    ((CommonGetHolder)holder).mBtn_get.setText("领券");
                    ((CommonGetHolder)holder).mBtn_get.setEnabled(true);
                    ((CommonGetHolder)holder).mImageView_cor.setImageResource(R.drawable.yj_cor_blue);
                }
            } else { // 活动未开始
                // The not-started branch shows the start time and disables the button whatever the
                // count or received flag.
                startTime = "开始时间: <font color='#0099da'>" + startTime + "</font>";
                ((CommonGetHolder)holder).mTime.setText(Html.fromHtml(startTime));
                ((CommonGetHolder)holder).mBtn_get.setText("活动未开始");
                ((CommonGetHolder)holder).mBtn_get.setEnabled(false);
                ((CommonGetHolder)holder).mImageView_cor.setImageResource(R.drawable.yj_cor_gray);
            }

            ((CommonGetHolder)holder).mBtn_get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is attached even when the button is disabled; Android does not
                    // deliver clicks to a disabled view, so taps reach it only in the enabled
                    // state.
                    onItemClickListener.onItemGetTicket(view, activeId);
                }
            });

        } else if (holder instanceof SecGetHolder) {

            // Same shift as for normal cards, because flash-sale rows also sit after the sign-in
            // card.
            if (hasSign) {
                position -= 1;
            }

            GetTicketListInfo.ActivesBean info = ticketListInfo.getActives().get(position);
            final String activeId = info.getActiveId();
            // 标题
            ((SecGetHolder)holder).mTitleView.setText(info.getActiveName());
            // 图片
            String wdfs = info.getWeedfis();
            String url = ticketListInfo.getFileService() + "/200x200s/" + wdfs;
            Glide.with(mContext).load(url).placeholder(R.drawable.waiting).into(((SecGetHolder)holder).mImageView);
            // 剩余
            int leftCount = info.getSurplusAmount();
            String left = "还剩: <font color='#0099da'> " + leftCount + "</font> 张";
            ((SecGetHolder)holder).mLeftCount.setText(Html.fromHtml(left));
            // 描述
            String describe = info.getActiveDescribe();
            ((SecGetHolder)holder).mDiscription.setText(describe);
            // 时间
            String startTime = info.getStartTime();
            String endTime = info.getEndTime();
            info.getActiveType();
            String isRecieve = info.getIsRecieve();

            ((SecGetHolder)holder).mBtn_get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemGetTicket(view, activeId);
                }
            });

            // Whether a flash sale has started is decided from the wall clock against startTime,
            // not from activeType.
            Date sdate = null;
            try {
                sdate = formatter.parse(startTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date ndate = new Date();

            // Seconds until the start, split into days, hours, minutes and seconds. For example,
            // 93784 s gives d=1, leaving 7384, then h=2, leaving 184, then m=3 and s=4. The text
            // is computed once per bind, not updated continuously.
            long secondSpace = (sdate.getTime() - ndate.getTime()) / 1000;
            // Zero or negative means started. Integer division truncates, so a start less than one
            // second away already gives 0 and takes the started branch.
            if (secondSpace > 0) {
                long d = secondSpace / (3600 * 24);
                long h = (secondSpace - d * 3600 * 24) / 3600;
                long m = (secondSpace - d * 3600 * 24 - h * 3600) / 60;
                long s = secondSpace - d * 3600 * 24 - h * 3600 - m * 60;
                String countDown = d + "天" + h + "时" + m + "分" + s +"秒";
                String countdownTime = "倒计时: <font color='#0099da'>" + countDown + "</font>";
                ((SecGetHolder)holder).mTime.setText(Html.fromHtml(countdownTime));
                // 秒杀
                ((SecGetHolder)holder).mBtn_get.setText("秒杀未开始");
                ((SecGetHolder)holder).mBtn_get.setEnabled(false);
                ((SecGetHolder)holder).mImageView_cor.setImageResource(R.drawable.ms_cor_gray);

            } else {
                // Once started, the button follows the same priority as the normal card, with
                // flash-sale labels and icons.
                String endTimeText = "截止时间: <font color='#0099da'>" + endTime + "</font>";
                ((SecGetHolder)holder).mTime.setText(Html.fromHtml(endTimeText));

                if (isRecieve.compareTo("true") == 0) {
                    ((SecGetHolder)holder).mBtn_get.setText("已领取");
                    ((SecGetHolder)holder).mBtn_get.setEnabled(false);
                    ((SecGetHolder)holder).mImageView_cor.setImageResource(R.drawable.ms_cor_gray);
                } else if (leftCount == 0) {
                    ((SecGetHolder)holder).mBtn_get.setText("已抢完");
                    ((SecGetHolder)holder).mBtn_get.setEnabled(false);
                    ((SecGetHolder)holder).mImageView_cor.setImageResource(R.drawable.ms_cor_gray);
                } else if (isDateBigger(curDateString, endTime)) { // 活动结束
                    ((SecGetHolder)holder).mBtn_get.setText("秒杀已结束");
                    ((SecGetHolder)holder).mBtn_get.setEnabled(false);
                    ((SecGetHolder)holder).mImageView_cor.setImageResource(R.drawable.ms_cor_gray);
                } else {
                    ((SecGetHolder)holder).mBtn_get.setText("秒杀");
                    ((SecGetHolder)holder).mBtn_get.setEnabled(true);
                    ((SecGetHolder)holder).mImageView_cor.setImageResource(R.drawable.ms_cor_blue);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (ticketListInfo != null) {
            // Rows are the actives plus one when the sign-in card is shown. Before any data
            // arrives the count is 0, so the view-type and bind methods are not reached.
            int itemCount = ticketListInfo.getActives().size();
            return (hasSign)?itemCount + 1: itemCount;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is the sign-in card only when hasSign is true; every other position maps to
        // actives index position-1.
        if (hasSign) {
            if (position == 0) {
                return ITEM_TYPE.ITEM_TYPE_SIGN.ordinal();
            } else {
                position -= 1;
            }
        }
        GetTicketListInfo.ActivesBean info = ticketListInfo.getActives().get(position);
        String activeType = info.getActiveType();
        // A flash-sale card is chosen for any activeType other than these two values.
        if (activeType.compareTo("RECEIVEACTIVE") == 0 || activeType.compareTo("READYACTIVE") == 0) {
            return ITEM_TYPE.ITEM_TYPE_TICKET_NORMAL.ordinal();
        } else {
            return ITEM_TYPE.ITEM_TYPE_TICKET_MS.ordinal();
        }
    }


    /**
     * Caches view lookups for the sign-in layout; mRl receives the cup icons added in
     * onBindViewHolder.
     */
    public class SignGetHolder extends RecyclerView.ViewHolder {
        public TextView mTitleView;
        public TextView mDiscription;
        public TextView mTime;
        public LinearLayout mRl;
        public Button mBtn_get;
        public ImageView mImageView;
        public ImageView mImageView_cor;
        public SignGetHolder(View itemView) {
            super(itemView);
            mRl = (LinearLayout) itemView.findViewById(R.id.tv_getticket_cups);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_imageview);
            mImageView_cor = (ImageView) itemView.findViewById(R.id.iv_cor_imageview);
            mTitleView = (TextView) itemView.findViewById(R.id.tv_getticket_title);
            mDiscription = (TextView) itemView.findViewById(R.id.tv_getticket_discription);
            mTime = (TextView) itemView.findViewById(R.id.tv_getticket_time);
            mBtn_get = (Button) itemView.findViewById(R.id.btn_get);
        }
    }

    /**
     * Uses the same view ids as SecGetHolder; the two differ only in the layout they are inflated
     * from.
     */
    public class CommonGetHolder extends RecyclerView.ViewHolder {
        public TextView mTitleView;
        public TextView mDiscription;
        public TextView mTime;
        public TextView mLeftCount;
        public Button mBtn_get;
        public ImageView mImageView;
        public ImageView mImageView_cor;
        public CommonGetHolder(View itemView) {
            super(itemView);
            mLeftCount = (TextView) itemView.findViewById(R.id.tv_getticket_leftcount);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_imageview);
            mImageView_cor = (ImageView) itemView.findViewById(R.id.iv_cor_imageview);
            mTitleView = (TextView) itemView.findViewById(R.id.tv_getticket_title);
            mDiscription = (TextView) itemView.findViewById(R.id.tv_getticket_discription);
            mTime = (TextView) itemView.findViewById(R.id.tv_getticket_time);
            mBtn_get = (Button) itemView.findViewById(R.id.btn_get);
        }
    }

    public class SecGetHolder extends RecyclerView.ViewHolder {
        public TextView mTitleView;
        public TextView mDiscription;
        public TextView mTime;
        public TextView mLeftCount;
        public Button mBtn_get;
        public ImageView mImageView;
        public ImageView mImageView_cor;
        public SecGetHolder(View itemView) {
            super(itemView);
            mLeftCount = (TextView) itemView.findViewById(R.id.tv_getticket_leftcount);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_imageview);
            mImageView_cor = (ImageView) itemView.findViewById(R.id.iv_cor_imageview);
            mTitleView = (TextView) itemView.findViewById(R.id.tv_getticket_title);
            mDiscription = (TextView) itemView.findViewById(R.id.tv_getticket_discription);
            mTime = (TextView) itemView.findViewById(R.id.tv_getticket_time);
            mBtn_get = (Button) itemView.findViewById(R.id.btn_get);
        }
    }
}
