/*
 * Holds fixed int handles for array resources under type byte 0x03, indexed from 0 to 0x19 in name
 * order. Each one names a whole array, not a single element of it.
 */
package com.garnolor.android;

public final class R$array {
    /**
     * For 0x7f030000, the low 16 bits give entry 0. Its element values are not held in this class.
     */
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
    public static final int distanceUnit = 0x7f03000a;
    public static final int distanceUnitEntries = 0x7f03000b;
    public static final int iso2countries = 0x7f03000c;
    public static final int iso3countries = 0x7f03000d;
    public static final int mapTypes = 0x7f03000e;
    public static final int nameWordsBlackList = 0x7f03000f;
    public static final int openSourceLicenses = 0x7f030010;
    public static final int progressBarColors = 0x7f030011;
    public static final int sortings = 0x7f030012;
    public static final int sortingsPrefs = 0x7f030013;
    public static final int sortingsValues = 0x7f030014;
    public static final int topDestIso3Countries = 0x7f030015;
    public static final int topDestLocationIds = 0x7f030016;
    public static final int topDestNames = 0x7f030017;
    public static final int waveSideBarLetters = 0x7f030018;
    /**
     * The last index, 0x19, is 25, so this class holds 26 array handles.
     */
    public static final int widget_shortcut_startDays = 0x7f030019;
}
