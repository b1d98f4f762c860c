package com.garnolor.android.common_ui;

/**
 * Resource ids of the string resources read through this class, type byte 0x11. public.xml
 * pins each value, so the app R holds the same numbers.
 */
public final class R$string {
    public static final int TargetTimeCountdownTextView_Day_Plural = 0x7f1104ae;
    public static final int TargetTimeCountdownTextView_Day_Singular = 0x7f1104af;
    public static final int TargetTimeCountdownTextView_Hours = 0x7f1104b0;
}
