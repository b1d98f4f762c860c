/*
 * Stand-in for the Baidu location SDK's LocationClient (not served by any registry): only the
 * privacy-consent switch this app calls.
 */
package com.baidu.location;

public class LocationClient {

    private static volatile boolean agreed;

    public static void setAgreePrivacy(boolean agree) {
        agreed = agree;
    }
}
