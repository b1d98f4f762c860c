/*
 * Replaces the local copy of the account's favourite hotels with the server's list. sync first
 * fetches the favourite hotel keys, then runs one hotel search over all of them and indexes the
 * results by hotel key. It then builds a batch for the provider's favorites table: one delete
 * followed by one insert per key, enriched with that hotel's data when the search returned it.
 * Both methods are synchronized on the instance, so a clear cannot interleave with a running sync.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.garnolor.android.common.myhrs.MyHrsContentProvider;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotel;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelMedia;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelSearchCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelSearchHotel;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSHotelFavorite;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSHotelFavoritesRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelSearchResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSMyHRSHotelFavoritesResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Syncs the signed-in user's favourite hotels from the webservice into the favorites table of
 * MyHrsContentProvider, with the hotel data of one hotel search by their keys.
 */
public class FavoritesSync {

    /**
     * The application context is kept rather than the given one, so a long-lived sync does not
     * hold on to an activity.
     */
    public final Context appContext;

    public final WebserviceOperationLandscape webserviceOperationLandscape;

    public FavoritesSync(Context context, WebserviceOperationLandscape webserviceOperationLandscape) {
        this.appContext = context.getApplicationContext();
        this.webserviceOperationLandscape = webserviceOperationLandscape;
    }

    /**
     * Replaces the stored favourites with those of the account in one batch. A response of another
     * type leaves the stored rows untouched; a key the hotel search does not find is stored
     * without hotel data.
     */
    public synchronized void sync() throws HRSException {
        HRSResponse response = webserviceOperationLandscape.execute(new HRSMyHRSHotelFavoritesRequest());
        if (!(response instanceof HRSMyHRSHotelFavoritesResponse)) {
            return;
        }
        HRSMyHRSHotelFavorite favorites = ((HRSMyHRSHotelFavoritesResponse) response).getMyHRSHotelFavorites();
        // A response without a favourites object counts as an empty list. The batch then holds
        // only the delete, which empties the table.
        List<String> hotelKeys = favorites != null ? favorites.getHotelKeyList() : new ArrayList<String>();
        HashMap<String, HRSHotelSearchHotel> searchHotels = new HashMap<>();
        // With no keys the hotel search is skipped entirely.
        if (!hotelKeys.isEmpty()) {
            HRSHotelSearchCriterion criterion = new HRSHotelSearchCriterion();
            // The search gets its own copy of the key list, so the search code cannot change the
            // list iterated below.
            criterion.setHotelKeys(new ArrayList<>(hotelKeys));
            HRSHotelSearchResponse searchResponse = webserviceOperationLandscape.searchHotels(-1L, criterion, null);
            // If the search fails to return hotels, every key is still stored, just without hotel
            // data.
            if (searchResponse != null && searchResponse.getSearchHotels() != null) {
                for (HRSHotelSearchHotel searchHotel : searchResponse.getSearchHotels()) {
                    // If the search returns the same key twice, the later hotel wins.
                    searchHotels.put(searchHotel.getHotelKey(), searchHotel);
                }
            }
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // The delete comes first in the same batch, so the inserts below build the table fresh
        // instead of adding to old rows. For example, keys A and B with only A found by the search
        // give: delete all, insert A with name, address, category and media, insert B with only
        // hotel_key and is_company_favorite.
        operations.add(ContentProviderOperation.newDelete(MyHrsContentProvider.FAVORITES_URI).build());
        for (String hotelKey : hotelKeys) {
            ContentValues values = new ContentValues();
            values.put("hotel_key", hotelKey);
            // Every row written by this sync is marked as a personal favourite, never a company
            // one.
            values.put("is_company_favorite", 0);
            HRSHotelSearchHotel searchHotel = searchHotels.get(hotelKey);
            HRSHotel hotel = searchHotel != null ? searchHotel.getHotel() : null;
            if (hotel != null) {
                values.put("hotel_name", hotel.getHotelName());
                values.put("district", hotel.getDistrict());
                values.put("city", hotel.getCity());
                values.put("postalcode", hotel.getPostalCode());
                values.put("street", hotel.getStreet());
                values.put("category", hotel.getCategory());
                values.put("utc_offset", hotel.getUtcOffsetMinutes());
                values.put("conichi_hotel", hotel.getConichiVenueId());
                HRSHotelMedia main = HotelMediaUtils.getMainMedia(hotel);
                // main_media_url is left out of the row when the hotel has no main media.
                if (main != null) {
                    values.put("main_media_url", main.getMediaURL());
                }
            }
            operations.add(ContentProviderOperation.newInsert(MyHrsContentProvider.FAVORITES_URI).withValues(values).build());
        }
        try {
            // The batch goes to CONTENT_AUTHORITY, which has to be the authority the favorites URI
            // belongs to.
            appContext.getContentResolver().applyBatch(FeatureFlags2.CONTENT_AUTHORITY, operations);
        } catch (RemoteException e) {
            // Both provider failures are rethrown as HRSException with the original message and
            // cause, so callers of sync handle a single exception type.
            throw new HRSException(Integer.valueOf(-99999), e.getMessage(), e);
        } catch (OperationApplicationException e) {
            throw new HRSException(Integer.valueOf(-99999), e.getMessage(), e);
        }
    }

    /**
     * Deletes every favourites row locally, without contacting the webservice.
     */
    public synchronized void clear() {
        appContext.getContentResolver().delete(MyHrsContentProvider.FAVORITES_URI, null, null);
    }
}
