package com.garnolor.android.common.china;

import unnamed.LocaleProvider2;

/**
 * The China language helper under the package the China search names it by.
 */
public class ChinaLanguageHelper extends unnamed.ChinaLanguageHelper {

    public ChinaLanguageHelper(LocaleProvider2 localeProvider) {
        super(localeProvider);
    }
}
