/*
 * Holds a cost center's address as plain fields. The getters carry other names than the fields,
 * e.g. getPostalCode reads zipCode and getCompany reads companyName; Gson works on the fields, so
 * renaming a field changes the stored form while renaming an accessor does not.
 */
package unnamed;

import com.garnolor.android.common.util.Gsonable;

/**
 * The address of a corporate cost center, serialized by Gson with the cost center it belongs to.
 */
public class CostCenterAddress implements Gsonable {

    private String companyName;
    private String street;
    private String zipCode;
    private String city;
    private String country;
    /**
     * Preferred over country whenever set, so an address with both returns the code.
     */
    private String countryIsoCode;

    public String getCompany() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getPostalCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /** The country's ISO code, as the billing address and its country list take it; its name when the address has no code. */
    public String getCountry() {
        return countryIsoCode != null ? countryIsoCode : country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryIsoCode(String countryIsoCode) {
        this.countryIsoCode = countryIsoCode;
    }
}
