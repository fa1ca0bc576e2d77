/*
 * Serializable holder for a default search string and a list of hot search strings.
 */
package com.renrinia.uclick.domain;

import java.io.Serializable;
import java.util.List;

public class HotSearchVO implements Serializable
{
    public String searchDefault;
    public List<String> searchHot;
}
