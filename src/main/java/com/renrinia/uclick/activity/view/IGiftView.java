/*
 * Voucher view. setInfo and setRefresh both pass a flag, a GiftTicketsBean list and a count, and
 * setInfo adds a message. setConvertInfo passes a flag and a message.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.TicketBean;

import java.util.List;

/**
 * 抵用券界面使用的view接口
 */

public interface IGiftView extends IBaseView {
    void setInfo(Boolean aBoolean,List<TicketBean.GiftTicketsBean> giftTicketsBeen,String msg,int count);

    void setRefresh(Boolean aBoolean,List<TicketBean.GiftTicketsBean> giftTicketsBeen,int count);

    void setConvertInfo(Boolean aBoolean,String msg);
}
