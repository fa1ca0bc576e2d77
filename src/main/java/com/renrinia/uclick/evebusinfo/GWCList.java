/*
 * Event object wrapping a list of TradeMaterialInfos, stored by reference in a public field.
 */
package com.renrinia.uclick.evebusinfo;

import com.renrinia.uclick.domain.TradeMaterialInfos;

import java.util.List;

public class GWCList {

    public List<TradeMaterialInfos> list;

    public GWCList(List<TradeMaterialInfos> list) {
        this.list = list;

    }
}
