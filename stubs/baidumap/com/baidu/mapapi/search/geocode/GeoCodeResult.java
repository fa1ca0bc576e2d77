/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves.
 * Result of a forward geocode, which nothing asks for: never delivered.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
