/*
 * Holds a company's name, vat, city, webpage, area code and phone as nullable strings, mapped
 * field by field to XML by Simple XML with each element optional. The class is open so a variant
 * can add fields, and the no-argument constructor gives an instance with every field null.
 */
package com.garnolor.android.common.soapcore.baseclasses;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Default(required = false, value = DefaultType.FIELD)
public class HRSMyHRSUserCompany {
    private String name;
    private String vat;
    private String city;
    private String webpage;
    private String areaCode;
    private String phone;

    public HRSMyHRSUserCompany(String name, String vat, String city, String webpage, String areaCode, String phone) {
        this.name = name;
        this.vat = vat;
        this.city = city;
        this.webpage = webpage;
        this.areaCode = areaCode;
        this.phone = phone;
    }

    public final String getAreaCode() {
        return this.areaCode;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getVat() {
        return this.vat;
    }

    public final String getWebpage() {
        return this.webpage;
    }

    public final void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setVat(String vat) {
        this.vat = vat;
    }

    public final void setWebpage(String webpage) {
        this.webpage = webpage;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with null.
    public HRSMyHRSUserCompany(String name, String vat, String city, String webpage, String areaCode, String phone, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit values follow parameter order: 1 name, 2 vat, 4 city, 8 webpage, 16 areaCode, 32
        // phone. For example mask 48 keeps name, vat, city and webpage but nulls areaCode and
        // phone.
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : vat, (mask & 4) != 0 ? null : city, (mask & 8) != 0 ? null : webpage, (mask & 16) != 0 ? null : areaCode, (mask & 32) != 0 ? null : phone);
    }

    public HRSMyHRSUserCompany() {
        // Mask 63 is all six bits, so every field starts null; the SME variant's constructor
        // passes the same value to its super call.
        this(null, null, null, null, null, null, 63, null);
    }
}
