/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves.
 * The places found by a search, null with RESULT_NOT_FOUND when there is none.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

    List<PoiInfo> allPoi;

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
