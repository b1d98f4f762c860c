/*
 * Ten style ids under this package's R$style name, for code that applies a style by its resource
 * id.
 */
package com.garnolor.android.common;

/**
 * Resource ids of the style resources read through this class, type byte 0x12. public.xml
 * pins each value, so the app R holds the same numbers.
 */
public final class R$style {
    public static final int Jolo_TextAp_Dyn_Fixed_Medium_Bold_DarkBlue = 0x7f120000;
    public static final int Jolo_TextAp_Dyn_Fixed_Micro_DarkGrey = 0x7f120001;
    public static final int Jolo_TextAp_Dyn_Large_Bold_DarkBlue = 0x7f120002;
    public static final int Jolo_TextAp_Dyn_Medium_Bold_DarkBlue = 0x7f120003;
    public static final int Jolo_TextAp_Dyn_Small_DarkGrey = 0x7f120004;
    public static final int Jolo_TextAp_Large_Bold_DarkBlue = 0x7f120005;
    public static final int Jolo_TextAp_Medium_Bold_DarkBlue = 0x7f120006;
    public static final int Jolo_TextAp_Medium_DarkGrey = 0x7f120007;
    public static final int Jolo_TextAp_Small_DarkGrey = 0x7f120008;
    public static final int Jolo_TextAp_XLarge_Bold_DarkBlue = 0x7f120009;
}
