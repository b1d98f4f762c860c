/*
 * Assigns the corporateDataProvider field of a BookingAttrConfigDialog directly, so that field
 * must be reachable from this package.
 */
package com.garnolor.android.settings.corporate;

import unnamed.CorporateDataProvider;

public final class BookingAttrConfigDialogMembersInjector {
    public static void injectCorporateDataProvider(
            DevOptionsCorporateFragment.BookingAttrConfigDialog instance, CorporateDataProvider corporateDataProvider) {
        instance.corporateDataProvider = corporateDataProvider;
    }
}
