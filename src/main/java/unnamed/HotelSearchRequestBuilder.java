/*
 * Assembles SOAP availability requests for a hotel list search and for a single hotel's details.
 * Both start from createAvailCriterion, which turns the stay dates, room counts and children into
 * room criteria. The list request then gets a location criterion, optional sorting and filters,
 * and finally the corporate generic criteria. Corporate flags are derived from the injected
 * CorporateDataProvider2 and a hotel search configuration loaded per request, falling back to
 * fixed defaults when corporate search does not apply.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.garnolor.android.common.components.filter.FilterSettings;
import com.garnolor.android.common.components.filter.SortingSettings;
import com.garnolor.android.common.corporate.dao.CorporateClientHotelSearchConfiguration;
import com.garnolor.android.common.search.SearchParameterLanguage;
import com.garnolor.android.common.search.SearchParameterLocation;
import com.garnolor.android.common.soapcore.baseclasses.HRSGeoPosition;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelAvailCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelAvailRoomCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelChildAccommodationCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelSearchCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSLanguage;
import com.garnolor.android.common.soapcore.baseclasses.HRSLocationCriterion;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelAvailRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelDetailAvailRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HotelSearchRequestBuilder {

    /**
     * The three fields are set only by the constructor. The list request reads preferences for its
     * default ISO3 language and filterHelper to apply filters, and both request builders use
     * corporateDataProvider.
     */
    public CorporateDataProvider2 corporateDataProvider;

    public AppPreferences preferences;

    public SearchFilterApplier filterHelper;

    public HotelSearchRequestBuilder(CorporateDataProvider2 corporateDataProvider, AppPreferences preferences, SearchFilterApplier filterHelper) {
        this.corporateDataProvider = corporateDataProvider;
        this.preferences = preferences;
        this.filterHelper = filterHelper;
    }

    /**
     * Puts the child into the first "double" room whose list holds fewer than two children and for
     * which canAddChildToRoom returns false, then stops. If no double room qualifies, the child is
     * not added anywhere.
     */
    public final void addChildAccommodation(HRSHotelChildAccommodationCriterion hotelChildAccommodationCriterion, HRSHotelAvailCriterion searchCriterion) {
        for (HRSHotelAvailRoomCriterion roomCriterion : searchCriterion.getRoomCriteria()) {
            if ("double".equals(roomCriterion.getRoomType())) {
                // Rooms built by createAvailCriterion have no child list yet, so the list is
                // created lazily before its size is read.
                if (roomCriterion.getChildAccommodationCriteria() == null) {
                    roomCriterion.setChildAccommodationCriteria(new ArrayList<HRSHotelChildAccommodationCriterion>());
                }
                if (roomCriterion.getChildAccommodationCriteria().size() < 2 && !canAddChildToRoom(roomCriterion, hotelChildAccommodationCriterion)) {
                    roomCriterion.getChildAccommodationCriteria().add(hotelChildAccommodationCriterion);
                    break;
                }
            }
        }
    }

    /**
     * Loads the corporate hotel search configuration once and passes that same instance to all
     * three flag writers, so they judge corporate mode against the same data.
     */
    public final void addCorporateCriteria(HRSRequest hrsRequest, CorporateDataProvider2 corporateProvider, boolean isHotelDetails) {
        CorporateClientHotelSearchConfiguration corporateClientHotelSearchConfiguration = ClientConfigurationLoader.loadHotelSearchConfiguration(corporateProvider);
        addStrictRoomTypeHandling(hrsRequest, corporateProvider, corporateClientHotelSearchConfiguration);
        addReturnPackageOffers(hrsRequest, corporateProvider, corporateClientHotelSearchConfiguration);
        addReturnRestrictedOffers(isHotelDetails, hrsRequest, corporateProvider, corporateClientHotelSearchConfiguration);
    }

    /**
     * If corporate search is not enabled, package offers default to true. The enabled check also
     * guarantees a non-null configuration before it is dereferenced.
     */
    public final void addReturnPackageOffers(HRSRequest hrsRequest, CorporateDataProvider2 provider, CorporateClientHotelSearchConfiguration configuration) {
        hrsRequest.addGenericCriterion("returnPackageOffers", String.valueOf(isCorporateSearchEnabled(provider, configuration) ? configuration.isAllowPackageOffers() : true));
    }

    /**
     * In corporate mode the restricted-rates flag comes from the details setting when
     * isHotelDetails is true and from the list setting otherwise. In any other mode it defaults to
     * true.
     */
    public final void addReturnRestrictedOffers(boolean isHotelDetails, HRSRequest hrsRequest, CorporateDataProvider2 provider, CorporateClientHotelSearchConfiguration configuration) {
        hrsRequest.addGenericCriterion("returnRestrictedOffers", String.valueOf(isCorporateSearchEnabled(provider, configuration) ? (isHotelDetails ? configuration.isShowRestrictedRatesInHotelDetails() : configuration.isShowRestrictedRatesInHotelList()) : true));
    }

    /**
     * In corporate mode the strict room type flag is copied from the configuration. Outside
     * corporate mode it defaults to false, unlike the two offer flags.
     */
    public final void addStrictRoomTypeHandling(HRSRequest hrsRequest, CorporateDataProvider2 provider, CorporateClientHotelSearchConfiguration configuration) {
        hrsRequest.addGenericCriterion("strictRoomTypeHandling", String.valueOf(isCorporateSearchEnabled(provider, configuration) ? configuration.isStrictRoomTypeHandling() : false));
    }

    /**
     * Detail requests pass isHotelDetails as true, so returnRestrictedOffers follows the
     * configuration's hotel-details setting rather than the hotel-list one.
     */
    public HRSHotelDetailAvailRequest createHotelDetailRequest(String hotelKey, Calendar startDate, Calendar endDate, int singleRooms, int doubleRooms, List<HRSHotelChildAccommodationCriterion> children) {
        HRSHotelDetailAvailRequest hrsHotelDetailAvailRequest = new HRSHotelDetailAvailRequest();
        hrsHotelDetailAvailRequest.setAvailCriterion(createAvailCriterion(startDate, endDate, singleRooms, doubleRooms, children));
        hrsHotelDetailAvailRequest.setHotelKey(hotelKey);
        addCorporateCriteria(hrsHotelDetailAvailRequest, this.corporateDataProvider, true);
        return hrsHotelDetailAvailRequest;
    }

    /**
     * Chooses between two ways of describing the location. A free-text name with optional
     * coordinates is used when there is no stored location or the typed name differs from it.
     * Otherwise the stored location's name, language, POI or location id, and country are used.
     */
    public HRSHotelAvailRequest createHotelSearchRequest(Context context, SearchParameterLocation searchParameterLocation, String locationName, float latitude, float longitude, Calendar startDate, Calendar endDate, int singleRooms, int doubleRooms, FilterSettings filterSettings, SortingSettings sortingSettings, List<HRSHotelChildAccommodationCriterion> children) {
        HRSHotelAvailRequest hrsHotelAvailRequest = new HRSHotelAvailRequest();
        hrsHotelAvailRequest.setAvailCriterion(createAvailCriterion(startDate, endDate, singleRooms, doubleRooms, children));
        HRSHotelSearchCriterion searchCriterion = new HRSHotelSearchCriterion();
        HRSLocationCriterion locationCriterion = new HRSLocationCriterion();
        // A 5000 perimeter is attached to a coordinate search and to a POI search. The locationId
        // path leaves the perimeter unset.
        Integer perimeterSize = 5000;
        if (searchParameterLocation == null || StringUtils3.isEmpty(locationName) || !StringUtils3.equalsNullable(locationName, searchParameterLocation.locationName)) {
            // The geo position and perimeter are set only when neither coordinate equals
            // Float.MIN_VALUE. The name and language are set in both cases.
            if (!(latitude == Float.MIN_VALUE || longitude == Float.MIN_VALUE)) {
                HRSGeoPosition geoPosition = new HRSGeoPosition();
                geoPosition.setLatitude((double) latitude);
                geoPosition.setLongitude((double) longitude);
                locationCriterion.setPerimeter(perimeterSize);
                locationCriterion.setGeoPosition(geoPosition);
            }
            locationCriterion.setLocationName(locationName);
            HRSLanguage language = new HRSLanguage();
            language.setIso3Language(this.preferences.languageIso3);
            locationCriterion.setLocationLanguage(language);
        } else {
            locationCriterion.setLocationName(searchParameterLocation.locationName);
            HRSLanguage locationLanguage = new HRSLanguage();
            // The stored location's language and variant country are used when present. Otherwise
            // the ISO3 language from preferences is the fallback.
            SearchParameterLanguage searchParameterLanguage = searchParameterLocation.language;
            if (searchParameterLanguage != null) {
                locationLanguage.setIso3Language(searchParameterLanguage.languageCode);
                locationLanguage.setVariantISO3Country(searchParameterLocation.language.variantCountryCode);
            } else {
                locationLanguage.setIso3Language(this.preferences.languageIso3);
            }
            locationCriterion.setLocationLanguage(locationLanguage);
            // A null or zero poiId means there is no POI. In that case a locationId is preferred,
            // and the poiId is copied as it is, so it may be null or zero. Without a locationId,
            // the geo position is cleared and rebuilt from the coordinates by HotelSearchHelper.
            if (searchParameterLocation.poiId == null || searchParameterLocation.poiId.intValue() == 0) {
                Integer locationId = searchParameterLocation.locationId;
                if (locationId != null) {
                    locationCriterion.setLocationId(locationId);
                    locationCriterion.setPoiId(searchParameterLocation.poiId);
                } else {
                    locationCriterion.setGeoPosition(null);
                    HotelSearchHelper.applyGeoPosition(locationCriterion, latitude, longitude);
                }
            } else {
                // With a real POI, any geo position is dropped so the POI id and the fixed
                // perimeter define the search area.
                locationCriterion.setPoiId(searchParameterLocation.poiId);
                locationCriterion.setGeoPosition(null);
                locationCriterion.setPerimeter(perimeterSize);
            }
            if (!TextUtils.isEmpty(searchParameterLocation.countryCode)) {
                locationCriterion.setIso3Country(searchParameterLocation.countryCode);
            }
        }
        searchCriterion.setLocationCriterion(locationCriterion);
        hrsHotelAvailRequest.setSearchCriterion(searchCriterion);
        if (sortingSettings != null) {
            SortingApplier.applySorting(context, hrsHotelAvailRequest, sortingSettings);
        }
        // Filters are applied only when at least one is active. applyFilters returns the request
        // to continue with, so the variable is replaced.
        if (filterSettings != null && filterSettings.countActiveFilters() > 0) {
            hrsHotelAvailRequest = this.filterHelper.applyFilters(hrsHotelAvailRequest, filterSettings, 0);
        }
        // Corporate criteria are added last, so they land on whatever request applyFilters
        // returned.
        addCorporateCriteria(hrsHotelAvailRequest, this.corporateDataProvider, false);
        return hrsHotelAvailRequest;
    }

    /**
     * Children without an accommodation each get an extra "single" room, with ids starting at 100.
     * Only after all those rooms exist are the remaining children placed into double rooms.
     * Example: two children without accommodation add rooms 100 and 101. children must not be null
     * whenever the room list exists, because it is copied.
     */
    public final HRSHotelAvailCriterion applyChildAccommodations(HRSHotelAvailCriterion hotelAvailCriterion, List<HRSHotelChildAccommodationCriterion> children) {
        int roomId = 100;
        if (!(hotelAvailCriterion == null || hotelAvailCriterion.getRoomCriteria() == null)) {
            // Iterates a copy, so the caller's list is never changed while the loops run.
            List<HRSHotelChildAccommodationCriterion> actualChildren = new ArrayList<>(children);
            for (HRSHotelChildAccommodationCriterion hrsHotelChildAccommodationCriterion : actualChildren) {
                if (hrsHotelChildAccommodationCriterion.getChildAccommodation() == null) {
                    HRSHotelAvailRoomCriterion criterion = new HRSHotelAvailRoomCriterion();
                    int nextRoomId = roomId + 1;
                    criterion.setId(roomId);
                    criterion.setRoomType("single");
                    hotelAvailCriterion.getRoomCriteria().add(criterion);
                    roomId = nextRoomId;
                }
            }
            for (HRSHotelChildAccommodationCriterion child : actualChildren) {
                if (child.getChildAccommodation() != null) {
                    addChildAccommodation(child, hotelAvailCriterion);
                }
            }
        }
        return hotelAvailCriterion;
    }

    /**
     * Room ids run in sequence, singles first and then doubles. For example, 1 single and 2
     * doubles give single id 0 and double ids 1 and 2. Dates are formatted with
     * DateUtils2.formatDashDate, and the children are applied afterwards.
     */
    public final HRSHotelAvailCriterion createAvailCriterion(Calendar startDate, Calendar endDate, int singleRooms, int doubleRooms, List<HRSHotelChildAccommodationCriterion> hotelChildAccommodationCriteria) {
        HRSHotelAvailCriterion hotelAvailCriterion = new HRSHotelAvailCriterion();
        hotelAvailCriterion.setFrom(DateUtils2.formatDashDate(startDate));
        hotelAvailCriterion.setTo(DateUtils2.formatDashDate(endDate));
        List<HRSHotelAvailRoomCriterion> roomCriterions = new ArrayList();
        for (int i = 0; i < singleRooms; i++) {
            HRSHotelAvailRoomCriterion roomCriterion = new HRSHotelAvailRoomCriterion();
            roomCriterion.setRoomType("single");
            roomCriterion.setId(i);
            roomCriterions.add(roomCriterion);
        }
        for (int i = singleRooms; i < singleRooms + doubleRooms; i++) {
            HRSHotelAvailRoomCriterion roomCriterion = new HRSHotelAvailRoomCriterion();
            roomCriterion.setRoomType("double");
            roomCriterion.setId(i);
            roomCriterions.add(roomCriterion);
        }
        hotelAvailCriterion.setRoomCriteria(roomCriterions);
        return applyChildAccommodations(hotelAvailCriterion, hotelChildAccommodationCriteria);
    }

    /**
     * Returns true only when the room already holds exactly one child, that child is non-null, and
     * both it and the new child have accommodation "parentsBed". Any other size, including zero,
     * returns false.
     */
    public final boolean canAddChildToRoom(HRSHotelAvailRoomCriterion roomCriterion, HRSHotelChildAccommodationCriterion hotelChildAccommodationCriterion) {
        boolean canAdd = false;
        if (roomCriterion.getChildAccommodationCriteria().size() != 1) {
            return false;
        }
        HRSHotelChildAccommodationCriterion child = roomCriterion.getChildAccommodationCriteria().get(0);
        if (!(child == null || !"parentsBed".equals(child.getChildAccommodation()) || !"parentsBed".equals(hotelChildAccommodationCriterion.getChildAccommodation()))) {
            canAdd = true;
        }
        return canAdd;
    }

    /**
     * True only for a corporate client that is not on private travel and has a loaded
     * configuration. A null configuration always yields false, which keeps the flag writers from
     * dereferencing it.
     */
    public final boolean isCorporateSearchEnabled(CorporateDataProvider2 provider, CorporateClientHotelSearchConfiguration hotelSearchConfiguration) {
        return (!provider.isCorporateClient() || provider.isPrivateTravel() || hotelSearchConfiguration == null) ? false : true;
    }
}
