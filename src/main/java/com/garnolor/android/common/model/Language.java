/*
 * Immutable pair of the iso3Language and variantISO3Country strings, each set once in the
 * constructor. Neither equals nor hashCode is overridden, so two instances holding the same codes
 * remain distinct objects under equals.
 */
package com.garnolor.android.common.model;

import java.io.Serializable;

public class Language implements Serializable {
    private static final long serialVersionUID = 5091899947751337696L;
    private final String iso3Language;
    private final String variantISO3Country;

    public Language(String iso3Language, String variantISO3Country) {
        this.iso3Language = iso3Language;
        this.variantISO3Country = variantISO3Country;
    }

    public String getIso3Language() {
        return this.iso3Language;
    }

    public String getVariantISO3Country() {
        return this.variantISO3Country;
    }
}
