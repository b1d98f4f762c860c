/*
 * Static entry points that build the hotel detail intent for each calling context and start it for
 * a result with an animation. The first overload handles searches: without dates it falls back to
 * the info-only screen, otherwise it adds a distance text and, when a feature flag allows,
 * scene-transition shared elements. The second chooses between the availability and info-only
 * intents. The third always opens info-only, optionally in deal mode. A null activity makes every
 * method return without doing anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import com.garnolor.android.common.model.Deal;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.search.SearchParameter;
import com.garnolor.android.common.search.SearchParameterLocation;
import com.garnolor.android.common.searchresult.HotelMapModel;
import com.garnolor.android.deeplink.DeepLink;
import com.garnolor.android.hoteldetail.HotelDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the hotel detail screen from the search mask, the result list, the favourites and the deals.
 */
public final class HotelDetailNavigator {

    private HotelDetailNavigator() {
    }

    /**
     * Opens the hotel detail with availabilities for the dates and rooms of the search parameter.
     * A location input starting with '#' carries the hotel key. hotelLatitude and hotelLongitude
     * are NaN when the hotel position is unknown; otherwise the distance to the searched location is
     * shown. hotelTitle and categoryView are the shared elements of the transition, when enabled.
     */
    public static void openHotelDetail(Activity activity, int requestCode, String locationInput, String hotelKey,
                                       SearchParameter searchParameter, boolean isCurrentLocation,
                                       HotelMapModel hotelMapModel, boolean isDirectSearch, DeepLink deepLink,
                                       View hotelTitle, View categoryView, FeatureFlagger featureFlagger,
                                       DistanceHelper distanceHelper, float hotelLatitude, float hotelLongitude) {
        // A missing search parameter also returns silently, so nothing opens.
        if (activity == null || searchParameter == null) {
            return;
        }
        // Only a deep link that asks to exit on back sets this flag; without a deep link it is
        // false. The flag is passed on to whichever intent is built below.
        boolean exitOnBack = deepLink != null && deepLink.isExitOnBack();
        // If either date is missing, availabilities cannot be requested, so the screen opens with
        // hotel information only.
        if (searchParameter.getCheckInDate() == null || searchParameter.getCheckOutDate() == null) {
            // Example: input "#12345" gives key "12345". Any other input, or null, falls back to
            // hotelKey.
            String key = (locationInput != null && locationInput.startsWith("#")) ? locationInput.substring(1) : hotelKey;
            DateUtils2.startActivityForResultWithAnimation(activity,
                    HotelDetailsActivity.buildStartActivityIntentWithoutAvailabilities(activity, key, null, false, exitOnBack),
                    requestCode);
            return;
        }
        // location may be null. In that case no POI id and no distance text are passed on.
        SearchParameterLocation location = searchParameter.getLocation();
        Integer targetLocationPoi = location != null ? location.poiId : null;
        String distanceToTarget = null;
        // The distance is computed only when both positions are known and a helper exists. NaN
        // hotel coordinates skip it, and the distance text then stays null.
        if (location != null && location.latitude != null && location.longitude != null
                && !Float.isNaN(hotelLatitude) && !Float.isNaN(hotelLongitude) && distanceHelper != null) {
            float[] results = new float[1];
            // The result in metres lands in results[0]. It is rounded to whole metres before
            // formatting, so 1234.6 becomes 1235.
            Location.distanceBetween(location.latitude, location.longitude, hotelLatitude, hotelLongitude, results);
            distanceToTarget = distanceHelper.formatDistance(Math.round(results[0]), true);
        }
        // The location input, the current-location flag, the POI id, the distance text and the
        // direct-search flag all reach the screen only through this path.
        Intent intent = HotelDetailsActivity.buildStartActivityIntentWithAvailabilities(activity, location, locationInput,
                hotelKey, null, searchParameter.getCheckInDate(), searchParameter.getCheckOutDate(),
                searchParameter.getRoomCount(), searchParameter.getAdultCount(),
                searchParameter.getChildAccommodationCriteria(), isCurrentLocation, targetLocationPoi, distanceToTarget,
                isDirectSearch, exitOnBack);

        // Collects the views that take part in the transition; an empty list means the plain
        // animation is used.
        List<Pair<View, String>> sharedElements = new ArrayList<>();
        // Without a flagger, or with the flag off, the list stays empty.
        if (featureFlagger != null && featureFlagger.isSharedElementTransitionEnabled()) {
            for (View view : new View[]{hotelTitle, categoryView}) {
                // Views without a transition name are skipped, because a shared element needs a
                // name to match on the target screen.
                if (view != null && ViewCompat.getTransitionName(view) != null) {
                    sharedElements.add(Pair.create(view, ViewCompat.getTransitionName(view)));
                }
            }
        }
        // One usable view is enough to take the transition path.
        if (sharedElements.isEmpty()) {
            DateUtils2.startActivityForResultWithAnimation(activity, intent, requestCode);
        } else {
            // Tells the target screen that it was started with shared elements.
            intent.putExtra("extra_has_shared_element_transition", true);
            // toArray with a raw Pair array returns a generic array, which needs the unchecked
            // suppression.
            @SuppressWarnings("unchecked")
            Pair<View, String>[] pairs = sharedElements.toArray(new Pair[0]);
            DateUtils2.startActivityForResultWithTransition(activity, intent, requestCode,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs));
        }
    }

    /**
     * Opens the hotel detail of a known hotel (favourites, search suggestions). With a search
     * parameter that has dates the availabilities are shown, otherwise the hotel information only.
     */
    public static void openHotelDetail(Activity activity, int requestCode, String hotelKey, HotelDetailsModel model,
                                       SearchParameter searchParameter, boolean exitOnBack) {
        if (activity == null) {
            return;
        }
        Intent intent;
        // Both dates are required. For example, a parameter with a check-in date but no check-out
        // date opens the info-only screen.
        if (searchParameter != null && searchParameter.getCheckInDate() != null && searchParameter.getCheckOutDate() != null) {
            // Fixed values on this path: no location input, not the current location, no POI id or
            // distance text, and direct search set to true.
            intent = HotelDetailsActivity.buildStartActivityIntentWithAvailabilities(activity, searchParameter.getLocation(),
                    null, hotelKey, model, searchParameter.getCheckInDate(), searchParameter.getCheckOutDate(),
                    searchParameter.getRoomCount(), searchParameter.getAdultCount(),
                    searchParameter.getChildAccommodationCriteria(), false, null, null, true, exitOnBack);
        } else {
            intent = HotelDetailsActivity.buildStartActivityIntentWithoutAvailabilities(activity, hotelKey, model, false, exitOnBack);
        }
        DateUtils2.startActivityForResultWithAnimation(activity, intent, requestCode);
    }

    /**
     * Opens the hotel detail without availabilities; with a deal the screen runs in deal mode.
     */
    public static void openNonAvailableHotelDetail(Activity activity, int requestCode, String hotelKey,
                                                   HotelDetailsModel model, Deal deal, boolean exitOnBack) {
        if (activity == null) {
            return;
        }
        // deal != null only switches deal mode on; the deal object itself is not put into the
        // intent.
        DateUtils2.startActivityForResultWithAnimation(activity,
                HotelDetailsActivity.buildStartActivityIntentWithoutAvailabilities(activity, hotelKey, model, deal != null, exitOnBack),
                requestCode);
    }
}
