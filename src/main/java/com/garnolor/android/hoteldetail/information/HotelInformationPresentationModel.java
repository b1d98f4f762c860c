/*
 * Carries one flag that controls the pay-now/pay-at-hotel margin view through an invisibility
 * binding.
 */
package com.garnolor.android.hoteldetail.information;

import com.garnolor.android.common.presentationmodel.PresentationBindings.InvisibilityBinding;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

public class HotelInformationPresentationModel extends PresentationModel {

    private boolean payNowPayAtHotelMargin;

    /**
     * Notifying paynow_payathotel_invisibility makes the binding re-read
     * payNowPayAtHotelInvisibility. That method returns this flag unchanged, so the value passed
     * here is exactly what the invisibility binding receives.
     */
    public void setPayNowPayAtHotelMargin(boolean payNowPayAtHotelMargin) {
        this.payNowPayAtHotelMargin = payNowPayAtHotelMargin;
        notifyPropertyChanged("paynow_payathotel_invisibility");
    }

    @InvisibilityBinding(id = R.id.hotel_details_information_paynow_payathotel_margin, property = "paynow_payathotel_invisibility")
    public boolean payNowPayAtHotelInvisibility() {
        return payNowPayAtHotelMargin;
    }

}
