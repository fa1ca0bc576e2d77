/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves.
 * A marker shown by MapView at its position, with its title under the icon.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {

    final LatLng position;
    final BitmapDescriptor icon;
    String title;
    private final MapView view;

    Marker(MarkerOptions options, MapView view) {
        position = options.position;
        icon = options.icon;
        this.view = view;
    }

    public void setTitle(String title) {
        this.title = title;
        view.invalidate();
    }
}
