/*
 * Stand-in for the Baidu map SDK's Marker (not served by any registry): a marker on the map, with
 * the two getters this app calls; its icon and anchor are kept for MapView to draw it.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker {

    private final Bundle extraInfo;
    private final LatLng position;
    final BitmapDescriptor icon;
    final float anchorX;
    final float anchorY;

    Marker(MarkerOptions options) {
        extraInfo = options.extraInfo;
        position = options.position;
        icon = options.icon;
        anchorX = options.anchorX;
        anchorY = options.anchorY;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }
}
