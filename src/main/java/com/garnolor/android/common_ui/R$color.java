/*
 * Fixed color resource ids for the common_ui package's code to refer to colors.
 */
package com.garnolor.android.common_ui;

/**
 * Resource ids of the color resources read through this class, type byte 0x06. public.xml
 * pins each value, so the app R holds the same numbers.
 */
public final class R$color {
    public static final int hrs_blue = 0x7f060000;
    public static final int introductory_overlay_background_color = 0x7f060004;
}
