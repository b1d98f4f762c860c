/*
 * Writes the given CountrySpinnerWrapper.Factory straight into the fragment's public field, with
 * no null check on either argument.
 */
package unnamed;

import com.garnolor.android.reservationmask.billingaddress.fragments.BillingAddressBaseFragment;

public final class FragmentInjector2 {

    public static void injectCountrySpinnerFactory(BillingAddressBaseFragment inst, CountrySpinnerWrapper.Factory spinnerWrapperFactory) {
        inst.countrySpinnerWrapperFactory = spinnerWrapperFactory;
    }
}
