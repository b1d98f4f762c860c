/*
 * Holds a bonus card's type, number and the holder's first and last name as mutable fields with
 * plain getters and setters.
 */
package com.garnolor.android.common.model.loyaltyprogram;

import java.io.Serializable;

public class BonusCard implements Serializable {

    private static final long serialVersionUID = 471303816251666181L;

    private String cardNumber;

    private String cardType;

    private String firstName;

    private String lastName;

    /**
     * Sets the type to "unknown" and leaves the number and both names null.
     */
    public BonusCard() {
        this("unknown");
    }

    /**
     * Copies all four fields from the given card through its getters; passing null throws a
     * NullPointerException.
     */
    public BonusCard(BonusCard bonusCard) {
        cardType = bonusCard.getCardType();
        cardNumber = bonusCard.getCardNumber();
        firstName = bonusCard.getFirstName();
        lastName = bonusCard.getLastName();
    }

    public BonusCard(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
