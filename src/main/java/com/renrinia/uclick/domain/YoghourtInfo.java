/*
 * Serializable holder of an int basePrice and a list of MaterialClassInfos entries.
 */
package com.renrinia.uclick.domain;

import java.io.Serializable;
import java.util.List;

public class YoghourtInfo implements Serializable {
    public int basePrice;
    public List<MaterialClassInfos> materialClassInfos;
}
