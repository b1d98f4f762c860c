/*
 * Holds the result of a hotel availability search as a serializable bean: the offer list, the
 * target location, the stay dates, the price-limit settings, the offer counts and the result
 * flags. Its public fields also have getters and setters. toHotelAvailModel builds a separate
 * HotelAvailModel from this state, then calls onCopied last so a subclass can copy its own fields.
 * The date getters and setters hand out and store copies rather than the caller's Date instance.
 * The perimeter is read out of an HRSHotelAvailRequest, and only when every step of its criterion
 * chain is present.
 */
package com.garnolor.android.common.searchresult;

import com.garnolor.android.common.model.GeoPositionWithCountry;
import com.garnolor.android.common.model.Language;
import com.garnolor.android.common.soapcore.baseclasses.HRSLocation;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelAvailRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BaseHotelAvailModel implements Serializable {

    /**
     * Changing this value stops instances serialized under the old value from deserializing.
     */
    private static final long serialVersionUID = -1404874405588312559L;
    public int utcTimeZoneOffsetMinutes;
    public ArrayList<SearchResultHotelModel> offerViews;
    public int errorCode = 0;
    /**
     * Starts at -1 rather than 0, so a count of 0 that has been set can be told apart from one
     * never set.
     */
    public int offerCountMatchingSearch = -1;
    public int totalOfferCount = 0;
    public String targetLocationName;
    public String targetLocationISO3Country;
    public Integer targetLocationId;
    public Integer targetLocationPoiId;
    public GeoPositionWithCountry targetLocationGeoPosition;
    public Date fromDate;
    public Date toDate;
    public double priceLimitCustomerAmount = 0d;
    public String priceLimitCustomerCurrency = null;
    /**
     * Starts at -1 until a caller sets a divider index.
     */
    public int priceLimitDividerIndex = -1;
    public boolean priceLimitIncludingBreakfast = false;
    public List<HRSLocation> locations;
    public int maxHotelLocationDistance;
    public boolean updatedResult;
    public boolean intermediateResult;
    public boolean updateFavorite;
    public boolean addressSearch;
    /**
     * Stays 0 unless setPerimeterFromRequest finds a perimeter in the request.
     */
    public int perimeter = 0;
    public Language targetLocationLanguage;
    public String traceId;


    /**
     * Builds a new HotelAvailModel and fills it field by field. Offers, dates and the locations
     * list get new containers, while the geo position, language and strings are shared by
     * reference. perimeter and updateFavorite are not assigned here, so the new model keeps its
     * own values for them.
     */
    public HotelAvailModel toHotelAvailModel() {
        HotelAvailModel hotelAvailModel = new HotelAvailModel();
        if (offerViews != null) {
            // The list is sized to the source up front, and each offer goes through the
            // SearchResultHotelModel copy constructor instead of being added as the same object.
            // When offerViews is null, the new model's list is left untouched.
            hotelAvailModel.offerViews = new ArrayList<>(offerViews.size());
            for (final SearchResultHotelModel searchResultHotelModel : offerViews) {
                hotelAvailModel.offerViews.add(new SearchResultHotelModel(searchResultHotelModel));
            }
        }
        hotelAvailModel.targetLocationName = targetLocationName;
        hotelAvailModel.targetLocationISO3Country = targetLocationISO3Country;
        hotelAvailModel.targetLocationId = targetLocationId;
        hotelAvailModel.targetLocationPoiId = targetLocationPoiId;
        hotelAvailModel.targetLocationGeoPosition = targetLocationGeoPosition;
        hotelAvailModel.targetLocationLanguage = targetLocationLanguage;
        // A new Date is built from the millisecond value, so later changes to this model's Date do
        // not reach the copy. A null date stays unset on the target.
        if (fromDate != null) {
            hotelAvailModel.fromDate = new Date(fromDate.getTime());
        }
        if (toDate != null) {
            hotelAvailModel.toDate = new Date(toDate.getTime());
        }
        hotelAvailModel.utcTimeZoneOffsetMinutes = utcTimeZoneOffsetMinutes;
        hotelAvailModel.offerCountMatchingSearch = offerCountMatchingSearch;
        hotelAvailModel.totalOfferCount = totalOfferCount;
        hotelAvailModel.priceLimitCustomerAmount = priceLimitCustomerAmount;
        hotelAvailModel.priceLimitCustomerCurrency = priceLimitCustomerCurrency;
        hotelAvailModel.priceLimitDividerIndex = priceLimitDividerIndex;
        hotelAvailModel.priceLimitIncludingBreakfast = priceLimitIncludingBreakfast;
        hotelAvailModel.errorCode = errorCode;
        // Copies only the list: the new list holds the same HRSLocation objects, and a null list
        // stays null.
        hotelAvailModel.locations = locations != null ? new ArrayList<>(locations) : null;
        hotelAvailModel.maxHotelLocationDistance = maxHotelLocationDistance;
        hotelAvailModel.updatedResult = updatedResult;
        hotelAvailModel.intermediateResult = intermediateResult;
        hotelAvailModel.addressSearch = addressSearch;
        hotelAvailModel.traceId = traceId;
        // Runs after every base field has been assigned, so an override sees a fully filled model
        // and can overwrite any of its values.
        onCopied(hotelAvailModel);
        return hotelAvailModel;
    }


    /**
     * Does nothing here. toHotelAvailModel calls it once, just before returning the new model.
     */
    public void onCopied(HotelAvailModel hotelAvailModel) {
        // hook for subclasses to copy additional state
    }

    /**
     * Counts the offers whose hasSpecialPriceLabel returns true. With five offers of which two
     * carry the label, the result is 2. A null or empty list gives 0. The list is read through
     * getOfferViews, so a subclass overriding that getter changes what is counted.
     */
    public int countMatchingOffers() {
        int result = 0;
        if (getOfferViews() != null && 0 != getOfferViews().size()) {
            for (int i = 0; i < getOfferViews().size(); i++) {
                if (getOfferViews().get(i).hasSpecialPriceLabel()) {
                    result++;
                }
            }
        }
        return result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Returns a fresh Date each call, so changing the returned object leaves the stored date as it
     * was. Returns null when no date is set.
     */
    public Date getFromDate() {
        if (fromDate != null) {
            return new Date(fromDate.getTime());
        }
        return null;
    }

    public List<HRSLocation> getLocations() {
        return locations;
    }

    public int getMaxHotelLocationDistance() {
        return maxHotelLocationDistance;
    }

    public int getOfferCountMatchingSearch() {
        return offerCountMatchingSearch;
    }

    public ArrayList<SearchResultHotelModel> getOfferViews() {
        return offerViews;
    }

    /**
     * Returns the perimeter field, which holds 0 unless setPerimeterFromRequest stored a value.
     */
    public int getPerimeter2() {
        return perimeter;
    }

    public double getPriceLimitCustomerAmount() {
        return priceLimitCustomerAmount;
    }

    public String getPriceLimitCustomerCurrency() {
        return priceLimitCustomerCurrency;
    }

    public int getPriceLimitDividerIndex() {
        return priceLimitDividerIndex;
    }

    public GeoPositionWithCountry getTargetLocationGeoPosition() {
        return targetLocationGeoPosition;
    }

    public String getTargetLocationISO3Country() {
        return targetLocationISO3Country;
    }

    public Integer getTargetLocationId() {
        return targetLocationId;
    }

    public Language getTargetLocationLanguage() {
        return targetLocationLanguage;
    }

    public String getTargetLocationName() {
        return targetLocationName;
    }

    public Integer getTargetLocationPoiId() {
        return targetLocationPoiId;
    }

    public Date getToDate() {
        if (toDate != null) {
            return new Date(toDate.getTime());
        }
        return null;
    }

    public int getTotalOfferCount() {
        return totalOfferCount;
    }

    public int getUtcTimeZoneOffsetMinutes() {
        return utcTimeZoneOffsetMinutes;
    }

    public boolean isIntermediateResult() {
        return intermediateResult;
    }

    public boolean isPriceLimitIncludingBreakfast() {
        return priceLimitIncludingBreakfast;
    }

    public boolean isUpdateFavorite() {
        return updateFavorite;
    }

    public boolean isUpdatedResult() {
        return updatedResult;
    }

    public void setAddressSearch(boolean addressSearch) {
        this.addressSearch = addressSearch;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Stores a copy of the argument, so later changes to the caller's Date do not affect this
     * model. A null argument throws NullPointerException from getTime.
     */
    public void setFromDate(Date fromDate) {
        this.fromDate = new Date(fromDate.getTime());
    }

    public void setIntermediateResult(boolean intermediateResult) {
        this.intermediateResult = intermediateResult;
    }

    /**
     * Keeps the caller's list itself, not a copy, so changes made to it later show up here.
     */
    public void setLocations(List<HRSLocation> hrsLocations) {
        this.locations = hrsLocations;
    }

    public void setMaxHotelLocationDistance(int maxHotelLocationDistance) {
        this.maxHotelLocationDistance = maxHotelLocationDistance;
    }

    public void setOfferCountMatchingSearch(int offerCountMatchingSearch) {
        this.offerCountMatchingSearch = offerCountMatchingSearch;
    }

    public void setOfferViews(ArrayList<SearchResultHotelModel> offerViews) {
        this.offerViews = offerViews;
    }

    /**
     * The search criterion, its location criterion and the perimeter must all be non-null before
     * the value is unboxed into the int field. If any of them is missing, the previous perimeter
     * is kept. For example, a request whose location criterion has a perimeter of 10 sets
     * perimeter to 10, and one with no location criterion leaves it at 0 on a fresh model.
     */
    public void setPerimeterFromRequest(HRSHotelAvailRequest request) {
        if (request.getSearchCriterion() != null &&
                request.getSearchCriterion().getLocationCriterion() != null &&
                request.getSearchCriterion().getLocationCriterion().getPerimeter() != null) {
            this.perimeter = request.getSearchCriterion().getLocationCriterion().getPerimeter();
        }
    }

    public void setPriceLimitCustomerAmount(double priceLimitCustomerAmount) {
        this.priceLimitCustomerAmount = priceLimitCustomerAmount;
    }

    public void setPriceLimitCustomerCurrency(String priceLimitCustomerCurrency) {
        this.priceLimitCustomerCurrency = priceLimitCustomerCurrency;
    }

    public void setPriceLimitDividerIndex(int priceLimitDividerIndex) {
        this.priceLimitDividerIndex = priceLimitDividerIndex;
    }

    public void setPriceLimitIncludingBreakfast(boolean priceLimitIncludingBreakfast) {
        this.priceLimitIncludingBreakfast = priceLimitIncludingBreakfast;
    }

    public void setTargetLocationGeoPosition(GeoPositionWithCountry targetLocationGeoPosition) {
        this.targetLocationGeoPosition = targetLocationGeoPosition;
    }

    public void setTargetLocationISO3Country(String targetLocationISO3Country) {
        this.targetLocationISO3Country = targetLocationISO3Country;
    }

    public void setTargetLocationId(Integer targetLocationId) {
        this.targetLocationId = targetLocationId;
    }

    public void setTargetLocationLanguage(Language targetLocationLanguage) {
        this.targetLocationLanguage = targetLocationLanguage;
    }

    public void setTargetLocationName(String targetLocationName) {
        this.targetLocationName = targetLocationName;
    }

    public void setTargetLocationPoiId(Integer targetLocationPoiId) {
        this.targetLocationPoiId = targetLocationPoiId;
    }

    /**
     * Copies the argument like setFromDate, and likewise throws NullPointerException when given
     * null.
     */
    public void setToDate(Date toDate) {
        this.toDate = new Date(toDate.getTime());
    }

    public void setTotalOfferCount(int totalOfferCount) {
        this.totalOfferCount = totalOfferCount;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setUpdateFavorite(boolean updateFavorite) {
        this.updateFavorite = updateFavorite;
    }

    public void setUpdatedResult(boolean updatedResult) {
        this.updatedResult = updatedResult;
    }

    public void setUtcTimeZoneOffsetMinutes(int utcTimeZoneOffsetMinutes) {
        this.utcTimeZoneOffsetMinutes = utcTimeZoneOffsetMinutes;
    }
}
