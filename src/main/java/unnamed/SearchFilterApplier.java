/*
 * Rewrites a hotel availability request so that its search criteria match the user's filter
 * settings. applyFilters first clears earlier criteria and generic flags with resetSearchCriteria.
 * It then sets the search perimeter and the generic boolean criteria, hotel types from
 * buildHotelTypes, and amenity groups from applyPrimaryAmenities followed by
 * applySecondaryAmenities. The request is changed in place and returned, and every amenity group
 * built here holds one to three non-negated keys. toCacheKey reduces the scalar filter values to a
 * single string.
 */
package unnamed;

import com.garnolor.android.common.components.filter.FilterSettings;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelAmenityCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelAmenityCriterionGroup;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelSearchCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelType;
import com.garnolor.android.common.soapcore.baseclasses.HRSLocationCriterion;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelAvailRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Applies {@link FilterSettings} to a hotel availability request.
 * <p/>
 * Use: {@link #applyFilters(com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelAvailRequest, com.garnolor.android.common.components.filter.FilterSettings, int)}.
 */
public class SearchFilterApplier {

    /**
     * Joins category, rating, both price bounds and distance with semicolons, and ends with true
     * or false for whether any filter is active; amenity or hotel type choices show up only
     * through that final flag, so settings that differ only there can yield the same key.
     */
    public static String toCacheKey(FilterSettings filterSettings) {
        return "" +
                filterSettings.getCategory() + ";" +
                filterSettings.getCustomerRating() + ";" +
                filterSettings.getPriceMin() + ";" +
                filterSettings.getPriceMax() + ";" +
                filterSettings.getDistance() + ";" +
                (filterSettings.countActiveFilters() > 0);
    }

    /**
     * Returns the same group so that calls can nest; a null group returns null, but
     * createAmenityGroup, which feeds it here, never returns null.
     */
    public final HRSHotelAmenityCriterionGroup addAmenityCriterion(HRSHotelAmenityCriterionGroup group, String hotelAmenityKey, boolean negate) {
        if (group == null) {
            return null;
        }
        HRSHotelAmenityCriterion amenityCriteria = new HRSHotelAmenityCriterion();
        amenityCriteria.setAmenityKey(hotelAmenityKey);
        amenityCriteria.setNegate(negate);
        group.getAmenityCriteria().add(amenityCriteria);
        return group;
    }

    public HRSHotelAvailRequest applyPrimaryAmenities(HRSHotelAvailRequest hdr, Set<String> amenities) {
        HRSHotelSearchCriterion crit = hdr.getSearchCriterion();
        List<HRSHotelAmenityCriterionGroup> groups = new ArrayList<>();

        // Reuses the request's existing group list so that new groups append to it; after
        // resetSearchCriteria that list is null and a fresh one is used.
        if ((crit != null) && (crit.getAmenityCriterionGroups() != null)) {
            groups = crit.getAmenityCriterionGroups();
        }
        // Without a search criterion the request is returned unchanged.
        if (crit == null) {
            return hdr;
        }

        // Each recognised key becomes its own group, and keys not listed here are ignored; some
        // keys add a second criterion to the same group, e.g. "5490" yields one group holding
        // "5490" and then "5515".
        for (String amenityItem : amenities) {
            switch (amenityItem) {
                case "1129":
                case "3198":
                case "3245":
                case "5215":
                case "5270":
                case "5425":
                case "5445":
                case "5600":
                    // single key
                    groups.add(createAmenityGroup(amenityItem, false));
                    break;

                case "5490":
                    groups.add(addAmenityCriterion(
                            createAmenityGroup(amenityItem, false), "5515", false));
                    break;
                case "5520":
                    groups.add(addAmenityCriterion(
                            createAmenityGroup(amenityItem, false), "7175", false));
                    break;
                case "5610":
                    groups.add(addAmenityCriterion(
                            createAmenityGroup(amenityItem, false), "5260", false));
                    break;
                case "5665":
                    groups.add(addAmenityCriterion(
                            createAmenityGroup(amenityItem, false), "5540", false));
                    break;
                case "7155":
                    groups.add(addAmenityCriterion(
                            createAmenityGroup(amenityItem, false), "5660", false));
                    break;
            }
        }
        // Storing the list back is needed when a fresh list was created above.
        crit.setAmenityCriterionGroups(groups);

        return hdr;
    }

    public HRSHotelAvailRequest applySecondaryAmenities(HRSHotelAvailRequest hdr, Set<String> amenities) {
        HRSHotelSearchCriterion crit = hdr.getSearchCriterion();
        List<HRSHotelAmenityCriterionGroup> groups = new ArrayList<>();

        // When this runs after applyPrimaryAmenities, it picks up the list that method stored, so
        // room amenity groups follow the hotel amenity groups.
        if ((crit != null) && (crit.getAmenityCriterionGroups() != null)) {
            groups = crit.getAmenityCriterionGroups();
        }
        if (crit == null) {
            return hdr;
        }

        for (String amenityItem : amenities) {
            switch (amenityItem) {
                case "6030":
                case "6040":
                case "6070":
                case "6130":
                case "6290":
                    // single key
                    groups.add(createAmenityGroup(amenityItem, false));
                    break;

                // A group can hold three keys here: "5615" gets "5610" and then "5260" added in
                // that order.
                case "5615":
                    groups.add(addAmenityCriterion(
                            addAmenityCriterion(
                                    createAmenityGroup(amenityItem, false), "5610", false),
                            "5260", false));
                    break;
                case "6135":
                    groups.add(addAmenityCriterion(
                            createAmenityGroup(amenityItem, false), "7195", false));
                    break;
                case "6170":
                    groups.add(addAmenityCriterion(
                            createAmenityGroup(amenityItem, false), "6175", false));
                    break;
                case "6235":
                    groups.add(addAmenityCriterion(
                            addAmenityCriterion(
                                    createAmenityGroup(amenityItem, false), "6240", false),
                            "6230", false));
                    break;
                case "7205":
                    groups.add(addAmenityCriterion(
                            createAmenityGroup(amenityItem, false), "5605", false));
                    break;
            }
        }
        crit.setAmenityCriterionGroups(groups);

        return hdr;
    }

    /**
     * Returns null for a null request; with null settings the request is still reset, so all
     * earlier criteria and generic flags are cleared.
     */
    public HRSHotelAvailRequest applyFilters(HRSHotelAvailRequest request, FilterSettings filterSettings, int perimeter) {

        if (request == null) {
            return null;
        }
        request = resetSearchCriteria(request);

        if (filterSettings != null) {
            HRSHotelSearchCriterion hotelSearchCriterion = request.getSearchCriterion();
            if (hotelSearchCriterion != null) {
                HRSLocationCriterion locationCriterion = hotelSearchCriterion.getLocationCriterion();
                if (locationCriterion != null) {
                    // The perimeter is applied only when both a search criterion and a location
                    // criterion exist.
                    applyPerimeter(filterSettings, locationCriterion, perimeter);
                }
            }

            if (filterSettings.isFlexOffersOnly()) {
                request.addGenericCriterion("returnFlexOffersOnly", "true");
            }

            if (filterSettings.isBreakfast()) {
                request.addGenericCriterion("includeBreakfastPriceToDetermineCheapestOffer", "true");
            }

            // The credit card option sends its criterion with the value "false".
            if (filterSettings.isCreditCard()) {
                request.addGenericCriterion("returnCreditCardMandatoryOffers", "false");
            }

            if (hotelSearchCriterion != null) {
                // With no types chosen the field is cleared to null, while a choice made only of
                // unrecognised names sets an empty list.
                if (filterSettings.getHotelTypes() != null && filterSettings.getHotelTypes().size() > 0) {
                    ArrayList<HRSHotelType> types = buildHotelTypes(filterSettings);
                    hotelSearchCriterion.setHotelTypes(types);
                } else {
                    hotelSearchCriterion.setHotelTypes(null);
                }
            }

            // Each amenity step runs only for a non-empty set, and hotel amenities are always
            // added before room amenities.
            if (filterSettings.getHotelAmenities() != null && filterSettings.getHotelAmenities().size() > 0) {
                request = applyPrimaryAmenities(request, filterSettings.getHotelAmenities());
            }

            if (filterSettings.getRoomAmenities() != null && filterSettings.getRoomAmenities().size() > 0) {
                request = applySecondaryAmenities(request, filterSettings.getRoomAmenities());
            }
        }

        return request;
    }

    /**
     * Clears the criteria that filters control and leaves location and other fields in place. The
     * perimeter is then set from the kind of location: with no location name but a geo position it
     * becomes 5000; otherwise a missing or zero POI id gives null and any other POI id gives 5000.
     * E.g. an empty name with no geo position and POI id 7 gives 5000.
     */
    public final HRSHotelAvailRequest resetSearchCriteria(HRSHotelAvailRequest request) {
        HRSHotelSearchCriterion hotelSearchCriterion = request.getSearchCriterion();
        if (hotelSearchCriterion != null) {
            hotelSearchCriterion.setAcceptedCreditCards(null);
            hotelSearchCriterion.setAmenityCriterionGroups(null);
            hotelSearchCriterion.setHotelKeys(null);
            hotelSearchCriterion.setHotelNames(null);
            hotelSearchCriterion.setHotelTypes(null);
            HRSLocationCriterion locationCriterion = hotelSearchCriterion.getLocationCriterion();
            if (locationCriterion != null) {
                boolean updatePerimeter = locationCriterion.getLocationName() != null
                        && !"".equals(locationCriterion.getLocationName());
                if (!updatePerimeter && locationCriterion.getGeoPosition() != null) {
                    locationCriterion.setPerimeter(5000);
                } else {
                    if (locationCriterion.getPoiId() == null || locationCriterion.getPoiId() == 0) {
                        locationCriterion.setPerimeter((Integer) null);
                    } else {
                        locationCriterion.setPerimeter(5000);
                    }
                }
            }
        }

        // Generic criteria are cleared even when there is no search criterion, so flags from an
        // earlier pass never carry over.
        request.clearGenericCriteria();
        return request;
    }

    /**
     * Maps each filter hotel type name to one or more request type names and skips unknown names;
     * duplicates are kept, so choosing business and city yields conference, city, city.
     */
    public ArrayList<HRSHotelType> buildHotelTypes(FilterSettings filterSettings) {
        ArrayList<HRSHotelType> types = new ArrayList<>();
        for (String hotelType : filterSettings.getHotelTypes()) {
            if ("hotel_type_design".equals(hotelType)) {
                types.add(new HRSHotelType("design"));
            } else if ("hotel_type_business".equals(hotelType)) {
                types.add(new HRSHotelType("conference"));
                types.add(new HRSHotelType("city"));
            } else if ("hotel_type_family".equals(hotelType)) {
                types.add(new HRSHotelType("family"));
            } else if ("hotel_type_holiday".equals(hotelType)) {
                types.add(new HRSHotelType("beach"));
                types.add(new HRSHotelType("resort"));
                types.add(new HRSHotelType("ski"));
                types.add(new HRSHotelType("hiking"));
            } else if ("hotel_type_country".equals(hotelType)) {
                types.add(new HRSHotelType("castle"));
                types.add(new HRSHotelType("golf"));
            } else if ("hotel_type_sport".equals(hotelType)) {
                types.add(new HRSHotelType("beach"));
                types.add(new HRSHotelType("ski"));
                types.add(new HRSHotelType("hiking"));
                types.add(new HRSHotelType("golf"));
            } else if ("hotel_type_city".equals(hotelType)) {
                types.add(new HRSHotelType("city"));
            } else if ("hotel_type_congress".equals(hotelType)) {
                types.add(new HRSHotelType("conference"));
            }
        }

        return types;
    }

    /**
     * Builds a new group around a fresh list holding exactly one criterion; addAmenityCriterion
     * relies on that list already existing.
     */
    public final HRSHotelAmenityCriterionGroup createAmenityGroup(String hotelAmenityKey, boolean negate) {
        HRSHotelAmenityCriterionGroup group = new HRSHotelAmenityCriterionGroup();
        group.setAmenityCriteria(new ArrayList<HRSHotelAmenityCriterion>());
        HRSHotelAmenityCriterion amenityCriteria = new HRSHotelAmenityCriterion();
        amenityCriteria.setAmenityKey(hotelAmenityKey);
        amenityCriteria.setNegate(negate);
        group.getAmenityCriteria().add(amenityCriteria);

        return group;
    }

    /**
     * Picks the perimeter by priority. A positive filter distance comes first, multiplied by 1000
     * and truncated to int, so 3 gives 3000. Next is a positive caller perimeter capped at 50000,
     * so 80000 gives 50000. Last, a geo position with no location name gives 5000 and anything
     * else gives null; unlike resetSearchCriteria, this final branch does not look at the POI id.
     */
    public final void applyPerimeter(FilterSettings filterSettings, HRSLocationCriterion locationCriterion, int perimeter) {
        if (filterSettings.getDistance() > 0) {
            locationCriterion.setPerimeter((int) (filterSettings.getDistance() * 1000));
        } else if (perimeter > 0) {
            if (perimeter > 50000) {
                perimeter = 50000;
            }
            locationCriterion.setPerimeter(perimeter);
        } else {
            boolean updatePerimeter = locationCriterion.getLocationName() != null
                    && !"".equals(locationCriterion.getLocationName());
            if (!updatePerimeter && locationCriterion.getGeoPosition() != null) {
                locationCriterion.setPerimeter(5000);
            } else {
                locationCriterion.setPerimeter((Integer) null);
            }
        }
    }
}
