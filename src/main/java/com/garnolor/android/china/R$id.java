package com.garnolor.android.china;

/**
 * Resource ids of the view id resources read through this class, type byte 0x09. public.xml
 * pins each value, so the app R holds the same numbers.
 */
public final class R$id {
    public static final int hrs_toolbar = 0x7f09045d;
    public static final int progressBar = 0x7f090676;
    public static final int webview = 0x7f090983;
}
