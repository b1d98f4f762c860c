/*
 * Three dimension ids under this package's R$dimen name; a lookup such as getDimensionPixelSize
 * turns one into pixels.
 */
package com.garnolor.android.common;

/**
 * Resource ids of the dimension resources read through this class, type byte 0x07. public.xml
 * pins each value, so the app R holds the same numbers.
 */
public final class R$dimen {
    public static final int micro = 0x7f070000;
    public static final int poll_dialog_height = 0x7f070001;
    public static final int poll_dialog_width = 0x7f070002;
}
