/*
 * Stand-in for the Accengage SDK's analytics.Lead (not served by any registry): only the
 * constructor this app calls; the values are kept for reading back.
 */
package com.ad4screen.sdk.analytics;

public class Lead {
    public final String label;
    public final String value;

    public Lead(String label, String value) {
        this.label = label;
        this.value = value;
    }

    @Override
    public String toString() {
        return "Lead(" + label + ", " + value + ")";
    }
}
