/*
 * Holds a layout reply read from XML: a headerFooterColor string and two media objects for a small
 * and a large logo. All three are stored unchecked and may be null. The string is kept as text,
 * and this class neither checks nor converts its format.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.HRSCIMedia;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;
@Default(required = false, value = DefaultType.FIELD)
public final class HRSCILayoutResponse extends HRSResponse {
    private String headerFooterColor;
    private HRSCIMedia logoSmall;
    private HRSCIMedia logoLarge;

    public HRSCILayoutResponse(String headerFooterColor, HRSCIMedia logoSmall, HRSCIMedia logoLarge) {
        // The five base arguments are null and mask 31 is passed, so this class's data stays out
        // of the superclass.
        super(null, null, null, null, null, 31, null);
        this.headerFooterColor = headerFooterColor;
        this.logoSmall = logoSmall;
        this.logoLarge = logoLarge;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public HRSCILayoutResponse(String headerFooterColor, HRSCIMedia logoSmall, HRSCIMedia logoLarge, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 2 nulls only logoSmall and keeps headerFooterColor and logoLarge, while
        // mask 5 (1 + 4) nulls the color and the large logo.
        this((mask & 1) != 0 ? null : headerFooterColor,
                (mask & 2) != 0 ? null : logoSmall,
                (mask & 4) != 0 ? null : logoLarge);
    }

    public HRSCILayoutResponse() {
        // 7 sets all three bits, so each field starts null.
        this(null, null, null, 7, null);
    }

    public final String getHeaderFooterColor() {
        return this.headerFooterColor;
    }

    public final HRSCIMedia getLogoLarge() {
        return this.logoLarge;
    }

    public final HRSCIMedia getLogoSmall() {
        return this.logoSmall;
    }

    public final void setHeaderFooterColor(String headerFooterColor) {
        this.headerFooterColor = headerFooterColor;
    }

    public final void setLogoLarge(HRSCIMedia logoLarge) {
        this.logoLarge = logoLarge;
    }

    public final void setLogoSmall(HRSCIMedia logoSmall) {
        this.logoSmall = logoSmall;
    }
}
