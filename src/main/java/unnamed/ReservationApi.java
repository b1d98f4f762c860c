/*
 * Builds ReservationItem objects from reservation information answers. createReservationItem first
 * turns a fresh booking into such an answer, with one room detail per room criterion of the
 * request. It then passes that answer to toReservationItem. toReservationItem fills the
 * reservation model, the hotel model and the reservation information, and collects every room that
 * has an offer. The totals go through the sync manager's column writer and the loader's pricing
 * reader, so a new booking is priced exactly like a stored one.
 */
package unnamed;

import android.content.ContentValues;
import android.database.MatrixCursor;

import com.garnolor.android.common.domainutil.HotelDetailRateManager;
import com.garnolor.android.common.model.GeoPositionWithCountry;
import com.garnolor.android.common.model.myhrs.DetailModel;
import com.garnolor.android.common.model.myhrs.HotelModel;
import com.garnolor.android.common.model.myhrs.ReservationInformation;
import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.common.model.myhrs.ReservationModel;
import com.garnolor.android.common.model.myhrs.Rebate;
import com.garnolor.android.common.model.myhrs.RoomDetailModel;
import com.garnolor.android.common.soapcore.baseclasses.HRSBillingAddress;
import com.garnolor.android.common.soapcore.baseclasses.HRSCreditCard;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelMedia;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPaymentMode;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPerson;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelReservationCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelReservationInformationRoomDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelReservationRoomCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelReservationRoomOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelReservationRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelDetailAvailResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelReservationInformationResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelReservationResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * Maps the reservation information answer of the web service to the reservation item the screens
 * show: the hotel and the reservation-wide values come from the first room, the rooms from all. A
 * booking just made is mapped the same way, from the answer that its request, offers and reservation
 * make up.
 */
public class ReservationApi extends ReservationUtils {

    /**
     * The booking as the server's reservation information tells it: the request's stay, orderer, wish,
     * billing address, card (its number as the server answers it), payment and customer key, each room
     * with its reservation key and its offer from the rate manager, reserved on the booking day.
     */
    @Override
    public ReservationItem createReservationItem(ReservationItem item, HRSHotelReservationRequest request,
            HotelDetailRateManager rateManager, HRSHotelDetailAvailResponse availResponse,
            HRSHotelReservationResponse response) {
        // The criterion drives the loop: one room detail per room criterion, in the same order.
        HRSHotelReservationCriterion criterion = request.getReservationCriterion();
        // An answer is assembled here so that the new booking runs through the same mapping as one
        // fetched from the server.
        HRSHotelReservationInformationResponse booked = new HRSHotelReservationInformationResponse();
        booked.setReservationProcessKey(response.getReservationProcessKey());
        booked.setReservationProcessPassword(response.getReservationProcessPassword());
        // Index i ties each room criterion to the room status at the same position in the booking
        // response.
        for (int i = 0; i < criterion.getReservationRoomCriteria().size(); i++) {
            HRSHotelReservationRoomCriterion roomCriterion = criterion.getReservationRoomCriteria().get(i);
            HRSHotelReservationInformationRoomDetail room = new HRSHotelReservationInformationRoomDetail();
            // All rooms take their hotel key from the rate manager's offer, so every room detail
            // names the same hotel.
            room.setHotelKey(rateManager.getHotelOffer().getHotelKey());
            // Without credentials the customer key stays null, and toReservationItem copies that
            // null into the information.
            room.setCustomerKey(request.getCredentials() != null ? request.getCredentials().getCustomerKey() : null);
            room.setPaymentMode(new HRSHotelPaymentMode(request.getPaymentMode()));
            room.setReservationMode(request.getReservationMode());
            // The card passes through servedCard, so a number with at least four digits is kept
            // only as its last four.
            room.setCreditCard(servedCard(request.getCreditCard()));
            // A just-made booking always gets the reserved status, whatever the response holds.
            room.setReservationStatus("reserved");
            // The booking date is today, in the device's default time zone, written by DateUtils2
            // in its dash format.
            room.setReservation(DateUtils2.formatDashDate(Calendar.getInstance()));
            room.setFrom(criterion.getFrom());
            room.setTo(criterion.getTo());
            room.setReservationWish(request.getReservationWish());
            // Without the availability answer or its offer the hotel detail is null. setHotel and
            // setDetails then leave the hotel fields and the detail model empty.
            room.setHotelDetail(availResponse != null && availResponse.getDetailAvailHotelOffer() != null
                    ? availResponse.getDetailAvailHotelOffer().getHotelDetail() : null);
            room.setOrderer(request.getOrderer());
            room.setBillingAddress(request.getBillingAddress());
            // A response with fewer room statuses than criteria gives the extra rooms no
            // reservation key instead of failing. For example, three criteria and two statuses
            // leave the third key null.
            String reservationKey = i < response.getReservationRoomStatus().size() ? response.getReservationRoomStatus().get(i).getReservationKey() : null;
            // If findOfferByKey yields null, toReservationItem still adds the room but leaves its
            // offer key, prices and rates unset.
            room.setReservationRoomOfferDetail(new HRSHotelReservationRoomOfferDetail(reservationKey, null, roomCriterion.getRoom(),
                    roomCriterion.getReservationPersons(), rateManager.findOfferByKey(roomCriterion.getOfferKey()), null));
            booked.getReservationInformationRoomDetails().add(room);
        }
        // With no room criteria, toReservationItem returns null, and a null item then gets that
        // null straight back.
        ReservationItem mapped = toReservationItem(booked);
        if (item == null) {
            return mapped;
        }
        // A given item is updated in place and returned, so other references to it see the new
        // booking. Its other fields stay as they were.
        item.setHotelModel(mapped.getHotelModel());
        item.setReservationInformation(mapped.getReservationInformation());
        item.setReservationModel(mapped.getReservationModel());
        return item;
    }

    /**
     * Returns null when the answer has no first room detail, so callers must handle a missing
     * item.
     */
    public ReservationItem toReservationItem(HRSHotelReservationInformationResponse response) {
        HRSHotelReservationInformationRoomDetail first = CollectionUtils.firstOrNull(response.getReservationInformationRoomDetails());
        if (first == null) {
            return null;
        }
        ReservationModel reservationModel = new ReservationModel();
        reservationModel.setReservationProcessKey(response.getReservationProcessKey());
        reservationModel.setReservationProcessPassword(response.getReservationProcessPassword());
        reservationModel.setFrom(first.getFrom());
        reservationModel.setTo(first.getTo());
        reservationModel.setStatus(first.getReservationStatus());
        ArrayList<String> hotelKeys = new ArrayList<>();
        // The key list holds a single entry, the first room's hotel key, even when there are
        // several rooms.
        hotelKeys.add(first.getHotelKey());
        reservationModel.setHotelKeys(hotelKeys);

        HotelModel hotelModel = new HotelModel();
        hotelModel.setHotelKey(first.getHotelKey());
        ReservationInformation information = new ReservationInformation();
        information.setHotelKey(first.getHotelKey());
        information.setWishes(first.getReservationWish());
        information.setCustomerKey(first.getCustomerKey());
        information.setReservationMode(first.getReservationMode());
        // The payment mode is optional; without it no payment mode is set on the information.
        if (first.getPaymentMode() != null) {
            information.setPaymentMode(first.getPaymentMode().getValue());
        }
        ReservationInformation.DatesModel dates = new ReservationInformation.DatesModel();
        // The booking date is stored as received, while the start and end are parsed from the
        // stay's from and to values.
        dates.setBookingDate(first.getReservation());
        dates.setStartDate(DateUtils2.parseIsoDateTime(first.getFrom()));
        dates.setEndDate(DateUtils2.parseIsoDateTime(first.getTo()));
        information.setDates(dates);
        // Hotel, details and orderer come from the first room, and each helper accepts a null
        // source.
        setHotel(hotelModel, first.getHotelDetail());
        setDetails(information, first.getHotelDetail(), first.getBillingAddress(), first.getCreditCard());
        setOrderer(information, first.getOrderer());
        for (HRSHotelReservationInformationRoomDetail roomDetail : response.getReservationInformationRoomDetails()) {
            HRSHotelReservationRoomOfferDetail roomOfferDetail = roomDetail.getReservationRoomOfferDetail();
            // A room without an offer detail is skipped entirely, so it adds neither a room nor a
            // reservation key.
            if (roomOfferDetail == null) {
                continue;
            }
            // Only the first reservation key found is kept. For example, rooms with keys A and B
            // give the information key A.
            if (information.getReservationKey() == null) {
                information.setReservationKey(roomOfferDetail.getReservationKey());
            }
            RoomDetailModel room = new RoomDetailModel();
            // A missing room leaves the type null instead of failing.
            room.setType(roomOfferDetail.getRoom() != null ? roomOfferDetail.getRoom().getRoomType() : null);
            room.setGuests(roomOfferDetail.getReservationPersons());
            HRSHotelOfferDetail offerDetail = roomOfferDetail.getOfferDetail();
            // Without an offer detail the room is still added, but its offer key, offer fields,
            // rates and descriptions stay unset.
            if (offerDetail != null) {
                room.setOfferKey(offerDetail.getOfferKey());
                setOffer(room, offerDetail);
                room.setRates(offerDetail.getRates());
                room.setRoomDescriptions(offerDetail.getRoomDescriptions());
            }
            information.addRoomReservation(room);
        }
        // the totals as the sync stores them for a reservation, read back as a stored one is read
        ContentValues totals = new ContentValues();
        // Both total columns are put as null first, so the row always has these two columns even
        // when putReservationTotals writes nothing to them.
        totals.putNull("total_price_customer_currency");
        totals.putNull("total_price_hotel_currency");
        ReservationSyncManager.putReservationTotals(totals, response.getReservationInformationRoomDetails());
        // Columns follow the key set's order, and the values are read in that same order, so each
        // value sits under its own column.
        String[] columns = totals.keySet().toArray(new String[0]);
        Object[] values = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            values[i] = totals.get(columns[i]);
        }
        // A one-row in-memory cursor lets the loader's reader be reused unchanged. moveToFirst
        // places the cursor on that row before reading.
        MatrixCursor row = new MatrixCursor(columns);
        row.addRow(values);
        row.moveToFirst();
        information.setPricing(ReservationLoader.readPricing(row));
        row.close();

        ReservationItem item = new ReservationItem();
        item.setHotelModel(hotelModel);
        item.setReservationInformation(information);
        item.setReservationModel(reservationModel);
        return item;
    }

    /** The sent card as the server's reservation information answers it: the number only by its last four digits. */
    static HRSCreditCard servedCard(HRSCreditCard card) {
        // Every non-digit is removed, so a number written with spaces or dashes still counts its
        // digits. A null card or number gives an empty string.
        String digits = card == null || card.getNumber() == null ? "" : card.getNumber().replaceAll("\\D", "");
        // With fewer than four digits the card is returned unchanged, null included. Otherwise a
        // new card keeps the holder, organisation and validity, and its number is XXXX followed by
        // the last four digits. For example, a sixteen-digit number ending 4242 becomes XXXX4242.
        return digits.length() < 4 ? card : new HRSCreditCard(card.getCardHolder(), "XXXX" + digits.substring(digits.length() - 4),
                card.getOrganisation(), card.getValid(), null, null, null);
    }

    /** Copies the hotel's name, address and main picture; a missing detail leaves the model as it is. */
    static void setHotel(HotelModel hotelModel, HRSHotelDetail hotelDetail) {
        if (hotelDetail != null) {
            hotelModel.setHotelName(hotelDetail.getHotelName());
            hotelModel.setCity(hotelDetail.getCity());
            hotelModel.setStreet(hotelDetail.getStreet());
            hotelModel.setPostalCode(hotelDetail.getPostalCode());
            hotelModel.setCountry(hotelDetail.getIso3Country());
            hotelModel.setCategory(hotelDetail.getCategory());
            // Only the main media becomes the picture list, as one entry flagged main; without a
            // main media the list is not set.
            HRSHotelMedia main = HotelMediaUtils.getMainMedia(hotelDetail);
            if (main != null) {
                HotelModel.MediaModel media = new HotelModel.MediaModel();
                media.setMainMedia(Boolean.TRUE);
                media.setMediaURL(main.getMediaURL());
                // Wrapped in an ArrayList so the list can be changed later, which singletonList
                // alone does not allow.
                hotelModel.setMediaList(new ArrayList<>(Collections.singletonList(media)));
            }
        }
    }

    /**
     * The hotel's contact and reception details, the billing address and the card, as ReservationLoader
     * reads them from a stored reservation; missing parts stay empty models.
     */
    static void setDetails(ReservationInformation information, HRSHotelDetail hotelDetail, HRSBillingAddress address, HRSCreditCard card) {
        // Each part is set even when its source is null, as an empty model, so after this call
        // none of the three models is null.
        DetailModel details = new DetailModel();
        if (hotelDetail != null) {
            details.setCheckInEarliest(hotelDetail.getCheckInEarliest());
            details.setCheckOutLatest(hotelDetail.getCheckOutLatest());
            details.setDistrict(hotelDetail.getDistrict());
            details.setEmail(hotelDetail.getEmail());
            details.setPhone(hotelDetail.getPhone());
            // A position needs both latitude and longitude; if either is missing, no geo position
            // is set. The values narrow to float, which keeps about seven significant digits.
            if (hotelDetail.getGeoPosition() != null && hotelDetail.getGeoPosition().getLatitude() != null && hotelDetail.getGeoPosition().getLongitude() != null) {
                details.setGeoPosition(new GeoPositionWithCountry(hotelDetail.getGeoPosition().getLatitude().floatValue(),
                        hotelDetail.getGeoPosition().getLongitude().floatValue(), hotelDetail.getIso3Country()));
            }
            details.setReception1From(hotelDetail.getReception1From());
            details.setReception1To(hotelDetail.getReception1To());
            details.setReception2From(hotelDetail.getReception2From());
            details.setReception2To(hotelDetail.getReception2To());
            details.setReceptionWeekend1From(hotelDetail.getReceptionWeekend1From());
            details.setReceptionWeekend1To(hotelDetail.getReceptionWeekend1To());
            details.setReceptionWeekend2From(hotelDetail.getReceptionWeekend2From());
            details.setReceptionWeekend2To(hotelDetail.getReceptionWeekend2To());
        }
        information.setDetailModel(details);
        ReservationInformation.BillingAddressModel billing = new ReservationInformation.BillingAddressModel();
        if (address != null) {
            billing.setCompany(address.getCompany());
            billing.setFirstName(address.getFirstName());
            billing.setLastName(address.getLastName());
            billing.setStreet(address.getStreet());
            billing.setPostalCode(address.getPostalCode());
            billing.setCity(address.getCity());
            billing.setIso3country(address.getIso3Country());
        }
        information.setBillingAddress(billing);
        ReservationInformation.CreditCardModel creditCard = new ReservationInformation.CreditCardModel();
        if (card != null) {
            creditCard.setCardHolder(card.getCardHolder());
            // The number is copied as given; on the booking path servedCard has already shortened
            // it.
            creditCard.setNumber(card.getNumber());
            // The organisation is stored as its value, or null when it is absent.
            creditCard.setOrganisationValue(card.getOrganisation() != null ? card.getOrganisation().getValue() : null);
            creditCard.setValid(card.getValid());
        }
        information.setCreditCard(creditCard);
    }

    static void setOrderer(ReservationInformation information, HRSHotelPerson orderer) {
        // Without an orderer the information's orderer is left untouched. This differs from
        // setDetails, which always sets its models.
        if (orderer != null) {
            ReservationInformation.OrdererModel ordererModel = new ReservationInformation.OrdererModel();
            ordererModel.setFirstName(orderer.getFirstName());
            ordererModel.setLastName(orderer.getLastName());
            ordererModel.setEmail(orderer.getEmail());
            ordererModel.setTelephone(orderer.getPhone());
            information.setOrderer(ordererModel);
        }
    }

    /** The booked offer's rebate, breakfast, cancellation and prices. */
    static void setOffer(RoomDetailModel room, HRSHotelOfferDetail offerDetail) {
        // The rebate is built from the type and percent even when both are null.
        room.setIncludedRebate(new Rebate(offerDetail.getIncludedRebateType(), offerDetail.getIncludedRebatePercent()));
        room.setBreakfastType(offerDetail.getBreakfastType());
        room.setAverageRoomPriceCustomer(offerDetail.getAverageRoomPriceCustomer());
        room.setAverageBreakfastPriceCustomer(offerDetail.getAverageBreakfastPriceCustomer());
        room.setAverageBreakfastPriceHotel(offerDetail.getAverageBreakfastPriceHotel());
        // Only an explicit TRUE makes the room cancelable; null counts as not cancelable.
        room.setCancelable(Boolean.TRUE.equals(offerDetail.getCancelable()));
        room.setCancellationDeadline(offerDetail.getCancellationDeadline());
        room.setTotalPriceCustomer(offerDetail.getTotalPriceCustomer());
        room.setTotalPriceHotel(offerDetail.getTotalPriceHotel());
    }
}
