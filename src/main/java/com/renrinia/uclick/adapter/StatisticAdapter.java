/*
 * Turns a flat list of per-shop StatisticInfo records into a statistics table. parseList merges
 * consecutive records with the same community into StatisticBean groups. The adapter keeps both
 * the flat list and the groups so that row positions can map into either one. Row 0 is a fixed
 * column header, row 1 sums every record, the next rows each sum one community group, and the
 * remaining rows show single records in their original order. Sums and percentages are recomputed
 * from the records on every bind, and updateData replaces both lists and redraws all rows.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.StatisticBean;
import com.renrinia.uclick.domain.StatisticInfo;

import java.util.ArrayList;
import java.util.List;

public class StatisticAdapter  extends RecyclerView.Adapter<StatisticAdapter.StatisticViewHolder> implements View.OnClickListener {
    Context cContext;
    /**
     * Community groups built by parseList from displayArray; they drive the group-summary rows and
     * the row count.
     */
    List displayList;
    /**
     * The flat record list as passed in; it feeds the all-shops row and the per-shop rows.
     */
    List displayArray;
    private OnRecyclerViewItemClickListener onItemClickListener = null;

    /**
     * The data list must not be null, because parseList calls size on it at once.
     */
    public StatisticAdapter(Context context, List data) {
        cContext = context;
        displayArray = data;
        displayList = parseList(data);
    }

    /**
     * Rebuilds the groups from the new list before notifying, so the row count and binding see
     * matching lists.
     */
    public void updateData(List data) {
        displayArray = data;
        displayList = parseList(data);
        notifyDataSetChanged();
    }

    /**
     * Walks the records once and starts a new group whenever a record's community differs from the
     * previous record's, so only adjacent records merge. For example, communities A, A, B, A give
     * three groups: A with two records, B with one and A with one. The group in progress is added
     * only when the next one starts, so the last group is added after the loop.
     */
    private List parseList(List data) {
        List result = new ArrayList<>();
        String memoName = "";
        StatisticBean dic = null;
        int num = data.size();
        for (int ii = 0; ii < num; ii ++) {
            StatisticInfo info = (StatisticInfo)data.get(ii);
            // The null check comes first so the first record opens a group without any comparison;
            // a null community on any later record throws here.
            if (dic == null || !info.community.equals(memoName)){
                if(dic == null) {
                    memoName = info.community;
                    dic = new StatisticBean();
                    dic.array = new ArrayList<>();
                    dic.array.add(info);
                    dic.community = memoName;
                }else {
                    result.add(dic);
                    memoName = info.community;
                    dic = new StatisticBean();
                    dic.array = new ArrayList<>();
                    dic.array.add(info);
                    dic.community = memoName;
                }

            }else {
                dic.array.add(info);
            }
        }

        // Skipped for an empty input, which yields an empty group list.
        if (dic != null)
            result.add(dic);

        return result;
    }

    //define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public StatisticViewHolder onCreateViewHolder(ViewGroup parent,
                                                int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_list_statistics, parent, false);

        StatisticViewHolder vh = new StatisticViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);

        return vh;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBindViewHolder(StatisticViewHolder holder, int position) {
        if (holder != null) {
            if (onItemClickListener != null) {
                // 将position保存在itemView的Tag中
                holder.itemView.setTag(position + "");
            }
        }

        // Applied only on the header row, so other rows keep whatever text colour their layout or
        // recycled view already has.
        int gray = Color.parseColor("#000000");
        // Group count; it splits positions between group-summary rows and per-shop rows.
        int num = displayList.size();
        if (position == 0) {
            holder.tv_merchant_title.setTextColor(gray);
            holder.tv_money_amount.setTextColor(gray);
            holder.tv_card_amount.setTextColor(gray);
            holder.tv_order_amount.setTextColor(gray);

            // The header's four cells label the columns that every other row fills in the same
            // order.
            holder.tv_merchant_title.setText("Geographic View");
            holder.tv_money_amount.setText("FCST\n&\nSales");
            holder.tv_card_amount.setText("Card FCST\n&\nCard Sales");
            holder.tv_order_amount.setText("ADT\n&\nAD");

        }else if (position == 1) {
            double orderAmount = 0;
            double tipAmount = 0;
            double discountAmount = 0;
            double refundAmount = 0;
            double payableAmount = 0;
            double subServicePrice = 0;
            double totalPerformance = 0;
            double cardSum = 0;
            double cutCarkPrice = 0;
            int count = 0;
            // Sums every record in the flat list. payAmount, serviceFee, differenceFee,
            // payableAmount, count and cutCardAmount are parsed from their string form, so a null
            // or non-numeric value throws; only the two forecast fields are skipped when null.
            for (int ii = 0; ii < displayArray.size(); ii ++) {
                StatisticInfo info = (StatisticInfo)displayArray.get(ii);
                orderAmount += Double.valueOf(info.payAmount.toString());
                tipAmount += Double.valueOf(info.serviceFee.toString());
                discountAmount += Double.valueOf(info.differenceFee.toString());
                payableAmount += Double.valueOf(info.payableAmount.toString());
                count += Integer.valueOf(info.count.toString()).intValue();
                if (info.totalPerformance != null) {
                    totalPerformance += Double.valueOf(info.totalPerformance.toString());
                }
                if (info.cardPerformance != null) {
                    cardSum += Double.valueOf(info.cardPerformance.toString());
                }
                cutCarkPrice += Double.valueOf(info.cutCardAmount.toString());
                subServicePrice += info.subServiceAmount;
                refundAmount += info.storeAmount;

            }


            double ach = 0;
            if (refundAmount > 0) {
                // Summed subServiceAmount over summed storeAmount as a percentage, e.g. 30 over
                // 120 gives 25.0, shown as M_ach:25.0%. It stays 0 when storeAmount sums to zero
                // or less.
                ach = ((subServicePrice / (refundAmount * 1.0)) * 100);
            }

            String zan1 = String.format("MT:%.1f", refundAmount) + "\n";
            String zan2 = String.format("M_ach:%.1f", ach) + "%\n";
            holder.tv_merchant_title.setText("所有门店(" + displayArray.size() + ")\n" +
                    zan1+zan2);

            zan1 = String.format("N:%.1f", orderAmount);
            zan2 = String.format("Fee:%.1f", tipAmount);
            String zan3 = String.format("S:%.1f", discountAmount);
            String zan4 = String.format("G:%.1f", payableAmount);
            double dis= 0;
            if (payableAmount != 0) {
                // Share of payableAmount not covered by payAmount: payable 200 and paid 150 give
                // (200-150)/200*100 = 25.0. Only a zero payable total is guarded.
                dis= ((payableAmount - orderAmount) / payableAmount)*100.0;
            }
            // The %s takes a literal percent sign, so the cell reads dis%: 25.0% once the trailing
            // sign is added.
            String zan5 = String.format("dis%s: %.1f",  "%", dis) + "%\n";
            String total = "";
            // A nonzero forecast total selects the long form with forecast, fee, S and
            // achievement; otherwise only N, G and dis are shown.
            if (totalPerformance != 0) {
                String zantotal1 = String.format("FCST:%.1f", totalPerformance);

                // Paid total over forecast total as a percentage, e.g. 150 of 300 gives 50.0.
                double achv = (orderAmount /totalPerformance)*100.0;
                zantotal1 += "\n";
                String zantotal2 = String.format("ach%s: %.1f", "%", achv) + "%";
                total = zantotal1 + zan1 + "\n" + zan2 + "\n" + zan3 + "\n" + zan4 + "\n" + zan5 + zantotal2;
            } else {

                total = zan1 + "\n" + zan4 + "\n" + zan5;
            }
            holder.tv_money_amount.setText(total);

            zan1 = String.format("C Sales:%.1f", cutCarkPrice);
            // Cards follow the same pattern: cut-card sales over card forecast, shown only when
            // the card forecast total is nonzero.
            if (cardSum != 0) {
                String zancard2 = String.format("C FCST:%.1f", cardSum);

                double achv = (cutCarkPrice /cardSum)*100.0;
                zancard2 += "\n";
                String zancard3 = String.format("ach%s: %.1f", "%", achv) + "%";
                total = zancard2 + zan1 + "\n" + zancard3;
            } else {

                total = zan1;
            }
            holder.tv_card_amount.setText(total);

            zan1 = "ADT:" + count + "\n";
            // Average per order. With a count of zero this divides by 0.0 and formats as Infinity
            // or NaN rather than throwing.
            zan2 = String.format("AT:%.1f", (orderAmount / (count * 1.0)));

            holder.tv_order_amount.setText(zan1+zan2);

        }else if (position < (num + 2) ) {
            // Positions 2 through num+1 are the group summaries, so position 2 maps to the first
            // group.
            StatisticBean arrary = (StatisticBean) displayList.get(position - 2);

            List<StatisticInfo> datalist = arrary.array;
            double orderAmount = 0;
            double tipAmount = 0;
            double discountAmount = 0;
            double refundAmount = 0;
            double payableAmount = 0;
            double subServicePrice = 0;
            double totalPerformance = 0;
            double cardSum = 0;
            double cutCarkPrice = 0;
            int count = 0;
            // Sums only this group's records, with the same parsing and null rules as the
            // all-shops row; the title carries the community name and the group size.
            for (int ii = 0; ii < datalist.size(); ii ++) {
                StatisticInfo info = datalist.get(ii);
                orderAmount += Double.valueOf(info.payAmount.toString());
                tipAmount += Double.valueOf(info.serviceFee.toString());
                discountAmount += Double.valueOf(info.differenceFee.toString());
                payableAmount += Double.valueOf(info.payableAmount.toString());
                count += Integer.valueOf(info.count.toString()).intValue();
                if (info.totalPerformance != null) {
                    totalPerformance += Double.valueOf(info.totalPerformance.toString());
                }
                if (info.cardPerformance != null) {
                    cardSum += Double.valueOf(info.cardPerformance.toString());
                }
                cutCarkPrice += Double.valueOf(info.cutCardAmount.toString());
                subServicePrice += info.subServiceAmount;
                refundAmount += info.storeAmount;

            }


            double ach = 0;
            if (refundAmount > 0) {
                ach = ((subServicePrice / (refundAmount * 1.0)) * 100);
            }

            String zan1 = String.format("MT:%.1f", refundAmount) + "\n";
            String zan2 = String.format("M_ach:%.1f", ach) + "%\n";
            holder.tv_merchant_title.setText(arrary.community + "门店(" + arrary.array.size() + ")\n" +
                    zan1+zan2);

            zan1 = String.format("N:%.1f", orderAmount);
            zan2 = String.format("Fee:%.1f", tipAmount);
            String zan3 = String.format("S:%.1f", discountAmount);
            String zan4 = String.format("G:%.1f", payableAmount);
            double dis= 0;
            if (payableAmount != 0) {
                dis= ((payableAmount - orderAmount) / payableAmount)*100.0;
            }
            String zan5 = String.format("dis%s: %.1f",  "%", dis) + "%\n";
            String total = "";
            if (totalPerformance != 0) {
                String zantotal1 = String.format("FCST:%.1f", totalPerformance);

                double achv = (orderAmount /totalPerformance)*100.0;
                zantotal1 += "\n";
                String zantotal2 = String.format("ach%s: %.1f", "%", achv) + "%";
                total = zantotal1 + zan1 + "\n" + zan2 + "\n" + zan3 + "\n" + zan4 + "\n" + zan5 + zantotal2;
            } else {

                total = zan1 + "\n" + zan4 + "\n" + zan5;
            }
            holder.tv_money_amount.setText(total);

            zan1 = String.format("C Sales:%.1f", cutCarkPrice);
            if (cardSum != 0) {
                String zancard2 = String.format("C FCST:%.1f", cardSum);

                double achv = (cutCarkPrice /cardSum)*100.0;
                zancard2 += "\n";
                String zancard3 = String.format("ach%s: %.1f", "%", achv) + "%";
                total = zancard2 + zan1 + "\n" + zancard3;
            } else {

                total = zan1;
            }
            holder.tv_card_amount.setText(total);

            zan1 = "ADT:" + count + "\n";
            zan2 = String.format("AT:%.1f", (orderAmount / (count * 1.0)));

            holder.tv_order_amount.setText(zan1+zan2);

        }else {

            // Per-shop rows follow the group rows. For example, with two groups, position 4 maps
            // to the first record of the flat list.
            int addIndex =  position-num-2;
            // A position past the last record returns early and leaves the row's earlier content
            // in place.
            if (addIndex >= displayArray.size())
                return;

            StatisticInfo info = (StatisticInfo)displayArray.get(addIndex);

            String shopName = info.merchantName;
            String areaName = info.community;

            double swq = 0;
            double store = info.storeAmount;
            if (store > 0) {
                // Per-shop M_ach, e.g. subServiceAmount 30 and storeAmount 120 give 25.0; it is
                // zero when storeAmount is not positive.
                swq = ((info.subServiceAmount / (1.0 * store)) * 100.0);
            }
            String zan1 = String.format("MT:%.1f",  store) + "\n";
            String zan2 = String.format("M_ach:%.1f", swq) + "%\n";
            String zan3 = "RTSR:" + info.rentRatio + "%";
            String title = shopName + "\n【" + areaName + "】\n" +
                    zan1+zan2+zan3;
            holder.tv_merchant_title.setText(title);

            String totalPerformance = info.totalPerformance;
            String create_amount = info.payAmount;
            String payableAmount = info.payableAmount;

            // Unlike the summary rows, the record's raw strings are shown as they are, without
            // one-decimal formatting; only the percentages are computed.
            String moneyCount = "N:" + create_amount ;
            String zanmoney1 = "Fee:" + info.serviceFee + "\n";
            String zanmoney2 = "S:" + info.differenceFee + "\n";
            String zanmoney3 = "G:" + payableAmount;


            double order = Double.valueOf(create_amount.toString());
            double payable = Double.valueOf(payableAmount.toString());
            double dis= 0;
            if (payable != 0) {
                dis= ((payable - order) / payable)*100.0;
            }
            String zan4 = String.format("dis%s: %.1f",  "%", dis) + "%\n";
            String discount = moneyCount;
            // A null forecast selects the short form. A present forecast must parse as a number,
            // and a forecast of zero makes the achievement divide by 0.0.
            if (totalPerformance == null) {
                discount += "\n" + zanmoney3 + "\n" + zan4;

                holder.tv_money_amount.setText(discount);
            }else {
                String discount1 = "FCST:" + totalPerformance;
                discount1 += "\n";

                double ach = (order/ Double.valueOf(totalPerformance.toString()))*100.0;
                String discount2 = String.format("ach%s: %.1f",  "%", ach) + "%";
                discount =  discount1 + moneyCount + "\n" + zanmoney1 + zanmoney2 + zanmoney3 + "\n" + zan4 + discount2;

                holder.tv_money_amount.setText(discount);
            }

            String cardPerformance = info.cardPerformance;
            String cutCarkPrice = info.cutCardAmount;

            String zan7 = "C Sales:" + cutCarkPrice;
            String zan12 = "";
            // The card forecast is parsed only when present, and then card sales must also parse
            // as a number for the achievement.
            if (cardPerformance != null) {
                String cardMessage = "C FCST:" + cardPerformance;
                cardMessage += "\n";
                cardMessage += zan7;
                double cutPrice =  Double.valueOf(cardPerformance.toString());
                double money3 = (Double.valueOf(cutCarkPrice.toString()) / cutPrice)*100.0;
                zan12 = String.format("ach%s: %.1f",  "%", money3) + "%";

                cardMessage += "\n" + zan12;
                holder.tv_card_amount.setText(cardMessage);
            } else {
                holder.tv_card_amount.setText(zan7);
            }

            String orderCount = info.count;
            String avgPrice = info.avgPrice;

            String zan8 = "ADT:" + orderCount;
            // The average price is read from the record here, whereas the summary rows compute it.
            String zan9 = "AT:" + avgPrice ;

            holder.tv_order_amount.setText(zan8 + "\n" + zan9);
        }
    }

    @Override
    public int getItemCount() {
        // Counts each group's records plus one summary row per group, then adds the header and
        // all-shops rows. Groups of 3 and 2 give 2 + 4 + 3 = 9 rows, matching the position layout
        // because the constructor and updateData always build displayList from displayArray.
        int lencounr = 0;
        int num = displayList.size();
        for (int ii = 0; ii < num; ii ++) {
            StatisticBean info = (StatisticBean) displayList.get(ii);
            lencounr += (info.array.size() + 1);
        }

        return 2+lencounr;
    }

    /**
     * Holds the four text cells that every kind of row fills.
     */
    class StatisticViewHolder extends RecyclerView.ViewHolder {
        TextView tv_merchant_title;
        TextView tv_money_amount;
        TextView tv_card_amount;
        TextView tv_order_amount;


        public StatisticViewHolder(View itemView) {
            super(itemView);
            tv_merchant_title = (TextView) itemView.findViewById(R.id.merchant_title);
            tv_money_amount = (TextView) itemView.findViewById(R.id.money_amount);
            tv_card_amount = (TextView) itemView.findViewById(R.id.card_amount);
            tv_order_amount = (TextView) itemView.findViewById(R.id.order_amount);

        }
    }
}
