/*
 * Member-injection helper that assigns the spinner wrapper factory for the country field directly
 * to a PrivateAddressFragment.
 */
package unnamed;

import com.garnolor.android.myhrs.account.personaldetails.privateaddress.PrivateAddressFragment;

public final class PrivateAddressFragmentInjector {
    public static void injectCountrySpinnerWrapperFactory(PrivateAddressFragment privateAddressFragment, SpinnerWrappers.SpinnerWrapperFactory spinnerWrapperFactory) {
        privateAddressFragment.countrySpinnerWrapperFactory = spinnerWrapperFactory;
    }
}
