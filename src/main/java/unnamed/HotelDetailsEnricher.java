/*
 * Converts a service availability offer into the app's room and rate model tree and stores it on
 * the detail model, replacing any earlier rooms-rates model. enrich walks the room offers: toRoom
 * converts each room criterion, toRoomRate each offer, and toRate each night's rate within an
 * offer. Across all of them, a missing boolean becomes false and a missing number becomes a
 * default, either -1 or 0. A missing price stays null. The converters keep no state, so one
 * instance can be reused for any number of answers.
 */
package unnamed;

import com.garnolor.android.common.model.Price;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.model.newhoteldetails.RoomDescriptionModel;
import com.garnolor.android.common.model.newhoteldetails.RoomRatesModel;
import com.garnolor.android.common.model.newhoteldetails.RoomsRatesModel;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelAvailRoomCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelChildAccommodationCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDetailAvailHotelOffer;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRate;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRoomDescription;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRoomOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;

/**
 * Adds the rooms and their rates of an availability answer to the detail model: one RoomRatesModel
 * per offered room, one RoomRateModel per offer of that room.
 */
public class HotelDetailsEnricher {

    /**
     * availOffer and the lists it returns must not be null, because they are iterated directly. An
     * answer with no rooms still sets an empty rooms-rates model.
     */
    public void enrich(HotelDetailsModel model, HRSHotelDetailAvailHotelOffer availOffer) {
        // A new container is built on every call, so rooms already on the model are dropped rather
        // than merged.
        RoomsRatesModel roomsRates = new RoomsRatesModel();
        for (HRSHotelRoomOfferDetail roomOffer : availOffer.getRoomOfferDetails()) {
            RoomRatesModel roomRates = new RoomRatesModel();
            // Rooms keep the order of the answer, and so do the offers within each room.
            roomRates.setRoom(toRoom(roomOffer.getRoom()));
            for (HRSHotelOfferDetail offer : roomOffer.getOfferDetails()) {
                roomRates.getRoomRates().add(toRoomRate(offer));
            }
            roomsRates.getRoomsRates().add(roomRates);
        }
        model.setRoomsRatesModel(roomsRates);
    }

    public final RoomRatesModel.RoomModel toRoom(HRSHotelAvailRoomCriterion criterion) {
        RoomRatesModel.RoomModel room = new RoomRatesModel.RoomModel();
        // A null criterion gives an empty room model instead of failing, so the room entry is
        // still listed with its offers.
        if (criterion == null) {
            return room;
        }
        // -1 marks a missing room id: an id of null becomes -1.
        room.setRoomId(CursorUtils.orDefault(criterion.getId(), -1));
        room.setRoomType(criterion.getRoomType());
        room.setFoundRoomImage(criterion.getFoundImage());
        // Each child criterion becomes one child model, keeping the order and the accommodation
        // value as given.
        for (HRSHotelChildAccommodationCriterion child : criterion.getChildAccommodationCriteria()) {
            RoomRatesModel.ChildAccommodationModel childModel = new RoomRatesModel.ChildAccommodationModel();
            // An unknown child age likewise becomes -1.
            childModel.setChildAge(CursorUtils.orDefault(child.getChildAge(), -1));
            childModel.setChildAccommodation(child.getChildAccommodation());
            room.getChildAccommodations().add(childModel);
        }
        return room;
    }

    public final RoomRatesModel.RoomRateModel toRoomRate(HRSHotelOfferDetail offer) {
        RoomRatesModel.RoomRateModel rate = new RoomRatesModel.RoomRateModel();
        rate.setOfferKey(offer.getOfferKey());
        rate.setDifferentRoomType(offer.getDifferentRoomType());
        rate.setSoapOfferId(offer.getSoapOfferId());
        rate.setCrsType(offer.getCrsType());
        // Every room description of the offer is copied along with its long and short details.
        for (HRSHotelRoomDescription hrsDescription : offer.getRoomDescriptions()) {
            RoomDescriptionModel description = new RoomDescriptionModel();
            description.setRoomDescription(hrsDescription.getRoomDescription());
            description.setRoomDescriptionDetailsLong(hrsDescription.getRoomDescriptionDetailsLong());
            description.setRoomDescriptionDetailsShort(hrsDescription.getRoomDescriptionDetailsShort());
            rate.getRoomDescriptions().add(description);
        }
        for (HRSHotelRate hrsRate : offer.getRates()) {
            // Each night is converted on its own. The check below relies on toRate having already
            // copied the night's own breakfast type.
            RoomRatesModel.RateModel rateModel = toRate(hrsRate);
            // A night without its own breakfast type has the offer's.
            if (rateModel.getBreakfastType() == null) {
                rateModel.setBreakfastType(offer.getBreakfastType());
            }
            rate.getRates().add(rateModel);
        }
        // payNow is copied as delivered, while most of the flags below go through isSet.
        rate.setPayNow(offer.getPayNow());
        // isSet turns null into false, so a missing customer-contract flag becomes false.
        rate.setCustomerContract(isSet(offer.getCustomerContract()));
        rate.setAverageRoomPriceHotel(price(offer.getAverageRoomPriceHotel()));
        rate.setAverageRoomPriceCustomer(price(offer.getAverageRoomPriceCustomer()));
        // The offer-level breakfast type is also kept on the rate itself, next to the per-night
        // values.
        rate.setBreakfastType(offer.getBreakfastType());
        rate.setAverageBreakfastPriceHotel(price(offer.getAverageBreakfastPriceHotel()));
        rate.setAverageBreakfastPriceCustomer(price(offer.getAverageBreakfastPriceCustomer()));
        rate.setAverageCalculativeBreakfastPriceHotel(price(offer.getAverageCalculativeBreakfastPriceHotel()));
        rate.setAverageCalculativeBreakfastPriceCustomer(price(offer.getAverageCalculativeBreakfastPriceCustomer()));
        rate.setTotalPriceHotel(price(offer.getTotalPriceHotel()));
        rate.setTotalPriceCustomer(price(offer.getTotalPriceCustomer()));
        rate.setIncludedRebateType(offer.getIncludedRebateType());
        // A missing percentage becomes 0; for example, an offer without a rebate percent reads as
        // 0 %.
        rate.setIncludedRebatePercent(offer.getIncludedRebatePercent() != null ? offer.getIncludedRebatePercent() : 0d);
        // Free nights default to 0 when absent, and rooms left further down is handled the same
        // way.
        rate.setIncludedRebateFreeNights(CursorUtils.orDefault(offer.getIncludedRebateFreeNights(), 0));
        rate.setAveragePrepaymentPercent(offer.getAveragePrepaymentPercent() != null ? offer.getAveragePrepaymentPercent() : 0d);
        rate.setAverageCancellationFeePercent(offer.getAverageCancellationFeePercent() != null ? offer.getAverageCancellationFeePercent() : 0d);
        rate.setRestrictedRate(isSet(offer.getRestrictedRate()));
        rate.setSeniorRate(isSet(offer.getSeniorRate()));
        rate.setPrepayRate(isSet(offer.getPrepayRate()));
        rate.setDepositRate(isSet(offer.getDepositRate()));
        rate.setNonRefundableRate(isSet(offer.getNonRefundableRate()));
        rate.setCancelable(isSet(offer.getCancelable()));
        // The deadline is copied as delivered, without parsing, unlike the night dates in toRate.
        rate.setCancellationDeadline(offer.getCancellationDeadline());
        rate.setCreditCardReservationOnly(isSet(offer.getCreditCardReservationOnly()));
        rate.setGuaranteedReservationOnly(isSet(offer.getGuaranteedReservationOnly()));
        rate.setNegotiatedRate(isSet(offer.getNegotiatedRate()));
        rate.setCorporateClubRate(isSet(offer.getCorporateClubRate()));
        rate.setHotDeal(isSet(offer.getHotDeal()));
        rate.setFlexOffer(isSet(offer.getFlexOffer()));
        rate.setEconomyRoom(isSet(offer.getEconomyRoom()));
        rate.setExclusiveRate(isSet(offer.getExclusiveRate()));
        rate.setHrsDeal(isSet(offer.getHrsDeal()));
        rate.setRoomsLeft(CursorUtils.orDefault(offer.getRoomsLeft(), 0));
        rate.setCreditCardSecurityCodeRequired(isSet(offer.getCreditCardSecurityCodeRequired()));
        return rate;
    }

    /**
     * One night's rate of an offer.
     */
    public final RoomRatesModel.RateModel toRate(HRSHotelRate hrsRate) {
        // The from and to strings are parsed into dates here.
        RoomRatesModel.RateModel rate = new RoomRatesModel.RateModel();
        rate.setRateKey(hrsRate.getRateKey());
        rate.setRateLabel(hrsRate.getRateLabel());
        rate.setFrom(DateUtils2.parseDate(hrsRate.getFrom()));
        rate.setTo(DateUtils2.parseDate(hrsRate.getTo()));
        rate.setRoomPriceType(hrsRate.getRoomPriceType());
        rate.setRoomPriceHotel(price(hrsRate.getRoomPriceHotel()));
        rate.setRoomPriceCustomer(price(hrsRate.getRoomPriceCustomer()));
        rate.setPriceComment(hrsRate.getPriceComment());
        rate.setBreakfastType(hrsRate.getBreakfastType());
        rate.setBreakfastPriceHotel(price(hrsRate.getBreakfastPriceHotel()));
        rate.setBreakfastPriceCustomer(price(hrsRate.getBreakfastPriceCustomer()));
        rate.setCalculativeBreakfastPriceHotel(price(hrsRate.getCalculativeBreakfastPriceHotel()));
        rate.setCalculativeBreakfastPriceCustomer(price(hrsRate.getCalculativeBreakfastPriceCustomer()));
        // Missing percentages become 0, as on the offer level.
        rate.setPrepaymentPercent(hrsRate.getPrepaymentPercent() != null ? hrsRate.getPrepaymentPercent() : 0d);
        rate.setCancellationFeePercent(hrsRate.getCancellationFeePercent() != null ? hrsRate.getCancellationFeePercent() : 0d);
        rate.setBusinessPackagePrime(isSet(hrsRate.getBusinessPackagePrime()));
        return rate;
    }

    /**
     * Null-safe: only a boxed TRUE gives true; both null and FALSE give false.
     */
    public final boolean isSet(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    public final Price price(HRSPrice price) {
        // A missing price stays null instead of becoming a zero price, so an absent price stays
        // distinguishable from a zero amount.
        return price != null ? new Price(price) : null;
    }
}
