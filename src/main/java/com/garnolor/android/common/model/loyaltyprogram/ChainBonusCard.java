/*
 * Pairs a chain loyalty program type with a card number, both required to be non-null, and
 * compares, hashes and prints instances by those two values. The type is fixed after construction.
 * The number can be replaced through setCardNumber, which also rejects null.
 */
package com.garnolor.android.common.model.loyaltyprogram;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChainBonusCard implements Serializable {

    private static final long serialVersionUID = -6225103392164490137L;

    private ChainLoyaltyProgramType cardType;
    private String cardNumber;

    /**
     * Intrinsics.checkNotNullParameter throws if either argument is null, naming the parameter in
     * its message.
     */
    public ChainBonusCard(ChainLoyaltyProgramType cardType, String cardNumber) {
        Intrinsics.checkNotNullParameter(cardType, "cardType");
        Intrinsics.checkNotNullParameter(cardNumber, "cardNumber");
        this.cardType = cardType;
        this.cardNumber = cardNumber;
    }

    public static final Companion companion = new Companion(null);

    public final String getCardNumber() {
        return this.cardNumber;
    }

    public final ChainLoyaltyProgramType getCardType() {
        return this.cardType;
    }

    public final void setCardNumber(String cardNumber) {
        Intrinsics.checkNotNullParameter(cardNumber, "<set-?>");
        this.cardNumber = cardNumber;
    }

    /**
     * Bit 2 of mask marks the card number as omitted: with mask 2 the number becomes an empty
     * string whatever is passed, even null, while with mask 0 the passed number is kept and then
     * null-checked by the main constructor.
     */
    public /* synthetic */ ChainBonusCard(ChainLoyaltyProgramType cardType, String cardNumber, int mask, DefaultConstructorMarker marker) {
        this(cardType, (mask & 2) != 0 ? "" : cardNumber);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChainBonusCard)) {
            return false;
        }
        ChainBonusCard other = (ChainBonusCard) o;
        // Enum constants are singletons, so comparing the type by reference is enough.
        if (this.cardType != other.cardType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cardNumber, other.cardNumber)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // An enum's hashCode is its identity hash, so this value can differ between process runs
        // and must not be stored; within one run it stays consistent with equals.
        return (this.cardType.hashCode() * 31) + this.cardNumber.hashCode();
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ChainBonusCard(cardType=");
        stringBuilder.append(this.cardType);
        stringBuilder.append(", cardNumber=");
        stringBuilder.append(this.cardNumber);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * Companion has no fields or methods besides its two constructors.
     */
    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
