/*
 * Answers true only when the user is a corporate client, a hotel-search configuration can be
 * loaded, and the country's code is in that configuration's mobile net-rates country list. A
 * non-corporate client or a missing configuration gives false.
 */
package unnamed;

import com.garnolor.android.common.corporate.dao.CorporateClientHotelSearchConfiguration;

public final class CorporateHotelSearchChecker {
    public final CorporateDataProvider2 corporateDataProvider;
    public final CountryListCheck countryListCheck;

    public CorporateHotelSearchChecker(CorporateDataProvider2 corporateDataProvider, CountryListCheck countryListCheck) {
        this.corporateDataProvider = corporateDataProvider;
        this.countryListCheck = countryListCheck;
    }

    public final boolean isCountryAllowed(String country) {
        if (this.corporateDataProvider.isCorporateClient()) {
            CorporateClientHotelSearchConfiguration configuration = ClientConfigurationLoader.loadHotelSearchConfiguration(this.corporateDataProvider);
            if (configuration == null) {
                return false;
            }
            // The list is checked against the converted code, not against the raw country string.
            String countryCode = CountryCodeHelper.toCountryCode(country, false);
            return this.countryListCheck.isCountryInList(configuration.getNetRatesCountriesForMobile(), countryCode);
        }
        return false;
    }
}
