package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.UseTicketBean;

/**
 * Declares one IBaseView callback that delivers a UseTicketBean to the view.
 */
public interface IUseTicketView extends IBaseView {
    void setDetail(UseTicketBean info);
}
