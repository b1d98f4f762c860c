/*
 * Holds every input of a hotel booking request in mutable fields that the Simple XML framework
 * maps one by one, each as an optional element, with the three lists written inline as repeated
 * entries. Callers build it empty through the masked constructor or with all nineteen values, then
 * adjust it through setters. The constructor and the setters both reject null for the three lists,
 * and the defaults are fresh ArrayLists, so removePersonalData can loop over them directly.
 * removePersonalData walks the base request and then each nested object that can hold personal
 * data, passing the same flag down to each.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.HRSBillingAddress;
import com.garnolor.android.common.soapcore.baseclasses.HRSBonusCard;
import com.garnolor.android.common.soapcore.baseclasses.HRSCIReservationInputField;
import com.garnolor.android.common.soapcore.baseclasses.HRSCreditCard;
import com.garnolor.android.common.soapcore.baseclasses.HRSExternalPaymentConfiguration;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelCustomerNotification;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPerson;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelReservationCriterion;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.ElementList;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringUtils3;

/**
 * Fields are mapped as elements rather than attributes, and required = false lets any of them be
 * absent without failing the mapping.
 */
@Default(required = false, value = DefaultType.FIELD)
public final class HRSHotelReservationRequest extends HRSRequest {

    private String paymentMode;

    private String reservationMode;

    private HRSExternalPaymentConfiguration externalPaymentConfiguration;

    private String paymentConfigurationId;

    private String ciMainCustomerKey;

    /**
     * With inline = true, each input field becomes its own sibling element named
     * ciReservationInputFields, with no wrapping list element around them.
     */
    @ElementList(entry = "ciReservationInputFields", inline = true, required = false)
    private List<HRSCIReservationInputField> ciReservationInputFields;

    private HRSCreditCard creditCard;

    private HRSHotelReservationCriterion reservationCriterion;

    private String reservationWish;

    private HRSHotelPerson orderer;

    private HRSBillingAddress billingAddress;

    /**
     * Written inline like the other lists, and also looped over by removePersonalData without a
     * null check.
     */
    @ElementList(entry = "customerNotifications", inline = true, required = false)
    private List<HRSHotelCustomerNotification> customerNotifications;

    private String ratingEmail;

    @ElementList(entry = "bonusCards", inline = true, required = false)
    private List<HRSBonusCard> bonusCards;

    private String loyaltyId;

    /**
     * Boxed, so an unset value stays null instead of falling back to false.
     */
    private Boolean triplinkBooking;

    private String freeTextPriceLimitExceptionReason;

    /**
     * Boxed like triplinkBooking, so an unset reason stays null rather than zero; no range is
     * checked here.
     */
    private Integer predefinedPriceLimitExceptionReason;

    private String externalOrderId;

    /**
     * 524287 is 2^19 - 1, so all nineteen low bits are set and every argument is replaced. Strings
     * and objects become null, and the three lists become new empty ArrayLists.
     */
    public HRSHotelReservationRequest() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 524287, null);
    }

    /**
     * Values are stored as given, and lists are not copied, so the caller's list becomes the
     * request's list. A null list fails the Kotlin check before any field of this class is
     * assigned.
     */
    public HRSHotelReservationRequest(String paymentMode, String reservationMode, HRSExternalPaymentConfiguration externalPaymentConfiguration, String paymentConfigurationId, String ciMainCustomerKey, List<HRSCIReservationInputField> ciReservationInputFields, HRSCreditCard creditCard, HRSHotelReservationCriterion reservationCriterion, String reservationWish, HRSHotelPerson orderer, HRSBillingAddress billingAddress, List<HRSHotelCustomerNotification> customerNotifications, String ratingEmail, List<HRSBonusCard> bonusCards, String loyaltyId, Boolean triplinkBooking, String freeTextPriceLimitExceptionReason, Integer predefinedPriceLimitExceptionReason, String externalOrderId) {
        // The mask 255 has its low eight bits set, one for each of the eight null arguments before
        // it.
        super(null, null, null, null, null, null, null, null, 255, null);
        Intrinsics.checkNotNullParameter(ciReservationInputFields, "ciReservationInputFields");
        Intrinsics.checkNotNullParameter(customerNotifications, "customerNotifications");
        Intrinsics.checkNotNullParameter(bonusCards, "bonusCards");
        this.paymentMode = paymentMode;
        this.reservationMode = reservationMode;
        this.externalPaymentConfiguration = externalPaymentConfiguration;
        this.paymentConfigurationId = paymentConfigurationId;
        this.ciMainCustomerKey = ciMainCustomerKey;
        this.ciReservationInputFields = ciReservationInputFields;
        this.creditCard = creditCard;
        this.reservationCriterion = reservationCriterion;
        this.reservationWish = reservationWish;
        this.orderer = orderer;
        this.billingAddress = billingAddress;
        this.customerNotifications = customerNotifications;
        this.ratingEmail = ratingEmail;
        this.bonusCards = bonusCards;
        this.loyaltyId = loyaltyId;
        this.triplinkBooking = triplinkBooking;
        this.freeTextPriceLimitExceptionReason = freeTextPriceLimitExceptionReason;
        this.predefinedPriceLimitExceptionReason = predefinedPriceLimitExceptionReason;
        this.externalOrderId = externalOrderId;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public HRSHotelReservationRequest(String paymentMode, String reservationMode, HRSExternalPaymentConfiguration externalPaymentConfiguration, String paymentConfigurationId, String ciMainCustomerKey, List ciReservationInputFields, HRSCreditCard creditCard, HRSHotelReservationCriterion reservationCriterion, String reservationWish, HRSHotelPerson orderer, HRSBillingAddress billingAddress, List customerNotifications, String ratingEmail, List bonusCards, String loyaltyId, Boolean triplinkBooking, String freeTextPriceLimitExceptionReason, Integer predefinedPriceLimitExceptionReason, String externalOrderId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 32 (bit 5) keeps every argument except ciReservationInputFields, which
        // becomes a new ArrayList; mask 33 also sets paymentMode to null. The marker argument is
        // never read.
        this((mask & 1) != 0 ? null : paymentMode, (mask & 2) != 0 ? null : reservationMode, (mask & 4) != 0 ? null : externalPaymentConfiguration, (mask & 8) != 0 ? null : paymentConfigurationId, (mask & 16) != 0 ? null : ciMainCustomerKey, (mask & 32) != 0 ? new ArrayList() : ciReservationInputFields, (mask & 64) != 0 ? null : creditCard, (mask & 128) != 0 ? null : reservationCriterion, (mask & 256) != 0 ? null : reservationWish, (mask & 512) != 0 ? null : orderer, (mask & 1024) != 0 ? null : billingAddress, (mask & 2048) != 0 ? new ArrayList() : customerNotifications, (mask & 4096) != 0 ? null : ratingEmail, (mask & 8192) != 0 ? new ArrayList() : bonusCards, (mask & 16384) != 0 ? null : loyaltyId, (mask & 32768) != 0 ? null : triplinkBooking, (mask & 65536) != 0 ? null : freeTextPriceLimitExceptionReason, (mask & 131072) != 0 ? null : predefinedPriceLimitExceptionReason, (mask & 262144) != 0 ? null : externalOrderId);
    }

    public final HRSBillingAddress getBillingAddress() {
        return this.billingAddress;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes what the request
     * carries.
     */
    public final List<HRSBonusCard> getBonusCards() {
        return this.bonusCards;
    }

    public final String getCiMainCustomerKey() {
        return this.ciMainCustomerKey;
    }

    public final List<HRSCIReservationInputField> getCiReservationInputFields() {
        return this.ciReservationInputFields;
    }

    public final HRSCreditCard getCreditCard() {
        return this.creditCard;
    }

    public final List<HRSHotelCustomerNotification> getCustomerNotifications() {
        return this.customerNotifications;
    }

    public final String getExternalOrderId() {
        return this.externalOrderId;
    }

    public final HRSExternalPaymentConfiguration getExternalPaymentConfiguration() {
        return this.externalPaymentConfiguration;
    }

    public final String getFreeTextPriceLimitExceptionReason() {
        return this.freeTextPriceLimitExceptionReason;
    }

    public final String getLoyaltyId() {
        return this.loyaltyId;
    }

    public final HRSHotelPerson getOrderer() {
        return this.orderer;
    }

    public final String getPaymentConfigurationId() {
        return this.paymentConfigurationId;
    }

    public final String getPaymentMode() {
        return this.paymentMode;
    }

    public final Integer getPredefinedPriceLimitExceptionReason() {
        return this.predefinedPriceLimitExceptionReason;
    }

    public final String getRatingEmail() {
        return this.ratingEmail;
    }

    public final HRSHotelReservationCriterion getReservationCriterion() {
        return this.reservationCriterion;
    }

    public final String getReservationMode() {
        return this.reservationMode;
    }

    public final String getReservationWish() {
        return this.reservationWish;
    }

    public final Boolean getTriplinkBooking() {
        return this.triplinkBooking;
    }

    /**
     * Clears personal data in place, in this order: the base request, the credit card, the
     * orderer, the billing address, each customer notification, the rating email, the external
     * payment configuration, each bonus card and the reservation criterion. Single objects are
     * skipped when null. Lists are looped over without a check because construction and setters
     * keep them non-null; an empty list does nothing.
     */
    @Override
    public void removePersonalData(boolean removeVolatileData) {
        super.removePersonalData(removeVolatileData);
        // Reading the field into a local once makes the null check and the call use the same
        // reference.
        HRSCreditCard creditCard = this.creditCard;
        if (creditCard != null) {
            creditCard.removePersonalData(removeVolatileData);
        }
        HRSHotelPerson orderer = this.orderer;
        if (orderer != null) {
            orderer.removePersonalData(removeVolatileData);
        }
        HRSBillingAddress billingAddress = this.billingAddress;
        if (billingAddress != null) {
            billingAddress.removePersonalData(removeVolatileData);
        }
        for (HRSHotelCustomerNotification notification : this.customerNotifications) {
            notification.removePersonalData(removeVolatileData);
        }
        // The rating email is the only value rewritten directly here, and only when volatile data
        // is being removed; with false it is left unchanged.
        if (removeVolatileData) {
            this.ratingEmail = StringUtils3.displayOrRemoved(this.ratingEmail);
        }
        HRSExternalPaymentConfiguration externalPaymentConfiguration = this.externalPaymentConfiguration;
        if (externalPaymentConfiguration != null) {
            externalPaymentConfiguration.removePersonalData(removeVolatileData);
        }
        // Each bonus card gets the same flag, so what it drops depends on removeVolatileData just
        // as for the other parts.
        for (HRSBonusCard bonusCard : this.bonusCards) {
            bonusCard.removePersonalData(removeVolatileData);
        }
        HRSHotelReservationCriterion reservationCriterion = this.reservationCriterion;
        if (reservationCriterion != null) {
            reservationCriterion.removePersonalData(removeVolatileData);
        }
    }

    public final void setBillingAddress(HRSBillingAddress billingAddress) {
        this.billingAddress = billingAddress;
    }

    /**
     * Rejects null so that removePersonalData can loop without a check; to clear the cards, pass
     * an empty list.
     */
    public final void setBonusCards(List<HRSBonusCard> bonusCards) {
        Intrinsics.checkNotNullParameter(bonusCards, "<set-?>");
        this.bonusCards = bonusCards;
    }

    public final void setCiMainCustomerKey(String ciMainCustomerKey) {
        this.ciMainCustomerKey = ciMainCustomerKey;
    }

    /**
     * Null is rejected here as in the constructor, which keeps the non-null rule for this list.
     */
    public final void setCiReservationInputFields(List<HRSCIReservationInputField> ciReservationInputFields) {
        Intrinsics.checkNotNullParameter(ciReservationInputFields, "<set-?>");
        this.ciReservationInputFields = ciReservationInputFields;
    }

    public final void setCreditCard(HRSCreditCard creditCard) {
        this.creditCard = creditCard;
    }

    /**
     * The same non-null rule applies, because removePersonalData iterates this list directly.
     */
    public final void setCustomerNotifications(List<HRSHotelCustomerNotification> customerNotifications) {
        Intrinsics.checkNotNullParameter(customerNotifications, "<set-?>");
        this.customerNotifications = customerNotifications;
    }

    public final void setExternalOrderId(String externalOrderId) {
        this.externalOrderId = externalOrderId;
    }

    public final void setExternalPaymentConfiguration(HRSExternalPaymentConfiguration externalPaymentConfiguration) {
        this.externalPaymentConfiguration = externalPaymentConfiguration;
    }

    public final void setFreeTextPriceLimitExceptionReason(String freeTextPriceLimitExceptionReason) {
        this.freeTextPriceLimitExceptionReason = freeTextPriceLimitExceptionReason;
    }

    public final void setLoyaltyId(String loyaltyId) {
        this.loyaltyId = loyaltyId;
    }

    public final void setOrderer(HRSHotelPerson orderer) {
        this.orderer = orderer;
    }

    public final void setPaymentConfigurationId(String paymentConfigurationId) {
        this.paymentConfigurationId = paymentConfigurationId;
    }

    public final void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public final void setPredefinedPriceLimitExceptionReason(Integer predefinedPriceLimitExceptionReason) {
        this.predefinedPriceLimitExceptionReason = predefinedPriceLimitExceptionReason;
    }

    public final void setRatingEmail(String ratingEmail) {
        this.ratingEmail = ratingEmail;
    }

    public final void setReservationCriterion(HRSHotelReservationCriterion reservationCriterion) {
        this.reservationCriterion = reservationCriterion;
    }

    public final void setReservationMode(String reservationMode) {
        this.reservationMode = reservationMode;
    }

    public final void setReservationWish(String reservationWish) {
        this.reservationWish = reservationWish;
    }

    public final void setTriplinkBooking(Boolean triplinkBooking) {
        this.triplinkBooking = triplinkBooking;
    }
}
