/*
 * Asks for pictures of several hotels, given a list of hotel key strings and an optional picture
 * configuration. The key list is never null: the masked constructor defaults it to an empty
 * ArrayList, and the main constructor and setter both reject null. Simple XML writes each key
 * inline as its own hotelKeys element, and the configuration as an optional field. The no-argument
 * constructor uses mask 3, which gives an empty key list and no configuration.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPictureConfiguration;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.ElementList;
import kotlin.jvm.internal.Intrinsics;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSHotelPicturesRequest extends HRSRequest {

  /**
   * With inline set, each string becomes a separate hotelKeys element with no enclosing list
   * element. An empty list writes no key elements.
   */
  @ElementList(entry = "hotelKeys", required = false, inline = true)
  private List<String> hotelKeys;
  private HRSHotelPictureConfiguration pictureConfiguration;

  // Each set bit in mask makes the matching argument take its default value.
  public HRSHotelPicturesRequest(List hotelKeys, HRSHotelPictureConfiguration pictureConfiguration, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    // Bit 1 gives a fresh empty ArrayList and bit 2 a null configuration. Example: mask 1 keeps
    // the given configuration with no keys.
    this((mask & 1) != 0 ? new ArrayList() : hotelKeys, (mask & 2) != 0 ? null : pictureConfiguration);
  }

  public final List<String> getHotelKeys() {
    return this.hotelKeys;
  }

  public final HRSHotelPictureConfiguration getPictureConfiguration() {
    return this.pictureConfiguration;
  }

  public final void setHotelKeys(List<String> hotelKeys) {
    // Null is refused here, matching the constructor check, so getHotelKeys never returns null.
    Intrinsics.checkNotNullParameter(hotelKeys, "<set-?>");
    this.hotelKeys = hotelKeys;
  }

  public final void setPictureConfiguration(HRSHotelPictureConfiguration pictureConfiguration) {
    this.pictureConfiguration = pictureConfiguration;
  }

  public HRSHotelPicturesRequest(List<String> hotelKeys, HRSHotelPictureConfiguration pictureConfiguration) {
    super(null, null, null, null, null, null, null, null, 255, null);
    // Checked after the base constructor has run. Duplicate or empty key strings pass through
    // unchanged.
    Intrinsics.checkNotNullParameter(hotelKeys, "hotelKeys");
    this.hotelKeys = hotelKeys;
    this.pictureConfiguration = pictureConfiguration;
  }

  public HRSHotelPicturesRequest() {
    // 3 is binary 11, so both defaults apply.
    this(null, null, 3, null);
  }
}
