/*
 * Event object carrying one ShopInfo.MerchantsBean, set at construction and returned by
 * getMerchantBean; City2HomeFragment reacts to it.
 */
package com.renrinia.uclick.evebusinfo;

import com.renrinia.uclick.domain.ShopInfo;

public class NewMerchantInfoEvent {
    
    private ShopInfo.MerchantsBean mBean;

    public NewMerchantInfoEvent(ShopInfo.MerchantsBean msg){
        mBean = msg;
    }

    public ShopInfo.MerchantsBean getMerchantBean(){
        return mBean;
    }

}
