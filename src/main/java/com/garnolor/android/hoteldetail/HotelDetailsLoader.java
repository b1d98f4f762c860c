/*
 * Loads a hotel's details on a background thread, either with availabilities for given dates and
 * rooms or without them, depending on a flag in the argument Bundle. Callers build that Bundle
 * with buildArguments, either directly or from a LoaderArgumentsModel, and the static helpers
 * start or restart the loader through a LoaderManager. On the first start the loader listens for
 * login/logout events and for changes to the favorites content URI, and each such change calls
 * onContentChanged to trigger a new load. deliverResult can start follow-up loads, for a first
 * result that is not in state 3 or for pictures or videos that came back missing, and stops once a
 * final result is delivered.
 */
package com.garnolor.android.hoteldetail;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.myhrs.MyHrsContentProvider;
import com.garnolor.android.hoteldetail.media.HotelPicturesPreloadingHelper;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import unnamed.HotelDetailsManager;
import unnamed.LoginLogoutObservable;
import unnamed.LoginStateListener;
import unnamed.Logger;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.app.LoaderManager;

/**
 * The Loader that loads the hotel details data.
 */
public class HotelDetailsLoader extends AsyncTaskLoader<HotelDetailsModel>
                               implements LoginStateListener {

    /**
     * Serializable, mutable holder for the same values that buildArguments writes into a Bundle;
     * toBundle converts it, and the restart helpers that take a model pass it through toBundle.
     */
    public static class LoaderArgumentsModel implements Serializable {
        private boolean hotelDetailsWithAvailabilitiesMode;
        private String hotelKey;
        private long from;
        private long to;
        private int singleRooms;
        private int doubleRooms;
        public boolean isCurrentLocationSearch;
        public int targetLocationPoiId;
        public String distanceToTargetText;
        private boolean fullDetailsRequired;
        private String childrenJson;
        private boolean privateSearch;
        private boolean isDeal;

        public LoaderArgumentsModel(boolean hotelDetailsWithAvailabilitiesMode,
                String hotelKey, long from, long to, int singleRooms,
                int doubleRooms, boolean isCurrentLocationSearch,
                int targetLocationPoiId, String distanceToTargetText,
                boolean fullDetailsRequired, String childrenJson,
                boolean privateSearch, boolean isDeal) {
            this.hotelDetailsWithAvailabilitiesMode = hotelDetailsWithAvailabilitiesMode;
            this.hotelKey = hotelKey;
            this.from = from;
            this.to = to;
            this.singleRooms = singleRooms;
            this.doubleRooms = doubleRooms;
            this.isCurrentLocationSearch = isCurrentLocationSearch;
            this.targetLocationPoiId = targetLocationPoiId;
            this.distanceToTargetText = distanceToTargetText;
            this.fullDetailsRequired = fullDetailsRequired;
            this.childrenJson = childrenJson;
            this.privateSearch = privateSearch;
            this.isDeal = isDeal;
        }

        public String getChildrenJson() {
            return this.childrenJson;
        }

        public String getDistanceToTargetText() {
            return this.distanceToTargetText;
        }

        public int getDoubleRooms() {
            return this.doubleRooms;
        }

        public long getFrom() {
            return this.from;
        }

        public String getHotelKey() {
            return this.hotelKey;
        }

        public int getSingleRooms() {
            return this.singleRooms;
        }

        public int getTargetLocationPoiId() {
            return this.targetLocationPoiId;
        }

        public long getTo() {
            return this.to;
        }

        public boolean isCurrentLocationSearch() {
            return this.isCurrentLocationSearch;
        }

        public boolean isHotelDetailsWithAvailabilitiesMode() {
            return this.hotelDetailsWithAvailabilitiesMode;
        }

        public boolean hasPrivateSearch() {
            return privateSearch;
        }

        public void setChildrenJson(String childrenJson) {
            this.childrenJson = childrenJson;
        }

        public void setDoubleRooms(int doubleRooms) {
            this.doubleRooms = doubleRooms;
        }

        public void setFrom(long from) {
            this.from = from;
        }

        public void setFullDetailsRequired(boolean fullDetailsRequired) {
            this.fullDetailsRequired = fullDetailsRequired;
        }

        public void setHotelDetailsWithAvailabilitiesMode(
                boolean hotelDetailsWithAvailabilitiesMode) {
            this.hotelDetailsWithAvailabilitiesMode = hotelDetailsWithAvailabilitiesMode;
        }

        public void setSingleRooms(int singleRooms) {
            this.singleRooms = singleRooms;
        }

        public void setTo(long to) {
            this.to = to;
        }
        
        /**
         * Constructor for duplicate
         */
        public LoaderArgumentsModel(LoaderArgumentsModel model) {
            // Copies field by field, so setter calls on the duplicate afterwards leave the source
            // model unchanged.
            hotelDetailsWithAvailabilitiesMode = model.hotelDetailsWithAvailabilitiesMode;
            hotelKey = model.hotelKey;
            from = model.from;
            to = model.to;
            singleRooms = model.singleRooms;
            doubleRooms = model.doubleRooms;
            isCurrentLocationSearch = model.isCurrentLocationSearch;
            targetLocationPoiId = model.targetLocationPoiId;
            distanceToTargetText = model.distanceToTargetText;
            fullDetailsRequired = model.fullDetailsRequired;
            childrenJson = model.getChildrenJson();
            privateSearch = model.privateSearch;
            isDeal = model.isDeal;
        }
        /**
         * These three flags have no instance getters, so toBundle reads them through these static
         * accessors, which read the fields directly.
         */
        public static boolean isDeal(LoaderArgumentsModel model) {
            return model.isDeal;
        }
        public static boolean isFullDetailsRequired(
                LoaderArgumentsModel model) {
            return model.fullDetailsRequired;
        }
        public static boolean isPrivateSearch(LoaderArgumentsModel model) {
            return model.privateSearch;
        }
    }

    private static final String KEY_HOTEL_KEY = "hotel_key";
    private static final String TAG = "HotelDetailsLoader";
    private static final String KEY_DETAILS_WITH_AVAILABILITIES_MODE = "hotel_details_with_availabilities_mode";
    /**
     * Bundle key for the full-details flag; buildArguments writes it only when the flag is true,
     * so loadWithAvailabilities tests for its presence rather than its value.
     */
    private static final String KEY_LAYOUT_VERSION = "hotelDetailsFullDetailsRequired";
    public final Bundle args;
    /**
     * The content observer below dispatches onChange through this main-looper handler, so
     * onContentChanged is reached on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final HotelPicturesPreloadingHelper picturesPreloadingHelper;
    /**
     * When true, both load paths call the manager even if a cached model exists; set by
     * deliverResult after a first result not in state 3, or from the arguments when the
     * full-details key is present.
     */
    public boolean fullDetailsRequested;
    /**
     * Passed to the manager's load calls and recomputed by deliverResult from each delivered
     * model.
     */
    public boolean picturesMissing;
    public boolean videosMissing;
    /**
     * Set only when deliverResult starts no follow-up load; while false, onStartLoading forces a
     * load.
     */
    public boolean resultDelivered;
    public LoginLogoutObservable loginLogoutObservable;
    public final HotelDetailsManager hotelDetailsManager;
    /**
     * Kept so onStopLoading can cancel the request that loadInBackground is blocked on.
     */
    public Future<HotelDetailsModel> loadFuture;
    public boolean observersRegistered;

    /**
     * Reloads whenever the favorites content URI reports a change; registered in
     * registerObservers.
     */
    public final ContentObserver contentObserver = new ContentObserver(handler) {
        @Override
        public void onChange(boolean selfChange) {
            HotelDetailsLoader.this.onContentChanged();
        }
    };

    public HotelDetailsLoader(Context context, Bundle pArgs,
            LoginLogoutObservable loginStateNotifier,
            HotelPicturesPreloadingHelper mediaTracker,
            HotelDetailsManager hotelRepository) {
        super(context);
        args = pArgs;
        picturesPreloadingHelper = mediaTracker;
        loginLogoutObservable = loginStateNotifier;
        hotelDetailsManager = hotelRepository;
    }

    /**
     * Calling onContentChanged before the loader is started only marks content as changed, so the
     * first onStartLoading sees takeContentChanged() as true and forces a load.
     */
    public static HotelDetailsLoader createAndForceLoad(Context context,
            Bundle pArgs, LoginLogoutObservable loginStateNotifier,
            HotelPicturesPreloadingHelper mediaTracker,
            HotelDetailsManager hotelRepository) {
        HotelDetailsLoader loader = new HotelDetailsLoader(context, pArgs,
                loginStateNotifier, mediaTracker, hotelRepository);
        loader.onContentChanged();
        return loader;
    }

    /**
     * Flattens the model into the same Bundle layout buildArguments produces, so both ways of
     * passing arguments are read identically by the load methods.
     */
    public static Bundle toBundle(LoaderArgumentsModel model) {
        return buildArguments(model.isHotelDetailsWithAvailabilitiesMode(),
                model.getHotelKey(),
                model.getFrom(),
                model.getTo(),
                model.getSingleRooms(),
                model.getDoubleRooms(),
                model.getChildrenJson(),
                model.isCurrentLocationSearch(),
                model.getTargetLocationPoiId(),
                model.getDistanceToTargetText(),
                HotelDetailsLoader.LoaderArgumentsModel
                        .isFullDetailsRequired(model), HotelDetailsLoader.LoaderArgumentsModel.isPrivateSearch(model),LoaderArgumentsModel.isDeal(model));
    }

    public static Bundle buildArguments(
                                        boolean hotelDetailsMode,
                                        String hotelKey,
                                        long checkinMillis,
                                        long checkoutMillis,
                                        int singleRoomCount,
                                        int doubleRoomCount,
                                        String childrenJson,
                                        boolean isCurrentLocationSearch,
                                        int targetLocationPoiId,
                                        String distanceToTargetText,
                                        boolean fullDetailsRequired,
                                        boolean privateSearch,boolean isDeal) {

        // The literal keys written here must match the keys read in loadWithAvailabilities and
        // compared in haveArgumentsChanged.
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_DETAILS_WITH_AVAILABILITIES_MODE,
                hotelDetailsMode);
        bundle.putString(KEY_HOTEL_KEY, hotelKey);
        bundle.putLong("from_timestamp", checkinMillis);
        bundle.putLong("to_timestamp", checkoutMillis);
        bundle.putInt("single_rooms", singleRoomCount);
        bundle.putInt("double_rooms", doubleRoomCount);
        bundle.putString("children_json", childrenJson);
        bundle.putBoolean("arg_is_current_location", isCurrentLocationSearch);
        bundle.putInt("arg_target_location_poi_id", targetLocationPoiId);
        bundle.putString("arg_distance_to_target_text", distanceToTargetText);
        // Written only when true: an absent key leaves fullDetailsRequested as it was, and a
        // present key makes the bundle differ from one without it in haveArgumentsChanged.
        if (fullDetailsRequired) {
            bundle.putBoolean(KEY_LAYOUT_VERSION, true);
        }
        bundle.putBoolean("arg_private_search", privateSearch);
        bundle.putBoolean("arg_is_deal", isDeal);
        return bundle;
    }

    public static void restartOrInitLoader(LoaderManager loaderManager,
                                           int loaderId,
                                           Bundle args,
                                           LoaderManager.LoaderCallbacks<HotelDetailsModel> callback) {
        // With an existing loader the arguments are replaced through restartLoader; either way
        // forceLoad starts a load at once instead of waiting for onStartLoading.
        HotelDetailsLoader loader=(HotelDetailsLoader) loaderManager.<HotelDetailsModel>getLoader(loaderId);
        if (loader != null) {
            loaderManager.restartLoader(loaderId, args, callback).forceLoad();
            return;
        }
        loaderManager.initLoader(loaderId, args, callback).forceLoad();
    }

    public static void restartOrInitLoaderFromModel(LoaderManager loaderManager,
                                                    int loaderId,
                                                    LoaderArgumentsModel model,
                                                    LoaderManager.LoaderCallbacks<HotelDetailsModel> callback) {
        HotelDetailsLoader loader=(HotelDetailsLoader) loaderManager.<HotelDetailsModel>getLoader(loaderId);
        if (loader != null) {
            loaderManager.restartLoader(loaderId, toBundle(model), callback).forceLoad();
            return;
        }
        loaderManager.initLoader(loaderId, toBundle(model), callback).forceLoad();
    }

    public static void restartOrInitIfChanged(LoaderManager loaderManager,
                                              int loaderId,
                                              Bundle args,
                                              LoaderManager.LoaderCallbacks<HotelDetailsModel> callback) {
        HotelDetailsLoader loader=(HotelDetailsLoader) loaderManager.<HotelDetailsModel>getLoader(loaderId);
        // Restarts only for changed arguments; otherwise initLoader keeps an existing loader with
        // its old arguments, or creates one, and no load is forced here.
        if ((loader != null) && (loader.haveArgumentsChanged(args))) {
            loaderManager.restartLoader(loaderId, args, callback);
        } else {
            loaderManager.initLoader(loaderId, args, callback);
        }
    }

    public static void restartOrInitInActivity(FragmentActivity activity,
                                               int loaderId,
                                               Bundle args,
                                               LoaderManager.LoaderCallbacks<HotelDetailsModel> callback) {
        // A missing activity makes this a no-op, so callers may pass getActivity() while detached.
        if (activity == null) {
            return;
        }
        HotelDetailsLoader.restartOrInitIfChanged(activity.getSupportLoaderManager(),
                loaderId, args, callback);
    }

    public static void restartOrInitFromModelInActivity(FragmentActivity activity,
                                                        int loaderId,
                                                        LoaderArgumentsModel model,
                                                        LoaderManager.LoaderCallbacks<HotelDetailsModel> callback) {

        restartOrInitInActivity(activity, loaderId, toBundle(model), callback);
    }

    /**
     * Compares the loader's current arguments with a candidate bundle key by key. Example: old
     * {hotel_key=A}, new {hotel_key=A, hotelDetailsFullDetailsRequired=true} yields true, since
     * the extra key has a null old value.
     */
    public boolean haveArgumentsChanged(Bundle newBundle) {
        Bundle oldBundle = args;
        // A loader without stored arguments is never reported as changed.
        if (oldBundle == null) {
            return false;
        }
        // A key present in the old bundle but missing from the new one counts as a change without
        // comparing values.
        if (!newBundle.keySet().containsAll(oldBundle.keySet())) {
            return true;
        }
        for (String key : newBundle.keySet()) {
            Object newValue = newBundle.get(key);
            Object oldValue = oldBundle.get(key);
            // Both values null for a key counts as equal; exactly one null counts as a change.
            if ((newValue != null) || (oldValue != null)) {
                if (newValue == null) {
                    return true;
                }
                if (oldValue == null) {
                    return true;
                }
                // Object arrays are compared element by element with deepEquals instead of by
                // reference.
                if (newValue.getClass().isArray()) {
                    if (!Arrays.deepEquals((Object[]) newValue, (Object[]) oldValue)) {
                        return true;
                    }
                } else if (!newValue.equals(oldValue)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void deliverResult(HotelDetailsModel data) {
        // The data reaches the callbacks first, even when a follow-up load is started below.
        super.deliverResult(data);
        // an incomplete result triggers one reload with full details
        if (data == null || data.getState() == 3 || fullDetailsRequested) {
            if (data != null) {
                // Each flag is true only if media is missing now, was not already flagged and had
                // no error code. Example: no pictures twice in a row sets it true, reloads, then
                // false, so missing pictures cause at most one extra load in a row.
                picturesMissing = (data.hasNoPictures() && !picturesMissing && data.getPicturesErrorCode() == 0);
                videosMissing = (data.hasNoVideos() && !videosMissing && data.getVideosErrorCode() == 0);
                // A follow-up load for missing media only happens when the overall error code is
                // 0, and it returns before resultDelivered is set.
                if (data.getErrorCode() == 0 && (picturesMissing || videosMissing)) {
                    onContentChanged();
                    return;
                }
            } else {
                picturesMissing = false;
                videosMissing = false;
            }
            // No further load is pending, so a later onStartLoading will not force one.
            resultDelivered = true;
            return;
        }
        // First result that is not in state 3: request full details and reload; the next delivery
        // then takes the branch above because fullDetailsRequested is true.
        fullDetailsRequested = true;
        onContentChanged();
    }

    @Override
    public HotelDetailsModel loadInBackground() {
        HotelDetailsModel model;
        // An absent mode flag reads as false, giving the load without availabilities.
        if (args.getBoolean(KEY_DETAILS_WITH_AVAILABILITIES_MODE)) {
            model = loadWithAvailabilities();
        } else {
            model = loadWithoutAvailabilities();
        }
        // Hands back model.copy() rather than the instance obtained from the manager; null stays
        // null.
        return model != null ? model.copy() : null;
    }
    
    /**
     * Called from onStartLoading while observersRegistered is false and undone by
     * unregisterObservers, so the listener, the content observer and the preloading helper are
     * attached at most once per start/reset cycle.
     */
    public final void registerObservers() {
        loginLogoutObservable.addListener(this);
        getContext().getContentResolver()
                .registerContentObserver(MyHrsContentProvider.FAVORITES_URI,
                        false, contentObserver);
        picturesPreloadingHelper.start();
        observersRegistered = true;
    }

    public final HotelDetailsModel loadWithAvailabilities() {
        // Both dates come from epoch milliseconds in the arguments; a missing timestamp reads as
        // 0.
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(args.getLong("from_timestamp"));
        Calendar to = Calendar.getInstance();
        to.setTimeInMillis(args.getLong("to_timestamp"));
        int singleRooms = args.getInt("single_rooms", 0);
        int doubleRooms = args.getInt("double_rooms", 0);
        // This branch runs only when the mode flag is true, so a present full-details key sets
        // fullDetailsRequested to true here.
        if (args.containsKey(KEY_LAYOUT_VERSION)) {
            fullDetailsRequested = args.getBoolean(KEY_DETAILS_WITH_AVAILABILITIES_MODE);
        }

        String childrenJson = args.getString("children_json", "");

        boolean privateSearch = args.getBoolean("arg_private_search", false);
        // Reads "arg_is_deal" as written by buildArguments, or "extraHrsDealsMode" if the caller
        // adds it.
        boolean extraDeal = args.getBoolean("arg_is_deal", false)
                || args.getBoolean("extraHrsDealsMode", false);

        // The cached model is used as is unless it is null or full details were requested.
        HotelDetailsModel model = hotelDetailsManager.getCachedDetails(getContext(),
                args.getString(KEY_HOTEL_KEY));
        if (model == null || fullDetailsRequested) {
            Future future = hotelDetailsManager.loadDetailsForDates(getContext(), args.getString(KEY_HOTEL_KEY), from,
                    to, singleRooms, doubleRooms, childrenJson, picturesMissing, videosMissing, privateSearch, extraDeal);
            loadFuture = future;
            // On interruption, execution failure or cancellation the error is logged and the
            // method returns whatever model held before: the cached model when full details were
            // requested, otherwise null.
            try {
                model = (HotelDetailsModel) future.get();
            } catch (InterruptedException | ExecutionException e) {
                Logger.e(TAG, "Task was interrupted while retrieving the result");
            } catch (CancellationException e) {
                Logger.e(TAG, "Task was canceled while retrieving the result");
            }
        }
        return model;
    }
    
    public final HotelDetailsModel loadWithoutAvailabilities() {
        // Same cache-first rule as loadWithAvailabilities, but the manager is asked only by hotel
        // key and the media flags.
        HotelDetailsModel model = hotelDetailsManager.getCachedDetails(getContext(), args.getString(KEY_HOTEL_KEY));
        if (model == null || fullDetailsRequested) {
            Future future = hotelDetailsManager.loadDetails(getContext(),
                    args.getString(KEY_HOTEL_KEY), picturesMissing, videosMissing);
            loadFuture = future;
            try {
                model = (HotelDetailsModel) future.get();
            } catch (InterruptedException | ExecutionException e) {
                Logger.e(TAG, "Task was interrupted while retrieving the result");
            } catch (CancellationException e) {
                Logger.e(TAG, "Task was canceled while retrieving the result");
            }
        }
        return model;
    }

    public final void unregisterObservers() {
        // Guard so a reset without a prior start, or a repeated reset, does not unregister twice.
        if (observersRegistered) {
            getContext().getContentResolver().unregisterContentObserver(contentObserver);
            picturesPreloadingHelper.stop();
            loginLogoutObservable.removeListener(this);
            observersRegistered = false;
        }
    }

    @Override
    public void onLoginLogoutChanged(boolean isLoggedIn) {
        onContentChanged();
    }

    @Override
    public void onReset() {
        // Clearing the flag makes the next onStartLoading force a fresh load, and removing the
        // observers lets that start register them again.
        resultDelivered = false;
        unregisterObservers();
        super.onReset();
    }

    @Override
    public void onStartLoading() {
        // Loads when content changed while stopped or when no final result has been delivered yet;
        // otherwise the delivered data is kept.
        if (!observersRegistered) {
            registerObservers();
        }
        if (takeContentChanged()) {
            forceLoad();
        } else if (!resultDelivered) {
            forceLoad();
        }
    }

    @Override
    public void onStopLoading() {
        // Besides the loader's own cancel, cancelling the stored future with interruption makes
        // the blocked get() in the load methods throw a CancellationException, which they log
        // before returning.
        cancelLoad();
        Future future = loadFuture;
        if (future != null) {
            future.cancel(true);
        }
    }
}
