/*
 * It only keeps the CountryCodeProvider handed to its constructor in a public final field and has
 * no behaviour of its own.
 */
package unnamed;

/**
 * Holds the country code source (SIM country and locale) for the hotline helper.
 */
public class PhoneCodeHelper {

    public final CountryCodeProvider countryCodeProvider;

    public PhoneCodeHelper(CountryCodeProvider countryCodeProvider) {
        this.countryCodeProvider = countryCodeProvider;
    }
}
