/*
 * Maps the booking mask's controllers and the availability result onto a single
 * HRSHotelReservationRequest. buildReservationRequest fills it top-down: modes and ids first, then
 * a reservation criterion with one room criterion per rate-manager room, then orderer, wish, card,
 * billing address, bonus cards and rate cap reason. addGuest and buildCreditCard are its helpers.
 * Guest emails gathered while walking the rooms become the request's customer notifications.
 */
package unnamed;

import android.text.TextUtils;

import com.garnolor.android.common.domainutil.HotelDetailRateManager;
import com.garnolor.android.common.model.loyaltyprogram.BonusCard;
import com.garnolor.android.common.model.loyaltyprogram.ChainBonusCard;
import com.garnolor.android.common.soapcore.baseclasses.HRSBillingAddress;
import com.garnolor.android.common.soapcore.baseclasses.HRSBonusCard;
import com.garnolor.android.common.soapcore.baseclasses.HRSCreditCard;
import com.garnolor.android.common.soapcore.baseclasses.HRSCreditCardOrganisationType;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelAvailRoomCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelCustomerNotification;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPerson;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelReservationCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelReservationPerson;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelReservationRoomCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSReason;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelReservationRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelDetailAvailResponse;
import com.garnolor.android.reservationmask.BookingMaskBookingTypeController;
import com.garnolor.android.reservationmask.BookingMaskCreditCardController;
import com.garnolor.android.reservationmask.BookingMaskRoomsController;
import com.garnolor.android.reservationmask.OrdererMask;
import com.garnolor.android.reservationmask.billingaddress.presentationmodels.BillingAddressBasePresentationModel;
import com.garnolor.android.reservationmask.corporate.bookingoverratecap.BookingOverRateCapPresentationModel;
import com.garnolor.android.reservationmask.widget.BookingMaskRoomCardView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Builds the hotel reservation request from the booking mask: stay dates, one room criterion per
 * chosen room with its offer key and guests, orderer, payment and reservation mode, credit card,
 * billing address, wishes, bonus cards and the corporate rate cap reason. Corporate payment
 * details are added afterwards by CiReservationRequestEnricher.
 */
public class ReservationRequestHelper {

    @Inject
    public ReservationRequestHelper() {
    }

    /**
     * billingAddress and rateCap may be null and are then left unset; availResponse, rateManager,
     * orderer, bookingType, rooms, wishes, creditCard and loyalty are dereferenced without checks
     * and must not be null.
     */
    public HRSHotelReservationRequest buildReservationRequest(HRSHotelDetailAvailResponse availResponse,
            HotelDetailRateManager rateManager, OrdererMask orderer, BookingMaskBookingTypeController bookingType,
            BookingMaskRoomsController rooms, BillingAddressBasePresentationModel billingAddress,
            WishesViewController wishes, BookingMaskCreditCardController creditCard, LoyaltyProgramHost loyalty,
            boolean triplinkBooking, BookingOverRateCapPresentationModel rateCap, String transactionId) {
        HRSHotelReservationRequest request = new HRSHotelReservationRequest();
        // Booking mode 0 is the standard reservation, 1 the guaranteed one; paid at the hotel
        // unless a corporate payment option says otherwise.
        request.setReservationMode(bookingType.getMode() == 0 ? "standard" : "guaranteed");
        // Payment mode is fixed to "direct" here for every booking.
        request.setPaymentMode("direct");
        // The caller's transaction id goes out as the external order id, unchanged.
        request.setExternalOrderId(transactionId);
        request.setTriplinkBooking(triplinkBooking);

        HRSHotelReservationCriterion criterion = new HRSHotelReservationCriterion();
        // Stay dates come from the availability response, so the booking covers exactly the
        // searched period.
        criterion.setFrom(availResponse.getFrom());
        criterion.setTo(availResponse.getTo());
        List<HRSHotelReservationRoomCriterion> roomCriteria = new ArrayList<>();
        // One notification list for the whole booking: two rooms whose first guests both gave an
        // email produce two notifications, in room order.
        List<HRSHotelCustomerNotification> notifications = new ArrayList<>();
        for (HRSHotelAvailRoomCriterion room : rateManager.getRoomCriteria()) {
            HRSHotelReservationRoomCriterion roomCriterion = new HRSHotelReservationRoomCriterion();
            roomCriterion.setRoom(room);
            // The offer key is looked up by the room's id, pairing each room with the rate chosen
            // for it.
            roomCriterion.setOfferKey(rateManager.getOfferKeys().get(room.getId()));
            BookingMaskRoomCardView card = rooms.findRoomCard(room.getId());
            // A room with no card on screen still gets a criterion, just without reservation
            // persons.
            if (card != null) {
                addGuest(roomCriterion, notifications, card.getFirstGuestFistName(), card.getFirstGuestLastName(),
                        card.getFirstGuestEmail());
                // The first guest is always added, even with empty names; the second only when the
                // card says it has one.
                if (card.hasSecondGuest()) {
                    addGuest(roomCriterion, notifications, card.getSecondGuestFirstName(),
                            card.getSecondGuestLastName(), card.getSecondGuestEmail());
                }
            }
            roomCriteria.add(roomCriterion);
        }
        criterion.setReservationRoomCriteria(roomCriteria);
        request.setReservationCriterion(criterion);
        request.setCustomerNotifications(notifications);

        // Built once and kept, because the chain bonus card below reuses the orderer's names.
        HRSHotelPerson ordererPerson = orderer.buildPerson();
        request.setOrderer(ordererPerson);
        request.setReservationWish(StringUtils.normalize(wishes.getWishes()));
        // May be null when no card was entered, which leaves the request without a credit card.
        request.setCreditCard(buildCreditCard(creditCard));

        // The billing address is sent only when the mask exists and holds address data; otherwise
        // none is set.
        if (billingAddress != null && billingAddress.hasAddressData()) {
            request.setBillingAddress(new HRSBillingAddress(billingAddress.getCompany(), null, null,
                    billingAddress.getFirstName(), billingAddress.getLastName(), billingAddress.getStreet(),
                    billingAddress.getPostalCode(), billingAddress.getCity(), billingAddress.getCountry()));
        }

        // The HRS card goes first and the chain card second; a card with an empty number is left
        // out, so the list may be empty but is never null.
        List<HRSBonusCard> bonusCards = new ArrayList<>();
        BonusCard bonusCard = loyalty.getActiveHRSBonusCard();
        if (bonusCard != null && !TextUtils.isEmpty(bonusCard.getCardNumber())) {
            bonusCards.add(new HRSBonusCard(bonusCard.getCardNumber(), bonusCard.getFirstName(),
                    bonusCard.getLastName(), bonusCard.getCardType()));
        }
        ChainBonusCard chainBonusCard = loyalty.getActiveChainBonusCard();
        if (chainBonusCard != null && !TextUtils.isEmpty(chainBonusCard.getCardNumber())) {
            // A chain card carries no holder name here, so the orderer's first and last name are
            // used, and its enum type is sent by name.
            bonusCards.add(new HRSBonusCard(chainBonusCard.getCardNumber(), ordererPerson.getFirstName(),
                    ordererPerson.getLastName(), chainBonusCard.getCardType().name()));
        }
        request.setBonusCards(bonusCards);

        if (rateCap != null) {
            // The free-text reason is set whenever the rate cap model exists, even if it is empty;
            // the predefined reason number only when one was picked in the spinner.
            request.setFreeTextPriceLimitExceptionReason(rateCap.getTrimmedFreeTextReason());
            HRSReason reason = rateCap.getSelectedSpinnerReason();
            if (reason != null) {
                request.setPredefinedPriceLimitExceptionReason(reason.getReasonNumber());
            }
        }
        return request;
    }

    /**
     * A guest with an email also gets the booking's notification at that address.
     */
    public final void addGuest(HRSHotelReservationRoomCriterion roomCriterion,
            List<HRSHotelCustomerNotification> notifications, String firstName, String lastName, String email) {
        // Names and email are normalized before storing, and the email check below reads the
        // stored value, so a notification always carries exactly the address in the person record.
        HRSHotelReservationPerson person = new HRSHotelReservationPerson();
        person.setFirstName(StringUtils.normalize(firstName));
        person.setLastName(StringUtils.normalize(lastName));
        person.setEmail(StringUtils.normalize(email));
        roomCriterion.getReservationPersons().add(person);
        if (!TextUtils.isEmpty(person.getEmail())) {
            notifications.add(new HRSHotelCustomerNotification("email", person.getEmail()));
        }
    }

    /**
     * A usable stored myHRS card is sent by its key only. Otherwise the entered card is sent when
     * a number was typed, and no card at all when none was.
     */
    public final HRSCreditCard buildCreditCard(BookingMaskCreditCardController creditCard) {
        HRSCreditCard card = new HRSCreditCard();
        // A stored card takes precedence: even with a typed number, only the stored key is sent,
        // with no number, holder, validity or code.
        if (creditCard.hasMyHrsCard()) {
            card.setStoredCreditCardKey(creditCard.getMyHrsKey());
            return card;
        }
        if (TextUtils.isEmpty(creditCard.getCardNumber())) {
            // Returning null rather than an empty card keeps an empty credit card out of the
            // request.
            return null;
        }
        card.setNumber(creditCard.getCardNumber());
        card.setCardHolder(creditCard.getCardHolder());
        card.setValid(creditCard.getValidUntil());
        card.setSecurityCode(creditCard.getCvc());
        card.setOrganisation(new HRSCreditCardOrganisationType(creditCard.getSelectedCardTypeCode()));
        return card;
    }
}
