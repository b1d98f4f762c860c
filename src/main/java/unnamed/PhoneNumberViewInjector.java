/*
 * Dependency setters that assign straight to PhoneNumberView fields, which therefore must stay
 * public; no null check is made, so a null argument is stored as is.
 */
package unnamed;

import com.garnolor.android.common.widget.PhoneNumberView;

/**
 * Field setters for PhoneNumberView dependencies.
 */
public final class PhoneNumberViewInjector {
    public static void injectCountryProvider(PhoneNumberView view, CountryProvider countryProvider) {
        view.countryProvider = countryProvider;
    }

    /**
     * The phoneCodeParser field receives the NetworkFactory.
     */
    public static void injectNetworkFactory(PhoneNumberView view, NetworkFactory networkFactory) {
        view.phoneCodeParser = networkFactory;
    }
}
