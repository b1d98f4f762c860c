/*
 * Refreshes availability for a slice of an already loaded hotel list and merges the answer into
 * the shared result model. loadHotelAvail reads the model, the index range and the search
 * parameters from a Bundle, collects the hotel keys in range and queries SearchRepository.
 * mergeHotelAvail swaps in or flags each hotel, accumulates statistics once the whole list is
 * loaded, and stores the model on HotelSearchManager, which the next call prefers over the Bundle
 * copy.
 */
package com.garnolor.android.searchresult;

import android.content.Context;
import android.os.Bundle;

import com.garnolor.android.common.search.ChildrenParser;
import com.garnolor.android.common.searchresult.BaseSearchResultHotelModel;
import com.garnolor.android.common.searchresult.HotelAvailModel;
import com.garnolor.android.common.searchresult.SearchResultHotelModel;
import com.garnolor.android.common.tracking.newrelic.NewRelicTracker;
import com.garnolor.android.common.usecase.UseCase;
import unnamed.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefreshHotelAvailTask implements UseCase<Bundle, HotelAvailModel> {

  public final Context context;

  /**
   * Its hotelAvailModel is read before merging and overwritten afterwards.
   */
  public final HotelSearchManager hotelSearchManager;

  public final SearchRepository repository;

  public final NewRelicTracker newRelicTracker;

  public RefreshHotelAvailTask(Context context, HotelSearchManager hotelSearchManager, SearchRepository repository, NewRelicTracker newRelicTracker) {
    this.context = context;
    this.hotelSearchManager = hotelSearchManager;
    this.repository = repository;
    this.newRelicTracker = newRelicTracker;
  }

  /**
   * Inclusive index range, Serializable so it can travel in the Bundle. Only the end may change
   * after construction.
   */
  public static class RefreshRange implements Serializable {

    private final int startPosition;
    private int endPosition;

    public RefreshRange(int startPosition, int endPosition) {
      this.startPosition = startPosition;
      this.endPosition = endPosition;
    }

    public static int endPositionOf(RefreshRange range) {
      return range.endPosition;
    }

    public int getEndPosition() {
      return endPosition;
    }

    public int getStartPosition() {
      return startPosition;
    }

    public void setEndPosition(int endPosition) {
      this.endPosition = endPosition;
    }

  }

  @Override
  public HotelAvailModel execute(final Bundle arguments) {
    return loadHotelAvail(arguments);
  }

  public final HotelAvailModel loadHotelAvail(Bundle arguments) {
    // Both entries are required: a missing range fails in the loop, and a cast fails if another
    // type is stored under the key.
    HotelAvailModel originalHotelAvail = (HotelAvailModel) arguments.getSerializable("original_hotel_avail_model");
    RefreshRange refreshRange = (RefreshRange) arguments.getSerializable("refresh_range");
    ArrayList<String> hotelIds = new ArrayList<>();
    Map<String, SearchResultHotelModel> originalHotelsMap = new HashMap<>();

    // Both ends are inclusive, so a range of 10..19 collects ten keys; each index must exist in
    // the list, or get throws IndexOutOfBoundsException.
    for (int i = refreshRange.getStartPosition(); i <= refreshRange.getEndPosition(); i++) {
      SearchResultHotelModel originalHotel = originalHotelAvail.getHotels().get(i);
      hotelIds.add(originalHotelAvail.getHotels().get(i).getHotelKey());
      originalHotelsMap.put(originalHotel.getHotelKey(), originalHotel);
    }

    // This happens only when start exceeds end; nothing is requested and the caller gets null.
    if (hotelIds.size() == 0) {
      return null;
    }

    Calendar fromDate = Calendar.getInstance();
    fromDate.setTimeInMillis(arguments.getLong("from_timestamp"));

    Calendar toDate = Calendar.getInstance();
    toDate.setTimeInMillis(arguments.getLong("to_timestamp"));
    int singleRoomCount = arguments.getInt("single_rooms", 0);
    int doubleRoomCount = arguments.getInt("double_rooms", 0);

    String childrenAsJson = arguments.getString("arg_children_json") == null ? "" : arguments.getString("arg_children_json");
    List<Integer> children = ChildrenParser.parseChildren(childrenAsJson);
    String isoLanguage = arguments.getString("location_iso3language");
    String isoCountry = arguments.getString("location_variantiso3country");
    String name = arguments.getString("location_name");
    // Absent ids default to -1 and absent coordinates to NaN, while max_price and
    // include_breakfast_price fall back to 0.0 and false.
    int id = arguments.getInt("location_id", -1);
    int poiId = arguments.getInt("location_poi_id", -1);

    float latitude = arguments.getFloat("location_latitude", Float.NaN);
    float longitude = arguments.getFloat("location_longitude", Float.NaN);
    String targetLocation = arguments.getString("target_location");
    double maxPrice = arguments.getDouble("max_price");
    boolean includeBreakfastPrice = arguments.getBoolean("include_breakfast_price");

    Map<String, SearchResultHotelModel> refreshedHotels = repository.loadHotelAvailability(context, fromDate, toDate, singleRoomCount, doubleRoomCount, children, isoLanguage, isoCountry, name, id, poiId,
      latitude, longitude, targetLocation, hotelIds, maxPrice, includeBreakfastPrice);

    // Remembering a null answer lets the merge tell "no response" apart from "hotel missing from
    // the response"; the empty map spares it null checks.
    boolean returnedHotelsMapWasNull = refreshedHotels == null;
    if (returnedHotelsMapWasNull) {
      refreshedHotels = new HashMap<>();
    }
    HotelAvailModel hotelAvail = hotelSearchManager.hotelAvailModel != null ? hotelSearchManager.hotelAvailModel : originalHotelAvail;

    mergeHotelAvail(hotelAvail, refreshedHotels, originalHotelsMap, returnedHotelsMapWasNull, RefreshRange.endPositionOf(refreshRange), arguments);
    return hotelAvail;
  }

  /**
   * The fresh repository results arrive as returnedHotels and the range's pre-refresh hotels as
   * refreshedHotels; visibleCount is the range's end index.
   */
  public void mergeHotelAvail(HotelAvailModel hotelAvail, Map<String, SearchResultHotelModel> returnedHotels, Map<String, SearchResultHotelModel> refreshedHotels, boolean returnedHotelsMapWasNull,
                       int visibleCount, Bundle arguments) {

    if (CollectionUtils.isEmpty(hotelAvail.getHotels())) {
      return;
    }

    // priceIsGreaterThan2 counts range hotels absent from the response, priceDiffers counts
    // returned range hotels whose price or original price changed, and
    // inventoryLevelIsZeroAndNoPrice counts every other returned hotel.
    int priceIsGreaterThan2 = 0;
    int priceDiffers = 0;
    int inventoryLevelIsZeroAndNoPrice = 0;
    ArrayList<SearchResultHotelModel> originalHotels = hotelAvail.getHotels();
    // Walks the whole list, not only the range, matching entries by hotel key.
    for (int i = 0; i < originalHotels.size(); i++) {
      final SearchResultHotelModel returnedHotel = returnedHotels.get(originalHotels.get(i).getHotelKey());
      final BaseSearchResultHotelModel refreshedHotel = refreshedHotels.get(originalHotels.get(i).getHotelKey());
      if (refreshedHotel != null) {
        originalHotels.get(i).setAvailabilityRefreshed(true);
        if (returnedHotel == null) {
          // After a null response, hotels are still counted and marked refreshed, but not flagged
          // unavailable.
          if (!returnedHotelsMapWasNull) {
            originalHotels.get(i).setUnavailable(true);
          }
          priceIsGreaterThan2++;
        }
      }
      SearchResultHotelModel originalHotel = originalHotels.get(i);
      if (returnedHotel != null) {
        if (refreshedHotel != null && (returnedHotel.getPrice() != refreshedHotel.getPrice() || returnedHotel.getOriginalPrice() != refreshedHotel.getOriginalPrice())) {
          priceDiffers++;
        } else {
          inventoryLevelIsZeroAndNoPrice++;
        }
        // The returned object replaces the list entry, so it takes over the old refresh flag, list
        // position and tracking data, and is marked available.
        returnedHotel.setAvailabilityRefreshed(originalHotel.isAvailabilityRefreshed());
        returnedHotel.setUnavailable(false);
        returnedHotel.setListPosition(originalHotel.getListPosition());
        returnedHotel.setTrackingData(originalHotel.getTrackingData());
        hotelAvail.getHotels().set(i, returnedHotel);
      }
      // Once the refreshed range reaches a third of the list, every hotel counts as refreshed
      if (visibleCount >= hotelAvail.getHotels().size() / 3) {
        // The threshold uses integer division: with 31 hotels it is 10, so an end index of 10 or
        // more flags each entry.
        hotelAvail.getHotels().get(i).setAvailabilityRefreshed(true);
      }
    }

    // Statistics are only collected and reported when the complete result list is loaded
    if (originalHotels.size() == hotelAvail.getTotalHotelCount()) {
      // Totals accumulate across calls; the refreshed count grows by the response map's size, read
      // here before the map is cleared.
      hotelAvail.setRefreshedHotelCount(hotelAvail.getRefreshedHotelCount() + returnedHotels.size());
      hotelAvail.setUnavailableHotelCount(hotelAvail.getUnavailableHotelCount() + priceIsGreaterThan2);
      hotelAvail.setUnchangedHotelCount(hotelAvail.getUnchangedHotelCount() + inventoryLevelIsZeroAndNoPrice);
      hotelAvail.setChangedHotelCount(hotelAvail.getChangedHotelCount() + priceDiffers);
      if (hotelAvail.isRefreshTrackingEnabled()) {
        // Sends the cumulative totals; location_id and location_poi_id have no default here, so
        // absent values go out as 0, not -1.
        newRelicTracker.trackHotelAvailRefresh(hotelAvail.getRefreshedHotelCount(), hotelAvail.getTotalHotelCount(), hotelAvail.getUnavailableHotelCount(), hotelAvail.getUnchangedHotelCount(), hotelAvail.getChangedHotelCount(), arguments.getString("location_name"), arguments.getInt("location_id"),
          arguments.getInt("location_poi_id"), arguments.getFloat("location_latitude", Float.NaN),
          arguments.getFloat("location_longitude", Float.NaN), hotelAvail.getSearchId(), hotelAvail.getResultSource());
      }
    }

    // Clearing the response map leaves the hotel objects already placed in the list untouched.
    returnedHotels.clear();

    this.hotelSearchManager.hotelAvailModel = hotelAvail;

  }
}
