/*
 * Holds the IDs of array resources, with type byte 0x03 in the second byte of each value. Code
 * resolves these IDs through Android's resource API to get the arrays named here.
 */
package com.garnolor.android.china;

public final class R$array {
    public static final int calendar_dynamic_font_sizes = 0x7f030000;
    public static final int childage = 0x7f030001;
    public static final int childroomtypes = 0x7f030002;
    public static final int country_id_to_iso = 0x7f030003;
    public static final int country_ids = 0x7f030004;
    public static final int creditCardTypesImageResources = 0x7f030005;
    public static final int creditcardtypes = 0x7f030006;
    public static final int creditcardtypeslocalized = 0x7f030007;
    public static final int currencies = 0x7f030008;
    public static final int currencyfilterMaxValues = 0x7f030009;
    /**
     * Entries skip from 0x09 to 0x0c at this field, so an entry index cannot be inferred from
     * field order.
     */
    public static final int iso2countries = 0x7f03000c;
    public static final int iso3countries = 0x7f03000d;
    public static final int nameWordsBlackList = 0x7f03000f;
    public static final int openSourceLicenses = 0x7f030010;
    public static final int progressBarColors = 0x7f030011;
    public static final int sortingsPrefs = 0x7f030013;
    public static final int sortingsValues = 0x7f030014;
}
