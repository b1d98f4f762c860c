/*
 * Renders the hotel services as bulleted text in the top amenities view and keeps that card's
 * visibility in line with the list. setServices stores the list and recomputes visibility, and the
 * text getter re-formats the current list on each read.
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

public class HotelInformationHotelServicesPresentationModel extends PresentationModel {

  private static final long serialVersionUID = 7213221473739874578L;
  /**
   * Transient, so it is null after serialization, which yields empty text.
   */
  public transient List<HotelAmenity> services;

  private boolean cardVisible;

  @PresentationBindings.TextBinding(
      id = R.id.hotel_all_information_property_top_amenities,
      property = "property_top_amenities")
  public CharSequence getHotelServicesText() {
    final CharSequence result;
    // Null or empty yields an empty string; otherwise each description gets its own bullet-led
    // line with the empty_line_size gap between items.
    if (!CursorUtils.isEmpty(services)) {
      result = SpannedListFormatter.format(
          services,
          HotelAmenity::getDescription,
          resourceProvider.getDimensionPixelSize(R.dimen.empty_line_size),
          this::createBulletSpan
      );
    } else {
      result = "";
    }
    return result;
  }

  @PresentationBindings.BooleanBinding(id = R.id.hotel_top_amenities_card, property = "property_card_visible")
  public boolean isCardVisible() {
    return cardVisible;
  }

  public final void setCardVisible(boolean cardVisible) {
    this.cardVisible = cardVisible;
    notifyPropertyChanged("property_card_visible");
  }

  public void setServices(List<HotelAmenity> services) {
    this.services = services;
    // True only for a non-null list holding at least one item; for example, one service gives a
    // visible card.
    setCardVisible(this.services != null && this.services.size() > 0);
  }

  private LeadingMarginSpan createBulletSpan() {
    return new BulletMarginSpan(resourceProvider.getDimensionPixelSize(R.dimen.bullet_gap));
  }
}
