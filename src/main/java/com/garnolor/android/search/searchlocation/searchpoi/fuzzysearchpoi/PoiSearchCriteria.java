/*
 * Holds the filters for a point-of-interest search as one serializable value: city, keyword, city
 * id, category, an optional location name and id, and an optional availability date range. The
 * four string filters city, keyword, cityId and category must never be null. The main constructor
 * and their setters enforce this through Intrinsics.checkNotNullParameter, which throws on null.
 * The other four fields may be null. The masked constructor fills in defaults before delegating to
 * the main one, and the no-argument constructor reaches it with every bit set. equals, hashCode
 * and toString cover all eight fields.
 */
package com.garnolor.android.search.searchlocation.searchpoi.fuzzysearchpoi;

import java.io.Serializable;
import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PoiSearchCriteria
  implements Serializable
{
  public static final PoiSearchCriteriaCompanion companion = new PoiSearchCriteriaCompanion(null);
  /**
   * Java serialization checks this fixed id when reading an instance back, so changing it makes
   * previously serialized criteria unreadable.
   */
  private static final long serialVersionUID = 4366846500097151712L;
  private String category;
  private String city;
  private String cityId;
  private Date availFrom;
  private Date availTo;
  private String keyword;
  private Integer locationId;
  private String locationName;
  
  public PoiSearchCriteria(String city, String keyword, String cityId, String category, String locationName, Integer locationId, Date availFrom, Date availTo)
  {
    Intrinsics.checkNotNullParameter(city, "city");
    Intrinsics.checkNotNullParameter(keyword, "keyword");
    Intrinsics.checkNotNullParameter(cityId, "cityId");
    Intrinsics.checkNotNullParameter(category, "category");
    this.city = city;
    this.keyword = keyword;
    this.cityId = cityId;
    this.category = category;
    this.locationName = locationName;
    this.locationId = locationId;
    this.availFrom = availFrom;
    this.availTo = availTo;
  }
  
  // Each set bit in mask replaces the matching argument with its default value
  public PoiSearchCriteria(String city, String keyword, String cityId, String category, String locationName, Integer locationId, Date availFrom, Date availTo, int mask, DefaultConstructorMarker marker)
  {
    // The bits follow the parameter order: 1 city, 2 keyword, 4 cityId, 8 category, 0x10
    // locationName, 0x20 locationId, 0x40 availFrom, 0x80 availTo. For example, mask 0x0C keeps
    // the given city and keyword but forces cityId to "0" and category to "unknown".
    this((mask & 1) != 0 ? "" : city, (mask & 2) == 0 ? keyword : "", (mask & 4) != 0 ? "0" : cityId, (mask & 8) != 0 ? "unknown" : category, (mask & 0x10) != 0 ? null : locationName, (mask & 0x20) != 0 ? null : locationId, (mask & 0x40) != 0 ? null : availFrom, (mask & 0x80) == 0 ? availTo : null);
  }
  
  public PoiSearchCriteria()
  {
    // 255 sets all eight bits, so every null passed here is replaced. The result has city "",
    // keyword "", cityId "0", category "unknown" and null for the rest. Without the mask, these
    // nulls would reach the main constructor's non-null checks and throw.
    this(null, null, null, null, null, null, null, null, 255, null);
  }
  
  public final Date getAvailFrom()
  {
    return this.availFrom;
  }
  
  public final Date getAvailTo()
  {
    return this.availTo;
  }
  
  public final String getCategory()
  {
    return this.category;
  }
  
  public final String getCity()
  {
    return this.city;
  }
  
  public final String getCityId()
  {
    return this.cityId;
  }
  
  public final String getKeyword()
  {
    return this.keyword;
  }
  
  public final Integer getLocationId()
  {
    return this.locationId;
  }
  
  public final String getLocationName()
  {
    return this.locationName;
  }
  
  public final void setAvailFrom(Date availFrom)
  {
    this.availFrom = availFrom;
  }
  
  public final void setAvailTo(Date availTo)
  {
    this.availTo = availTo;
  }
  
  public final void setCategory(String category)
  {
    // Rejecting null here keeps the invariant that hashCode relies on when it hashes category
    // without a null check; the same holds for the next three setters.
    Intrinsics.checkNotNullParameter(category, "<set-?>");
    this.category = category;
  }
  
  public final void setCity(String city)
  {
    Intrinsics.checkNotNullParameter(city, "<set-?>");
    this.city = city;
  }
  
  public final void setCityId(String cityId)
  {
    Intrinsics.checkNotNullParameter(cityId, "<set-?>");
    this.cityId = cityId;
  }
  
  public final void setKeyword(String keyword)
  {
    Intrinsics.checkNotNullParameter(keyword, "<set-?>");
    this.keyword = keyword;
  }
  
  public final void setLocationId(Integer locationId)
  {
    this.locationId = locationId;
  }
  
  public final void setLocationName(String locationName)
  {
    this.locationName = locationName;
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PoiSearchCriteria)) {
      return false;
    }
    PoiSearchCriteria criteria = (PoiSearchCriteria) o;
    // Intrinsics.areEqual treats two nulls as equal, so criteria that both lack a location name or
    // dates can still match. Fields are compared in a fixed order, and the first mismatch returns
    // false.
    if (!Intrinsics.areEqual(this.city, criteria.city)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.keyword, criteria.keyword)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.cityId, criteria.cityId)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.category, criteria.category)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.locationName, criteria.locationName)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.locationId, criteria.locationId)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.availFrom, criteria.availFrom)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.availTo, criteria.availTo)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    // The four required strings are hashed directly, relying on the non-null invariant. Each step
    // multiplies the running value by 31, and int overflow simply wraps.
    int i = (((this.city.hashCode() * 31 + this.keyword.hashCode()) * 31 + this.cityId.hashCode()) * 31 + this.category.hashCode()) * 31;
    String locationName = this.locationName;
    // Each nullable field contributes 0 when null, matching equals, which treats two nulls as
    // equal.
    int i1 = (i + (locationName == null ? 0 : locationName.hashCode())) * 31;
    Integer locationId = this.locationId;
    int i2 = (i1 + (locationId == null ? 0 : locationId.hashCode())) * 31;
    Date availFrom = this.availFrom;
    int i3 = (i2 + (availFrom == null ? 0 : availFrom.hashCode())) * 31;
    Date availTo = this.availTo;
    return i3 + (availTo != null ? availTo.hashCode() : 0);
  }
  
  @Override
  public String toString()
  {
    return "PoiSearchCriteria(city=" + this.city + ", keyword=" + this.keyword + ", cityId=" + this.cityId + ", category=" + this.category + ", locationName=" + this.locationName + ", locationId=" + this.locationId + ", availFrom=" + this.availFrom + ", availTo=" + this.availTo + ")";
  }
  
  /**
   * Has no members besides its constructors; the marker-taking constructor only delegates to the
   * empty one.
   */
  public static final class PoiSearchCriteriaCompanion
  {
    public PoiSearchCriteriaCompanion() {}
    
    public PoiSearchCriteriaCompanion(DefaultConstructorMarker marker)
    {
      this();
    }
  }
}
