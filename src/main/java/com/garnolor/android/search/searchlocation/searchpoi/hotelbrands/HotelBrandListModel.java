/*
 * Groups a brand category with its list of HotelBrandModel entries as a serializable value. The
 * class has getters but no setters, and equals, hashCode and toString all cover both fields.
 */
package com.garnolor.android.search.searchlocation.searchpoi.hotelbrands;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HotelBrandListModel
  implements Serializable
{
  public static final HotelBrandListModelCompanion companion = new HotelBrandListModelCompanion(null);
  private static final long serialVersionUID = 4309740099718971712L;
  private String brandCategory;
  private List<HotelBrandModel> brandVOList;
  
  public final String getBrandCategory()
  {
    return this.brandCategory;
  }
  
  public final List<HotelBrandModel> getBrandVOList()
  {
    return this.brandVOList;
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    if (!(o instanceof HotelBrandListModel)) {
      return false;
    }
    HotelBrandListModel model = (HotelBrandListModel) o;
    if (!Intrinsics.areEqual(this.brandCategory, model.brandCategory)) {
      return false;
    }
    // List equality compares elements pairwise in order using HotelBrandModel.equals, so the same
    // brands in a different order do not match.
    if (!Intrinsics.areEqual(this.brandVOList, model.brandVOList)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    // brandCategory must be non-null before hashing because it is dereferenced directly. A null
    // brandVOList adds 0, which agrees with equals treating two null lists as equal.
    int i = this.brandCategory.hashCode() * 31;
    List<HotelBrandModel> brandVOList = this.brandVOList;
    return i + (brandVOList == null ? 0 : brandVOList.hashCode());
  }
  
  @Override
  public String toString()
  {
    return "HotelBrandListModel(brandCategory=" + this.brandCategory + ", brandVOList=" + this.brandVOList + ")";
  }
  
  public static final class HotelBrandListModelCompanion
  {
    public HotelBrandListModelCompanion() {}
    
    public HotelBrandListModelCompanion(DefaultConstructorMarker marker)
    {
      this();
    }
  }
}
