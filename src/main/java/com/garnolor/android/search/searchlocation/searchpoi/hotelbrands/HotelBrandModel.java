/*
 * Represents a hotel brand with an optional id and name, both nullable, and can turn itself into a
 * PoiModel so a brand can travel wherever points of interest are handled. Equality and hashing use
 * both fields.
 */
package com.garnolor.android.search.searchlocation.searchpoi.hotelbrands;

import com.garnolor.android.search.searchlocation.searchpoi.presentationmodel.PoiModel;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HotelBrandModel
  implements Serializable
{
  public static final HotelBrandModelCompanion companion = new HotelBrandModelCompanion(null);
  private static final long serialVersionUID = 4366040099718971712L;
  private String brandName;
  private Integer brandId;
  
  public final String getBrandName()
  {
    return this.brandName;
  }
  
  /**
   * Builds a new PoiModel on every call with type "15" and copies brandName into both name and
   * nameEn. A null name becomes "", so a brand without a name still yields non-null name fields.
   * The id is not carried over, and no coordinates are set.
   */
  public final PoiModel toPoiModel()
  {
    PoiModel model = new PoiModel();
    model.setType("15");
    String name = this.brandName;
    if (name == null) {
      name = "";
    }
    model.setName(name);
    name = this.brandName;
    if (name == null) {
      name = "";
    }
    model.setNameEn(name);
    return model;
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    if (!(o instanceof HotelBrandModel)) {
      return false;
    }
    HotelBrandModel model = (HotelBrandModel) o;
    if (!Intrinsics.areEqual(this.brandId, model.brandId)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.brandName, model.brandName)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    Integer brandId = this.brandId;
    // Both fields are nullable and contribute 0 when null; for example, brandId 7 with a null name
    // hashes to 7 * 31 + 0 = 217.
    int i = (brandId == null ? 0 : brandId.hashCode()) * 31;
    String brandName = this.brandName;
    return i + (brandName != null ? brandName.hashCode() : 0);
  }
  
  @Override
  public String toString()
  {
    return "HotelBrandModel(brandId=" + this.brandId + ", brandName=" + this.brandName + ")";
  }
  
  public static final class HotelBrandModelCompanion
  {
    public HotelBrandModelCompanion() {}
    
    public HotelBrandModelCompanion(DefaultConstructorMarker marker)
    {
      this();
    }
  }
}
