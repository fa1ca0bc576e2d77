/*
 * Wraps a single public list of tradeInfos entries.
 */
package com.renrinia.uclick.domain;

import java.util.List;

public class CartgoInfos {
   
    public List<tradeInfos> tradeInfos;
}
