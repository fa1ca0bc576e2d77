/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves.
 * A change of target and/or zoom (null or NaN keep the current value).
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    private final MapStatus change;

    MapStatusUpdate(MapStatus change) {
        this.change = change;
    }

    MapStatus applyTo(MapStatus current) {
        return new MapStatus(change.target != null ? change.target : current.target,
                Float.isNaN(change.zoom) ? current.zoom : change.zoom);
    }
}
