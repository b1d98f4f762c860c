/*
 * An immutable price made of a gross amount, a net amount, an amount and a currency code. Any of
 * the four can be null. The numeric getters read null as 0.0, while equals, hashCode and toString
 * work on the raw nullable values. A Price can be made from raw values or from an HRSPrice, and a
 * null HRSPrice gives a Price with every field null.
 */
package com.garnolor.android.common.model;

import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Price implements Serializable {
    private static final long serialVersionUID = 4366246599715971712L;

    /**
     * Companion holds no state or methods here and only gives the class its static Companion
     * instance.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * A special value that should be used when the price was not yet assigned.
     */
    public static final Price UNASSIGNED = new Price(Double.valueOf(0.0D), Double.valueOf(0.0D), Double.valueOf(0.0D),
            "UNASSIGNED");

    /**
     * Reads null as 0.0, so a caller cannot tell an absent amount from a zero one through this
     * getter; the same holds for gross and net.
     */
    public final double getAmount() {
        Double amount = this.amount;
        return amount != null ? amount.doubleValue() : 0.0D;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final double getGrossAmount() {
        Double grossAmount = this.grossAmount;
        return grossAmount != null ? grossAmount.doubleValue() : 0.0D;
    }

    public final double getNetAmount() {
        Double netAmount = this.netAmount;
        return netAmount != null ? netAmount.doubleValue() : 0.0D;
    }

    private final Double amount;
    private final Double netAmount;
    private final Double grossAmount;
    private final String currency;

    public Price(Double amount, Double netAmount, Double grossAmount, String currency) {
        this.amount = amount;
        this.netAmount = netAmount;
        this.grossAmount = grossAmount;
        this.currency = currency;

    }

    /**
     * Each argument is checked for null on its own, so new Price((HRSPrice) null) gives four null
     * fields and not an exception.
     */
    public Price(HRSPrice price) {
        this(price != null ? price.getAmount() : null, price != null ? price.getNetAmount() : null, price != null ? price.getGrossAmount() : null, price != null ? price.getIsoCurrency() : null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Price)) {
            return false;
        } else {
            Price price = (Price) o;
            // areEqual compares nulls safely and otherwise uses Double.equals, so null and 0.0
            // differ here even though getAmount returns 0.0 for both, and NaN equals NaN.
            if (!Intrinsics.areEqual(this.amount, price.amount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.netAmount, price.netAmount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.grossAmount, price.grossAmount)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.currency, price.currency);
            }
        }
    }

    @Override
    public int hashCode() {
        // Computes ((h(amount) * 31 + h(net)) * 31 + h(gross)) * 31 + h(currency), with null
        // counting as 0, so a Price with all fields null hashes to 0.
        Double value = this.amount;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.netAmount;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.grossAmount;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        String currency = this.currency;
        return result + (currency != null ? currency.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Price(amount=" + this.amount + ", netAmount=" + this.netAmount + ", grossAmount=" + this.grossAmount + ", currency=" + this.currency + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Only passes on to the no-argument constructor; the marker argument is not used and may
         * be null, as the Companion field passes.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
