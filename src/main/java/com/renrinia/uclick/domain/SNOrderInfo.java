/*
 * Serializable order summary with amounts stored as strings. Writing it succeeds only if the
 * GiftTicket and tradeInfos instances it holds are Serializable too.
 */
package com.renrinia.uclick.domain;

import java.io.Serializable;
import java.util.List;

public class SNOrderInfo implements Serializable {

    public String orderNumber;
    public String payableAmount;
    public GiftTicket giftTicket;
    public String actualAmount;
    /**
     * The element type has the same name as this field.
     */
    public List<tradeInfos> tradeInfos;

}
