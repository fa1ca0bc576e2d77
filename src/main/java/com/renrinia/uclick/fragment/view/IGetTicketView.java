/*
 * Callbacks a ticket screen implements on top of IBaseView to receive sign and get results as
 * Booleans, plus list data with its flag and page number.
 */
package com.renrinia.uclick.fragment.view;

import com.renrinia.uclick.activity.view.IBaseView;
import com.renrinia.uclick.domain.GetTicketListInfo;

public interface IGetTicketView extends IBaseView {
    void setSignTicketInfo(Boolean integer);

    void setGetTicketInfo(Boolean integer);

    void setListInfo(Boolean model,GetTicketListInfo getTicketListInfo, int pageNum);
}
