/*
 * Builds the benefits card's text and title, either from the hotel's free services or, when a deal
 * is present, from the deal's free extras. setBenefits picks the source and sets the card's
 * visibility. getBenefitsText renders the chosen list with a check icon before each line, and
 * getTitleText picks the heading by whether a deal is set.
 */
package com.garnolor.android.hoteldetail.information.allinformation;

import android.text.style.LeadingMarginSpan;

import com.garnolor.android.common.model.Deal;
import com.garnolor.android.common.model.hoteldetail.FreeService;
import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CheckIconSpan;
import unnamed.CursorUtils;
import unnamed.SpannedListFormatter;

public class HotelInformationBenefitsPresentationModel extends PresentationModel {


  private static final long serialVersionUID = 7213221473739874578L;
  /**
   * Transient, so neither the list nor the deal survives serialization of the model; both come
   * back null.
   */
  public transient List<FreeService> freeServices;

  public transient Deal deal;

  private boolean cardVisible;

  @PresentationBindings.BooleanBinding(id = R.id.benefits_root_view,
      property = "propertyCardVisible"
  )
  public boolean isCardVisible() {
    return cardVisible;
  }

  public final void setCardVisible(boolean cardVisible) {
    this.cardVisible = cardVisible;
    notifyPropertyChanged("propertyCardVisible");
  }

  public void setBenefits(List<FreeService> freeServices, Deal deal) {
    this.deal = deal;
    if (deal == null) {
      this.freeServices = freeServices;
    } else {
      this.freeServices = toFreeServices(deal.getFreeExtrasItems());
    }

    // Hidden for a null or empty list, for example when every extra in a deal is blank.
    setCardVisible(this.freeServices != null && this.freeServices.size() > 0);
  }

  @PresentationBindings.TextBinding(
      id = R.id.hotel_all_infor_propertyBenefits,
      property = "propertyBenefits")
  public CharSequence getBenefitsText() {
    final CharSequence result;
    if (!CursorUtils.isEmpty(freeServices)) {
      // The formatter gets the items, their description getter, a pixel gap from empty_line_size,
      // and a method that builds a new check-icon span on each call.
      result = SpannedListFormatter.format(
          freeServices,
          FreeService::getDescription,
          resourceProvider.getDimensionPixelSize(R.dimen.empty_line_size),
          this::createCheckIconSpan);
    } else {
      result = "";
    }
    return result;
  }

  private LeadingMarginSpan createCheckIconSpan() {
    return new CheckIconSpan(resourceProvider.getDimensionPixelSize(R.dimen.icon_check_gap),
        resourceProvider.getDrawable(R.drawable.icon_check));
  }

  @PresentationBindings.TextBinding(
      id = R.id.hotel_all_infor_propertyBenefitsTitleTextView,
      property = "propertyBenefitsTitleText"
  )
  public String getTitleText() {

    if (deal == null) {
      return resourceProvider.getString(R.string.Hotel_Detail_Rating_FreeServices);
    } else {
      return resourceProvider.getString(R.string.hotel_detail_deals_included_extras_title);
    }
  }


  /**
   * Example: [" Breakfast ", "   "] gives one FreeService with description "Breakfast" and amenity
   * key "dealFreeExtra"; the blank entry is dropped once its whitespace is removed. A null input
   * returns null, not an empty list.
   */
  public final List<FreeService> toFreeServices(List<String> freeExtrasItems) {
    if (freeExtrasItems == null) {
      return null;
    }
    List<FreeService> freeServices = new ArrayList<>(freeExtrasItems.size());
    for (String freeExtrasItem : freeExtrasItems) {
      String item = freeExtrasItem.trim();
      if (CursorUtils.isTextEmpty(item.replaceAll("\\s", ""))) {
        continue;
      }
      FreeService freeService = new FreeService();
      freeService.setDescription(item);
      freeService.setAmenityKey("dealFreeExtra");
      freeServices.add(freeService);
    }
    return freeServices;
  }

}
