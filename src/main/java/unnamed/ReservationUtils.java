package unnamed;

import com.garnolor.android.common.domainutil.HotelDetailRateManager;
import com.garnolor.android.common.model.myhrs.HotelModel;
import com.garnolor.android.common.model.myhrs.ReservationInformation;
import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.common.model.myhrs.ReservationModel;
import com.garnolor.android.common.model.myhrs.RoomDetailModel;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelReservationCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelReservationRoomCriterion;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelReservationRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelDetailAvailResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelReservationResponse;

import java.util.ArrayList;

/**
 * Builds the reservation item of a booking just made, from the sent request, the offer it booked
 * and the server's answer; the item is what the reservation information screen shows and what is
 * saved in the user's reservations.
 */
public class ReservationUtils {

    /**
     * Fills the given item, or a new one when it is null.
     */
    public ReservationItem createReservationItem(ReservationItem item, HRSHotelReservationRequest request,
            HotelDetailRateManager rateManager, HRSHotelDetailAvailResponse availResponse,
            HRSHotelReservationResponse response) {
        ReservationItem reservationItem = item != null ? item : new ReservationItem();
        HRSHotelReservationCriterion criterion = request.getReservationCriterion();
        String hotelKey = rateManager.getHotelOffer().getHotelKey();

        ReservationModel reservationModel = new ReservationModel();
        reservationModel.setReservationProcessKey(response.getReservationProcessKey());
        reservationModel.setReservationProcessPassword(response.getReservationProcessPassword());
        ArrayList<String> hotelKeys = new ArrayList<>();
        hotelKeys.add(hotelKey);
        reservationModel.setHotelKeys(hotelKeys);

        HotelModel hotelModel = new HotelModel();
        hotelModel.setHotelKey(hotelKey);
        HRSHotelDetail hotelDetail = availResponse != null && availResponse.getDetailAvailHotelOffer() != null
                ? availResponse.getDetailAvailHotelOffer().getHotelDetail() : null;
        ReservationApi.setHotel(hotelModel, hotelDetail);

        ReservationInformation information = new ReservationInformation();
        information.setHotelKey(hotelKey);
        information.setWishes(request.getReservationWish());
        information.setReservationMode(request.getReservationMode());
        information.setPaymentMode(request.getPaymentMode());
        ReservationApi.setDetails(information, hotelDetail, request.getBillingAddress(), request.getCreditCard());
        ReservationApi.setOrderer(information, request.getOrderer());
        if (criterion != null) {
            reservationModel.setFrom(criterion.getFrom());
            reservationModel.setTo(criterion.getTo());
            ReservationInformation.DatesModel dates = new ReservationInformation.DatesModel();
            dates.setStartDate(DateUtils2.parseIsoDateTime(criterion.getFrom()));
            dates.setEndDate(DateUtils2.parseIsoDateTime(criterion.getTo()));
            information.setDates(dates);
            for (HRSHotelReservationRoomCriterion roomCriterion : criterion.getReservationRoomCriteria()) {
                RoomDetailModel room = new RoomDetailModel();
                room.setType(roomCriterion.getRoom() != null ? roomCriterion.getRoom().getRoomType() : null);
                room.setGuests(roomCriterion.getReservationPersons());
                room.setOfferKey(roomCriterion.getOfferKey());
                HRSHotelOfferDetail offerDetail = rateManager.findOfferByKey(roomCriterion.getOfferKey());
                if (offerDetail != null) {
                    ReservationApi.setOffer(room, offerDetail);
                }
                information.addRoomReservation(room);
            }
        }

        reservationItem.setHotelModel(hotelModel);
        reservationItem.setReservationInformation(information);
        reservationItem.setReservationModel(reservationModel);
        return reservationItem;
    }
}
