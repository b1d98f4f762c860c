/*
 * Describes one loyalty program by a type string, an icon resource id and a display name. It
 * exposes the icon and the name through CreditCardTypeSpinnerAdapter.IconItem, so the same object
 * can serve as an entry of that adapter. Instances are built directly or through Builder and have
 * no setters after construction.
 */
package com.garnolor.android.common.model.loyaltyprogram;

import java.io.Serializable;

import unnamed.CreditCardTypeSpinnerAdapter;

public class HRSLoyaltyProgram implements CreditCardTypeSpinnerAdapter.IconItem, Serializable {

    private int iconResId;

    private String programName;

    private String programType;

    public HRSLoyaltyProgram(String programType, int iconResId, String programName) {
        this.programType = programType;
        this.iconResId = iconResId;
        this.programName = programName;
    }

    /**
     * Returns the same value as getIconResId; this is the accessor the IconItem interface
     * declares.
     */
    @Override public int getIconId() {
        return this.iconResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getProgramName() {
        return programName;
    }

    public String getProgramType() {
        return programType;
    }

    @Override public String getText() {
        return programName;
    }

    /**
     * Unset fields keep Java defaults, 0 for the icon id and null for both strings, and build()
     * passes them on without checks.
     */
    public static class Builder {

        public int iconResId;

        public String programName;

        public String programType;

        public HRSLoyaltyProgram build() {
            return new HRSLoyaltyProgram(programType, iconResId, programName);
        }

        public Builder setIconResId(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public Builder setProgramName(String programName) {
            this.programName = programName;
            return this;
        }

        public Builder setProgramType(String programType) {
            this.programType = programType;
            return this;
        }
    }
}
