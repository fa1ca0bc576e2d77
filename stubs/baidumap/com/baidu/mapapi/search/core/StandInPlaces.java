/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves.
 * Not part of the SDK: the small list of places in one city (北京, coordinates approximate) that
 * PoiSearch and GeoCoder answer from, as no search service is reachable.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StandInPlaces {

    public static final String CITY = "北京";

    private static final PoiInfo[] PLACES = {
            new PoiInfo("天安门", "北京市东城区东长安街", 39.9151, 116.4040),
            new PoiInfo("故宫博物院", "北京市东城区景山前街4号", 39.9241, 116.4034),
            new PoiInfo("王府井百货大楼", "北京市东城区王府井大街255号", 39.9140, 116.4170),
            new PoiInfo("北京站", "北京市东城区毛家湾胡同甲13号", 39.9055, 116.4335),
            new PoiInfo("国家大剧院", "北京市西城区西长安街2号", 39.9099, 116.3959),
            new PoiInfo("西单大悦城", "北京市西城区西单北大街131号", 39.9174, 116.3795),
            new PoiInfo("三里屯太古里", "北京市朝阳区三里屯路19号", 39.9383, 116.4613),
            new PoiInfo("国贸商城", "北京市朝阳区建国门外大街1号", 39.9146, 116.4673),
            new PoiInfo("中关村广场", "北京市海淀区中关村大街", 39.9840, 116.3160),
            new PoiInfo("北京大学", "北京市海淀区颐和园路5号", 39.9990, 116.3165),
    };

    /** The count places nearest to the point, nearest first. */
    public static List<PoiInfo> nearest(final LatLng p, int count) {
        List<PoiInfo> list = new ArrayList<>(Arrays.asList(PLACES));
        Collections.sort(list, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(a.location, p), distance(b.location, p));
            }
        });
        return list.subList(0, count);
    }

    private static double distance(LatLng a, LatLng b) {
        double dx = (a.longitude - b.longitude) * Math.cos(Math.toRadians(b.latitude));
        double dy = a.latitude - b.latitude;
        return dx * dx + dy * dy;
    }

    /** The places of the city whose name contains the keyword. */
    public static List<PoiInfo> search(String city, String keyword) {
        List<PoiInfo> list = new ArrayList<>();
        for (PoiInfo info : PLACES) {
            if (CITY.equals(city) && info.name.contains(keyword)) list.add(info);
        }
        return list;
    }
}
