/*
 * Serializable rating text, a type paired with a text, bound from XML by Simple XML with every
 * field optional. The setter and the full constructor reject a null ratingTextType, and the
 * default-argument path replaces a defaulted type with "unknown"; text may always be null.
 */
package com.garnolor.android.common.soapcore.baseclasses;

import java.io.Serializable;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.simpleframework.xml.Default;

@Default(required = false, value = DefaultType.FIELD)
public class HRSHotelRatingText implements Serializable {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * A fixed version id keeps serialized instances compatible while the fields stay the same.
     */
    private static final long serialVersionUID = -717070294;
    private String ratingTextType;
    private String text;

    /**
     * Has no members besides its constructors; the public one only forwards to the private one,
     * and the marker argument is never read.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final String getRatingTextType() {
        return this.ratingTextType;
    }

    public final String getText() {
        return this.text;
    }

    public final void setRatingTextType(String ratingTextType) {
        // Throws at once on null, keeping the type non-null through this setter.
        Intrinsics.checkNotNullParameter(ratingTextType, "<set-?>");
        this.ratingTextType = ratingTextType;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public HRSHotelRatingText(String ratingTextType, String text) {
        Intrinsics.checkNotNullParameter(ratingTextType, "ratingTextType");
        this.ratingTextType = ratingTextType;
        this.text = text;
    }

    public HRSHotelRatingText(String ratingTextType, String text, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 0 replaces ratingTextType with "unknown" and bit 1 replaces text with null; the
        // result then goes through the null check of the full constructor.
        this((mask & 1) != 0 ? "unknown" : ratingTextType, (mask & 2) != 0 ? null : text);
    }

    public HRSHotelRatingText() {
        // Mask 3 sets both bits, so the instance gets type "unknown" and null text; without bit 0,
        // the null passed for the type would fail that check.
        this(null, null, 3, null);
    }
}
