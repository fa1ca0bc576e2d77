/*
 * Event object pairing a boolean flag with a list of TradeMaterialInfos; the constructor sets both
 * public fields.
 */
package com.renrinia.uclick.evebusinfo;

import com.renrinia.uclick.domain.TradeMaterialInfos;

import java.util.List;

public class MakeFoodBottom {

    public boolean boottom;

    public List<TradeMaterialInfos> list;

    public MakeFoodBottom(boolean boottom, List<TradeMaterialInfos> list){
        this.boottom = boottom;
        this.list = list;
    }
}
