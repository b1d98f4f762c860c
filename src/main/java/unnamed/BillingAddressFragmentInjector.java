/*
 * Assigns a CountrySelectionHelper directly to a BillingAddressFragment's countrySelectionHelper
 * field.
 */
package unnamed;

import com.garnolor.android.myhrs.myprofiles.editprofiles.billingaddress.BillingAddressFragment;

public final class BillingAddressFragmentInjector {
    public static void setCountrySelectionHelper(BillingAddressFragment fragment, CountrySelectionHelper countrySelectionHelper) {
        fragment.countrySelectionHelper = countrySelectionHelper;
    }
}
