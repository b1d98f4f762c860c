package com.garnolor.android.common_ui;

/**
 * Resource ids of the view id resources read through this class, type byte 0x09. public.xml
 * pins each value, so the app R holds the same numbers.
 */
public final class R$id {
    public static final int description = 0x7f0902be;
    public static final int indicator_text = 0x7f090474;
}
