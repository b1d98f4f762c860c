/*
 * Extends the company record with an iso3Country string, and its constructors leave every
 * inherited company field null, so those have to be set through the inherited setters.
 */
package com.garnolor.android.common.soapcore.baseclasses;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSMyHRSUserCompanyWithSMEData extends HRSMyHRSUserCompany {
    private String iso3Country;

    public HRSMyHRSUserCompanyWithSMEData(String iso3Country) {
        super(null, null, null, null, null, null, 63, null);
        this.iso3Country = iso3Country;
    }

    public final String getIso3Country() {
        return this.iso3Country;
    }

    public final void setIso3Country(String iso3Country) {
        this.iso3Country = iso3Country;
    }

    // Default-arguments constructor: a set bit 1 in mask replaces the argument with null.
    public HRSMyHRSUserCompanyWithSMEData(String iso3Country, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : iso3Country);
    }

    public HRSMyHRSUserCompanyWithSMEData() {
        // Mask 1 sets the only bit, so iso3Country also starts null and the instance is empty
        // throughout.
        this(null, 1, null);
    }
}
