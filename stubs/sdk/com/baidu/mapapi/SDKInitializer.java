/*
 * Stand-in for the Baidu map SDK's SDKInitializer (not served by any registry): only the members
 * this app calls. As in the SDK, initialize refuses to run before the privacy consent is given.
 */
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {

    private static volatile boolean agreed;
    private static volatile boolean initialized;
    private static volatile CoordType coordType = CoordType.BD09LL;

    private SDKInitializer() {
    }

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreed = agree;
    }

    public static void initialize(Context context) {
        if (!agreed) {
            throw new IllegalStateException("Baidu map SDK: setAgreePrivacy(context, true) must be called before initialize");
        }
        initialized = true;
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
