/*
 * Controls two spacing elements of the offer view: the offer margins and a divider for mixed
 * pay-now and pay-at-hotel rates. updateMargins sets both values and notifies both properties so
 * the bound views refresh.
 */
package com.garnolor.android.hoteldetail.offer;

import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

public class HotelOfferPresentationModel extends PresentationModel {

    private boolean isMarginVisible;

    private boolean payNowPayAtHotelMargin;

    @PresentationBindings.BooleanBinding(id = R.id.hotel_offer_root_view, property = "offer_margins_visibility", isOptional = true)
    public boolean getOfferMarginsVisibility() {
        return isMarginVisible;
    }

    public void updateMargins(boolean isSinglePageModel, boolean isModelError, boolean isHotelValid, boolean isHotelState, boolean mixedPayNowOrPayAthotel) {
        // Margins appear only when all four of the first flags are false; any single true flag
        // hides them.
        isMarginVisible = !isHotelState && !isModelError && !isSinglePageModel && !isHotelValid;
        payNowPayAtHotelMargin = mixedPayNowOrPayAthotel;
        notifyPropertyChanged("offer_margins_visibility");
        notifyPropertyChanged("paynow_payathotel_invisibility");
    }

    @PresentationBindings.InvisibilityBinding(id = R.id.margin_divider_mixed_paynow_payathotel, property = "paynow_payathotel_invisibility")
    public boolean payNowPayAtHotelInvisibility() {
        return payNowPayAtHotelMargin;
    }
}
