/*
 * Loads hotel availability for a search described by a Bundle of args, running
 * HotelSearchManager.searchHotels in loadInBackground and delivering a HotelAvailModel. The
 * companion's static helpers either init or restart the loader, depending on whether the new args
 * differ from the current ones, or swap in new args. When a delivered result is intermediate, the
 * loader sets hasResult and loads again at once. That flag is passed to the next search and also
 * makes hasArgsChanged report a change. While observers are registered, a login or logout or a
 * change to the favorites URI starts a reload, and a favorites change also marks the next model
 * with setUpdateFavorite.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.garnolor.android.common.components.filter.FilterSettings;
import com.garnolor.android.common.myhrs.MyHrsContentProvider;
import com.garnolor.android.common.searchresult.BaseHotelAvailModel;
import com.garnolor.android.common.searchresult.HotelAvailModel;
import com.garnolor.android.searchresult.HotelSearchManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.loader.app.LoaderManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Set;

public final class AvailableHotelsLoader extends AbstractHrsLoader<HotelAvailModel> implements LoginStateListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Search parameters read by loadInBackground and compared by hasArgsChanged; must be non-null
     * before a load runs, and setArgs replaces them without starting a load.
     */
    public Bundle args;
    /**
     * Bound to the main looper, so the favorites observer's onChange runs on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ContentObserver contentObserver = new ContentObserver(mainHandler) {
        @Override
        public void onChange(boolean selfChange) {
            // Must be set before forceLoad() so the delivered result is flagged with setUpdateFavorite.
            AvailableHotelsLoader.this.forceRefresh = true;
            AvailableHotelsLoader.this.forceLoad();
        }
    };
    /**
     * Set by a favorites change and cleared by deliverResult once it has flagged a single model
     * with setUpdateFavorite.
     */
    public boolean forceRefresh;
    public final HotelSearchManager hotelSearchManager;
    /**
     * True from the delivery of an intermediate result until a final or null one arrives; passed
     * to searchHotels as its intermediate argument.
     */
    public boolean hasResult;
    /**
     * Login and logout events come from here; the loader adds and removes itself as a listener
     * together with the content observer.
     */
    public final LoginLogoutObservable loginObservable;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a loader and starts a load at once, before any LoaderManager owns it.
         */
        public static AvailableHotelsLoader create(Context context, Bundle args, LoginLogoutObservable myHrsLoginLogoutObservable, HotelSearchManager hotelSearchManager) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(args, "args");
            Intrinsics.checkNotNullParameter(myHrsLoginLogoutObservable, "myHrsLoginLogoutObservable");
            Intrinsics.checkNotNullParameter(hotelSearchManager, "hotelSearchManager");
            AvailableHotelsLoader loader = new AvailableHotelsLoader(context, args, myHrsLoginLogoutObservable, hotelSearchManager, null);
            loader.forceLoad();
            return loader;
        }

        public static void startLoader(LoaderManager _loaderManager, int _id, Bundle _args, boolean forceRefresh, LoaderManager.LoaderCallbacks<HotelAvailModel> _callbacks) {
            Intrinsics.checkNotNullParameter(_loaderManager, "loaderManager");
            Intrinsics.checkNotNullParameter(_args, "args");
            Intrinsics.checkNotNullParameter(_callbacks, "callbacks");
            // The cast assumes that any loader registered under this id is an
            // AvailableHotelsLoader.
            AvailableHotelsLoader loader = (AvailableHotelsLoader)_loaderManager.<HotelAvailModel>getLoader(_id);
            // Operator precedence makes this (an existing loader with changed args) OR
            // forceRefresh, so forceRefresh restarts even when no loader exists yet; otherwise
            // initLoader reuses an existing loader and its last result.
            if (loader != null && loader.hasArgsChanged(_args) || forceRefresh) {
                _loaderManager.restartLoader(_id, _args, _callbacks);
            } else {
                _loaderManager.initLoader(_id, _args, _callbacks);
            }
        }

        public static void updateArgs(LoaderManager loaderManager, int id, Bundle args) {
            Intrinsics.checkNotNullParameter(loaderManager, "loaderManager");
            AvailableHotelsLoader loader = (AvailableHotelsLoader)loaderManager.<HotelAvailModel>getLoader(id);
            // Only the args are replaced and no load starts, so the new values take effect on the
            // next load that something else triggers.
            if (loader != null) {
                AvailableHotelsLoader.setArgs(loader, args);
            }
        }

        /**
         * Hands new args to the existing loader and loads again with them; with no loader for this
         * id it does nothing.
         */
        public static void restartLoader(LoaderManager loaderManager, int id, Bundle args) {
            AvailableHotelsLoader loader = (AvailableHotelsLoader) loaderManager.<HotelAvailModel>getLoader(id);
            if (loader != null) {
                AvailableHotelsLoader.setArgs(loader, args);
                // If the loader is started, onContentChanged loads at once; otherwise it records
                // the change, and takeContentChanged picks it up in onStartLoading.
                loader.onContentChanged();
            }
        }
    }

    public AvailableHotelsLoader(Context context, Bundle bundle, LoginLogoutObservable observable, HotelSearchManager manager) {
        super(context);
        this.args = bundle;
        this.loginObservable = observable;
        this.hotelSearchManager = manager;
    }

    public static final void setArgs(AvailableHotelsLoader loader, Bundle args) {
        loader.args = args;
    }

    public static final void setForceRefresh(AvailableHotelsLoader loader, boolean forceRefresh) {
        loader.forceRefresh = forceRefresh;
    }

    /**
     * Compares the given args key by key with the current ones and returns true on the first
     * difference.
     */
    public final boolean hasArgsChanged(Bundle newArgs) {
        Intrinsics.checkNotNullParameter(newArgs, "args");
        if (this.args != null) {
            Set<String> newKeys = newArgs.keySet();
            Bundle oldArgs = this.args;
            Intrinsics.checkNotNull(oldArgs);
            Set<String> oldKeys = oldArgs.keySet();
            Intrinsics.checkNotNullExpressionValue(oldKeys, "this.args!!.keySet()");
            // A key dropped from the new args counts as a change. A key that exists only in the
            // new args is caught in the loop, because its old value is null. Example: old {a=1},
            // new {a=1, b=2} passes this check, then key b gives 2 against null and returns true.
            if (!newKeys.containsAll(oldKeys)) {
                return true;
            }
            for (String key : newArgs.keySet()) {
                Object newValue = newArgs.get(key);
                Object oldValue = oldArgs.get(key);
                // A key that is absent or null on both sides counts as unchanged.
                if (newValue != null || oldValue != null) {
                    if (newValue == null || oldValue == null) {
                        return true;
                    }
                    if (newValue.getClass().isArray()) {
                        // Wrapping both values in one-element arrays lets deepEquals compare
                        // primitive arrays by content, so int[]{1,2} equals another int[]{1,2},
                        // while an array never equals a non-array.
                        if (!Arrays.deepEquals(new Object[]{newValue}, new Object[]{oldValue})) {
                            return true;
                        }
                    } else if (!Intrinsics.areEqual(newValue, oldValue)) {
                        return true;
                    }
                }
            }
        }
        // When no difference is found, or no args are set yet, the answer is hasResult, so a
        // loader that has delivered an intermediate result reports a change and gets restarted.
        return this.hasResult;
    }

    @Override
    public void deliverResult(HotelAvailModel hotelAvailModel) {
        // While forceRefresh is set, the result must be non-null; only the first model after a
        // favorites change gets flagged.
        if (this.forceRefresh) {
            Intrinsics.checkNotNull(hotelAvailModel);
            hotelAvailModel.setUpdateFavorite(true);
            this.forceRefresh = false;
        }
        super.deliverResult(hotelAvailModel);
        // An intermediate result sets hasResult and starts the next load right away, and that load
        // searches with intermediate true; a final or null result ends the chain.
        if (hotelAvailModel == null || !hotelAvailModel.isIntermediateResult()) {
            this.hasResult = false;
        } else {
            this.hasResult = true;
            forceLoad();
        }
    }

    @Override
    public HotelAvailModel loadInBackground() {
        // Both dates come from epoch-millisecond timestamps in the args; a missing key yields 0.
        Calendar from = Calendar.getInstance();
        Bundle args = this.args;
        Intrinsics.checkNotNull(args);
        from.setTimeInMillis(args.getLong("from_timestamp"));
        Calendar to = Calendar.getInstance();
        to.setTimeInMillis(args.getLong("to_timestamp"));
        int singleRooms = args.getInt("single_rooms", 0);
        int doubleRooms = args.getInt("double_rooms", 0);
        FilterSettings filterSettings = (FilterSettings)args.getParcelable("filter_setting");
        try {
            // With no saved filter, a neutral one is built: empty name, price 0 to
            // Integer.MAX_VALUE, rating 0, category and distance -1, and every boolean option off.
            if (filterSettings == null) {
                filterSettings = new FilterSettings();
                filterSettings.setHotelName("");
                filterSettings.setPriceMax(Integer.MAX_VALUE);
                filterSettings.setPriceMin(0);
                filterSettings.setCustomerRating(0.0);
                filterSettings.setCategory(-1);
                filterSettings.setDistance(-1.0);
                filterSettings.setFlexOffersOnly(false);
                filterSettings.setTopQuality(false);
                filterSettings.setUpgradePackage(false);
                filterSettings.setPayAtHotel(false);
                filterSettings.setPayNow(false);
                filterSettings.setSelfInspected(false);
                filterSettings.setExpertInspected(false);
                filterSettings.setGreenstayInspected(false);
                filterSettings.setBreakfast(false);
                filterSettings.setCreditCard(false);
            }
            HotelSearchManager hotelSearchManager = this.hotelSearchManager;
            Context context = getContext();
            boolean requireCache = args.getBoolean("arg_require_cache", false);
            // The page number defaults to 1 when the key is absent.
            int pageNumber = args.getInt("arg_page_umber", 1);
            Intrinsics.checkNotNullExpressionValue(from, "from");
            Intrinsics.checkNotNullExpressionValue(to, "to");
            String childrens = args.getString("arg_children_json");
            String language = args.getString("location_iso3language");
            String country = args.getString("location_variantiso3country");
            String name = args.getString("location_name");
            // Missing location ids default to -1 and missing coordinates to NaN; searchHotels
            // receives these values as they are.
            int hotelId = args.getInt("location_id", -1);
            int poiId = args.getInt("location_poi_id", -1);
            float latitude = args.getFloat("location_latitude", Float.NaN);
            float longitude = args.getFloat("location_longitude", Float.NaN);
            String targetLocation = args.getString("target_location");
            int ordinal = args.getInt("sorting_ordinal");
            boolean intermediate = this.hasResult;
            boolean sortingChanged = args.getBoolean("arg_sorting_changed", false);
            BaseHotelAvailModel baseHotelAvailModel = hotelSearchManager.searchHotels(context, requireCache, pageNumber, from, to, singleRooms, doubleRooms, childrens, language, country, name, hotelId, poiId, latitude, longitude, targetLocation, ordinal, filterSettings, intermediate, sortingChanged, args.getBoolean("arg_private_search", false));
            HotelAvailModel result = baseHotelAvailModel != null ? baseHotelAvailModel.toHotelAvailModel() : null;
            // A null search result becomes an empty HotelAvailModel, so a model is always
            // returned.
            return result != null ? result : new HotelAvailModel();
        } catch (HotelSearchManager.HotelSearchManagerException e) {
            // Search failures are not rethrown; they come back as an empty model that carries the
            // mapped error code.
            Logger.i("AvailableHotelsLoader", e);
            HotelAvailModel hotelAvailModel = new HotelAvailModel();
            hotelAvailModel.setErrorCode(mapErrorCode(e.getErrorCode()));
            return hotelAvailModel;
        }
    }

    public final void registerObserver() {
        this.loginObservable.addListener(this);
        // With notifyForDescendants false, only changes to FAVORITES_URI itself reach the
        // observer.
        getContext().getContentResolver().registerContentObserver(MyHrsContentProvider.FAVORITES_URI, false, this.contentObserver);
    }

    public final void unregisterObserver() {
        this.loginObservable.removeListener(this);
        getContext().getContentResolver().unregisterContentObserver(this.contentObserver);
    }

    @Override
    public void onLoginLogoutChanged(boolean isLoggedIn) {
        // A login state change reloads with the current args; unlike a favorites change, it does
        // not set forceRefresh.
        forceLoad();
    }

    @Override
    public void onReset() {
        // Observers stay registered while the loader is stopped, so reset is where they are
        // removed.
        unregisterObserver();
        super.onReset();
    }

    @Override
    public void onStartLoading() {
        // Observers are registered anew on every start (the earlier registration is removed
        // first); they stay while stopped, so a login behind another screen still reloads.
        unregisterObserver();
        registerObserver();
        // Picks up a change that onContentChanged recorded while the loader was stopped.
        if (takeContentChanged()) {
            forceLoad();
        }
    }

    @Override
    public void onStopLoading() {
        // Stopping cancels a running load but leaves the observers registered.
        cancelLoad();
    }

    public AvailableHotelsLoader(Context context, Bundle bundle, LoginLogoutObservable observable, HotelSearchManager hotelSearchManager, DefaultConstructorMarker marker) {
        this(context, bundle, observable, hotelSearchManager);
    }

    /**
     * Codes 1 through 6 pass through unchanged and any other code maps to -1, so 7 or 0 both
     * become -1.
     */
    public final int mapErrorCode(int code) {
        if (code == 1) {
            return 1;
        }
        if (code == 2) {
            return 2;
        }
        if (code == 3) {
            return 3;
        }
        if (code == 4) {
            return 4;
        }
        if (code == 5) {
            return 5;
        }
        if (code != 6) {
            return -1;
        }
        return 6;
    }
}
