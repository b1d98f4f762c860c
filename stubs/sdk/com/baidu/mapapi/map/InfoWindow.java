/*
 * Stand-in for the Baidu map SDK's InfoWindow (not served by any registry): the app only
 * implements its click listener and never shows one.
 */
package com.baidu.mapapi.map;

public class InfoWindow {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}
