/*
 * Overrides the base converter for detail-search responses. It always returns a model, which is
 * empty when the response has another type or carries no hotel.
 */
package unnamed;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDetailSearchHotel;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelDetailSearchResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

/**
 * Converts a detail search (a hotel without dates) into the detail model.
 */
public class HotelDetailSearchResponseConverter extends ResponseConverter {
    @Override
    public Object getHotelDetailsModel(HRSResponse hrsResponse) {
        // Starts from an empty model, so callers get a non-null result even when nothing matches.
        HotelDetailsModel hotelDetailsModel = new HotelDetailsModel();
        if (hrsResponse instanceof HRSHotelDetailSearchResponse) {
            HRSHotelDetailSearchHotel detailSearchHotel = ((HRSHotelDetailSearchResponse) hrsResponse).getDetailSearchHotel();
            if (detailSearchHotel != null) {
                // fillHotelDetails returns the model to use, so its return value replaces the
                // local reference.
                hotelDetailsModel = fillHotelDetails(hotelDetailsModel, detailSearchHotel.getHotelDetail());
                // The key is set after filling, so it wins over any key the fill step may have
                // set.
                hotelDetailsModel.setHotelKey(detailSearchHotel.getHotelKey());
            }
        }
        return hotelDetailsModel;
    }
}
