/*
 * Holds VIP display values in public fields, read and written directly with no behavior.
 */
package com.renrinia.uclick.presenter.Justin;

public class VipMessage {
    public boolean isvip;
    public String price;
    public String discount;
    public String imgUrl;
    public String timer;
    public String sayHello;
    public String comment;
    public String exceedTime;
}
