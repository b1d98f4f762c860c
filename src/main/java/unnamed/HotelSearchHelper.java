/*
 * Static helpers for hotel search. They fill availability requests with location criteria and
 * round-trip destination coordinates through a PreferenceStore3. They move sold-out hotels to the
 * end of results and wire a developer preference that picks the APAC SOAP endpoint.
 * setupApacEndpointPreference routes value changes to onEndpointChanged, which calls
 * refreshApacUrlSummary to rewrite the summary, copy the endpoint and notify the listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.garnolor.android.common.http.jsonhttp.SimpleHttpOperator;
import com.garnolor.android.common.model.newhoteldetails.RoomDescriptionModel;
import com.garnolor.android.common.model.newhoteldetails.RoomRatesModel;
import com.garnolor.android.common.search.SearchParameter;
import com.garnolor.android.common.search.SearchParameterLocation;
import com.garnolor.android.common.searchresult.HotelAvailModel;
import com.garnolor.android.common.searchresult.SearchResultHotelModel;
import com.garnolor.android.common.soapcore.baseclasses.HRSGeoPosition;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRoomDescription;
import com.garnolor.android.common.soapcore.baseclasses.HRSLocationCriterion;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelAvailRequest;

import java.util.ArrayList;
import java.util.Arrays;

public class HotelSearchHelper {

    public static boolean isEnabled() {
        return false;
    }

    /**
     * Copies only the accurate room description and returns the same model so calls can be
     * chained.
     */
    public static RoomDescriptionModel applyRoomDescription(RoomDescriptionModel model, HRSHotelRoomDescription description) {
        model.setRoomDescriptionAccurate(description.getRoomDescriptionAccurate());
        return model;
    }

    public static void setupApacEndpointPreference(Context context, PreferenceCategory category,
                                                   final ListPreference preference, final EndpointListener listener) {
        // The names serve as both entries and values, so the preference stores an endpoint name
        // and passes it to setUrl.
        final ApacEndpointSettings settings = ApacEndpointSettings.forContext(context);
        preference.setKey("dev_option_soap_endpoint_apac");
        preference.setTitle("APAC SOAP Endpoint");

        final String[] endpointValues = ApacEndpointSettings.getEndpointNames();
        preference.setEntries(endpointValues);
        preference.setEntryValues(endpointValues);
        preference.setValue(settings.getUrl());

        // The lambda captures the settings and values built here, so later changes use the same
        // instances.
        preference.setOnPreferenceChangeListener((p, newValue) ->
            onEndpointChanged(endpointValues, settings, context, preference, listener, p, newValue));

        String endpoint = SimpleHttpOperator.endpointFor(context);
        // The summary shows two lines: the stored URL, then the endpoint the HTTP operator
        // resolves.
        preference.setSummary(String.format("%s%n%s", settings.getUrl(), endpoint));
        category.addPreference(preference);
    }

    public static boolean onEndpointChanged(String[] endpointValues, ApacEndpointSettings settings, Context context,
                                            ListPreference preference, EndpointListener listener,
                                            Preference p, Object newValue) {
        // Returns true for every input, so the preference always accepts and persists the chosen
        // value.
        if (newValue != null) {
            int index = Arrays.asList(endpointValues).indexOf(newValue);
            // Only a value found among the entries triggers a refresh of the summary, clipboard
            // and listener.
            if (index > -1 && index < endpointValues.length) {
                settings.setUrl((String) newValue);
                refreshApacUrlSummary(context, preference, listener);
            }
            settings.setUrl((String) newValue);
        }
        return true;
    }

    public static void applyLocationCriteria(HRSHotelAvailRequest request, boolean isDestination, float latitude,
                                             float longitude, int cityId) {
        // Added before the early return, so every request asks for sold-out hotels even when not a
        // destination search.
        request.addGenericCriterion("returnSoldout", "true");

        if (!isDestination || request.getSearchCriterion() == null) {
            return;
        }

        // Creates the location criterion before it is dereferenced below.
        if (request.getSearchCriterion().getLocationCriterion() == null) {
            request.getSearchCriterion().setLocationCriterion(new HRSLocationCriterion());
        }

        // Float.MIN_VALUE marks an unset coordinate
        if (latitude != Float.MIN_VALUE && longitude != Float.MIN_VALUE &&
                request.getSearchCriterion().getLocationCriterion().getGeoPosition() == null) {
            HRSGeoPosition geoPosition = new HRSGeoPosition(Double.valueOf(latitude), Double.valueOf(longitude));
            request.getSearchCriterion().getLocationCriterion().setGeoPosition(geoPosition);
            if (request.getSearchCriterion().getLocationCriterion().getPerimeter() == null) {
                request.getSearchCriterion().getLocationCriterion().setPerimeter(5000);
            }
        }

        // Zero or negative ids leave the location id untouched, so -1 or 0 never overwrite it.
        if (cityId > 0) {
            request.getSearchCriterion().getLocationCriterion().setLocationId(cityId);
        }
    }

    public static void copyToClipboard(Context context, String label, String text) {
        // The toast appears only when the copy reports success.
        if (ClipboardUtils.copyToClipboard(context, label, text)) {
            Toast.makeText(context, "Copied to clipboard!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike applyLocationCriteria, this overwrites any existing geo position and always resets
     * the perimeter to 5000.
     */
    public static void applyGeoPosition(HRSLocationCriterion criterion, float lat, float lon) {
        if (lat == Float.MIN_VALUE || lon == Float.MIN_VALUE) {
            return;
        }

        HRSGeoPosition geoPosition = new HRSGeoPosition();
        geoPosition.setLatitude((double) lat);
        geoPosition.setLongitude((double) lon);
        criterion.setGeoPosition(geoPosition);
        criterion.setPerimeter(5000);
    }

    public static void setDestinationName(SearchParameter parameter, String destinationName) {
        // Creates a location if missing, so callers such as restoreDestinationCoordinates can then
        // use getLocation() safely.
        if (parameter.getLocation() == null) {
            SearchParameterLocation location = new SearchParameterLocation();
            location.locationName = destinationName;
            parameter.setLocation(location);
        } else {
            parameter.getLocation().locationName = destinationName;
        }
    }

    /**
     * roomLabel must be non-null. The first description is appended in parentheses with no space
     * when it is non-empty and differs from the label. For example, "Double" and "Double deluxe"
     * give "Double(Double deluxe)".
     */
    public static String buildRoomLabel(String roomLabel, RoomRatesModel.RoomRateModel rate) {
        if (!CollectionUtils.isEmpty(rate.getRoomDescriptions()) &&
                !TextUtils.isEmpty(rate.getRoomDescriptions().get(0).getRoomDescriptionAccurate()) &&
                !roomLabel.equals(rate.getRoomDescriptions().get(0).getRoomDescriptionAccurate())) {
            roomLabel += "(" + rate.getRoomDescriptions().get(0).getRoomDescriptionAccurate() + ")";
        }
        return roomLabel;
    }

    public static String getCacheSource(HotelAvailModel model) {
        // Labels which backend served the result: "soap" for the EU SOAP source, otherwise
        // "new-apac-cache".
        return model.isFromEuSoap() ? "soap" : "new-apac-cache";
    }

    public static boolean isValidLocationId(boolean isDestination, int locationId) {
        // -1 stands for no location id.
        return isDestination && locationId != -1;
    }

    public static void init(Context application) {
    }

    public static void restoreDestinationCoordinates(PreferenceStore3 store, SearchParameter parameter, String destinationName) {
        // Only the latitude key is checked; a missing longitude parses from the default "0".
        if (!store.contains("keyDestinationLocationLatitude"))
            return;

        try {
            // Both values are parsed before anything is written, so a NumberFormatException leaves
            // the parameter unchanged.
            double latitude = Double.parseDouble(store.getString("keyDestinationLocationLatitude", "0"));
            double longitude = Double.parseDouble(store.getString("keyDestinationLocationLongitude", "0"));

            setDestinationName(parameter, destinationName);
            parameter.getLocation().latitude = latitude;
            parameter.getLocation().longitude = longitude;
            // Stores the values both as doubles on the location and as floats on the parameter.
            parameter.setLongitude((float) longitude);
            parameter.setLatitude((float) latitude);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Coordinates are stored only when the location has no id (null or -1) and both coordinates
     * are non-null and not NaN. Every other case removes both keys, so a stale pair is never kept.
     * getLocation() must be non-null.
     */
    public static void saveDestinationCoordinates(PreferenceStore3 store, SearchParameter parameter) {
        if (parameter.getLocation().locationId == null || parameter.getLocation().locationId.intValue() == -1) {
            if ((parameter.getLocation().longitude == null || parameter.getLocation().longitude.isNaN())) {
                store.remove("keyDestinationLocationLatitude");
                store.remove("keyDestinationLocationLongitude");
                return;
            }
            if ((parameter.getLocation().latitude == null || parameter.getLocation().latitude.isNaN())) {
                store.remove("keyDestinationLocationLatitude");
                store.remove("keyDestinationLocationLongitude");
                return;
            }

            // Stored through string concatenation, for example 52.52 becomes "52.52", which
            // restoreDestinationCoordinates reads back with Double.parseDouble.
            store.putString("keyDestinationLocationLatitude", "" + parameter.getLocation().latitude);
            store.putString("keyDestinationLocationLongitude", "" + parameter.getLocation().longitude);
            return;
        }

        store.remove("keyDestinationLocationLatitude");
        store.remove("keyDestinationLocationLongitude");
    }

    public static void reorderHotels(HotelAvailModel hotelAvailModel, PriceDisplay priceDisplay) {
        // move sold out hotels to the end of the list
        ArrayList<SearchResultHotelModel> origHotelList = hotelAvailModel.getOfferViews();
        ArrayList<SearchResultHotelModel> newOrderHotelList = new ArrayList<>();
        ArrayList<SearchResultHotelModel> soldOutHotelList = new ArrayList<>();

        // Partitions the list in one pass and keeps relative order within each group. For example,
        // A, B(sold out), C becomes A, C, B.
        for (SearchResultHotelModel hac : origHotelList) {
            if (hac.getShowNoVacantStatus()) {
                soldOutHotelList.add(hac);
                // The divider is adjusted only when a price limit is set (above 0), and the price
                // is converted before comparing.
                if (hotelAvailModel.getPriceLimitCustomerAmount() > 0 && priceDisplay.convert(hac.getAverageRoomPrice(), hotelAvailModel.getTargetLocationISO3Country()) <= hotelAvailModel.getPriceLimitCustomerAmount()) {
                    // a sold out hotel within the price limit moves below the divider, so the divider index goes down by one
                    hotelAvailModel.setPriceLimitDividerIndex(hotelAvailModel.getPriceLimitDividerIndex() - 1);
                }
            } else {
                newOrderHotelList.add(hac);
            }
        }
        newOrderHotelList.addAll(soldOutHotelList);
        // Replaces the list, so the original list object is left in its original order.
        hotelAvailModel.setOfferViews(newOrderHotelList);
    }

    public static void refreshApacUrlSummary(Context context, ListPreference preference, EndpointListener listener) {
        // Reloads the settings from the context so the summary reflects the URL just stored.
        ApacEndpointSettings settings = ApacEndpointSettings.forContext(context);
        String endpoint = SimpleHttpOperator.endpointFor(context);
        preference.setSummary(String.format("%s%n%s", settings.getUrl(), endpoint));

        copyToClipboard(context, "APAC SOAP URL", endpoint);
        // Resolves the endpoint again rather than reusing the local value; the listener gets the
        // same string in either case.
        listener.onUrlChanged(SimpleHttpOperator.endpointFor(context));
    }
}
