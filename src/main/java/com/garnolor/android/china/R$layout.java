/*
 * Holds one layout id under this package's R$layout name.
 */
package com.garnolor.android.china;

/**
 * Resource ids of the layout resources read through this class, type byte 0x0c. public.xml
 * pins each value, so the app R holds the same numbers.
 */
public final class R$layout {
    public static final int china_browser_activity = 0x7f0c0000;
}
