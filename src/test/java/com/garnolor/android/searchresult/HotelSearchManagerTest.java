/*
 * Wires the hotel search stack by hand and drives it against StandInServer through its SOAP
 * client. WebserviceOperationLandscape carries the requests; HotelSearchRemoteAccess builds them
 * with HotelSearchRequestBuilder and maps the replies. HotelSearchManager sits on top and adds
 * local filtering, price limits and tracking. One HotelAvailHandler, one PriceDisplay and one
 * AppPreferences are shared by every layer. Collaborators outside the search come from a proxy
 * whose calls all answer "off" or "empty". The single test searches Berlin, searches again with a
 * four-star filter, then lets AvailableHotelsLoader search from a Bundle and feeds its result to
 * HotelSearchViewController to check paging.
 */
package com.garnolor.android.searchresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.garnolor.android.common.auditstatus.service.AuditStatusHelper;
import com.garnolor.android.common.components.filter.FilterSettings;
import com.garnolor.android.common.components.filter.SortingSettings;
import com.garnolor.android.common.http.HttpClientFactory;
import com.garnolor.android.common.searchresult.HotelAvailModel;
import com.garnolor.android.common.searchresult.SearchResultHotelModel;
import com.garnolor.android.common.tracking.newrelic.NewRelicTracker;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPreferences;
import unnamed.AuditApiService;
import unnamed.AvailableHotelsLoader;
import unnamed.CorporateDataProvider2;
import unnamed.CorporateFeatureMapperFactory;
import unnamed.CorporatePriceLimitHelper;
import unnamed.FeatureFlagger;
import unnamed.HotelListLocalFilterHelper;
import unnamed.HotelAvailHandler;
import unnamed.HotelSearchHandler;
import unnamed.HotelSearchRequestBuilder;
import unnamed.HotelSearchViewController;
import unnamed.LocationProvider;
import unnamed.LoginLogoutObservable;
import unnamed.MyHrsSessionManager;
import unnamed.PriceDisplay;
import unnamed.ResourceRegistry;
import unnamed.SearchFilterApplier;
import unnamed.SearchRequestTimeTracker;
import unnamed.SearchResultMapper;
import unnamed.SearchResultView;
import unnamed.StandInServer;
import unnamed.WebserviceOperationLandscape;

/**
 * The hotel search behind the result list: a search for a city returns the hotels the stand-in
 * server finds there, a stricter filter narrows the same result on the device, and the list's loader
 * gets the hotels from the arguments the list builds, with no further page to load.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelSearchManagerTest {

    /** Collaborators outside the search: every flag off, no favourites. */
    private static <T> T plain(Class<T> type) {
        // The dynamic proxy answers every call by return type alone: false for boolean, 0 for int,
        // an empty HashSet for HashSet, and null for any other type. Every flag therefore reads as
        // off and every favourite set as empty, with no stub per interface.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> returnType = method.getReturnType();
            if (returnType == boolean.class) {
                return Boolean.FALSE;
            } else if (returnType == int.class) {
                return 0;
            } else if (returnType == HashSet.class) {
                return new HashSet<String>();
            }
            return null;
        }));
    }

    /**
     * clear() zeroes the time-of-day fields, so two calls for the same day give equal millisecond
     * timestamps; the search and the loader's Bundle therefore agree on check-in and check-out.
     */
    private static Calendar day(int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2027, Calendar.MARCH, dayOfMonth);
        return calendar;
    }

    /**
     * Collects hotel keys in list order; the assertions use containsAll plus a size check, so
     * order does not matter but duplicates would show up in the size.
     */
    private static List<String> keys(HotelAvailModel model) {
        List<String> keys = new ArrayList<>();
        for (SearchResultHotelModel hotel : model.getOfferViews()) {
            keys.add(hotel.getHotelKey());
        }
        return keys;
    }

    @Test
    public void searchFindsCityHotelsAndFiltersThem() throws Exception {
        StandInServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The SOAP client comes from StandInServer, which is what sends every search below to
            // the started server.
            WebserviceOperationLandscape soap = new WebserviceOperationLandscape(new LocationProvider(), StandInServer.soapClient(app));
            AppPreferences preferences = AppPreferences.getInstance(app);
            CorporateDataProvider2 corporate = plain(CorporateDataProvider2.class);
            PriceDisplay priceDisplay = new PriceDisplay(null);
            // AuditStatusHelper gets real preferences but a flag source and audit service from the
            // proxy, so its checks see every flag as off.
            AuditStatusHelper auditStatusHelper = new AuditStatusHelper(plain(FeatureFlagger.class), preferences, plain(AuditApiService.class));
            // The same handler instance is passed to the remote access and to the manager, so both
            // see the same parsed results.
            HotelSearchHandler handler = new HotelAvailHandler(new SearchResultMapper(priceDisplay), app);
            NewRelicTracker tracker = new NewRelicTracker(app);
            SearchRequestTimeTracker timeTracker = new SearchRequestTimeTracker(tracker);
            HotelSearchRemoteAccess remoteAccess = new HotelSearchRemoteAccess(handler, corporate,
                    new HotelSearchRequestBuilder(corporate, preferences, new SearchFilterApplier()),
                    new CorporateFeatureMapperFactory(corporate), soap, new SearchResultMapper(priceDisplay), auditStatusHelper,
                    plain(SearchResultView.class));
            HotelSearchManager manager = new HotelSearchManager(plain(LoginLogoutObservable.class), plain(ResourceRegistry.class),
                    remoteAccess, plain(MyHrsSessionManager.class), new HotelListLocalFilterHelper(), preferences, priceDisplay,
                    new CorporatePriceLimitHelper(priceDisplay), tracker, timeTracker, handler);
            // The sorting is passed as the enum's ordinal, the same int the loader later reads
            // from "sorting_ordinal".
            int sortIndex = SortingSettings.SortType.HRS_RECOMMENDATION.ordinal();

            // A two-night stay, one single room, no children ("[]"), English, and the city named
            // both as location and target. Latitude and longitude are NaN, so only the name and id
            // 1 identify the place, and default FilterSettings apply no filter.
            HotelAvailModel berlin = manager.searchHotels(app, false, 0, day(10), day(12), 1, 0, "[]", "ENG", null, "Berlin",
                    1, -1, Float.NaN, Float.NaN, "Berlin", sortIndex, new FilterSettings(), true, false, false);

            // Error code 0 and exactly the three hotels 1001, 1002 and 1003 found for Berlin.
            assertEquals(0, berlin.getErrorCode());
            assertTrue(keys(berlin).containsAll(List.of("1001", "1002", "1003")));
            assertEquals(3, berlin.getOfferViews().size());

            // The same search with a minimum category of 4 must drop 1002 and keep 1001 and 1003,
            // so three hotels become two.
            FilterSettings fourStars = new FilterSettings();
            fourStars.setCategory(4);
            // This call differs from the first only in its second argument (true here) and the
            // four-star FilterSettings.
            HotelAvailModel filtered = manager.searchHotels(app, true, 0, day(10), day(12), 1, 0, "[]", "ENG", null, "Berlin",
                    1, -1, Float.NaN, Float.NaN, "Berlin", sortIndex, fourStars, true, false, false);

            assertEquals(2, filtered.getOfferViews().size());
            assertTrue(keys(filtered).containsAll(List.of("1001", "1003")));

            // The list's loader reads the search from the arguments the list builds; all pages are in.
            Bundle args = new Bundle();
            // These keys must match exactly the names, including their spelling, that
            // AvailableHotelsLoader reads; a misspelt key would simply read as absent.
            args.putString("location_name", "Berlin");
            args.putInt("location_id", 1);
            // The dates travel as epoch milliseconds from the same day() helper, so they equal the
            // dates of the direct searches.
            args.putLong("from_timestamp", day(10).getTimeInMillis());
            args.putLong("to_timestamp", day(12).getTimeInMillis());
            args.putInt("single_rooms", 1);
            args.putInt("sorting_ordinal", sortIndex);
            args.putParcelable("filter_setting", new FilterSettings());
            args.putString("target_location", "Berlin");
            args.putString("arg_children_json", "[]");
            // Page 0 asks for the first page.
            args.putInt("arg_page_umber", 0);
            // loadInBackground runs synchronously on the test thread here, so its result is ready
            // for the assertion below.
            HotelAvailModel loaded = new AvailableHotelsLoader(app, args, plain(LoginLogoutObservable.class), manager).loadInBackground();
            // The loader must reach the same three unfiltered hotels as the first direct search.
            assertEquals(3, loaded.getOfferViews().size());
            HotelSearchViewController paging = new HotelSearchViewController();
            // onResultLoaded is called before setHotels, the order in which the list hands over a
            // loaded page.
            paging.onResultLoaded(loaded);
            paging.setHotels(loaded.getOfferViews());
            // After one loaded page the page counter stands at 1, and since the result holds all
            // three hotels there is no further page to load.
            assertEquals(1, paging.getPageNumber());
            assertFalse(paging.canLoadMore());
        } finally {
            // Cleared in finally, so a failing assertion does not leave the server property set.
            System.clearProperty(HttpClientFactory.SERVER_PROPERTY);
        }
    }
}
