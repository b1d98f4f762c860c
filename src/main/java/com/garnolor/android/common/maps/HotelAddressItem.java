/*
 * Serializable holder for a hotel's street, postal code, city and district, whose toString renders
 * them as a two-line address.
 */
package com.garnolor.android.common.maps;

import java.io.Serializable;

import unnamed.AddressFormatter;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class HotelAddressItem implements Serializable {

    /**
     * Fixes the serialization stream version, so stored instances can be read back only by a class
     * that declares the same value.
     */
    private static final long serialVersionUID = 1;
    public static final Companion Companion = new Companion(null);

    private String street;
    private String postalCode;
    private String city;
    private String district;

    public HotelAddressItem (String street, String postalCode, String city, String district) {
        this.street = street;
        this.postalCode = postalCode;
        this.city = city;
        this.district = district;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getPostalCode() {
        return postalCode;
    }

    public final String getStreet() {
        return street;
    }

    @Override
    public String toString() {
        // For example, street "Main 1" and postal code "10115" give "Main 1\n10115 " followed by
        // whatever AddressFormatter makes of city and district; a null field prints as "null".
        return street + "\n" + postalCode + " " + AddressFormatter.Companion.format(city, district);
    }

    /**
     * Has no members besides its constructors; the static instance above is the only one this
     * class creates.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
