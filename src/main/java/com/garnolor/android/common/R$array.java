/*
 * Maps array resource names to int handles, which callers pass to calls such as
 * Resources.getStringArray or obtainTypedArray; every member is a public static final int that
 * Java inlines where it is read.
 */
package com.garnolor.android.common;

public final class R$array {
	public static final int calendar_dynamic_font_sizes = 2130903040;
	public static final int childage = 2130903041;
	public static final int childroomtypes = 2130903042;
	public static final int country_id_to_iso = 2130903043;
	public static final int country_ids = 2130903044;
	public static final int creditCardTypesImageResources = 2130903045;
	public static final int creditcardtypes = 2130903046;
	public static final int creditcardtypeslocalized = 2130903047;
	public static final int currencies = 2130903048;
	public static final int currencyfilterMaxValues = 2130903049;
	/**
	 * Values increase with name order but skip some numbers, as between currencyfilterMaxValues
	 * and iso2countries.
	 */
	public static final int iso2countries = 2130903052;
	public static final int iso3countries = 2130903053;
	public static final int nameWordsBlackList = 2130903055;
	public static final int openSourceLicenses = 2130903056;

	public static final int progressBarColors = 2130903057;
	public static final int sortingsPrefs = 2130903059;
	public static final int sortingsValues = 2130903060;
}
