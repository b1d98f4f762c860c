/*
 * Renders the room amenities as bulleted text and shows the card only while the list has entries.
 * setRoomAmenities stores the list and recomputes visibility, and the text getter formats the
 * stored list each time it is read.
 */
package com.garnolor.android.hoteldetail.information.allinformation;

import android.text.style.LeadingMarginSpan;

import com.garnolor.android.common.model.hoteldetail.amenity.HotelAmenity;
import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

import java.util.List;

import unnamed.BulletMarginSpan;
import unnamed.CursorUtils;
import unnamed.SpannedListFormatter;

public class HotelInformationRoomAmenitiesPresentationModel extends PresentationModel {

  private static final long serialVersionUID = 7213221473739874578L;
  /**
   * Transient, so a deserialized model has null here and shows empty text.
   */
  public transient List<HotelAmenity> roomAmenities;

  private boolean cardVisible;

  @PresentationBindings.TextBinding(
      id = R.id.hotel_all_information_property_room_amenities,
      property = "property_room_amenities")
  public CharSequence getRoomAmenitiesText() {
    final CharSequence result;
    // Null or empty gives an empty string; otherwise each description becomes a line starting with
    // a bullet span, separated by the empty_line_size gap.
    if (!CursorUtils.isEmpty(roomAmenities)) {
      result = SpannedListFormatter.format(
          roomAmenities,
          HotelAmenity::getDescription,
          resourceProvider.getDimensionPixelSize(R.dimen.empty_line_size),
          this::createBulletSpan
      );
    } else {
      result = "";
    }
    return result;
  }

  @PresentationBindings.BooleanBinding(
      id = R.id.hotel_room_amenities_card,
      property = "property_card_visible"
  )
  public boolean isCardVisible() {
    return cardVisible;
  }

  public final void setCardVisible(boolean cardVisible) {
    this.cardVisible = cardVisible;
    notifyPropertyChanged("property_card_visible");
  }

  public void setRoomAmenities(List<HotelAmenity> roomAmenities) {
    this.roomAmenities = roomAmenities;
    // Visible only for a non-null list with at least one entry; a null list, as when the details
    // lack room amenities, hides the card.
    setCardVisible(this.roomAmenities != null && this.roomAmenities.size() > 0);
  }

  private LeadingMarginSpan createBulletSpan() {
    return new BulletMarginSpan(resourceProvider.getDimensionPixelSize(R.dimen.bullet_gap));
  }
}
