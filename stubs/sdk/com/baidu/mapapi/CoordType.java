/*
 * Stand-in for the Baidu map SDK's CoordType (not served by any registry): the coordinate system
 * this app selects.
 */
package com.baidu.mapapi;

public enum CoordType {
    /**
     * The SDK's enum also has GCJ02; this stub has only BD09LL.
     */
    BD09LL
}
