/*
 * Stand-in for the Baidu map SDK's BitmapDescriptorFactory (not served by any registry): the one
 * factory this app calls.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
