/*
 * Gives code in this package color ids under its own R$color name; a resource lookup such as
 * ContextCompat.getColor turns one into a color.
 */
package com.garnolor.android.common;

/**
 * Resource ids of the color resources read through this class, type byte 0x06. public.xml
 * pins each value, so the app R holds the same numbers.
 */
public final class R$color {
    public static final int hrs_blue = 0x7f060000;
    public static final int jolo_darkgrey = 0x7f060001;
    public static final int jolo_hrs_red = 0x7f060002;
    public static final int jolo_lightgrey = 0x7f060003;
}
