/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves.
 * A tapped map POI; the stand-in map shows none, so onMapPoiClick is never called.
 */
package com.baidu.mapapi.map;

public class MapPoi {
}
