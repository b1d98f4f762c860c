/*
 * Holds one client's booking configuration, read from and written to XML by the Simple XML
 * framework. The class-level @Default with FIELD makes every backing field an XML element without
 * per-field annotations. Its required=false lets parsing succeed when elements are absent, so
 * missing Booleans stay false and missing objects or strings stay null. Nested reasons and id
 * values map through HRSReasons and HRSIdType in the same way. Because every parameter has a
 * default, Kotlin on the JVM also generates a no-argument constructor.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.Default
/**
 * Simple XML fills these fields by reflection, so the compiler may report them as unused without
 * this suppression.
 */
@Suppress("unused")
@Default(required = false, value = DefaultType.FIELD)
data class HRSBookingCIClientConfigType(
        var privateBookingsAllowed: Boolean = false,
        var offerHotelRating: Boolean = false,
        var lateCancellationPolicyHandling: String? = null,
        var showTaxNumberOnGuestConfirmation: Boolean = false,
        var showTaxNumberOnHotelConfirmation: Boolean = false,
        var offerNewsletterSubscription: Boolean = false,
        var passiveHotelSegment: String? = null,
        var passiveHotelSegmentExpression: String? = null,
        var showPassiveHotelSegmentOnGuestConfirmation: Boolean = false,
        var priceLimitPolicyHandling: String? = null,
        var priceLimitExceptionNotificationMailAddress: String? = null,
        var priceLimitExceptionReasons: HRSReasons? = null,
        var companyStructureId: HRSIdType? = null,
        var companyCreditCardAllowedForRestrictedRates: Boolean = false,
        var guaranteedBookingWithoutCreditCardAllowed: Boolean = false,
        var invoiceAddressHandling: String? = null,
        var requireGuaranteedBooking: Boolean = false,
        var showGuestNameOnCustomerConfirmation: Boolean = false,
        var showDestinationOnCustomerConfirmation: Boolean = false,
        var attachPaymentInstructionToCustomerConfirmation: Boolean = false,
        var prohibitUseOfNonCompanyCreditCards: Boolean = false,
        var useHRSCreditCardForGuaranteedBookings: Boolean = false,
        var costCenterSelectionRequired: Boolean = false,
        var defaultPaymentChoice: String? = null,
        var allowPaymentAtHotelEvenIfPaymentInstructionIsAvailable: Boolean = false,
        var lateCancellationReasons: HRSReasons? = null,
        var showCulturePromotionTax: Boolean = false,
        var affirmationNoteHeadline: HRSIdType? = null,
        var affirmationNoteMessage: HRSIdType? = null,
        var paymentTypesWithAvailablePaymentInstructions: String? = null
)
