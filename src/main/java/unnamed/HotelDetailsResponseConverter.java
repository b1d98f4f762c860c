/*
 * Turns a detail-availability response into a HotelDetailsModel, copying hotel details, hotel key,
 * stay dates and night count. Any other response type, or a response without a hotel offer, yields
 * a new empty model instead of null.
 */
package unnamed;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDetailAvailHotelOffer;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelDetailAvailResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import java.util.Calendar;
import java.util.Date;

public class HotelDetailsResponseConverter extends ResponseConverter {
    @Override
    public Object getHotelDetailsModel(HRSResponse hrsResponse) {
        HotelDetailsModel hotelDetailsModel = new HotelDetailsModel();
        if (hrsResponse instanceof HRSHotelDetailAvailResponse) {
            HRSHotelDetailAvailResponse detailAvailResponse = (HRSHotelDetailAvailResponse) hrsResponse;
            HRSHotelDetailAvailHotelOffer detailAvailHotelOffer = detailAvailResponse.getDetailAvailHotelOffer();
            if (detailAvailHotelOffer != null) {
                // fillHotelDetails returns the model to use, so the result is reassigned rather
                // than assuming the same instance was filled in place.
                hotelDetailsModel = fillHotelDetails(hotelDetailsModel, detailAvailHotelOffer.getHotelDetail());
                hotelDetailsModel.setHotelKey(detailAvailHotelOffer.getHotelKey());
                // From and to arrive as ISO date-time strings, are parsed into Date values and are
                // then wrapped in Calendar instances, which is the type the model's date setters
                // take.
                Date fromDate = DateUtils2.parseIsoDateTime(detailAvailResponse.getFrom());
                Date toDate = DateUtils2.parseIsoDateTime(detailAvailResponse.getTo());
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(fromDate);
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(toDate);
                hotelDetailsModel.setStartDate(startCalendar);
                hotelDetailsModel.setEndDate(endCalendar);
                // The night count is derived from the two calendars just built, so it always
                // matches the start and end dates stored on the model.
                hotelDetailsModel.setNights(DateUtils2.daysBetweenCalendars(startCalendar, endCalendar));
            }
        }
        return hotelDetailsModel;
    }
}
