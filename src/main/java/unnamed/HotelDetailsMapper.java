/*
 * Saves or removes a hotel favourite on the server through the injected client and turns the
 * outcome into a FavoriteResult. Both public entry points go through save with a fixed flag, so
 * the request building and the error mapping sit in one place.
 */
package unnamed;

import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSHotelFavoriteSaveRequest;
import com.garnolor.android.common.soapcore.helpers.ExceptionMessages;

/**
 * Saves a hotel as a myHRS favourite, or removes it, on the server and tells the outcome as a
 * FavoriteResult (status 0 done, 1 failed, 2 login needed).
 */
public class HotelDetailsMapper {
    public final ServiceClient soapClient;

    public HotelDetailsMapper(ServiceClient soapClient) {
        this.soapClient = soapClient;
    }

    /**
     * Removes the hotel from the favourites.
     */
    public FavoriteResult toFavoriteResult(String hotelKey, boolean isCompanyFavorite) {
        return save(hotelKey, isCompanyFavorite, false);
    }

    /**
     * Adds the hotel to the favourites.
     */
    public FavoriteResult createFavoriteResult(String hotelKey, boolean isCompanyFavorite) {
        return save(hotelKey, isCompanyFavorite, true);
    }

    /**
     * Blocks on the client call; the returned result always carries the requested flag, whether or
     * not the call worked.
     */
    public final FavoriteResult save(String hotelKey, boolean isCompanyFavorite, boolean favorite) {
        HRSMyHRSHotelFavoriteSaveRequest request = new HRSMyHRSHotelFavoriteSaveRequest(isCompanyFavorite ? "company" : "private", hotelKey, favorite);
        try {
            soapClient.execute(request);
            return new FavoriteResult(0, favorite);
        } catch (HRSException e) {
            Logger.warn("HotelDetailsMapper", e);
            // Only the exception's code decides between the two failure statuses; the warning is
            // logged in both cases.
            return new FavoriteResult(ExceptionMessages.isCredentialsError(e.getCode()) ? 2 : 1, favorite);
        }
    }
}
