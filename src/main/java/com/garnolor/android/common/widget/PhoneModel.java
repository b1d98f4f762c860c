/*
 * A serializable value that holds a phone number and a country code. getFullNumber joins the two,
 * and equals and hashCode compare both fields, treating null as equal only to null.
 */
package com.garnolor.android.common.widget;

import java.io.Serializable;

import unnamed.StringUtils3;

/**
 * Model für einen Telefonnummer.
 */
public class PhoneModel implements Serializable {

    /**
     * Declared explicitly so the serialized form keeps this fixed identifier instead of a computed
     * one.
     */
    private static final long serialVersionUID = -481111518616986L;

    private String countryCode;

    private String number;

    /**
     * Leaves both fields null until the setters fill them.
     */
    public PhoneModel() {
    }

    /**
     * The argument order is number first and country code second, the reverse of the field order.
     */
    public PhoneModel(String number, String countryCode) {
        this.number = number;
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * The two parts are joined with no separator: country code "+1" and number "555" give "+1555".
     */
    public String getFullNumber() {
        // Empty when there is no number, even if a country code is set; a null country code is
        // left out.
        return !StringUtils3.isEmptyText(number) ? (countryCode != null ? countryCode : "") + number : "";
    }

    public String getNumber() {
        return number;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof PhoneModel)) {
            return false;
        }

        PhoneModel that = (PhoneModel) o;

        // A null-safe comparison of the numbers; a mismatch ends the check before the country
        // codes are compared.
        if (getNumber() != null ? !getNumber().equals(that.getNumber()) : that.getNumber() != null)
            return false;
        return getCountryCode() != null ? getCountryCode().equals(that.getCountryCode()) : that.getCountryCode() == null;

    }

    @Override
    public int hashCode() {
        int result = getNumber() != null ? getNumber().hashCode() : 0;
        // Combines the two field hashes with the factor 31, and null fields count as 0, so two
        // all-null models hash to 0.
        result = 31 * result + (getCountryCode() != null ? getCountryCode().hashCode() : 0);
        return result;
    }
}
