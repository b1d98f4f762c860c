/*
 * Six layout ids under this package's R$layout name. Each can be passed to setContentView or a
 * LayoutInflater to build that layout's views.
 */
package com.garnolor.android.common;

/**
 * Resource ids of the layout resources read through this class, type byte 0x0c. public.xml
 * pins each value, so the app R holds the same numbers.
 */
public final class R$layout {
    public static final int base_activity = 0x7f0c0001;
    public static final int hotel_ratings_jalousie = 0x7f0c0002;
    public static final int jolo_view_price_layout = 0x7f0c0003;
    public static final int password_with_hints_layout = 0x7f0c0004;
    public static final int view_business_package_benefits = 0x7f0c0005;
    public static final int view_total_price_and_taxes_layout = 0x7f0c0006;
}
