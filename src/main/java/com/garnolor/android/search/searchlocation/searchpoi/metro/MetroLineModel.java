/*
 * Describes a metro line in a city: an int city id, a line name and the list of its
 * MetroStationModel stations. Only the name and stations have getters. cityId is read solely by
 * equals, hashCode and toString, so lines with the same name in different cities are distinct.
 */
package com.garnolor.android.search.searchlocation.searchpoi.metro;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MetroLineModel
  implements Serializable
{
  public static final MetroLineModelCompanion companion = new MetroLineModelCompanion(null);
  private static final long serialVersionUID = 6709740099718970012L;
  private int cityId;
  private String metroLineName;
  private List<MetroStationModel> metros;
  
  public final String getMetroLineName()
  {
    return this.metroLineName;
  }
  
  public final List<MetroStationModel> getMetros()
  {
    return this.metros;
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    if (!(o instanceof MetroLineModel)) {
      return false;
    }
    MetroLineModel model = (MetroLineModel) o;
    // cityId is a primitive int defaulting to 0, so it is compared with != rather than through
    // Intrinsics.areEqual.
    if (this.cityId != model.cityId) {
      return false;
    }
    if (!Intrinsics.areEqual(this.metroLineName, model.metroLineName)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.metros, model.metros)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    // metroLineName is dereferenced directly and must be non-null, while a null metros list adds
    // 0. For example, cityId 2 with name "" and no stations gives (2 * 31 + 0) * 31 = 1922.
    int i = (Integer.hashCode(this.cityId) * 31 + this.metroLineName.hashCode()) * 31;
    List<MetroStationModel> metros = this.metros;
    return i + (metros == null ? 0 : metros.hashCode());
  }
  
  @Override
  public String toString()
  {
    return "MetroLineModel(cityId=" + this.cityId + ", metroLineName=" + this.metroLineName + ", metros=" + this.metros + ")";
  }
  
  public static final class MetroLineModelCompanion
  {
    public MetroLineModelCompanion() {}
    
    public MetroLineModelCompanion(DefaultConstructorMarker marker)
    {
      this();
    }
  }
}
