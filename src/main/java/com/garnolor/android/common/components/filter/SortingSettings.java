/*
 * Holds the sort order chosen for a hotel search result list, plus two business tariff flags, and
 * passes them between Android components as a Parcelable. The nested SortType enum ties each order
 * to a position in the sortingsPrefs and sortingsValues resource arrays, to a comparator class
 * that is instantiated by reflection, and to flags telling callers whether the order is applied
 * locally or needs a requery. When no order has been set explicitly, getSortType derives one from
 * AppPreferences on every call without storing it. Two static helpers map a translated sort label
 * to a view resource id or to that id's resource name.
 */
package com.garnolor.android.common.components.filter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garnolor.cn.android.R;
import com.garnolor.android.common.searchresult.SearchResultHotelModel;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.BusinessTariffComparator;
import unnamed.CategoryDescComparator;
import unnamed.CorporateHotelsComparator;
import unnamed.DistanceComparator;
import unnamed.HotTariffComparator;
import unnamed.HotelNameComparator;
import unnamed.MobileSpecialComparator;
import unnamed.NameDescComparator;
import unnamed.PriceAscComparator;
import unnamed.PriceDescComparator;
import unnamed.PriceDescWithBreakfastComparator;
import unnamed.RecommendationComparator;
import unnamed.ReverseSearchResultComparator;
import unnamed.SearchModeHelper;
import unnamed.SearchResultComparator;

/**
 * Instances are mutable and their fields are public, so equals and hashCode change whenever a
 * field is written; an instance used as a map key or set element must not be modified.
 */
public class SortingSettings implements Parcelable {

  /**
   * Returned by getLocalizedString for a type without an array index and by getSortResourceName
   * when no label matches.
   */
  private static final String EMPTY_STRING = "";

  /**
   * Declaration order matters: fromLocalizedString and fromSortValue map array position p to
   * values()[p - 1], so each constant's ordinal must equal its arrayIndex minus one, and inserting
   * or reordering constants shifts every lookup.
   */
  public enum SortType {
    /**
     * The only constant that needs a requery and carries additional info texts; it is also the
     * fallback returned by both lookups.
     */
    HRS_RECOMMENDATION(
        1,
        false,
        RecommendationComparator.class,
        true,
        R.string.result_sort_recommendation_additional_info,
        R.string.result_sort_recommendation_additional_info_title),
    /**
     * Business tariff, corporate hotels, mobile special and hot tariff are the four types that
     * sort locally; none of them needs a requery, and -1 marks that no additional info resource
     * exists.
     */
    BUSINESS_TARIFF(2, true, BusinessTariffComparator.class, false,
        -1, -1),
    CORPORATE_HOTELS(3, true, CorporateHotelsComparator.class, false,
        -1, -1),
    MOBILE_SPECIAL(4, true, MobileSpecialComparator.class, false,
        -1, -1),
    HOT_TARIFF(5, true, HotTariffComparator.class, false,
        -1, -1),
    DISTANCE(6, false, DistanceComparator.class, false,
        -1, -1),
    PRICE_ASC(7, false, PriceAscComparator.class, false,
        -1, -1),
    PRICE_DESC(8, false, PriceDescComparator.class, false,
        -1, -1),
    PRICE_ASC_WITH_BREAKFAST(9, false, SearchResultComparator.class, false,
        -1, -1),
    PRICE_DESC_WITH_BREAKFAST(10, false, PriceDescWithBreakfastComparator.class, false,
        -1, -1),
    CATEGORY_DESC(11, false, CategoryDescComparator.class, false,
        -1, -1),
    RATING(12, false, ReverseSearchResultComparator.class, false,
        -1, -1),
    NAME_ASC(13, false, HotelNameComparator.class, false,
        -1, -1),
    NAME_DESC(14, false, NameDescComparator.class, false,
        -1, -1);

    /**
     * Index of the corresponding entry in the sortingsPrefs string array.
     */
    private final int arrayIndex;

    private final boolean isLocalOrdering;
    /**
     * Stored as a class rather than an instance, so getMainClusterComparator builds a fresh
     * comparator each time; the class needs an accessible no-argument constructor.
     */
    private final Class<? extends Comparator<SearchResultHotelModel>> mainClusterComparator;
    private final boolean sortingNeedsRequery;
    /**
     * -1 means no string; hasAdditionalInfoText tests for exactly that value.
     */
    private final int additionalInfoStringRes;
    private final int additionalInfoTitleStringRes;

    /**
     * Gives a recommendation comparator, no flags and -1 for the index and both resources;
     * arrayIndex -1 makes getLocalizedString return the empty string.
     */
    private SortType() {
      arrayIndex = -1;
      isLocalOrdering = false;
      mainClusterComparator = RecommendationComparator.class;
      sortingNeedsRequery = false;
      additionalInfoStringRes = -1;
      additionalInfoTitleStringRes = -1;
    }

    private SortType(final int arrayIndex, final boolean isLocalOrdering,
        final Class<? extends Comparator<SearchResultHotelModel>> mainClusterComparator,
        final boolean sortingNeedsRequery, final int additionalInfoStringRes,
        final int additionalInfoTitleStringRes) {
      this.arrayIndex = arrayIndex;
      this.isLocalOrdering = isLocalOrdering;
      this.mainClusterComparator = mainClusterComparator;
      this.sortingNeedsRequery = sortingNeedsRequery;
      this.additionalInfoStringRes = additionalInfoStringRes;
      this.additionalInfoTitleStringRes = additionalInfoTitleStringRes;
    }

    /**
     * Looks the label up in sortingsPrefs and converts its position to a constant with an offset
     * of one. Example: a label at position 7 yields values()[6], PRICE_ASC, whose arrayIndex is 7
     * again. A null label, a label not in the array, the entry at position 0 or a position past
     * the last constant all yield HRS_RECOMMENDATION.
     */
    public static SortType fromLocalizedString(final Context context, final String localizedString) {
      if (localizedString != null) {
        final List<String> sortingPrefsList =
            Arrays.asList(context.getResources().getStringArray(R.array.sortingsPrefs));
        final int index = sortingPrefsList.indexOf(localizedString);
        // index > 0 rejects both a miss (-1) and position 0; the second check keeps index - 1
        // inside values(), so with 14 constants only positions 1 to 14 are accepted.
        if (index > 0 && values().length > (index - 1)) {
          return values()[index - 1];
        }
      }

      return HRS_RECOMMENDATION;
    }

    /**
     * Same offset mapping as fromLocalizedString, but against sortingsValues: the entry at
     * position p stands for values()[p - 1]. getSortType uses it for the value stored in
     * preferences.
     */
    public static SortType fromSortValue(final Context context, final String sortValue) {
      if (sortValue != null) {
        final List<String> sortValuesList =
            Arrays.asList(context.getResources().getStringArray(R.array.sortingsValues));
        final int index = sortValuesList.indexOf(sortValue);
        if (index > 0 && values().length > (index - 1)) {
          return values()[index - 1];
        }
      }

      return HRS_RECOMMENDATION;
    }

    /**
     * Creates a new comparator by reflection on every call; both checked reflection failures are
     * wrapped in an unchecked RuntimeException, so a comparator class without a usable no-argument
     * constructor fails when sorting starts rather than at compile time.
     */
    private Comparator<SearchResultHotelModel> getInstance(
        final Class<? extends Comparator<SearchResultHotelModel>> clazz) {
      try {
        return clazz.newInstance();
      } catch (final InstantiationException e) {
        throw new RuntimeException("There is something wrong with comparator class. Please check.",
            e);
      } catch (final IllegalAccessException e) {
        throw new RuntimeException(
            "There is something terribly wrong with comparator class. Please check.", e);
      }
    }

    /**
     * Returns the resource ID of the additional info string for this {@link SortType}.
     *
     * @return the resource ID of the additional info string
     */
    public int getAdditionalInfoStringRes() {
      return additionalInfoStringRes;
    }

    /**
     * Returns the resource ID of the additional info title string for this {@link SortType}.
     *
     * @return the resource ID of the additional info title string
     */
    public int getAdditionalInfoTitleStringRes() {
      return additionalInfoTitleStringRes;
    }

    /**
     * Reads the label at arrayIndex, so passing the result to fromLocalizedString gives this
     * constant back as long as arrayIndex equals ordinal plus one; a negative index yields the
     * empty string.
     */
    public String getLocalizedString(final Context context) {
      if (arrayIndex >= 0) {
        return context.getResources().getStringArray(R.array.sortingsPrefs)[arrayIndex];
      } else {
        return EMPTY_STRING;
      }
    }

    /**
     * Each call returns a new comparator instance, so no comparator state is shared between sorts.
     */
    public Comparator<SearchResultHotelModel> getMainClusterComparator() {
      return getInstance(mainClusterComparator);
    }

    /**
     * Among the declared constants this is true only for HRS_RECOMMENDATION.
     */
    public boolean hasAdditionalInfoText() {
      return additionalInfoStringRes != -1;
    }

    /**
     * Checks whether the current {@link SortType} implies local ordering.
     */
    public boolean isLocalOrdering() {
      return isLocalOrdering;
    }

    /**
     * Checks whether the current {@link SortType} triggers a search result requery after selection.
     *
     * @return boolean whether a search result requery will be triggered after selection of this
     *         {@link SortType}
     */
    public boolean isSortingNeedsRequery() {
      return sortingNeedsRequery;
    }
  }

  /**
   * Returns the resource id for the given translated sort string.
   *
   * @param context must not be <code>null</code>.
   * @param sortString must not be <code>null</code>.
   * @return the identifier of the associated resource or 0 if nothing matches. NOTE: You may want
   *         to use <code>context.getResources().getResourceName()</code> for debug purpose.
   */
  public static int getSortResourceId(final Context context, final String sortString) {

    // Compares against each translated string in turn and the first match wins, so if two labels
    // translate to the same text in some locale, the earlier branch decides; a null sortString
    // throws NullPointerException on this first equals.
    if (sortString.equals(context.getString(R.string.Result_Sort_Recommendation_Descending))) {
      return R.id.Result_Sort_Recommendation_Descending;

    } else if (sortString.equals(context.getString(R.string.Result_Sort_Business_Tariff))) {
      return R.id.Result_Sort_Business_Tariff;

    } else if (sortString.equals(context.getString(R.string.Result_Sort_Company_Rates))) {
      return R.id.Result_Sort_Company_Rates;

    } else if (sortString.equals(context.getString(R.string.Result_Sort_MobileSpecial))) {
      return R.id.Result_Sort_MobileSpecial;

    } else if (sortString.equals(context.getString(R.string.Result_Sort_HotDeal))) {
      return R.id.Result_Sort_HotDeal;

    } else if (sortString.equals(context.getString(R.string.Result_Sort_Distance_Ascending))) {
      return R.id.Result_Sort_Distance_Ascending;

    } else if (sortString.equals(context.getString(R.string.Result_Sort_Price_Ascending))) {
      return R.id.Result_Sort_Price_Ascending;

    } else if (sortString.equals(context.getString(R.string.Result_Sort_Price_Descending))) {
      return R.id.Result_Sort_Price_Descending;

    } else if (sortString.equals(context.getString(R.string.Result_Sort_Price_With_Breakfast_Ascending))) {
      return R.id.Result_Sort_Price_With_Breakfast_Ascending;

    } else if (sortString.equals(context.getString(R.string.Result_Sort_Price_With_Breakfast_Descending))) {
      return R.id.Result_Sort_Price_With_Breakfast_Descending;

    } else if (sortString.equals(context.getString(R.string.Hotel_HRS_Stars))) {
      // The stars label comes from the Hotel_HRS_Stars string, but the id returned is
      // Result_Sort_Stars_Descending.
      return R.id.Result_Sort_Stars_Descending;

    } else if (sortString.equals(context.getString(R.string.Hotel_Detail_Rating_Sort_Descending))) {
      return R.id.Hotel_Detail_Rating_Sort_Descending;

    } else if (sortString.equals(context.getString(R.string.Result_Sort_ByName))) {
      return R.id.Result_Sort_ByName;

    } else if (sortString.equals(context.getString(R.string.Result_Sort_ByName_Descending))) {
      return R.id.Result_Sort_ByName_Descending;
    }
    // 0 signals that no label matched.
    return 0;
  }

  /**
   * Returns the resource name for the given translated sort string.
   *
   * @param context must not be <code>null</code>.
   * @param sortString must not be <code>null</code>.
   * @return the name of the associated resource or an empty String if nothing matches.
   */
  public static String getSortResourceName(final Context context, final String sortString) {

    // Uses the same branches in the same order as getSortResourceId but returns the id's resource
    // name in package:type/entry form; a sort option added to one method has to be added to the
    // other as well.
    if (sortString.equals(context.getString(R.string.Result_Sort_Recommendation_Descending))) {
      return context.getResources().getResourceName(R.id.Result_Sort_Recommendation_Descending);

    } else if (sortString.equals(context.getString(R.string.Result_Sort_Business_Tariff))) {
      return context.getResources().getResourceName(R.id.Result_Sort_Business_Tariff);

    } else if (sortString.equals(context.getString(R.string.Result_Sort_Company_Rates))) {
      return context.getResources().getResourceName(R.id.Result_Sort_Company_Rates);

    } else if (sortString.equals(context.getString(R.string.Result_Sort_MobileSpecial))) {
      return context.getResources().getResourceName(R.id.Result_Sort_MobileSpecial);

    } else if (sortString.equals(context.getString(R.string.Result_Sort_HotDeal))) {
      return context.getResources().getResourceName(R.id.Result_Sort_HotDeal);

    } else if (sortString.equals(context.getString(R.string.Result_Sort_Distance_Ascending))) {
      return context.getResources().getResourceName(R.id.Result_Sort_Distance_Ascending);

    } else if (sortString.equals(context.getString(R.string.Result_Sort_Price_Ascending))) {
      return context.getResources().getResourceName(R.id.Result_Sort_Price_Ascending);

    } else if (sortString.equals(context.getString(R.string.Result_Sort_Price_Descending))) {
      return context.getResources().getResourceName(R.id.Result_Sort_Price_Descending);

    } else if (sortString.equals(context.getString(R.string.Result_Sort_Price_With_Breakfast_Ascending))) {
      return context.getResources()
          .getResourceName(R.id.Result_Sort_Price_With_Breakfast_Ascending);

    } else if (sortString.equals(context.getString(R.string.Result_Sort_Price_With_Breakfast_Descending))) {
      return context.getResources().getResourceName(
          R.id.Result_Sort_Price_With_Breakfast_Descending);

    } else if (sortString.equals(context.getString(R.string.Hotel_HRS_Stars))) {
      return context.getResources().getResourceName(R.id.Result_Sort_Stars_Descending);

    } else if (sortString.equals(context.getString(R.string.Hotel_Detail_Rating_Sort_Descending))) {
      return context.getResources().getResourceName(R.id.Hotel_Detail_Rating_Sort_Descending);

    } else if (sortString.equals(context.getString(R.string.Result_Sort_ByName))) {
      return context.getResources().getResourceName(R.id.Result_Sort_ByName);

    } else if (sortString.equals(context.getString(R.string.Result_Sort_ByName_Descending))) {
      return context.getResources().getResourceName(R.id.Result_Sort_ByName_Descending);
    }
    // An empty string signals that no label matched.
    return EMPTY_STRING;
  }

  /**
   * Both flags travel with the sort type through the parcel and take part in equals, hashCode and
   * toString.
   */
  public boolean hasBusinessGoldTariff;
  public boolean hasBusinessTariff;
  /**
   * null means no explicit choice; getSortType then falls back to preferences, and
   * hasExplicitSortType returns false.
   */
  public SortType sortType;

  /**
   * Creates {@link SortingSettings} with no pre-set sort type.
   */
  public SortingSettings() {
    // nothing to do here
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them: the name, then the business
   * tariff byte, then the gold tariff byte. A missing sortType is written as an empty string,
   * which valueOf rejects with IllegalArgumentException, so the catch turns it back into null; any
   * name that matches no constant ends the same way.
   */
  public SortingSettings(final Parcel input) {
    try {
      final String sortTypeString = input.readString();
      if (sortTypeString != null) {
        sortType = SortType.valueOf(sortTypeString);
      } else {
        sortType = null;
      }
    } catch (final IllegalArgumentException iae) {
      sortType = null;
    }
    // Any nonzero byte counts as true.
    hasBusinessTariff = (input.readByte() != 0);
    hasBusinessGoldTariff = (input.readByte() != 0);
  }

  /**
   * Creates {@link SortingSettings} from the given sort settings.
   *
   * @param sortingSettings the sorting settings to use, must not be <code>null</code>
   */
  public SortingSettings(final SortingSettings sortingSettings) {
    // Only an enum reference and booleans are copied, so later writes to either object do not
    // affect the other.
    this.sortType = sortingSettings.sortType;
    this.hasBusinessGoldTariff = sortingSettings.hasBusinessGoldTariff;
    this.hasBusinessTariff = sortingSettings.hasBusinessTariff;
  }

  /**
   * Gets the sort type, falling back to the default from the preferences if none is set.
   */
  public SortType getSortType(final Context context) {
    // The fallback is computed on each call and never stored, so later preference changes take
    // effect and hasExplicitSortType stays false.
    if (sortType == null) {
      // Use default sort type
      final AppPreferences prefs = AppPreferences.getInstance();
      // Recommendation mode overrides whatever sort value the preferences hold.
      if (SearchModeHelper.isRecommendationMode(prefs)) {
        return SortType.HRS_RECOMMENDATION;
      }
      return SortType.fromSortValue(context, prefs.getSortValue());
    }

    return sortType;
  }

  /**
   * Checks whether a {@link SortType} has been explicitly set.
   *
   * @return boolean whether a {@link SortType} has been explicitly set.
   */
  public boolean hasExplicitSortType() {
    return sortType != null;
  }

  /**
   * Assigns a {@link SortType} to the ordering setting.
   *
   * @param sortType must never be <code>null</code>
   */
  public void setSortType(final SortType sortType) {
    this.sortType = sortType;
  }

  /*
   * (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null) {
      return false;
    }
    if (!(o instanceof SortingSettings)) {
      return false;
    }
    final SortingSettings other = (SortingSettings) o;
    if (hasBusinessTariff != other.hasBusinessTariff) {
      return false;
    }
    if (hasBusinessGoldTariff != other.hasBusinessGoldTariff) {
      return false;
    }
    // Enum constants are singletons, so comparing references is enough, and two null types count
    // as equal.
    if (sortType != other.sortType) {
      return false;
    }
    return true;
  }

  /*
   * (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    // Uses the same 1231/1237 values as Boolean.hashCode and 0 for a null type, so equal objects
    // hash alike. Example: both flags false and no type gives 31*1+1237 = 1268, then 31*1268+1237
    // = 40545, then 31*40545+0 = 1256895.
    final int prime = 31;
    int result = 1;
    result = prime * result + (hasBusinessTariff ? 1231 : 1237);
    result = prime * result + (hasBusinessGoldTariff ? 1231 : 1237);
    result = prime * result + (sortType == null ? 0 : sortType.hashCode());
    return result;
  }

  /*
   * (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    return "SortingSettings [sortType=" + sortType + ", isCurrentLocationSearch=" + ""
        + ", hasBusinessTariff=" + hasBusinessTariff + ", hasBusinessGoldTariff="
        + hasBusinessGoldTariff + "]";
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    // A null type is written as an empty string, which the Parcel constructor maps back to null.
    dest.writeString(sortType != null ? sortType.name() : "");
    dest.writeByte((byte) (hasBusinessTariff ? 1 : 0));
    dest.writeByte((byte) (hasBusinessGoldTariff ? 1 : 0));
  }

  /**
   * Android finds the unparceling factory through this public static field, which must be named
   * CREATOR.
   */
  public static final Creator<SortingSettings> CREATOR = new Creator<SortingSettings>() {
    @Override
    public SortingSettings createFromParcel(final Parcel in) {
      return new SortingSettings(in);
    }

    @Override
    public SortingSettings[] newArray(final int size) {
      // Lets the framework create typed arrays when it unparcels arrays of this class.
      return new SortingSettings[size];
    }
  };
}
