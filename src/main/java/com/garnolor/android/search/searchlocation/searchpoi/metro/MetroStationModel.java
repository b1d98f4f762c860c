/*
 * Describes a metro station with an int id, a name, and latitude and longitude kept as text.
 * toPoiModel converts it into a PoiModel of type "6", parsing the coordinate text into doubles.
 * equals, hashCode and toString cover all four fields, and the three string fields may be null.
 */
package com.garnolor.android.search.searchlocation.searchpoi.metro;

import com.garnolor.android.search.searchlocation.searchpoi.presentationmodel.PoiModel;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MetroStationModel
  implements Serializable
{
  public static final MetroStationModelCompanion companion = new MetroStationModelCompanion(null);
  private static final long serialVersionUID = 6708740088718970012L;
  private String latitude;
  private String longitude;
  private int metroStationId;
  private String stationName;
  
  /**
   * Produces a new PoiModel on each call. Name and nameEn both come from stationName, and the
   * station id is not copied.
   */
  public final PoiModel toPoiModel()
  {
    PoiModel model = new PoiModel();
    model.setType("6");
    // A null station name becomes "", so the POI's name fields are never null.
    String name = this.stationName;
    if (name == null) {
      name = "";
    }
    model.setName(name);
    name = this.stationName;
    if (name == null) {
      name = "";
    }
    model.setNameEn(name);
    String latitude = this.latitude;
    model.setLat(latitude != null ? StringsKt.toDoubleOrNull(latitude) : null);
    String longitude = this.longitude;
    model.setLng(longitude != null ? StringsKt.toDoubleOrNull(longitude) : null);
    return model;
  }
  
  public final String getStationName()
  {
    return this.stationName;
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    if (!(o instanceof MetroStationModel)) {
      return false;
    }
    MetroStationModel model = (MetroStationModel) o;
    // The station id is a primitive int and is compared directly; the three nullable strings
    // follow through Intrinsics.areEqual.
    if (this.metroStationId != model.metroStationId) {
      return false;
    }
    if (!Intrinsics.areEqual(this.stationName, model.stationName)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.latitude, model.latitude)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.longitude, model.longitude)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    // Null strings add 0 at each step. For example, id 3 with every string null gives ((3 * 31) *
    // 31) * 31 = 89373.
    int i = Integer.hashCode(this.metroStationId) * 31;
    String stationName = this.stationName;
    int i1 = (i + (stationName == null ? 0 : stationName.hashCode())) * 31;
    String latitude = this.latitude;
    int i2 = (i1 + (latitude == null ? 0 : latitude.hashCode())) * 31;
    String longitude = this.longitude;
    return i2 + (longitude != null ? longitude.hashCode() : 0);
  }
  
  @Override
  public String toString()
  {
    return "MetroStationModel(metroStationId=" + this.metroStationId + ", stationName=" + this.stationName + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
  }
  
  public static final class MetroStationModelCompanion
  {
    public MetroStationModelCompanion() {}
    
    public MetroStationModelCompanion(DefaultConstructorMarker marker)
    {
      this();
    }
  }
}
