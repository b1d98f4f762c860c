/*
 * Fixed layout resource ids for the common_ui package's code to inflate layouts.
 */
package com.garnolor.android.common_ui;

/**
 * Resource ids of the layout resources read through this class, type byte 0x0c. public.xml
 * pins each value, so the app R holds the same numbers.
 */
public final class R$layout {
    public static final int simple_text_jalousie = 0x7f0c0007;
    public static final int simple_text_jalousie_no_padding = 0x7f0c0008;
}
