/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor (not served by any registry): a marker icon,
 * here the drawable resource or the bitmap it was made from.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final int resourceId;
    final Bitmap bitmap;

    /**
     * Only the id is kept and resolved when drawn, while the SDK decodes the resource when the
     * descriptor is made.
     */
    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
        this.bitmap = null;
    }

    BitmapDescriptor(Bitmap bitmap) {
        this.resourceId = 0;
        this.bitmap = bitmap;
    }
}
