package unnamed;

import com.garnolor.android.common.model.Price;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.model.newhoteldetails.RoomRatesModel;
import com.garnolor.android.common.model.newhoteldetails.RoomsRatesModel;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelAvailRoomCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelChildAccommodationCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDetailAvailHotelOffer;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRoomOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;

/**
 * Adds the rooms and their rates of an availability answer to the detail model: one RoomRatesModel
 * per offered room, one RoomRateModel per offer of that room.
 */
public class HotelDetailsEnricher {

    public void enrich(HotelDetailsModel model, HRSHotelDetailAvailHotelOffer availOffer) {
        RoomsRatesModel roomsRates = new RoomsRatesModel();
        for (HRSHotelRoomOfferDetail roomOffer : availOffer.getRoomOfferDetails()) {
            RoomRatesModel roomRates = new RoomRatesModel();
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
        if (criterion == null) {
            return room;
        }
        room.setRoomId(CursorUtils.orDefault(criterion.getId(), -1));
        room.setRoomType(criterion.getRoomType());
        room.setFoundRoomImage(criterion.getFoundImage());
        for (HRSHotelChildAccommodationCriterion child : criterion.getChildAccommodationCriteria()) {
            RoomRatesModel.ChildAccommodationModel childModel = new RoomRatesModel.ChildAccommodationModel();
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
        rate.setPayNow(offer.getPayNow());
        rate.setCustomerContract(isSet(offer.getCustomerContract()));
        rate.setAverageRoomPriceHotel(price(offer.getAverageRoomPriceHotel()));
        rate.setAverageRoomPriceCustomer(price(offer.getAverageRoomPriceCustomer()));
        rate.setBreakfastType(offer.getBreakfastType());
        rate.setAverageBreakfastPriceHotel(price(offer.getAverageBreakfastPriceHotel()));
        rate.setAverageBreakfastPriceCustomer(price(offer.getAverageBreakfastPriceCustomer()));
        rate.setAverageCalculativeBreakfastPriceHotel(price(offer.getAverageCalculativeBreakfastPriceHotel()));
        rate.setAverageCalculativeBreakfastPriceCustomer(price(offer.getAverageCalculativeBreakfastPriceCustomer()));
        rate.setTotalPriceHotel(price(offer.getTotalPriceHotel()));
        rate.setTotalPriceCustomer(price(offer.getTotalPriceCustomer()));
        rate.setIncludedRebateType(offer.getIncludedRebateType());
        rate.setIncludedRebatePercent(offer.getIncludedRebatePercent() != null ? offer.getIncludedRebatePercent() : 0d);
        rate.setIncludedRebateFreeNights(CursorUtils.orDefault(offer.getIncludedRebateFreeNights(), 0));
        rate.setAveragePrepaymentPercent(offer.getAveragePrepaymentPercent() != null ? offer.getAveragePrepaymentPercent() : 0d);
        rate.setAverageCancellationFeePercent(offer.getAverageCancellationFeePercent() != null ? offer.getAverageCancellationFeePercent() : 0d);
        rate.setRestrictedRate(isSet(offer.getRestrictedRate()));
        rate.setSeniorRate(isSet(offer.getSeniorRate()));
        rate.setPrepayRate(isSet(offer.getPrepayRate()));
        rate.setDepositRate(isSet(offer.getDepositRate()));
        rate.setNonRefundableRate(isSet(offer.getNonRefundableRate()));
        rate.setCancelable(isSet(offer.getCancelable()));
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

    public final boolean isSet(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    public final Price price(HRSPrice price) {
        return price != null ? new Price(price) : null;
    }
}
