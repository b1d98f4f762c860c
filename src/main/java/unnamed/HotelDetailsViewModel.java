/*
 * Loads hotel detail models off the calling thread and keeps a one-entry cache of the last success
 * and the last failure, each tagged with an integer request key. loadDetails keys a request by the
 * hash of the hotel key. loadDetailsForDates builds its key from hotel id, dates, guests, ages,
 * price flag and language. Both submit to a single-thread executor, so loads run one at a time in
 * submission order. On a hit the stored model is refreshed in place; on a miss it is fetched
 * remotely, merged with the model handed to cacheDetails, post-processed and stored.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.garnolor.android.common.auditstatus.service.AuditStatusHelper;
import com.garnolor.android.common.hoteldetail.remote.HotelDetailsRemoteAccess;
import com.garnolor.android.common.model.Deal;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.model.hoteldetail.amenity.HotelAmenity;
import com.garnolor.android.common.model.ratings.HotelUserRating;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelDetailAvailRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelDetailAvailResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelRatingsResponse;
import com.garnolor.android.hoteldetail.media.HotelMediaManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class HotelDetailsViewModel implements HotelDetailsManager {
   public final AmenityMerger amenityMerger = new AmenityMerger();
   /**
    * Set by cacheDetails. Its thumbnail and statuses are copied onto the next successfully fetched
    * model, and then it is cleared. It stays in place when the fetch throws.
    */
   public HotelDetailsModel pendingDetails;
   /**
    * The last successful model. It counts as a hit only while its error code is 0 and
    * cachedRequestKey equals the new key.
    */
   public HotelDetailsModel cachedDetails;
   public int cachedRequestKey;
   /**
    * The error model from errorModelFor, replayed for the same key unless its code is 1.
    */
   public HotelDetailsModel failedDetails;
   public int failedRequestKey;
   public ExecutorService executor = Executors.newSingleThreadExecutor();
   /**
    * The deal from the last model passed to cacheDetails. It is applied later to models of the
    * same hotel that have no deal.
    */
   public Deal lastDeal;
   public final HotelDetailsRemoteAccess remoteAccess;
   public final HotelMediaManager mediaManager;
   public final ResourceRegistry favoriteHotelIds;
   public final FavoritesStore cacheWriter;
   public LocationProvider responseCache;
   public AuditStatusHelper auditStatusHelper;
   public final AppPreferences settings;

   public HotelDetailsViewModel(LoginLogoutObservable loginLogoutObservable, HotelDetailsRemoteAccess remoteAccess, HotelMediaManager mediaManager, ResourceRegistry favoriteHotelIds, AppPreferences settings, FavoritesStore cacheWriter, LocationProvider responseCache, AuditStatusHelper auditStatusHelper) {
      super();
      this.remoteAccess = remoteAccess;
      this.mediaManager = mediaManager;
      this.favoriteHotelIds = favoriteHotelIds;
      this.cacheWriter = cacheWriter;
      this.responseCache = responseCache;
      this.auditStatusHelper = auditStatusHelper;
      this.settings = settings;
      // Any login or logout clears both caches, so the next load goes to the network.
      loginLogoutObservable.addListener(new LoginStateListener() {
         public void onLoginLogoutChanged(boolean isLoggedIn) {
            HotelDetailsViewModel.this.onRefreshRequested(isLoggedIn);
         }
      });
   }

   private HotelDetailsModel fetchDetails(int requestKey, boolean isForce, String hotelKey, Context context) throws Exception {
      // On a hit the model is not refetched. Favorite, media (only when forced), ratings and deal
      // are refreshed on the cached instance, and that same instance is returned.
      if (this.isCachedRequest(requestKey)) {
         this.applyFavorite(this.cachedDetails);
         this.fetchMedia(isForce, this.cachedDetails);
         HotelDetailsModel details = this.cachedDetails;
         this.fetchRatings(hotelKey, details, context);
         this.applyDeal(this.cachedDetails);
         return this.cachedDetails;
      } else if (this.isFailedRequest(requestKey)) {
         return this.failedDetails;
      } else {
         HotelDetailsModel model;
         try {
            model = this.remoteAccess.fetchHotelDetails(context, hotelKey);
            if (this.pendingDetails != null) {
               // The thumbnail is copied only when it is non-empty, so the fetched one survives
               // otherwise. Both statuses are copied unconditionally.
               if (!TextUtils.isEmpty(this.pendingDetails.getThumbnailUrl())) {
                  model.setThumbnailUrl(this.pendingDetails.getThumbnailUrl());
               }

               model.setCleanAndSafeStatus(this.pendingDetails.getCleanAndSafeStatus());
               model.setGreenStayStatus(this.pendingDetails.getGreenStayStatus());
            }

            this.pendingDetails = null;
         } catch (HotelDetailsRemoteAccess.HotelDetailsRemoteAccessException e) {
            this.failedRequestKey = requestKey;
            model = errorModelFor(e);
            this.failedDetails = model;
            return model;
         }

         // Post-processing runs before caching, so the cache holds merged amenities, favorite and
         // deal.
         this.postProcess(model);
         this.cachedDetails = model;
         this.cachedRequestKey = requestKey;
         return model;
      }
   }

   private HotelDetailsModel loadDetailsWithDates(int requestKey, boolean isForce, Context context, String referenceHotelId, Calendar arrivalDate, Calendar departureDate, int adultsCount, int childrenCount, String childrenAges, boolean keepCacheIfNoRate) throws Exception {
      if (this.isCachedRequest(requestKey)) {
         this.applyFavorite(this.cachedDetails);
         this.fetchMedia(isForce, this.cachedDetails);
         HotelDetailsModel details = this.cachedDetails;
         // Ratings use the model's own hotel key. This path's hit branch does not call applyDeal.
         this.fetchRatings(details.getHotelKey(), details, context);
         return this.cachedDetails;
      } else if (this.isFailedRequest(requestKey)) {
         return this.failedDetails;
      } else {
         HotelDetailsModel model;
         try {
            model = this.remoteAccess.fetchAvailableHotelDetails(context, referenceHotelId, arrivalDate, departureDate, adultsCount, childrenCount, ChildAccommodationValidator.parseCriteria(childrenAges));
            if (this.pendingDetails != null) {
               if (!TextUtils.isEmpty(this.pendingDetails.getThumbnailUrl())) {
                  model.setThumbnailUrl(this.pendingDetails.getThumbnailUrl());
               }

               model.setCleanAndSafeStatus(this.pendingDetails.getCleanAndSafeStatus());
               model.setGreenStayStatus(this.pendingDetails.getGreenStayStatus());
            }

            this.pendingDetails = null;
         } catch (HotelDetailsRemoteAccess.HotelDetailsRemoteAccessException e) {
            this.failedRequestKey = requestKey;
            model = errorModelFor(e);
            this.failedDetails = model;
            return model;
         }

         this.postProcess(model);
         if (model != null) {
            // Room rates are decorated only on a freshly fetched model, never on a cache hit.
            this.cacheWriter.decorateRoomRates(context, model, keepCacheIfNoRate);
         }

         this.cachedDetails = model;
         this.cachedRequestKey = requestKey;
         return model;
      }
   }

   private void onRefreshRequested(boolean refreshAvailability) {
      this.clearCache();
   }

   /**
    * Remote codes 1 to 5 pass through unchanged, 6 becomes 8, 7 becomes 9, and 0 or any other
    * value becomes -1. The result never carries 0, so isCachedRequest never accepts it.
    */
   public static HotelDetailsModel errorModelFor(HotelDetailsRemoteAccess.HotelDetailsRemoteAccessException exception) {
      int errorCode;
      switch(exception.getErrorCode()) {
      case 0:
      default:
         errorCode = -1;
         break;
      case 1:
         errorCode = 1;
         break;
      case 2:
         errorCode = 2;
         break;
      case 3:
         errorCode = 3;
         break;
      case 4:
         errorCode = 4;
         break;
      case 5:
         errorCode = 5;
         break;
      case 6:
         errorCode = 8;
         break;
      case 7:
         errorCode = 9;
      }

      HotelDetailsModel model = new HotelDetailsModel();
      model.setErrorCode(errorCode);
      return model;
   }

   public final boolean isCachedRequest(int requestKey) {
      return this.cachedDetails != null && this.cachedDetails.getErrorCode() == 0 && this.sameRequest(this.cachedRequestKey, requestKey);
   }

   public final boolean isFailedRequest(int requestKey) {
      // A failure with code 1 is not replayed, so the same key is fetched again. A failure with
      // code -1 is replayed.
      return this.failedDetails != null && this.failedDetails.getErrorCode() != 1 && this.sameRequest(this.failedRequestKey, requestKey);
   }

   public final boolean sameRequest(int requestA, int requestB) {
      return requestB == requestA;
   }

   public final int requestKeyOf(String hotelKey) {
      // A null hotelKey throws here. Keys compare by hash only, so hotel keys with equal hash
      // codes share cache entries.
      return hotelKey.hashCode();
   }

   @Override
   public Future<HotelDetailsModel> loadDetails(Context context, String hotelKey, boolean isForce, boolean keepCacheIfNoRate) {
      final int requestKey = this.requestKeyOf(hotelKey);
      // Remote-access failures come back as error models inside the future rather than as
      // exceptions.
      return this.executor.submit(() -> HotelDetailsViewModel.this.fetchDetails(requestKey, isForce, hotelKey, context));
   }

   @Override
   public Future<HotelDetailsModel> loadDetailsForDates(Context context, String referenceHotelId, Calendar arrivalDate, Calendar departureDate, int adultsCount, int childrenCount, String childrenAges, boolean isForce, boolean isRequestedFromResultList, boolean forcePriceOnRequest, boolean keepCacheIfNoRate) {
      // The language code is part of the key, so changing the language misses the cache. Both
      // dates are normalized before their millis are used.
      final int requestKey = RoomTypeCalculator.computeRequestKey(referenceHotelId, DateConverter.normalize(arrivalDate).getTimeInMillis(), DateConverter.normalize(departureDate).getTimeInMillis(), adultsCount, childrenCount, childrenAges, forcePriceOnRequest, this.settings.getLanguageCode());
      return this.executor.submit(() -> HotelDetailsViewModel.this.loadDetailsWithDates(requestKey, isForce, context, referenceHotelId, arrivalDate, departureDate, adultsCount, childrenCount, childrenAges, keepCacheIfNoRate));
   }

   @Override
   public void cacheDetails(HotelDetailsModel hotelDetailsModel) {
      // A null model still reaches rememberDeal, which ignores it, and it clears pendingDetails.
      if (hotelDetailsModel != null) {
         hotelDetailsModel.setState(1);
      }

      this.rememberDeal(hotelDetailsModel);
      this.pendingDetails = hotelDetailsModel;
   }

   @Override
   public HotelDetailsModel getCachedDetails(Context context, String hotelKey) {
      if (this.isCachedFor(this.cachedDetails, hotelKey)) {
         // Callers get the copy with state 2 and rooms, rates and dates removed. The favorite flag
         // is recomputed on the copy.
         HotelDetailsModel model = this.cachedDetails.copy();
         model.setState(2);
         model.setRoomsRatesModel(null);
         model.setStartDate(null);
         model.setEndDate(null);
         this.applyFavorite(model);
         return model;
      } else {
         HotelDetailsModel pending = this.pendingDetails;
         // The fallback returns the pending instance itself, not a copy.
         if (pending != null && this.isCachedFor(pending, hotelKey)) {
            this.applyFavorite(this.pendingDetails);
            return this.pendingDetails;
         }

         return null;
      }
   }

   @Override
   public void clearCache() {
      // Once cachedDetails and failedDetails are null, both hit checks fail whatever the keys
      // hold. The stored detail-availability request and response are also dropped from
      // responseCache.
      this.cachedDetails = null;
      this.cachedRequestKey = 0;
      this.failedRequestKey = 0;
      this.failedDetails = null;
      this.responseCache.removeRequest(HRSHotelDetailAvailRequest.class);
      this.responseCache.removeResponse(HRSHotelDetailAvailResponse.class);
      Logger.info("HotelDetailsManagerImpl", "Cache invalidated.");
   }

   public final boolean isCachedFor(HotelDetailsModel model, String hotelKey) {
      return model != null && StringUtils3.equalsOrBothEmpty(model.getHotelKey(), hotelKey) && model.getErrorCode() == 0;
   }

   public final void addFacilities(HotelDetailsModel model) {
      // Each category list is wrapped in a new ArrayList before it is stored on the model.
      ArrayList<HotelAmenity> amenities = new ArrayList<>(model.getAmenities("hotel_facilities"));
      model.setHotelAmenities(amenities);
   }

   public final void addServices(HotelDetailsModel model) {
      ArrayList<HotelAmenity> amenities = new ArrayList<>(model.getAmenities("hotel_services"));
      model.setHotelServices(amenities);
   }

   public final void addRoomFacilities(HotelDetailsModel model) {
      ArrayList<HotelAmenity> amenities = new ArrayList<>(model.getAmenities("hotel_room_facilities"));
      model.setRoomAmenities(amenities);
   }

   public final void mergeAmenities(HotelDetailsModel model) {
      List<HotelAmenity> amenityToMerge = new ArrayList<>();
      // Six categories are concatenated in this fixed order and then merged into the top
      // amenities.
      amenityToMerge.addAll(model.getAmenities("hotel_data"));
      amenityToMerge.addAll(model.getAmenities("hotel_facilities"));
      amenityToMerge.addAll(model.getAmenities("hotel_room_facilities"));
      amenityToMerge.addAll(model.getAmenities("hotel_services"));
      amenityToMerge.addAll(model.getAmenities("hotel_location"));
      amenityToMerge.addAll(model.getAmenities("hotel_payment_methods"));
      model.setTopAmenities(this.amenityMerger.merge(amenityToMerge));
   }

   public final void applyDeal(HotelDetailsModel model) {
      // This only fills a missing deal. If lastDeal has hotel id "A" and the model's key is "A"
      // with no deal, the model gets lastDeal; a model that already has a deal keeps it.
      if (this.lastDeal != null && model.getDeal() == null && StringUtils3.equalsOrBothEmpty(model.getHotelKey(), this.lastDeal.getHotelId())) {
         model.setDeal(this.lastDeal);
      }

   }

   public final void fetchMedia(boolean isForce, HotelDetailsModel model) {
      if (isForce) {
         // Code 6 marks a failed media load. Once set, later forced calls skip this model, so
         // there is no retry.
         if (model.getPicturesErrorCode() != 6) {
            try {
               this.mediaManager.loadInto(model);
            } catch (HotelMediaManager.HotelMediaManagerException e) {
               Logger.warn("HotelDetailsManagerImpl", e);
               model.setPicturesErrorCode(6);
            }
         }

      }
   }

   public final void fetchRatings(String hotelKey, HotelDetailsModel model, Context context) {
      // Ratings are fetched only while they are empty and not marked 10. An empty result or an
      // exception sets 10 to stop retries, while a null response leaves the model unmarked so the
      // next call tries again.
      if (StringUtils3.isCollectionEmpty(model.getFullRatings()) && model.getRatingsErrorCode() != 10) {
         try {
            HRSHotelRatingsResponse response = this.remoteAccess.fetchHotelRatings(hotelKey, context);
            if (response != null) {
               model.setFullRatings(HotelUserRating.Companion.fromRatings(response.getUserRatings()));
               if (StringUtils3.isCollectionEmpty(model.getFullRatings())) {
                  model.setRatingsErrorCode(10);
               }
            }
         } catch (HotelDetailsRemoteAccess.HotelDetailsRemoteAccessException e) {
            Logger.warn("HotelDetailsManagerImpl", e);
            model.setRatingsErrorCode(10);
         }

      }
   }

   public final void applyFavorite(HotelDetailsModel model) {
      HashSet<String> favorites = this.favoriteHotelIds.getNames();
      // The flag is reset first so a hotel removed from favorites loses it. A null hotel key never
      // matches.
      model.setFavorite(false);

      for (String favorite : favorites) {
         if (favorite.equals(model.getHotelKey())) {
            model.setFavorite(true);
            break;
         }
      }

   }

   public final void postProcess(HotelDetailsModel model) {
      if (model != null) {
         // Audit status comes first, then the merged top amenities, the three category lists, and
         // finally favorite and deal.
         this.auditStatusHelper.updateHotelAuditStatus(model);
         this.mergeAmenities(model);
         this.addServices(model);
         this.addRoomFacilities(model);
         this.addFacilities(model);
         this.applyFavorite(model);
         this.applyDeal(model);
      }
   }

   public final void rememberDeal(HotelDetailsModel model) {
      if (model != null) {
         // A non-null model without a deal sets lastDeal to null.
         this.lastDeal = model.getDeal();
      }
   }
}
