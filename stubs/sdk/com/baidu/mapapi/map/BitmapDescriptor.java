/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor (not served by any registry): a marker icon,
 * here the drawable resource it was made from.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
